package app.feedback.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import badge.BadgeUpdateEvent;

import org.greenrobot.eventbus.EventBus;

public final class EventPostLambda extends Lambda implements Function1 {
            public static final EventPostLambda INSTANCE = new EventPostLambda(1);

            @Override
            public final Object invoke(Object obj) {
                // obj must be a Number, otherwise the cast throws ClassCastException; its int
                // value is posted as a BadgeUpdateEvent.
                int intValue = ((Number) obj).intValue();
                EventBus.getDefault().post(new BadgeUpdateEvent(intValue));
                return Unit.INSTANCE;
            }

            public EventPostLambda(int arity) {
                super(arity);
            }
        }
