/*
 * Captures the static RatingSettings result listener at construction time.
 */
package app.rating;

import app.ui.handlers.HomeActionHandler;

public final class IarListenerHolder {
    public final HomeActionHandler resultListener = RatingSettings.resultListener;
}
