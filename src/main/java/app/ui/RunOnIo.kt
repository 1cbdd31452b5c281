/*
 * Moves a block onto the IO dispatcher, then resumes the caller back on its own context.
 */
package app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the block on the IO dispatcher
suspend inline fun runOnIo(
    noinline runnable: () -> Unit
) {
    // The caller suspends until the block finishes, and its exceptions reach the caller.
    withContext(Dispatchers.IO) {
        runnable()
    }
}
