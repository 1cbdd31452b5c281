/*
 * Default onFilterSelected for FilterAdapter until a picker is installed; it accepts the filter
 * and position and does nothing with them.
 */
package scanner.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpFilterHandler extends Lambda implements Function2 {
    /**
     * Shared single instance; the arity 2 matches the two arguments.
     */
    public static final NoOpFilterHandler NO_OP = new NoOpFilterHandler(2);

    public NoOpFilterHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object filterArg, Object position) {
        ImageFilter filter = (ImageFilter) filterArg;
        ((Number) position).intValue();
        Intrinsics.checkNotNullParameter(filter, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }
}
