/*
 * Outcome events sent to a HomeActionHandler from the rating dialog, the store and the IAR flows.
 */
package app.rating;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum UsageEvent{
    DIALOG_VIEW,
    DIALOG_5_STARS,
    DIALOG_FEEDBACK,
    DIALOG_CANCEL,
    STORE_RATED,
    IAR_CANDIDATE,
    IAR_ERROR,
    IAR_REQUESTED,
    IAR_SUCCEED,
    IAR_SKIP;

    private static final EnumEntries ENTRIES;
    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

}
