/*
 * Lets an animator flag a view as animating and tell it when the animation ends.
 */
package app.pdf.view;

/**
 * A view that runs its own show or hide animation and is told when the animator ends.
 */
public interface AnimatingView {

    void finishAnimation();

    void setAnimating(boolean animating);
}
