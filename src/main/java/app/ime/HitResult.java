/*
 * Subclasses differ by getType, so callers can switch on HitType before casting.
 */
package app.ime;

/**
 * What a tap on a page hit: an annotation, a link, a form widget or nothing.
 */
public abstract class HitResult {

    public abstract HitType getType();
}
