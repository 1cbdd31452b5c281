package app.ui;

/** FontWeight's companion object. */
public final class FontWeightCompanion {
}
