/*
 * Lists the two origins a feedback item can have; Gson reads each from its lowercase or its
 * uppercase JSON name, and getEntries returns the cached entries list.
 */
package com.mivelor.lib.feedback.data;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Source {
    @SerializedName(value = "user", alternate = "USER")
    USER,
    @SerializedName(value = "system", alternate = "SYSTEM")
    SYSTEM;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
