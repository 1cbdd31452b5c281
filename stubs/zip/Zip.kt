// Stand-in for okio's internal zip and class-loader file-system types that MultiTaskLambda's copied
// code names.
package zip

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

/** One entry of a zip's central directory. */
class ZipEntry(val path: Path, val isDirectory: Boolean, val size: Long, val offset: Long)

/** The class path's resources as a file system, read through the system file system. */
class ClassLoaderFileSystem(val classLoader: ClassLoader, val systemFileSystem: FileSystem = FileSystem.SYSTEM) {
    /**
     * Unlike okio's class, this one extends no FileSystem and reads nothing.
     */
    companion object {
        val ROOT = "/".toPath()
    }
}
