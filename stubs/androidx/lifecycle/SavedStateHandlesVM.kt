// Stand-in for lifecycle's internal SavedStateHandlesVM under the name MultiTaskLambda's copied
// lifecycle code uses (the build has lifecycle 2.3.1): the saved-state handles by key.
package androidx.lifecycle

class SavedStateHandlesVM : ViewModel() {
    val handles = mutableMapOf<String, SavedStateHandle>()
}
