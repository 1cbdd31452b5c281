// Stand-in for firebase-common's FirebaseCommonRegistrar: safeValue makes a value safe for a
// user-agent entry.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
