/*
 * Carries no data; callers tell it apart only by getType returning NOTHING.
 */
package app.ime;

/**
 * A tap that hit nothing on the page.
 */
public final class EmptyHit extends HitResult {

    @Override
    public final HitType getType() {
        return HitType.NOTHING;
    }
}
