/*
 * Reports whether the device runs API level TIRAMISU or later, counting preview builds of it. Its
 * static initializer calls ExtensionVersions.getVersion for several arguments when SDK_INT is at
 * least R.
 */
package compat.util;

import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class VersionUtils {
    public static final boolean isAtLeastTiramisu() {
        int sdk = Build.VERSION.SDK_INT;
        boolean result = false;
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        // Below S_V2 the answer is false; from S_V2 up to just under TIRAMISU, the codename
        // decides.
        if (sdk < Build.VERSION_CODES.S_V2) {
            return false;
        }
        String release = Build.VERSION.CODENAME;
        Intrinsics.checkNotNullExpressionValue(release, "CODENAME");
        if (!Intrinsics.areEqual("REL", release)) {
            Locale root = Locale.ROOT;
            String upperCodename = release.toUpperCase(root);
            Intrinsics.checkNotNullExpressionValue(upperCodename, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            String codeName = "Tiramisu".toUpperCase(root);
            Intrinsics.checkNotNullExpressionValue(codeName, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // Upper-cased codenames compare as strings, so "TIRAMISU" itself or a later-sorting
            // name such as "UPSIDEDOWNCAKE" passes, while "REL" was already excluded above.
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
