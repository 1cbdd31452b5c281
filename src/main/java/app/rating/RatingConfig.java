/*
 * Value object for the rating prompt: three scheduling numbers (interval, start, maximal) plus the
 * dialog's theme, fonts and button colors. It is Serializable so it can travel as an Intent extra,
 * which is how RatingSettings.showDialog passes it under arg_rater_config. Every field is final
 * except theme. equals, hashCode and toString all cover the same eight fields.
 */
package app.rating;

import java.io.Serializable;

import app.ui.ThemeVariant;

import kotlin.jvm.internal.Intrinsics;

public final class RatingConfig implements Serializable {

    public final int interval;
    public final int start;
    public final int maximal;
    public ThemeVariant theme;
    public final int messageTextFont;
    public final int buttonTextFont;
    public final int buttonBgColor;
    public final int buttonFgColor;

    public RatingConfig(int interval, int start, int maximal, ThemeVariant themeVariant, int messageTextFont, int buttonTextFont, int buttonBgColor, int buttonFgColor) {
        // Rejects a null theme at construction, so hashCode can call theme.hashCode() directly.
        Intrinsics.checkNotNullParameter(themeVariant, "theme");
        this.interval = interval;
        this.start = start;
        this.maximal = maximal;
        this.theme = themeVariant;
        this.messageTextFont = messageTextFont;
        this.buttonTextFont = buttonTextFont;
        this.buttonBgColor = buttonBgColor;
        this.buttonFgColor = buttonFgColor;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RatingConfig)) {
            return false;
        }
        RatingConfig other = (RatingConfig)object;
        if (this.interval != other.interval) {
            return false;
        }
        if (this.start != other.start) {
            return false;
        }
        if (this.maximal != other.maximal) {
            return false;
        }
        // Compared with != on references, so two configs match only when they hold the same theme
        // object.
        if (this.theme != other.theme) {
            return false;
        }
        if (this.messageTextFont != other.messageTextFont) {
            return false;
        }
        if (this.buttonTextFont != other.buttonTextFont) {
            return false;
        }
        if (this.buttonBgColor != other.buttonBgColor) {
            return false;
        }
        return this.buttonFgColor == other.buttonFgColor;
    }

    public int hashCode() {
        int n = Integer.hashCode(this.interval);
        // Folds the fields in declaration order with multiplier 31. Integer.hashCode returns the
        // value itself, so interval 1 and start 2 give 1*31+2 = 33 before maximal is added. The
        // arithmetic wraps silently on overflow.
        n = ((((((n * 31 + Integer.hashCode(this.start)) * 31 + Integer.hashCode(this.maximal)) * 31 + this.theme.hashCode()) * 31 + Integer.hashCode(this.messageTextFont)) * 31 + Integer.hashCode(this.buttonTextFont)) * 31 + Integer.hashCode(this.buttonBgColor)) * 31 + Integer.hashCode(this.buttonFgColor);
        return n;
    }

    public String toString() {
        // Prints with the label Config rather than the class name.
        return "Config(interval=" + this.interval + ", start=" + this.start + ", maximal=" + this.maximal + ", theme=" + this.theme + ", messageTextFont=" + this.messageTextFont + ", buttonTextFont=" + this.buttonTextFont + ", buttonBgColor=" + this.buttonBgColor + ", buttonFgColor=" + this.buttonFgColor + ')';
    }
}
