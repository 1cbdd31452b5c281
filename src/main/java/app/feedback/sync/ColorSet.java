/*
 * Field-less value type whose toString returns a fixed literal and whose hashCode is built only
 * from R.color constants, so every instance prints and hashes the same. equals treats any two
 * ColorSet objects as equal, which agrees with that constant hash and keeps the equals/hashCode
 * contract when Config compares its colors.
 */
package app.feedback.sync;

import androidx.activity.SharedHelpers;

import com.mivelor.pdf.R;

public final /* data */ class ColorSet {
        public final String toString() {
            return "ColorSet(bgStatusBar=2131035202, bgTitlebar=2131035202, fgTitlebar=2131035203, bgDivider=2131034239, bgBody=2131034183, bgSystemMessage=2131035207, fgSystemMessage=2131035199, bgUserMessage=2131035183, fgUserMessage=2131035199, bgTime=2131034258, fgTime=2131035201, bgBottomBar=2131035207, fgToolbarIcon=2131035200, bgInput=2131034258, fgInputHint=2131035201, fgInputText=2131035199, fgSubmitIcon=2131035207, fgWarningIcon=2131034265, bgNotification=2131035207)";
        }

        /**
         * Any other ColorSet counts as equal because the type holds no state; the getClass() call
         * only dereferences the cast argument and its result is unused.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ColorSet)) {
                return false;
            }
            ((ColorSet) obj).getClass();
            return true;
        }

        public final int hashCode() {
            // The seed is the titlebar background color constant; a nested chain of
            // SharedHelpers.hashStep calls then folds in further R.color constants, innermost
            // first, and the white constant is added last. The result depends only on those
            // constants, never on the instance.
            int hashCode = Integer.hashCode(R.color.titlebar_background_color);
            return Integer.hashCode(R.color.white) + SharedHelpers.hashStep(R.color.highlight_color, SharedHelpers.hashStep(R.color.white, SharedHelpers.hashStep(R.color.text_color_dark, SharedHelpers.hashStep(R.color.text_color_normal, SharedHelpers.hashStep(R.color.gray04, SharedHelpers.hashStep(R.color.text_color_light, SharedHelpers.hashStep(R.color.white, SharedHelpers.hashStep(R.color.text_color_normal, SharedHelpers.hashStep(R.color.gray04, SharedHelpers.hashStep(R.color.text_color_dark, SharedHelpers.hashStep(R.color.red02, SharedHelpers.hashStep(R.color.text_color_dark, SharedHelpers.hashStep(R.color.white, SharedHelpers.hashStep(R.color.common_background_color, SharedHelpers.hashStep(R.color.divider_color, SharedHelpers.hashStep(R.color.titlebar_foreground_color, SharedHelpers.hashStep(R.color.titlebar_background_color, hashCode * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
        }
    }
