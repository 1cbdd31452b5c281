/*
 * FileFilter for File.listFiles that keeps either regular files or directories, depending on the
 * kind number passed to the constructor.
 */
package app.files;

import java.io.File;
import java.io.FileFilter;

public final class FileTypeFilter implements FileFilter {
    public final int fileKind;

    public FileTypeFilter(int fileKind) {
        this.fileKind = fileKind;
    }

    // Kind 0 accepts files, any other kind accepts directories.
    @Override
    public final boolean accept(File pathname) {
        switch (fileKind) {
            case 0:
                // Null entries are rejected. isFile and isDirectory are both false for a path that
                // does not exist.
                return pathname != null && pathname.isFile();
            default:
                return pathname != null && pathname.isDirectory();
        }
    }
}
