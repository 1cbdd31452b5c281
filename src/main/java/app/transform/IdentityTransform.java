/*
 * No-op Transform: it returns the same Offsets object it receives and ignores the zoom listener;
 * instance is the shared copy.
 */
package app.transform;

import zoom.ZoomUpdateListener;

import layout.Offsets;

/* Transform with no effect. */
public final class IdentityTransform implements Transform {
    public final static IdentityTransform instance = new IdentityTransform();

    @Override
    public final Offsets transform(Offsets offsets, ZoomUpdateListener zoomUpdateListener) {
        return offsets;
    }
}
