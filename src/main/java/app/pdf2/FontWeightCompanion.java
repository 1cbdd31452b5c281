package app.pdf2;

/** FontWeight's companion object. */
public final class FontWeightCompanion {
}
