package scanner.ui;

import android.graphics.Bitmap;

import core.Unit;
import functions.Callback;
import functions.OptionPicker;
import lambdas.Lambda;

/**
 * Passes its bitmap to the consumer when invoked. The kind does not change the outcome.
 */
public final class PreviewBitmapAction extends Lambda implements Callback {
    public final int kind;
    public final OptionPicker consumer;
    public final Bitmap bitmap;

    public PreviewBitmapAction(OptionPicker consumer, Bitmap bitmap, int kind) {
        super(0);
        this.kind = kind;
        this.consumer = consumer;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        OptionPicker consumer = this.consumer;
        Bitmap bitmap = this.bitmap;
        int i = this.kind;
        switch (i) {
            case 0 :
                switch (i) {
                    case 0 :
                        consumer.invoke(bitmap);
                        break;
                    default :
                        consumer.invoke(bitmap);
                        break;
                }
                return unit;
            default :
                switch (i) {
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
