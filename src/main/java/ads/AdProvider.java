package ads;

import app.camera.Logger;

/**
 * Ad networks AdManager can initialize; AUDIENCE is the only one listed.
 */
public enum AdProvider {
    AUDIENCE;

    private static final jb.a_2 $ENTRIES = Logger.enumEntries(values());
}
