/*
 * Enumerates the states a rating prompt can be in, from reasons not to ask yet through readiness
 * for the dialog or IAR.
 */
package app.rating;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RatingCondition {
    TOO_NEW_TO_BE_ASKED,
    NOT_ACTIVE_ENOUGH,
    ENCOUNTERED_ISSUE,
    READY_FOR_DIALOG,
    RECENTLY_ASKED,
    ASKED_TOO_MANY_TIMES,
    CHOSEN_NOT_5_STAR,
    STORE_RATED,
    READY_FOR_IAR,
    IAR_REQUESTED_TODAY,
    IAR_RATED;

    private static final EnumEntries ENTRIES;
    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

}
