package app.rating;

import o5.s5_2;

import app.ui.handlers.HomeActionHandler;

public final class RatingSettings {

    public static HomeActionHandler resultListener;
    public RatingConfig config;

    public static void disableRatingPrompt() {
        s5_2.U("lib_rating_never_ask", true);
    }

    /**
     * Never returns null. An unset config ends in a throw instead.
     */
    public final RatingConfig getConfig() {
        RatingConfig ratingConfig = this.config;
        if (ratingConfig == null) {
            s5_2.j0("config");
            throw null;
        }
        return ratingConfig;
    }
}
