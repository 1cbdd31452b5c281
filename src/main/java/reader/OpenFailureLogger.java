/*
 * Function objects that tag an analytics event with the reason a PDF failed to open. Each shared
 * instance carries an index. invoke casts its argument to AnalyticsEventBuilder and passes it to
 * logFailure, which maps the index to a failure string stored under PDF_OPEN_FAILURE. invoke then
 * returns Unit.
 */
package reader;

import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenFailureLogger extends Lambda implements Function1 {

    /**
     * Selects the failure string in logFailure; the constructor stores it unchecked, so any int is
     * accepted.
     */
    public final int index;

    public static final OpenFailureLogger invalidPath = new OpenFailureLogger(0);
    public static final OpenFailureLogger notReadable = new OpenFailureLogger(1);
    public static final OpenFailureLogger outOfMemory = new OpenFailureLogger(2);
    public static final OpenFailureLogger invalidIntentAction = new OpenFailureLogger(3);
    public static final OpenFailureLogger invalidIntentContent = new OpenFailureLogger(4);
    public static final OpenFailureLogger uriNotReadable = new OpenFailureLogger(5);
    /**
     * Index 6 reports the same out_of_memory string as index 2, so the two produce identical
     * events.
     */
    public static final OpenFailureLogger outOfMemoryFallback = new OpenFailureLogger(6);
    public static final OpenFailureLogger abandonPassword = new OpenFailureLogger(7);

    /**
     * Arity 1 tells the Kotlin Lambda base class that this is a one-argument function.
     */
    public OpenFailureLogger(int index) {
        super(1);
        this.index = index;
    }

    /**
     * Every branch does the same thing, so the result is Unit whatever the index; an argument that
     * is not an AnalyticsEventBuilder fails the cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object arg) {

        Unit result;

        switch (index) {
            case 0:
                logFailure((AnalyticsEventBuilder) arg);
                result = Unit.INSTANCE;
                break;
            case 1:
                logFailure((AnalyticsEventBuilder) arg);
                result = Unit.INSTANCE;
                break;
            case 2:
                logFailure((AnalyticsEventBuilder) arg);
                result = Unit.INSTANCE;
                break;
            case 3:
                logFailure((AnalyticsEventBuilder) arg);
                result = Unit.INSTANCE;
                break;
            case 4:
                logFailure((AnalyticsEventBuilder) arg);
                result = Unit.INSTANCE;
                break;
            case 5:
                logFailure((AnalyticsEventBuilder) arg);
                result = Unit.INSTANCE;
                break;
            case 6:
                logFailure((AnalyticsEventBuilder) arg);
                result = Unit.INSTANCE;
                break;
            default:
                logFailure((AnalyticsEventBuilder) arg);
                result = Unit.INSTANCE;
        }

        return result;
    }

    public final void logFailure(AnalyticsEventBuilder builder) {
        switch (index) {
            case 0:
                builder.put(AnalyticsKey.PDF_OPEN_FAILURE, "invalid_file_path");
                break;
            case 1:
                builder.put(AnalyticsKey.PDF_OPEN_FAILURE, "file_not_readable");
                break;
            case 2:
                builder.put(AnalyticsKey.PDF_OPEN_FAILURE, "out_of_memory");
                break;
            case 3:
                builder.put(AnalyticsKey.PDF_OPEN_FAILURE, "invalid_intent_action");
                break;
            case 4:
                builder.put(AnalyticsKey.PDF_OPEN_FAILURE, "invalid_intent_content");
                break;
            case 5:
                builder.put(AnalyticsKey.PDF_OPEN_FAILURE, "uri_not_readable");
                break;
            case 6:
                builder.put(AnalyticsKey.PDF_OPEN_FAILURE, "out_of_memory");
                break;
            // Covers index 7 and any index outside 0 to 6, all of which report abandon_password.
            default:
                builder.put(AnalyticsKey.PDF_OPEN_FAILURE, "abandon_password");
        }
    }
}
