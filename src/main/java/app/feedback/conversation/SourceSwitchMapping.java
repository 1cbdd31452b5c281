/*
 * Maps each Source ordinal to a case number: USER to 1 and SYSTEM to 2. Any other constant stays
 * 0.
 */
package app.feedback.conversation;

import com.mivelor.lib.feedback.data.Source;

public abstract class SourceSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Source.values().length];
        try {
            // NoSuchFieldError is caught so that a Source lacking this constant at run time leaves
            // its slot 0 instead of failing class setup.
            mapping[Source.USER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[Source.SYSTEM.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
