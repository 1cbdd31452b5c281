/*
 * Ad networks the ad manager can start; Audience Network is the only one.
 */
package ads;

import app.camera.Logger;

public enum AdProvider {
    AUDIENCE;

    private static final kotlin.enums.EnumEntries $ENTRIES = Logger.enumEntries(values());
}
