/*
 * No-argument callback that refreshes a page view after an interaction. Kinds 0 and 1 re-render
 * the whole page, kind 2 invalidates the interaction layer and then re-renders, and any other kind
 * only invalidates the layer. invoke runs the same refresh method for every kind and returns Unit.
 */
package app.pdf.view;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class InteractionRefreshTask extends Lambda implements Function0 {

    public final int kind;
    public final PageView page;

    public InteractionRefreshTask(PageView pageView, int kind) {
        super(0);
        this.kind = kind;
        this.page = pageView;
    }

    public final void refreshInteraction() {
        switch (kind) {
            case 0:
                page.renderEntire();
                return;
            case 1:
                page.renderEntire();
                return;
            case 2:
                // The interaction layer may be null, so each invalidate is guarded; a missing
                // layer does not stop the re-render in kind 2.
                View view = page.getMInteractionLayer();
                if (view != null) {
                    view.invalidate();
                }
                page.renderEntire();
                return;
            default:
                View interactionLayer = page.getMInteractionLayer();
                if (interactionLayer != null) {
                    interactionLayer.invalidate();
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                refreshInteraction();
                return unit;
            case 1:
                refreshInteraction();
                return unit;
            case 2:
                refreshInteraction();
                return unit;
            default:
                refreshInteraction();
                return unit;
        }

    }
}
