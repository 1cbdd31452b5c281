package app.feedback.sync;

import androidx.activity.h_2;

import com.mivelor.pdf.R;

public final /* data */ class ColorSet {
        /**
         * There are no fields; this string is a fixed literal and must be edited by hand to stay
         * in step with hashCode.
         */
        public final String toString() {
            return "ColorSet(bgStatusBar=2131035202, bgTitlebar=2131035202, fgTitlebar=2131035203, bgDivider=2131034239, bgBody=2131034183, bgSystemMessage=2131035207, fgSystemMessage=2131035199, bgUserMessage=2131035183, fgUserMessage=2131035199, bgTime=2131034258, fgTime=2131035201, bgBottomBar=2131035207, fgToolbarIcon=2131035200, bgInput=2131034258, fgInputHint=2131035201, fgInputText=2131035199, fgSubmitIcon=2131035207, fgWarningIcon=2131034265, bgNotification=2131035207)";
        }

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
            // The hash folds fixed R.color constants in a set order, so every instance yields the
            // same value.
            int hashCode = Integer.hashCode(R.color.titlebar_background_color);
            return Integer.hashCode(R.color.white) + h_2.a(R.color.highlight_color, h_2.a(R.color.white, h_2.a(R.color.text_color_dark, h_2.a(R.color.text_color_normal, h_2.a(R.color.gray04, h_2.a(R.color.text_color_light, h_2.a(R.color.white, h_2.a(R.color.text_color_normal, h_2.a(R.color.gray04, h_2.a(R.color.text_color_dark, h_2.a(R.color.red02, h_2.a(R.color.text_color_dark, h_2.a(R.color.white, h_2.a(R.color.common_background_color, h_2.a(R.color.divider_color, h_2.a(R.color.titlebar_foreground_color, h_2.a(R.color.titlebar_background_color, hashCode * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
        }
    }
