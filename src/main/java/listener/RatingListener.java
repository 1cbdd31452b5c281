/*
 * Single-method callback; implementers receive each UsageEvent the rating flow reports.
 */
package listener;

import app.rating.UsageEvent;

/**
 * Hears what came of the rating prompt: the dialog's choices and the in-app review's outcome.
 */
public interface RatingListener {
    void handleAction(UsageEvent action);
}
