// Stand-in for the view-model provider call form MultiTaskLambda's copied lifecycle code uses (class
// first, then key); it hands on to androidx's ViewModelProvider.
package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ModelProvider(private val owner: ViewModelStoreOwner, private val factory: ViewModelProvider.Factory) {
    fun <T : ViewModel> get(modelClass: Class<T>, key: String): T = ViewModelProvider(owner, factory).get(key, modelClass)
}
