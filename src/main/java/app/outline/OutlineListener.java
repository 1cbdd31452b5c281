/*
 * Callbacks for tapping an outline row and for switching the displayed level.
 */
package app.outline;

public interface OutlineListener {

    void onOutlineClick(OutlineEntity outline);

    void onOutlineSet(OutlineEntity outline);
}
