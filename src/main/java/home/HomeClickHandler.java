/*
 * One handler class serves several Home actions, picked by kind. invoke() runs the action for the
 * kind, while invoke(Object) is the Function1 side, used as a permission callback. The two meet
 * when the permission request is given a fresh handler of kind 8.
 */
package home;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.files.PermissionDecision;
import app.files.PermissionType;
import app.ui.ThemeVariant;

import com.mivelor.pdf.scanner.ScanActivity;
import com.mivelor.pdf.ui.activity.AboutActivity;
import com.mivelor.pdf.ui.activity.HomeActivity;
import com.mivelor.pdf.ui.activity.SearchActivity;

import core.AppHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.FileCategory;
import model.FileSection;

/**
 * Home's actions by kind: 0 builds the tabs, 2 and 4 open the feedback conversation (reply dialog,
 * header button), 5 the About screen, 6 the file search (in the recent files when Recent is shown,
 * else in all), 7 the scanner once the camera is granted (kind 8 hears that grant).
 */
public final class HomeClickHandler extends Lambda implements Function0, Function1 {
    public final HomeActivity activity;
    public final int kind;

    public HomeClickHandler(HomeActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        HomeActivity activity = this.activity;
        // Kinds 1, 3, 7 and any other number fall to default and request the camera permission.
        switch (kind) {
            case 0:
                activity.setupTabs();
                break;
            case 2:
            case 4:
                // Kinds 2 and 4 do the same thing, opening the conversation with the light theme.
                AppHolder.getFeedbackManager().launchConversation(activity, ThemeVariant.LIGHT);
                break;
            case 5:
                BaseActivity.launchIfAbsent(activity, AboutActivity.class);
                break;
            case 6: {
                // The pager's current index picks the tab category, so tabs must be in the same
                // order as the pager's pages.
                int page = ((ViewPager) activity.binding.pager).getCurrentItem();
                Bundle params = new Bundle();
                // Recent maps to the RECENT section and every other category to ALL; the section
                // travels as a Serializable extra.
                params.putSerializable("arg_search_set", activity.tabs.get(page) == FileCategory.RECENT ? FileSection.RECENT : FileSection.ALL);
                BaseActivity.launchIfAbsentWithParams(activity, SearchActivity.class, params);
                break;
            }
            default:
                // The new handler's kind 8 only marks its role; the decision reaches its
                // invoke(Object), which does not look at kind.
                activity.permissionSheet.requestPermission(activity, PermissionType.CAMERA, new HomeClickHandler(activity, 8));
                break;
        }
        return Unit.INSTANCE;
    }

    /** The camera permission's decision: the scanner opens once it is granted. */
    @Override
    public final Object invoke(Object decision) {
        if (decision == PermissionDecision.GRANT) {
            BaseActivity.launchIfAbsent(activity, ScanActivity.class);
        }
        return Unit.INSTANCE;
    }
}
