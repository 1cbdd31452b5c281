/*
 * Animation styles that BaseActivity reads from ConfigManager and passes to ActivityTransitions.
 */
package app.base;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TransitionType {

    SLIDE,

    FADE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
