/*
 * Hosts the home screen: a two-page ViewPager of recent files and all files, a bottom navigation
 * bar kept in step with it, and a header with feedback, about, search and scanner buttons.
 * onCreate binds the views by hand, creates the PermissionSheet, opens any file named by the
 * launch intent and then builds the tabs at once or after a delay. onPostCreate starts the first
 * file scan if needed, then either shows a ready interstitial or works out a RatingCondition for
 * ScanCallbacks. EventBus handlers on the main thread react to badge, browse, permission and
 * refresh events, and they share the bindings and the stored reply dialog with setupTabs and
 * resetFeedbackBadge. Preference flags link the steps: the scan-completed flag stops later scans,
 * and the rating keys written in onResume feed the rating decision in later post-create runs.
 */
package com.mivelor.pdf.ui.activity;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.files.PdfFiles;

import app.activity.TitlebarActivity;
import ads2.InterstitialAd2;
import app.ads.ActionHolder;
import app.ads.AdManager;
import app.ads.NoOpAction;
import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.EventParams;

import ads.audience.AudienceInterstitialAd;
import badge.BadgeResetEvent;
import badge.BadgeUpdateEvent;
import badge.FeedbackSentEvent;
import app.base.BaseActivity;
import binding.HeaderBinding;
import binding.HomeBinding;
import bottomnav.NavItem;
import bottomnav.TitleState;
import pdf.callback.ScanCallbacks;
import model.FileCategory;
import model.FileSection;
import app.ui.AppEvent;

import app.ui.FontWeight;
import app.ui.ScreenUtils;
import app.ui.ThemeVariant;
import app.crash.CrashlyticsWrapper;
import data.DatabaseManager;
import org.greenrobot.eventbus.Subscribe;
import events.BrowseEvent;
import events.PermissionRequestEvent;
import events.RecentRefreshEvent;
import app.feedback.dialog.BottomDialog;
import app.feedback.dialog.DialogAction;
import app.feedback.dialog.FeedbackDialogBuilder;
import app.feedback.dialog.FeedbackEventLogger;
import app.feedback.dialog.IssuePicker;
import app.feedback.dialog.IssueSelectAction;
import app.files.PermissionSheet;
import app.files.SessionCounts;
import app.files.PermissionDecision;
import ui.files.FilesFragment;
import ui.files.RecentFilesFragment;
import core.AppHolder;
import app.ui.handlers.ActionHandler;
import app.ui.handlers.HomeActionHandler;
import app.ui.handlers.HomeActivityCallback;
import home.HomeClickHandler;
import home.HomeTabsAdapter;
import listener.TabSelectListener;
import measurement.MeasurementState;
import measurement.StateCheckCoroutine;
import app.popup.ClickHandler;
import app.rating.RatingCondition;
import app.rating.RatingSettings;
import base.BaseFragment;
import stats.AnalyticsParams;
import app.feedback.sync.EventPostLambda;
import app.task.ActionTask;
import kotlin.text.StringsKt;
import provider.AppContextProvider;
import util.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;
import androidx.viewbinding.ViewBindings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivelor.lib.common.ui.typeface.SemiBoldTextView;
import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.reader.ReaderActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses inherited members such as databaseManager, adManager, pdfScanner, doubleBackToExit,
 * startActivitySafely and showToast, none of which are declared here.
 */
public final class HomeActivity extends TitlebarActivity {

    /**
     * Set to 0 by the static initializer at the end of the class.
     */
    public static final int defaultIndex;

    /**
     * Both bindings are assigned in onCreate; setupTabs, updateNavIcons, the badge methods and the
     * browse handler read them.
     */
    public HeaderBinding header;
    public HomeBinding binding;

    /**
     * Set to true in the constructor and final, so every nonzero badge update builds the reply
     * dialog.
     */
    public final boolean canShowReplyDialog;
    /**
     * The order here fixes page order: index 0 is RECENT and index 1 is FILE, matching the
     * fragments added in setupTabs and the two nav items.
     */
    public final List<FileCategory> tabs;
    /**
     * Chosen once during construction from the recent-file count, so it is fixed before onCreate
     * and setupTabs run.
     */
    public final FileCategory initialTab;
    /**
     * Holds the reply dialog from the latest badge update; resetFeedbackBadge dismisses it, and a
     * later badge update overwrites the reference.
     */
    public Dialog feedbackDialog;
    /**
     * Created in onCreate around the home bottom dialog; permission events, activity results,
     * permission results and the back handler all go through it.
     */
    public PermissionSheet permissionSheet;
    public final RatingSettings ratingManager;
    /**
     * A nonzero value marks a pending return from the store; onResume measures the time since it
     * and sets it back to 0 so each visit is counted once.
     */
    public long backFromStoreTime;

    public HomeActivity() {
        // The tab list and the starting tab are built in the constructor, so the database count
        // below runs during construction.
        FileCategory[] elements = new FileCategory[2];
        FileCategory recentCategory = FileCategory.RECENT;
        elements[0] = recentCategory;
        FileCategory fileCategory = FileCategory.FILE;
        elements[1] = fileCategory;
        this.tabs = ArraysKt.asList(elements);

        // Start on the file tab when there are no recent files
        DatabaseManager databaseManager = this.databaseManager;
        FileSection recentSection = FileSection.RECENT;
        databaseManager.getClass();
        int fileCount = DatabaseManager.countFiles(recentSection);

        // Example: a count of 0 swaps in FILE, which is index 1 in tabs; any positive count keeps
        // RECENT at index 0.
        if (fileCount <= 0) {
            recentCategory = fileCategory;
        }
        this.initialTab = recentCategory;

        this.canShowReplyDialog = true;
        AppHolder appHolder = ReaderApp.appConfig;
        // Keeps the rating settings for the rating decision in onPostCreate, the feedback-sent
        // handler and the store-return check in onResume.
        this.ratingManager = AppHolder.ratingSettings();
    }

    /**
     * A recent-list refresh marks the initial scan as done, so onPostCreate skips startScan on
     * later launches; the check avoids writing the flag again once it is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(RecentRefreshEvent event) {
        if (!AppUtils.getBoolean("app_init_scan_completed")) {
            AppUtils.putBoolean("app_init_scan_completed", true);
        }
    }

    /**
     * A global app event closes this screen and goes back through SplashActivity; finish is called
     * before the splash launch.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvent event) {
        finish();
        BaseActivity.launchIfAbsent(this, SplashActivity.class);
    }

    /**
     * Shows the unread-reply count on the header badge and offers to open the conversation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(BadgeUpdateEvent event) {
        int newReplies = event.count;

        // A count of 0 takes the full reset path, which also hides the badge and dismisses any
        // open reply dialog.
        if (newReplies == 0) {
            resetFeedbackBadge();
            return;
        }

        HeaderBinding headerBinding = this.header;
        LinearLayout feedbackBadgeIcon = (LinearLayout) headerBinding.feedbackBadgeIcon;
        ViewUtils.show(feedbackBadgeIcon);

        HeaderBinding headerBinding2 = this.header;
        SemiBoldTextView feedbackBadgeText = (SemiBoldTextView) headerBinding2.feedbackBadgeText;
        // Counts over 9 are capped: 12 shows 9+, while 3 shows 3.
        String badgeText = newReplies > 9 ? "9+" : String.valueOf(newReplies);
        feedbackBadgeText.setText(badgeText);

        // Because this flag is always true, each nonzero update opens a new non-cancelable dialog;
        // the earlier reference in feedbackDialog is overwritten, not dismissed.
        if (this.canShowReplyDialog) {

            FeedbackDialogBuilder builder = new FeedbackDialogBuilder(this);
            builder.cancelable = false;
            builder.titleRes = R.string.dialog_feedback_reply_title;
            builder.messageRes = R.string.dialog_feedback_reply_message;
            // The View button runs this HomeClickHandler, and the Cancel button uses
            // DialogAction.REPLY_CANCEL.
            HomeClickHandler replyClick = new HomeClickHandler(this, 2);

            builder.positiveTextRes = R.string.button_view;
            builder.submitAction = replyClick;
            DialogAction cancelAction = DialogAction.REPLY_CANCEL;

            builder.negativeTextRes = R.string.button_cancel;
            builder.cancelAction = cancelAction;
            this.feedbackDialog = builder.show();
        }

    }

    /**
     * Once feedback has been sent, the rating prompt is turned off through the rating settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(FeedbackSentEvent event) {
        ratingManager.getClass();
        RatingSettings.disableRatingPrompt();
    }

    /**
     * Delegates here so that a reset event and a zero count share one code path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(BadgeResetEvent event) {
        resetFeedbackBadge();
    }

    /**
     * Switches the pager to the requested category with a smooth scroll; the page index is the
     * category's position in tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(BrowseEvent event) {
        HomeBinding homeBinding = this.binding;
        ViewPager pager = (ViewPager) homeBinding.pager;
        int indexOf = this.tabs.indexOf(event.category);
        pager.setCurrentItem(indexOf, true);
    }

    /**
     * Hands the permission type and its callback to the sheet created in onCreate, passing this
     * activity as the host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(PermissionRequestEvent event) {
        PermissionSheet permissionSheet = this.permissionSheet;
        permissionSheet.requestPermission(this, event.permissionType, event.callback);
    }

    /**
     * Sets the badge text back to 0, hides the badge and dismisses the stored reply dialog if
     * there is one; the field still holds the dismissed dialog afterwards.
     */
    public final void resetFeedbackBadge() {
        HeaderBinding headerBinding = this.header;
        SemiBoldTextView feedbackBadgeText = (SemiBoldTextView) headerBinding.feedbackBadgeText;
        feedbackBadgeText.setText("0");

        HeaderBinding headerBinding2 = this.header;
        LinearLayout feedbackBadgeIcon = (LinearLayout) headerBinding2.feedbackBadgeIcon;
        ViewUtils.hide(feedbackBadgeIcon);

        Dialog dialog = this.feedbackDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns true when the intent was acted on: a push launch, or any non-null file path, even
     * one not found in the database. Returns false for a null intent, an intent without a path, or
     * a stored file with no reader intent. onCreate uses the result to delay tab setup, and
     * onNewIntent ignores it.
     */
    public final boolean handleIncomingIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        // A push launch opens the feedback conversation in the light theme and opens no file.
        if (intent.getBooleanExtra("extra_arg_from_push", false)) {
            AppHolder.getFeedbackManager().launchConversation(this, ThemeVariant.LIGHT);
            return true;
        }

        String pdfPath = intent.getStringExtra("extra_arg_pdf_path");
        if (pdfPath == null) {
            return false;
        }

        // Any external path sets this flag, which later lets a back press skip the one-time issue
        // dialog.
        AppUtils.putBoolean("app_has_external_opened", true);

        // Content URIs skip the database and go straight to ReaderActivity as an ACTION_VIEW of
        // that URI; this prefix check is case-sensitive.
        if (StringsKt.startsWith(pdfPath, "content://", false)) {

            Intent readerIntent = new Intent(this, ReaderActivity.class);
            readerIntent.setAction(Intent.ACTION_VIEW);
            readerIntent.setData(Uri.parse(pdfPath));

            AnalyticsParams.source = "external_private";
            this.startActivitySafely(readerIntent, true, null);
        } else {
            DatabaseManager databaseManager = this.databaseManager;
            databaseManager.getClass();
            // Other paths must match a stored file; when none matches, nothing is opened but true
            // is still returned.
            PdfFile file = DatabaseManager.findByPath(pdfPath);

            if (file != null) {
                Intent readerIntent = PdfFiles.readerIntent(file);
                // With no reader intent, a failure toast is shown, the user is marked as having
                // hit an issue and the rating prompt is disabled.
                if (readerIntent == null) {
                    this.showToast(R.string.toast_fail_open_pdf, false);
                    AppUtils.putBoolean("user_encounter_issue", true);
                    AppHolder appHolder2 = ReaderApp.appConfig;
                    AppHolder.ratingSettings();
                    RatingSettings.disableRatingPrompt();
                    return false;
                }

                // The source label is external_public when the file has an origin and
                // external_private otherwise, and online replaces either when the URI starts with
                // an http or https prefix in any letter case, so an upper-case prefix also counts.
                String source = file.getOrigin() != null ? "external_public" : "external_private";

                if (file.getUri() != null) {

                    String uri = file.getUri();
                    boolean isLocal = true;
                    if (StringsKt.startsWith(uri, "http://", true) || StringsKt.startsWith(uri, "https://", true)) {
                        isLocal = false;
                    }
                    if (!isLocal) {
                        source = "online";
                    }
                }

                // The shared analytics fields, including the file name length, are set before the
                // reader is started.
                AnalyticsParams.source = source;
                AnalyticsParams.origin = file.getOrigin();
                AnalyticsParams.nameLength = file.getName().length();
                startActivitySafely(readerIntent, true, null);
            }
        }
        return true;
    }

    /**
     * Builds the pager adapter, the bottom navigation and the header click handlers. It can run
     * more than once, so it first removes the fragments of any earlier adapter before installing a
     * new one.
     */
    public final void setupTabs() {
        TitleState titleState;
        HomeBinding homeBinding = this.binding;

        HomeTabsAdapter homeTabsAdapter = (HomeTabsAdapter) ((ViewPager) homeBinding.pager).getAdapter();
        if (homeTabsAdapter != null) {
            FragmentManager fragmentManagerOld = getSupportFragmentManager();
            // This transaction removes every old fragment with commitNow, so the removal finishes
            // before the new adapter is installed below. The manager refuses it once destroyed,
            // and then the old fragments are left as they are.
            FragmentTransaction removal = fragmentManagerOld.beginTransaction();

            Iterator oldFragments = homeTabsAdapter.fragments.iterator();
            while (oldFragments.hasNext()) {
                BaseFragment fragment = (BaseFragment) oldFragments.next();
                removal.remove(fragment);
            }

            if (!fragmentManagerOld.isDestroyed()) {
                removal.commitNow();
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        HomeTabsAdapter newAdapter = new HomeTabsAdapter(fragmentManager);

        // Fragments are added in the same order as tabs, so the pager index and the tab index line
        // up.
        RecentFilesFragment recentFilesFragment = new RecentFilesFragment();
        ArrayList fragments = newAdapter.fragments;
        fragments.add(recentFilesFragment);
        fragments.add(new FilesFragment());

        HomeBinding homeBinding2 = this.binding;
        ((ViewPager) homeBinding2.pager).setAdapter(newAdapter);

        HomeBinding homeBinding3 = this.binding;
        ViewPager pager = (ViewPager) homeBinding3.pager;
        // With two tabs the limit is 1, which keeps both pages alive off screen.
        int offscreenLimit = this.tabs.size() - 1;
        pager.setOffscreenPageLimit(offscreenLimit);

        // The first page is shown without animation; the index is 0 for RECENT or 1 for FILE.
        int indexOf = this.tabs.indexOf(this.initialTab);
        pager.setCurrentItem(indexOf, false);

        // The listeners are cleared first, so after repeated setup only this HomeActivityCallback
        // is registered.
        pager.clearOnPageChangeListeners();

        HomeActivityCallback pageChangeListener = new HomeActivityCallback(this);
        pager.addOnPageChangeListener(pageChangeListener);

        // The initial icons use the selected variant only for the starting tab; updateNavIcons
        // below applies the same rule again from the bar's current item.
        int recentIconRes = this.initialTab == FileCategory.RECENT ? R.drawable.ic_nav_rec_se : R.drawable.ic_nav_rec_no;
        FileCategory fileCategory = FileCategory.FILE;
        int fileIconRes = this.initialTab == fileCategory ? R.drawable.ic_nav_file_se : R.drawable.ic_nav_file_no;

        List items = ArraysKt.asList(new NavItem[]{new NavItem(R.string.nav_label_recent, recentIconRes), new NavItem(R.string.nav_label_file, fileIconRes),});

        HomeBinding homeBinding4 = this.binding;
        AHBottomNavigation navigation = (AHBottomNavigation) homeBinding4.navigation;
        // Each item is appended and the items are rebuilt after every add; the warning fires when
        // more than 5 items are already present, but the item is still added.
        Iterator navItems = items.iterator();
        while (navItems.hasNext()) {
            NavItem item = (NavItem) navItems.next();
            ArrayList navigationItems = navigation.items;

            if (navigationItems.size() > 5) {
                Log.w("AHBottomNavigation", "The items list should not have more than 5 items");

            }

            navigationItems.add(item);
            navigation.createItems();
        }

        int white = this.getColor(R.color.white);
        navigation.setDefaultBackgroundColor(white);

        navigation.setBehaviorTranslationEnabled(false);

        int highlightColor = this.getColor(R.color.highlight_color);
        navigation.setAccentColor(highlightColor);

        int textColorNormal = this.getColor(R.color.text_color_normal);
        navigation.setInactiveColor(textColorNormal);

        navigation.setForceTint(true);

        navigation.setTranslucentNavigationEnabled(false);

        titleState = TitleState.ALWAYS_SHOW;
        navigation.setTitleState(titleState);

        navigation.setColored(false);

        navigation.setTitleTypeface(AppContextProvider.getConfig().getTypeface(FontWeight.SEMIBOLD));

        // 10 dp converted to pixels is written to both fields.
        float titleSize = AppUtils.dpToPx(10.0f);
        navigation.T = titleSize;
        navigation.S = titleSize;

        // Rebuilds the items once more after all the style settings above are made.
        navigation.createItems();

        // Selects the starting tab on the bar, then syncs the icons from whatever item the bar
        // reports as current.
        int selectedIndex = tabs.indexOf(this.initialTab);
        navigation.setCurrentItem(selectedIndex);
        this.updateNavIcons(navigation.getCurrentItem());

        // Tab taps on the bar are handled by this listener.
        TabSelectListener navigationListener = new TabSelectListener(navigation, 7, this);

        navigation.setOnTabSelectedListener(navigationListener);

        HeaderBinding headerBinding = this.header;
        RelativeLayout feedbackButton = (RelativeLayout) headerBinding.feedbackButton;

        // The feedback button is visible only until a fixed cutoff date has passed; after that it
        // stays hidden, though its click handler is still set below.
        ViewUtils.setVisible(feedbackButton, !AppUtils.isPastDate("2022-09-30"));

        HeaderBinding headerBinding2 = this.header;
        RelativeLayout feedbackButton2 = (RelativeLayout) headerBinding2.feedbackButton;
        HomeClickHandler feedbackClickHandler = new HomeClickHandler(this, 4);
        ViewUtils.setOnClick(feedbackButton2, feedbackClickHandler);

        HeaderBinding headerBinding3 = this.header;
        LinearLayout aboutButton = (LinearLayout) headerBinding3.aboutButton;
        HomeClickHandler aboutClickHandler = new HomeClickHandler(this, 5);
        ViewUtils.setOnClick(aboutButton, aboutClickHandler);

        HeaderBinding headerBinding4 = this.header;
        LinearLayout searchButton = (LinearLayout) headerBinding4.searchButton;
        HomeClickHandler searchClickHandler = new HomeClickHandler(this, 6);
        ViewUtils.setOnClick(searchButton, searchClickHandler);

        HeaderBinding headerBinding5 = this.header;
        LinearLayout scannerButton = (LinearLayout) headerBinding5.scannerButton;
        HomeClickHandler scannerClickHandler = new HomeClickHandler(this, 7);
        ViewUtils.setOnClick(scannerButton, scannerClickHandler);
    }


    /**
     * Sets each nav item's icon to its selected or unselected drawable by comparing the item's tab
     * position with selectedIndex. Example: selectedIndex 1 gives RECENT ic_nav_rec_no and FILE
     * ic_nav_file_se. Only the items' drawable field is changed here.
     */
    public final void updateNavIcons(int selectedIndex) {
        int index = 0;
        Iterator tabIterator = this.tabs.iterator();
        int nextIndex;
        while (tabIterator.hasNext()) {
            FileCategory tab = (FileCategory) tabIterator.next();
            nextIndex = index + 1;
            // The index starts at 0 and only increases, so this check trips only if the counter
            // overflows int.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            boolean isSelected = index == selectedIndex;
            int iconRes;

            if (tab == FileCategory.RECENT) {
                iconRes = isSelected ? R.drawable.ic_nav_rec_se : R.drawable.ic_nav_rec_no;
            } else {
                // Any category other than RECENT or FILE throws NoWhenBranchMatchedException, so a
                // new category needs its own icon pair here.
                if (tab != FileCategory.FILE) {
                    throw new NoWhenBranchMatchedException();
                }
                iconRes = isSelected ? R.drawable.ic_nav_file_se : R.drawable.ic_nav_file_no;
            }

            // An exception while updating one item is recorded through the crash wrapper and the
            // loop goes on with the next tab.
            try {
                HomeBinding homeBinding = this.binding;
                AHBottomNavigation navigation = (AHBottomNavigation) homeBinding.navigation;
                ArrayList navigationItems = navigation.items;

                NavItem item = null;
                // An index past the end logs a bounds warning in the same form as the navigation
                // library's own message.
                if (index >= 0) {
                    int maxIndex = navigationItems.size() - 1;
                    if (index <= maxIndex) {
                        item = (NavItem) navigationItems.get(index);
                    } else {
                        Log.w("AHBottomNavigation", "The position is out of bounds of the items (" + navigationItems.size() + " elements)");
                    }
                }

                item.drawableRes = iconRes;

            } catch (Exception e) {
                CrashlyticsWrapper.getInstance().recordException(e);
            }

            index = nextIndex;
        }
    }

    /**
     * Forwards the result to the permission sheet with this activity and the request code; the
     * result code and data are not passed on.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionSheet permissionSheet = this.permissionSheet;
        permissionSheet.handleActivityResult(this, requestCode);
    }

    /**
     * Inflates the layout and binds the views by hand: each required id is looked up in turn, and
     * missingId holds the id being tried when a lookup fails, so the NullPointerException names
     * the first missing view.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(R.layout.activity_home, null, false);
        int missingId = R.id.home_bottom_dialog;
        View found = ViewBindings.findChildViewById(view, missingId);
        if (found != null) {
            LinearLayout bottomDialog = (LinearLayout) found;
            missingId = R.id.home_divider;
            found = ViewBindings.findChildViewById(view, missingId);
            if (found != null) {
                View divider = found;
                missingId = R.id.home_navigation;
                found = ViewBindings.findChildViewById(view, missingId);
                if (found != null) {
                    AHBottomNavigation navigation = (AHBottomNavigation) found;
                    missingId = R.id.home_pager;
                    found = ViewBindings.findChildViewById(view, missingId);
                    if (found != null) {
                        ViewPager pager = (ViewPager) found;
                        final RelativeLayout root = (RelativeLayout) view;
                        // The pager and navigation held by this binding are the ones setupTabs and
                        // the event handlers use.
                        HomeBinding homeBinding = new HomeBinding(root, bottomDialog, divider, navigation, pager, 10);
                        this.setContentView(root);
                        this.binding = homeBinding;

                        view = homeBinding.root;
                        // The header views are searched in the same root view as the home views.
                        View headerView = ViewBindings.findChildViewById(view, R.id.home_about_button);
                        if (headerView != null) {
                            LinearLayout aboutButton = (LinearLayout) headerView;
                            missingId = R.id.home_feedback_badge_guideline;
                            headerView = ViewBindings.findChildViewById(view, missingId);
                            if (headerView != null) {
                                Guideline guideline = (Guideline) headerView;
                                missingId = R.id.home_feedback_badge_icon;
                                headerView = ViewBindings.findChildViewById(view, missingId);
                                if (headerView != null) {
                                    LinearLayout feedbackBadgeIcon = (LinearLayout) headerView;
                                    missingId = R.id.home_feedback_badge_text;
                                    headerView = ViewBindings.findChildViewById(view, missingId);
                                    if (headerView != null) {
                                        SemiBoldTextView feedbackBadgeText = (SemiBoldTextView) headerView;
                                        missingId = R.id.home_feedback_button;
                                        headerView = ViewBindings.findChildViewById(view, missingId);
                                        if (headerView != null) {
                                            RelativeLayout feedbackButton = (RelativeLayout) headerView;
                                            missingId = R.id.home_scanner_button;
                                            headerView = ViewBindings.findChildViewById(view, missingId);
                                            if (headerView != null) {
                                                LinearLayout scannerButton = (LinearLayout) headerView;
                                                missingId = R.id.home_search_button;
                                                headerView = ViewBindings.findChildViewById(view, missingId);
                                                if (headerView != null) {
                                                    LinearLayout searchButton = (LinearLayout) headerView;
                                                    this.header = new HeaderBinding(view, aboutButton, guideline, feedbackBadgeIcon, feedbackBadgeText, feedbackButton, scannerButton, searchButton);
                                                    this.doubleBackToExit = true;
                                                    HomeBinding currentBinding = this.binding;

                                                    LinearLayout homeBottomDialog = (LinearLayout) currentBinding.bottomDialog;
                                                    // The sheet is created before the tabs are built, so
                                                    // later permission events, results and back presses
                                                    // have a sheet to use.
                                                    this.permissionSheet = new PermissionSheet(homeBottomDialog);

                                                    // Handle incoming intent or setup normal flow
                                                    if (this.handleIncomingIntent(this.getIntent())) {
                                                        // When a file was opened or a push was handled, this
                                                        // handler is scheduled to run after 600 ms instead;
                                                        // otherwise setupTabs runs at once.
                                                        HomeClickHandler deferredTabSetup = new HomeClickHandler(this, 0);
                                                        AppUtils.runDelayed(600L, deferredTabSetup);

                                                    } else {
                                                        this.setupTabs();
                                                    }

                                                    // Launch the background check with the measurement id
                                                    String measurementId = this.getString(R.string.google_app_measurement_id);

                                                    MeasurementState measurementState = MeasurementState.INSTANCE;

                                                    // The measurement check is launched only while the
                                                    // activity is neither finishing nor destroyed; both
                                                    // branches return, so the throws below are reached
                                                    // only when a view is missing.
                                                    if (!this.isFinishing() && !this.isDestroyed()) {
                                                        StateCheckCoroutine coroutine = new StateCheckCoroutine(this, measurementId, null);

                                                        AppUtils.launch(ViewUtils.scope(), null, coroutine, 3);
                                                        return;
                                                    }

                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The first header lookup does not update missingId, so it is set here
                            // for the error message.
                            missingId = R.id.home_about_button;
                        }

                        String resourceEntry = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceEntry));
                    }
                }
            }
        }

        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Cleans up a shown interstitial before the activity goes. A null ad throws
     * IllegalStateException, a shown ad has its SDK object destroyed and logged and is then
     * cleared with loadTime set back to 0, and an ad that was never shown is left as it is.
     */
    @Override
    public final void onDestroy() {
        InterstitialAd2 adLoader = this.adManager.adLoader;

        AudienceInterstitialAd ad = adLoader.ad;
        if (!(ad instanceof AudienceInterstitialAd)) {
            throw new IllegalStateException("illegal ad instance");
        }

        if (ad.shown) {
            InterstitialAd interstitialAd = ad.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.destroy();

                String adName = ad.buildDisplayName();
                AppUtils.log(adName + " destroyed");

            }

            ad.setLoadedAd(null);
            ad.loadTime = 0L;
        }

        // The scan is marked cancelled before super.onDestroy runs.
        this.pdfScanner.cancelled = true;
        super.onDestroy();
    }


    /**
     * A new intent that arrives while the activity is running is handled the same way as at
     * launch, but the result is ignored and the tabs are not rebuilt.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIncomingIntent(intent);
    }

    /**
     * Runs after onCreate. It starts the first scan if needed, then either shows a ready
     * interstitial or works out a rating condition for ScanCallbacks, and finally may fetch
     * feedback updates.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        String fileScanKey = "app_init_scan_completed";

        if (!AppUtils.getBoolean(fileScanKey)) {
            this.pdfScanner.startScan();
        }

        AdManager adManager = this.adManager;

        // A ready ad takes priority; in that case no rating condition is computed on this run.
        if (adManager.adLoader.ad.isReady()) {
            showAdWithNoAction(adManager);
        } else {
            HomeActionHandler callback = new HomeActionHandler(this);
            ScanCallbacks scanCallback = new ScanCallbacks(this, 6, callback);

            // The checks run in priority order and the first match wins: a finished rating, a
            // never-ask flag, a pending candidate, too many prompts, and then the time since
            // install or since the last prompt.
            RatingSettings ratingSettings = this.ratingManager;
            ratingSettings.getClass();
            RatingCondition remValue;
            if (AppUtils.getBoolean("lib_rating_completed")) {
                if (AppUtils.getBoolean("lib_is_store_rated")) {
                    remValue = RatingCondition.STORE_RATED;
                } else if (AppUtils.getBoolean("lib_is_iar_rated")) {
                    remValue = RatingCondition.IAR_RATED;
                } else {
                    remValue = RatingCondition.CHOSEN_NOT_5_STAR;
                }
            } else if (AppUtils.getBoolean("lib_rating_never_ask")) {
                remValue = RatingCondition.ENCOUNTERED_ISSUE;
            } else if (AppUtils.getBoolean("lib_rating_is_candidate")) {
                // A candidate marked today counts as recently asked, one whose in-app review was
                // requested today gets IAR_REQUESTED_TODAY, and any other candidate is ready for
                // in-app review.
                if (Intrinsics.areEqual(AppUtils.getString("lib_rating_candidate_date", null), ScreenUtils.today())) {
                    remValue = RatingCondition.RECENTLY_ASKED;
                } else if (Intrinsics.areEqual(AppUtils.getString("lib_iar_requested_date", null), ScreenUtils.today())) {
                    remValue = RatingCondition.IAR_REQUESTED_TODAY;
                } else {
                    remValue = RatingCondition.READY_FOR_IAR;
                }
            } else if (AppUtils.getInt(0, "lib_rating_shown_count") >= ratingSettings.getConfig().maximal) {
                remValue = RatingCondition.ASKED_TOO_MANY_TIMES;
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // With no previous prompt time, age is measured from install against the
                // configured start in whole days. Example: installed 2 days ago with start 3 gives
                // TOO_NEW_TO_BE_ASKED, while 3 or more days gives READY_FOR_DIALOG.
                if (AppUtils.getLong("lib_rating_previous_time") == 0L) {
                    long installTime = AppUtils.getLong("lib_rating_install_time");
                    if ((int) TimeUnit.MILLISECONDS.toDays(Math.abs(installTime - currentTimeMillis)) < ratingSettings.getConfig().start) {
                        remValue = RatingCondition.TOO_NEW_TO_BE_ASKED;
                    } else {
                        remValue = RatingCondition.READY_FOR_DIALOG;
                    }
                } else {
                    long previousTime = AppUtils.getLong("lib_rating_previous_time");
                    // After a prompt, the whole days since it are compared with the configured
                    // interval; because of abs, a clock set backwards also counts as elapsed time.
                    if ((int) TimeUnit.MILLISECONDS.toDays(Math.abs(previousTime - currentTimeMillis)) < ratingSettings.getConfig().interval) {
                        remValue = RatingCondition.RECENTLY_ASKED;
                    } else {
                        remValue = RatingCondition.READY_FOR_DIALOG;
                    }
                }
            }

            // A ready-for-dialog result is passed on only when the user_valid flag is set;
            // otherwise ENCOUNTERED_ISSUE is passed instead.
            RatingCondition unexpectedValue = RatingCondition.READY_FOR_DIALOG;
            if (remValue == unexpectedValue) {
                boolean isEnabled = AppUtils.getBoolean("user_valid");
                if (isEnabled) {
                    scanCallback.invoke(unexpectedValue);
                } else {
                    scanCallback.invoke(RatingCondition.ENCOUNTERED_ISSUE);
                }
            } else {
                scanCallback.invoke(remValue);
            }
        }

        String dateThreshold;
        // Feedback updates are fetched only for launches that did not come from a push, and only
        // before a fixed cutoff date.
        if (this.getIntent().getBooleanExtra("extra_arg_from_push", false) || AppUtils.isPastDate(dateThreshold = "2024-12-31")) {
            return;
        }

        AppHolder.getFeedbackManager().getRepository().fetchUpdates(EventPostLambda.INSTANCE);
    }

    /**
     * Forwards the grant flags and request code to the permission sheet; the permission names are
     * not passed on.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] grantedPermissions, int[] grantedFlag) {
        super.onRequestPermissionsResult(requestCode, grantedPermissions, grantedFlag);
        PermissionSheet permissionSheet = this.permissionSheet;
        permissionSheet.handlePermissionResult(this, requestCode, grantedFlag);
    }

    /**
     * Shows the interstitial with a no-op follow-up action. Readiness is checked on the loader and
     * again on the ad itself. pendingAction is set before show and shown is set after it, and
     * onDestroy reads shown to decide on cleanup. A null SDK ad shows nothing.
     */
    private static void showAdWithNoAction(AdManager adManager) {
        NoOpAction noOpAction = NoOpAction.INSTANCE;
        InterstitialAd2 adLoader = adManager.adLoader;

        if (!adLoader.ad.isReady()) {
            return;
        }

        ActionHolder actionHandler = new ActionHolder(noOpAction);
        AudienceInterstitialAd ad = adLoader.ad;
        if (!(ad instanceof AudienceInterstitialAd)) {
            throw new IllegalStateException("illegal ad instance");
        }

        if (!ad.isReady()) {
            return;
        }

        InterstitialAd interstitialAd = ad.interstitialAd;

        if (interstitialAd != null) {
            ad.pendingAction = actionHandler;
            interstitialAd.show();
            ad.shown = true;
        }


    }

    /**
     * Measures how long the user was away after a store visit and records the outcome; clearing
     * the timestamp makes each visit count once.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.backFromStoreTime != 0L) {

            long currentTimeMillis = System.currentTimeMillis();
            long elapsedTimeMillis = Math.abs(currentTimeMillis - this.backFromStoreTime);
            this.backFromStoreTime = 0L;

            // Example: 3200 ms gives 3 seconds, which is under 5, so the user becomes an in-app
            // review candidate dated today; 12000 ms gives 12 seconds and marks the store rating
            // as done.
            int durationSeconds = (int) elapsedTimeMillis / 1000;

            this.ratingManager.getClass();
            AppUtils.putInt(durationSeconds, "lib_back_from_store_duration");
            boolean isImmediateExit = durationSeconds < 5;

            // A quick return clears the completed and store-rated flags and makes the user a
            // candidate, which onPostCreate reads as RECENTLY_ASKED for the rest of that day.
            if (isImmediateExit) {

                AppUtils.putBoolean("lib_rating_completed", false);
                AppUtils.putBoolean("lib_is_store_rated", false);
                AppUtils.putBoolean("lib_rating_is_candidate", true);
                AppUtils.putString("lib_rating_candidate_date", ScreenUtils.today());
                String candidateCode = "IAR_CANDIDATE";
                logRatingEvent(candidateCode);
            } else {
                AppUtils.putBoolean("lib_rating_completed", true);
                AppUtils.putBoolean("lib_is_store_rated", true);
                String ratingCode = "STORE_RATED";
                logRatingEvent(ratingCode);
            }
        }
    }

    /**
     * Logs a CTA_RATING event that carries the outcome code.
     */
    public static void logRatingEvent(String event) {
        FirebaseAnalytics firebaseAnalytics = Analytics.firebase;
        Analytics.log(AnalyticsEvent.CTA_RATING, new EventParams(event, 1));
    }

    /**
     * Back presses are handled in order. An open permission sheet is closed first, and any pending
     * request is reported as ABANDON and cleared. Then normal back handling applies if the tips
     * dialog was already shown, a file was opened externally, or this session opened a file. Only
     * otherwise does the one-time issue dialog appear.
     */
    @Override
    public final void handleBackPress() {
        PermissionSheet permissionSheet = this.permissionSheet;

        BottomDialog bottomDialog = permissionSheet.bottomDialog;

        if (bottomDialog.visible) {

            bottomDialog.hide();
            if (permissionSheet.pendingRequest != null) {
                permissionSheet.onDecision(PermissionDecision.ABANDON);
                permissionSheet.pendingRequest = null;
            }
            return;
        }

        boolean hasShownTips = AppUtils.getBoolean("app_has_open_tips_shown");
        if (hasShownTips || AppUtils.getBoolean("app_has_external_opened")) {
            super.handleBackPress();
            return;
        }

        SessionCounts sessionState = ReaderApp.sessionState;
        sessionState.getClass();

        // Get file open count from session
        String key = "file_open_count";
        Map sessionMap = sessionState.entries;
        // A missing count defaults to 0, which leads on to the issue dialog.
        Object rawValue = sessionMap.getOrDefault(key, 0);
        int fileOpenCount = ((Number) rawValue).intValue();

        if (fileOpenCount > 0) {
            super.handleBackPress();
            return;
        }

        // Show issue selector dialog
        IssuePicker issuePicker = new IssuePicker();
        // This handler is passed to both the cancel action and the submit action.
        ActionHandler backHandler = new ActionHandler(0, this);

        // Mark as shown so the dialog appears only once
        AppUtils.putBoolean("app_has_open_tips_shown", true);

        // Inflate dialog view
        View dialogView = this.getLayoutInflater().inflate(R.layout.inflate_feedback_dialog, null);

        // The dialog is non-cancelable, so neither the back key nor a touch outside dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false).setView(dialogView);
        final AlertDialog dialog = builder.show();

        // Log dialog show event
        Analytics.log(AnalyticsEvent.SYS_TEST, FeedbackEventLogger.SHOW);

        IssuePicker.resetButtons(dialogView);

        // Setup issue selection buttons
        View issue1Button = dialogView.findViewById(R.id.issue_1_text);
        // Each issue button passes its own index, 0 to 5, to IssueSelectAction together with the
        // picker, which is also given to the submit handler.
        ViewUtils.setOnClick(issue1Button, new IssueSelectAction(dialogView, issuePicker, 0));


        View issue2Button = dialogView.findViewById(R.id.issue_2_text);
        ViewUtils.setOnClick(issue2Button, new IssueSelectAction(dialogView, issuePicker, 1));

        View issue3Button = dialogView.findViewById(R.id.issue_3_text);
        ViewUtils.setOnClick(issue3Button, new IssueSelectAction(dialogView, issuePicker, 2));

        View issue4Button = dialogView.findViewById(R.id.issue_4_text);
        ViewUtils.setOnClick(issue4Button, new IssueSelectAction(dialogView, issuePicker, 3));

        View issue5Button = dialogView.findViewById(R.id.issue_5_text);
        ViewUtils.setOnClick(issue5Button, new IssueSelectAction(dialogView, issuePicker, 4));

        View issue6Button = dialogView.findViewById(R.id.issue_6_text);
        ViewUtils.setOnClick(issue6Button, new IssueSelectAction(dialogView, issuePicker, 5));

        // Setup cancel button
        View cancelButton = dialogView.findViewById(R.id.feedback_dialog_cancel);
        // Cancel gets the dialog and the back handler through ActionTask.
        ViewUtils.setOnClick(cancelButton, new ActionTask(dialog, 22, backHandler));

        // Setup submit button
        View submitButton = dialogView.findViewById(R.id.feedback_dialog_submit);
        // Submit gets the shared picker, this activity, the dialog and the back handler.
        ViewUtils.setOnClick(submitButton, new ClickHandler(issuePicker, this, dialog, backHandler, 2));

    }


    static {
        // The static initializer sets defaultIndex to 0 when the class loads.
        defaultIndex = 0;
    }

}
