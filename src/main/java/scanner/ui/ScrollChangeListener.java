package scanner.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivelor.pdf.ui.activity.GuidanceActivity;

import databinding.GuidanceBinding;
import app.feedback3.NoOpAction;
import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

/**
 * Kind 0 drives the filter pager arrows. Any other kind toggles the guidance divider.
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final int kind;
    public final Object target;

    public ScrollChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int i10 = this.kind;
        boolean z = true;
        Object obj = this.target;
        switch (i10) {
            case 0 :
                FilterPager pager = (FilterPager) obj;
                Intrinsics.checkNotNullParameter(pager, "this$0");
                LinearLayoutManager layoutManager = pager.layoutManager;
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                NoOpAction fadeOut = NoOpAction.INSTANCE;
                // hide the arrow at whichever end was reached, show both in between
                if (firstVisible == 0) {
                    if (pager.lastFirstVisible != 0) {
                        View view2 = pager.prevView;
                        if (view2 != null) {
                            ViewUtils.fadeOut(view2, fadeOut);
                        }
                    }
                } else {
                    // itemCount counts every ImageFilter value, so the last index reached is
                    // compared against that count.
                    int i11 = pager.itemCount - 1;
                    if (lastVisible == i11) {
                        if (pager.lastLastVisible != i11) {
                            View view3 = pager.nextView;
                            if (view3 != null) {
                                ViewUtils.fadeOut(view3, fadeOut);
                            }
                        }
                    } else {
                        View view4 = pager.prevView;
                        NoOpAction fadeIn = NoOpAction.INSTANCE;
                        if (view4 != null) {
                            ViewUtils.fadeIn(view4, fadeIn);
                        }
                        View view6 = pager.nextView;
                        if (view6 != null) {
                            ViewUtils.fadeIn(view6, fadeIn);
                        }
                    }
                }
                // Saved after the checks so the next event can detect a transition.
                pager.lastFirstVisible = firstVisible;
                pager.lastLastVisible = lastVisible;
                return;
            default :
                GuidanceActivity guidanceActivity = (GuidanceActivity) obj;
                int i12 = GuidanceActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(guidanceActivity, "this$0");
                GuidanceBinding guidanceBinding = guidanceActivity.binding;
                if (guidanceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view7 = guidanceBinding.guidanceDivider;
                Intrinsics.checkNotNullExpressionValue(view7, "guidanceDivider");
                // The divider shows only once the content has scrolled down from the top.
                if (scrollY <= 0) {
                    z = false;
                }
                ViewUtils.setVisible(view7, z);
                return;
        }
    }
}
