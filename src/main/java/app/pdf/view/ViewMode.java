package app.pdf.view;

/**
 * What a touch on the pages does: scroll and tap, draw ink, or select text.
 */
public enum ViewMode {
    VIEW,
    DRAW,
    SELECT
}
