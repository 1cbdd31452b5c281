// Stand-in for DataStore's internal single-file guard that MultiTaskLambda's copied DataStore code
// names: the file a store uses and the files of the active stores.
package app.tasks

import java.io.File

class Lock(val produceFile: () -> File) {
    companion object {
        val activeFiles = mutableSetOf<String>()
        val activeFilesLock = Any()
    }
}
