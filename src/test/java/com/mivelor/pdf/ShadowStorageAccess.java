package com.mivelor.pdf;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host addition for Robolectric: whether the app holds all-files access, which Robolectric's
 * Environment cannot answer (it has no storage volume). False, as on a fresh device, until a test
 * or the start grants it.
 */
@Implements(Environment.class)
public class ShadowStorageAccess extends ShadowEnvironment {

    public static boolean externalStorageManager;

    @Implementation
    protected static boolean isExternalStorageManager() {
        return externalStorageManager;
    }
}
