/*
 * Callback that FilterAdapter invokes when a filter tile is tapped. It scrolls the panel's filter
 * strip to the tapped position, then hands the filter to the picker that showFiltersMode supplied.
 */
package scanner.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FilterSelectAction extends Lambda implements Function2 {
    public final ScannerControlPanel panel;
    public final Function1 picker;

    public FilterSelectAction(ScannerControlPanel panel, FilterPicker picker) {
        super(2);
        this.panel = panel;
        this.picker = picker;
    }

    @Override
    public final Object invoke(Object filterArg, Object positionArg) {
        ImageFilter filter = (ImageFilter) filterArg;
        // The position arrives boxed; a non-Number argument throws ClassCastException here.
        int position = ((Number) positionArg).intValue();
        Intrinsics.checkNotNullParameter(filter, "filter");
        ScannerControlPanel panel = this.panel;
        FilterPager filterPager = panel.filterPager;
        filterPager.scrollTo(position);
        this.picker.invoke(filter);
        return Unit.INSTANCE;
    }
}
