// Stand-in for androidx.core's BuildCompat extension-version reader (not in the served core 1.6.0):
// hands on to the platform's SdkExtensions (API 30 and above).
package compat.util;

import android.os.ext.SdkExtensions;

public final class ExtensionVersions {
    public static final ExtensionVersions INSTANCE = new ExtensionVersions();

    public final int getVersion(int extension) { return SdkExtensions.getExtensionVersion(extension); }
}
