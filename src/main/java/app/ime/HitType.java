/*
 * The values HitResult.getType returns; LinkItem, WidgetItem and EmptyHit each return a fixed one.
 */
package app.ime;

public enum HitType {
    ANNOTATION,
    LINK,
    WIDGET,
    NOTHING
}
