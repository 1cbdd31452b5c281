package compat.util;

import android.os.Build;

import java.util.Locale;

import o5.s5_2;

/**
 * True on API 33 and above, or on an API 32 build whose codename, upper-cased, sorts at or after
 * "TIRAMISU".
 */
public abstract class VersionUtils {
    public static final boolean isAtLeastTiramisu() {
        int sdk = Build.VERSION.SDK_INT;
        boolean result = false;
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        // Below 32 is always false, so only API 32 reaches the codename check.
        if (sdk < Build.VERSION_CODES.S_V2) {
            return false;
        }
        String release = Build.VERSION.CODENAME;
        s5_2.i(release, "CODENAME");
        if (!s5_2.e("REL", release)) {
            // Both sides are upper-cased under Locale.ROOT so the result does not depend on the
            // device locale.
            Locale root = Locale.ROOT;
            String upperCodename = release.toUpperCase(root);
            s5_2.i(upperCodename, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            String codeName = "Tiramisu".toUpperCase(root);
            s5_2.i(codeName, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // This is an alphabetical comparison: any codename sorting after "TIRAMISU" also
            // counts.
            if (upperCodename.compareTo(codeName) >= 0) {
                result = true;
            }
        }
        return result;
    }

    static {
        int sdk = Build.VERSION.SDK_INT;
        ExtensionVersions extensions = ExtensionVersions.INSTANCE;
        if (sdk >= Build.VERSION_CODES.R) {
            extensions.getVersion(30);
        }

        if (sdk >= Build.VERSION_CODES.R) {
            extensions.getVersion(31);
        }

        if (sdk >= Build.VERSION_CODES.R) {
            extensions.getVersion(33);
        }

        if (sdk >= Build.VERSION_CODES.R) {
            extensions.getVersion(1000000);
        }

    }
}
