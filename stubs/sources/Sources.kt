// Stand-in for okio's internal buffering entry point that MultiTaskLambda's copied code names; it hands
// on to okio's public buffer().
package sources

import okio.BufferedSource
import okio.Source
import okio.buffer

object Sources {
    fun buffer(source: Source): BufferedSource = source.buffer()
}
