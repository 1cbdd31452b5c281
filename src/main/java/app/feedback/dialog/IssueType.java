/*
 * Lists the six feedback issue categories that IssueSelectAction stores, in the order of its
 * indexes 0 to 5.
 */
package app.feedback.dialog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IssueType {
    LIBRARY_APP,
    CANT_FIND,
    CANT_OPEN,
    PASSWORD,
    HARD_TO_READ,
    OTHER;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    IssueType() {}
}
