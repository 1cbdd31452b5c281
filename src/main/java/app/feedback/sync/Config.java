/*
 * Bundles the launch Intent, an App, a ColorSet, NotificationElements and a TransitionType into
 * one value with field-wise toString, equals and hashCode. FeedbackManager keeps one in its config
 * field and reads its transition after starting the conversation screen. Equality uses each
 * component's own equals, so the colors part matches for any two ColorSet objects, while
 * transition is compared with ==.
 */
package app.feedback.sync;

import android.content.Intent;

import app.base.TransitionType;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class Config {
        public final String toString() {
            return "Config(intent=" + this.intent + ", app=" + this.app + ", colors=" + this.colors + ", notification=" + this.notification + ", transition=" + this.transition + ')';
        }

        /**
         * Each step multiplies the running value by 31 and adds the next field's hash, from intent
         * through transition. For example, with every field hashing to 1: 1*31+1 = 32, 32*31+1 =
         * 993, 993*31+1 = 30784, 30784*31+1 = 954305.
         */
        public final int hashCode() {
            return this.transition.hashCode() + ((this.notification.hashCode() + ((this.colors.hashCode() + ((this.app.hashCode() + (this.intent.hashCode() * 31)) * 31)) * 31)) * 31);
        }

        /**
         * Fields are checked in declaration order and the first mismatch returns false.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Config)) {
                return false;
            }
            Config config = (Config) obj;
            if (!Intrinsics.areEqual(this.intent, config.intent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.app, config.app)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.colors, config.colors)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.notification, config.notification)) {
                return false;
            }
            return this.transition == config.transition;
        }

        public final Intent intent;
        public final App app;
        public final ColorSet colors;
        public final NotificationElements notification;
        public final TransitionType transition;

        /**
         * Only transition goes through Intrinsics.checkNotNullParameter; the other arguments are stored as given, although
         * hashCode dereferences all of them.
         */
        public Config(Intent intent, App app, ColorSet colorSet, NotificationElements notificationElements, TransitionType transitionType) {
            Intrinsics.checkNotNullParameter(transitionType, "transition");
            this.intent = intent;
            this.app = app;
            this.colors = colorSet;
            this.notification = notificationElements;
            this.transition = transitionType;
        }
    }
