// Stand-in for okio's internal path helpers that MultiTaskLambda's copied code names.
package paths

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object PathUtils {
    fun toFilePath(file: File): Path = file.toOkioPath()

    /** Class files are left out of the resources. */
    fun keepPath(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
