/*
 * Overrides three Environment queries so the app's storage root stays fixed for a whole run. A
 * start.storage property switches all three to the named device folder. Otherwise the root is one
 * per-process temp folder. It is wiped whenever a different application object asks, once per
 * test, since Robolectric creates a new application for each test.
 */
package com.mivelor.pdf;

import android.os.Environment;

import java.io.File;

import kotlin.io.FilesKt;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host addition for Robolectric: whether the app holds all-files access, which Robolectric's
 * Environment cannot answer (it has no storage volume). False, as on a fresh device, until a test
 * or the start grants it. Robolectric also gives each test a new external storage folder, while the
 * app keeps the root it first read in statics, as on a device where it never changes: here the
 * run has one folder, emptied when a test's application first asks for it. The start may name the
 * device storage instead (-Dstart.storage=DIR): that folder, mounted, with all-files access.
 */
@Implements(Environment.class)
public class ShadowStorageAccess extends ShadowEnvironment {

    /**
     * Tests set this to grant access. It is static, so it stays set across later tests until
     * reset.
     */
    public static boolean externalStorageManager;

    private static final String START_STORAGE = System.getProperty("start.storage");
    /**
     * The process id in the name keeps separate JVM runs from sharing or wiping each other's
     * folder.
     */
    private static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "robolectric-storage-" + ProcessHandle.current().pid());
    private static Object application;

    @Implementation
    protected static File getExternalStorageDirectory() {
        if (START_STORAGE != null) {
            return new File(START_STORAGE);
        }
        // Compared by identity: a new application means a new test, so the folder is emptied at
        // that test's first call and reused afterwards.
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            FilesKt.deleteRecursively(STORAGE);
            STORAGE.mkdirs();
        }
        return STORAGE;
    }

    @Implementation
    protected static boolean isExternalStorageManager() {
        return externalStorageManager || START_STORAGE != null;
    }

    @Implementation
    protected static String getExternalStorageState() {
        // Without start.storage, the state comes from ShadowEnvironment, which TestFiles.storage
        // sets to mounted.
        return START_STORAGE != null ? Environment.MEDIA_MOUNTED : ShadowEnvironment.getExternalStorageState();
    }
}
