/*
 * Deferred hand-off of a bitmap to a consumer. run and invoke both pass the stored bitmap to the
 * consumer once, so the action can be posted as a Runnable or called as a Kotlin function.
 */
package scanner.ui;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreviewBitmapAction extends Lambda implements Function0, Runnable {
    /**
     * Every value leads to the same call, so kind does not change the result.
     */
    public final int kind;
    public final Function1 consumer;
    public final Bitmap bitmap;

    public PreviewBitmapAction(Function1 consumer, Bitmap bitmap, int kind) {
        super(0);
        this.kind = kind;
        this.consumer = consumer;
        this.bitmap = bitmap;
    }

    /** Posted to the main thread as a Runnable. */
    @Override
    public final void run() {
        invoke();
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 consumer = this.consumer;
        // The consumer's return value is dropped and Unit is returned, as Function0 requires.
        Bitmap bitmap = this.bitmap;
        int kind = this.kind;
        switch (kind) {
            case 0 :
                switch (kind) {
                    case 0 :
                        consumer.invoke(bitmap);
                        break;
                    default :
                        consumer.invoke(bitmap);
                        break;
                }
                return unit;
            default :
                switch (kind) {
                    case 0 :
                        consumer.invoke(bitmap);
                        break;
                    default :
                        consumer.invoke(bitmap);
                        break;
                }
                return unit;
        }
    }
}
