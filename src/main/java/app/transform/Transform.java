/*
 * Maps one Offsets value to another, with a ZoomUpdateListener available to the implementation.
 */
package app.transform;

import zoom.ZoomUpdateListener;

import layout.Offsets;

public interface Transform {
    Offsets transform(Offsets offsets, ZoomUpdateListener zoomUpdateListener);
}
