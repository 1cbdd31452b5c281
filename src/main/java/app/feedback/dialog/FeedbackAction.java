/*
 * Enumerates the two outcomes, CANCEL and SUBMIT, and keeps a Kotlin EnumEntries list of its
 * values.
 */
package app.feedback.dialog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedbackAction {
    CANCEL,
    SUBMIT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    FeedbackAction() {}
}
