/*
 * Holds a solid button's views and its kind number, fixed at construction; kind is stored as given
 * and not checked here.
 */
package state;

import android.view.View;

/** The views of inflate_solid_button (kind 13): root, icon and text. */
public final class SolidButtonBinding {
    public final View root;
    public final View icon;
    public final View text;
    public final int kind;

    public SolidButtonBinding(View root, View icon, View text, int kind) {
        this.root = root;
        this.icon = icon;
        this.text = text;
        this.kind = kind;
    }
}
