/*
 * Ordinals follow declaration order: UP 0, DOWN 1, LEFT 2, RIGHT 3.
 */
package anim;

/** The direction a view slides or a page is flung in. */
public enum FlingDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
