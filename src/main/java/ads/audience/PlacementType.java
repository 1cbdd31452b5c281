/*
 * Lists the test ad types that can stand before "#" in an Audience Network test placement id.
 */
package ads.audience;

/**
 * Audience Network test ad types; in test mode a placement id is one of these names followed by
 * "#" and the placement.
 */
public enum PlacementType {
    IMG_16_9_APP_INSTALL,
    IMG_16_9_LINK,
    CAROUSEL_IMG_SQUARE_APP_INSTALL,
    CAROUSEL_IMG_SQUARE_LINK,
    VID_HD_9_16_39S_APP_INSTALL,
    VID_HD_9_16_39S_LINK,
    VID_HD_16_9_15S_APP_INSTALL,
    VID_HD_16_9_15S_LINK,
    VID_HD_16_9_46S_APP_INSTALL,
    VID_HD_16_9_46S_LINK,
    PLAYABLE
}
