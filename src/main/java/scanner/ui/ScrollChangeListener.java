/*
 * Scroll listener shared by two screens. Kind 0 updates a FilterPager's arrows from the visible
 * item range. Any other kind shows the GuidanceActivity divider once its content is scrolled. The
 * pager branch compares the range with the one saved on the previous event and writes the new
 * range back at the end.
 */
package scanner.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivelor.pdf.ui.activity.GuidanceActivity;

import databinding.GuidanceBinding;
import app.feedback.conversation.NoOpAction;
import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final int kind;
    public final Object target;

    public ScrollChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int kind = this.kind;
        // Defaults to shown; only the guidance branch can set it false.
        boolean visible = true;
        Object target = this.target;
        switch (kind) {
            case 0 :
                FilterPager pager = (FilterPager) target;
                Intrinsics.checkNotNullParameter(pager, "this$0");
                LinearLayoutManager layoutManager = pager.layoutManager;
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                NoOpAction fadeOut = NoOpAction.INSTANCE;
                // hide the arrow at whichever end was reached, show both in between
                if (firstVisible == 0) {
                    // Fades the previous arrow only on arrival at the start; further events at 0
                    // do nothing more. The next arrow is not touched here, so when all items are
                    // visible only the previous arrow changes.
                    if (pager.lastFirstVisible != 0) {
                        View prevView = pager.prevView;
                        if (prevView != null) {
                            ViewUtils.fadeOut(prevView, fadeOut);
                        }
                    }
                } else {
                    int lastIndex = pager.itemCount - 1;
                    // With six items lastIndex is 5: reaching 5 from 4 fades the next arrow, and
                    // further events at 5 do not.
                    if (lastVisible == lastIndex) {
                        if (pager.lastLastVisible != lastIndex) {
                            View nextView = pager.nextView;
                            if (nextView != null) {
                                ViewUtils.fadeOut(nextView, fadeOut);
                            }
                        }
                    } else {
                        // With neither end visible, both arrows fade in on every such event,
                        // whatever was shown before.
                        View prevView = pager.prevView;
                        NoOpAction fadeIn = NoOpAction.INSTANCE;
                        if (prevView != null) {
                            ViewUtils.fadeIn(prevView, fadeIn);
                        }
                        View nextView = pager.nextView;
                        if (nextView != null) {
                            ViewUtils.fadeIn(nextView, fadeIn);
                        }
                    }
                }
                // Saved for the next event's arrival checks.
                pager.lastFirstVisible = firstVisible;
                pager.lastLastVisible = lastVisible;
                return;
            default :
                GuidanceActivity guidanceActivity = (GuidanceActivity) target;
                Intrinsics.checkNotNullParameter(guidanceActivity, "this$0");
                GuidanceBinding guidanceBinding = guidanceActivity.binding;
                if (guidanceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View divider = guidanceBinding.guidanceDivider;
                Intrinsics.checkNotNullExpressionValue(divider, "guidanceDivider");
                // scrollY of 0 or less hides the divider, e.g. 0 hides it and 12 shows it.
                if (scrollY <= 0) {
                    visible = false;
                }
                ViewUtils.setVisible(divider, visible);
                return;
        }
    }
}
