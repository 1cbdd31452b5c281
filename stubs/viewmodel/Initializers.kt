// Stand-in for lifecycle 2.5's view-model initializers that MultiTaskLambda's copied lifecycle code
// names (the build has lifecycle 2.3.1): a factory that makes the listed view-model classes.
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class Initializer(val clazz: Class<*>)

class InitializerFactory(private vararg val initializers: Initializer) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val initializer = initializers.firstOrNull { it.clazz == modelClass }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        // Builds the model through its no-argument constructor; lifecycle's initializers run a
        // supplied lambda instead.
        return modelClass.cast(initializer.clazz.getDeclaredConstructor().newInstance())!!
    }
}
