/*
 * Sets up the process-wide state of the reader when Android creates the application. onCreate
 * builds a ConfigManager with fonts, text colors, the fade transition and the English locale, then
 * publishes it and the shared preference store and forces light mode. It then passes TRUE to an
 * analytics measurement task and to crash collection, opens the PdfFile database session, and
 * calls themeMode and setupFeedback before configuring the timeout timer, ads and the image
 * detector. Static fields hold objects that other code reads through ReaderApp. instance is set in
 * the constructor, so it exists before onCreate. The two private helpers run after the preference
 * store is assigned and fill ratingConfig and feedbackManager, which stay null until then.
 */
package com.mivelor.pdf;

import ads.AdProvider;

import app.ads.AdManager;

import analytics.Analytics;

import app.base.BackgroundTimer;
import app.base.TransitionType;
import app.common.TimeoutAction;
import app.crash.CrashlyticsWrapper;

import app.input.InputCache;

import pdf.callback.ScanCallbacks;

import config.ConfigManager;

import core.AppHolder;



import data.DatabaseManager;

import org.greenrobot.greendao.database.Database;

import app.feedback.sync.App;
import app.feedback.sync.ColorSet;
import app.feedback.sync.Config;
import app.feedback.sync.DeliverFeedbackJob;
import app.feedback.sync.FeedbackDefaults;
import app.feedback.sync.FeedbackManager;
import app.feedback.sync.FeedbackPrefs;
import app.feedback.sync.FeedbackRepository;
import app.feedback.sync.NotificationElements;
import app.feedback.sync.Storage;

import feedback.FeedbackClient;

import app.files.SessionCounts;
import app.files.PdfScanner;




import app.transition.ActivityTransitions;

import provider.AppContextProvider;

import app.rating.RatingConfig;
import app.rating.RatingSettings;

import storage.DatabaseHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import views.ViewUtils;


import token.TokenListener;

import app.ui.AppThemeMode;
import app.ui.ToastPresenter;
import app.ui.FontWeight;

import app.ui.ThemeVariant;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.ads.AdSettings;
import com.google.android.gms.internal.measurement.MeasurementCore;
import com.google.android.gms.internal.measurement.MeasurementTask;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mivelor.pdf.data.model.DaoMaster;
import com.mivelor.pdf.ui.activity.SplashActivity;
import com.mivelor.pdf.data.model.DaoSession;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.pqpo.smartcropperlib.SmartCropper;

import util.AppUtils;

import t7.DataCollectionArbiter;

public final class ReaderApp extends Application {

    /**
     * Created once when the class is initialized and shared by the whole process; being final,
     * these references never change, though the objects they point to may.
     */
    public static final AppHolder appConfig = new AppHolder();

    public static final DatabaseManager databaseManager = new DatabaseManager();
    public static final PdfScanner pdfScanner = new PdfScanner();
    public static final SessionCounts sessionState = new SessionCounts();
    public static final ToastPresenter toastPresenter = new ToastPresenter();
    public static final AdManager adManager = new AdManager();

    /**
     * Filled by themeMode during onCreate; null before that.
     */
    public static RatingSettings ratingConfig;
    /**
     * Filled at the end of setupFeedback from AppHolder.getFeedbackManager(); null before that.
     */
    public static FeedbackManager feedbackManager;

    public long lastActivityStartTime;
    /**
     * Opened in onCreate with the Session identity scope, so within it loading the same PdfFile id
     * again returns the cached object instead of a new one.
     */
    public DaoSession daoSession;

    public static ReaderApp instance;

    /**
     * Android constructs the Application before calling onCreate, so instance already points here
     * when onCreate and anything it calls run.
     */
    public ReaderApp() {
        instance = this;
    }

    /**
     * Order matters here. The config singleton and the preference store are set first, because
     * setupFeedback later reads ConfigManager.instance.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // Firebase starts first, as its init provider does on a device.
        FirebaseApp.initializeApp(this);

        // LinkedHashMap keeps insertion order, so fonts and colors are copied into the config in
        // the order they are put below.
        Map<AppThemeMode, Integer> colors = new LinkedHashMap<>();
        Map<FontWeight, Integer> typeFaces = new LinkedHashMap<>();
        TransitionType transition = TransitionType.SLIDE;
        Locale language = Locale.ENGLISH;
        Integer color = R.color.highlight_color;
        Context context = AppHolder.getApp().getApplicationContext();

        colors.put(AppThemeMode.LIGHT, R.color.text_color_light);
        colors.put(AppThemeMode.NORMAL, R.color.text_color_normal);
        colors.put(AppThemeMode.DARK, R.color.text_color_dark);
        // Five weights share two fonts: LIGHT, REGULAR and MEDIUM use montserrat_medium, while
        // SEMIBOLD and BOLD use montserrat_semibold, so asking the config for BOLD yields the
        // semibold face.
        typeFaces.put(FontWeight.LIGHT, R.font.montserrat_medium);
        typeFaces.put(FontWeight.REGULAR, R.font.montserrat_medium);
        typeFaces.put(FontWeight.MEDIUM, R.font.montserrat_medium);
        typeFaces.put(FontWeight.SEMIBOLD, R.font.montserrat_semibold);
        typeFaces.put(FontWeight.BOLD, R.font.montserrat_semibold);
        // This reassignment replaces SLIDE, so the config receives FADE.
        transition = TransitionType.FADE;

        ConfigManager config = new ConfigManager();
        config.context = context;
        if (color == null) {
            throw new IllegalStateException("forget to set highlight color?");
        }
        config.accentColor = color;
        for (Map.Entry<FontWeight, Integer> entry : typeFaces.entrySet()) {
            FontWeight key = entry.getKey();
            // A weight whose font resolves to null is left out of config.typefaces rather than
            // stored as a null value.
            Typeface value = ResourcesCompat.getFont(context, entry.getValue());
            if (value != null) {
                config.typefaces.put(key, value);
            }
        }
        for (Map.Entry<AppThemeMode, Integer> entry : colors.entrySet()) {
            AppThemeMode key = entry.getKey();
            Integer value = entry.getValue();
            config.textColors.put(key, value);
        }
        config.transitionType = transition;
        config.locale = language;
        // Must be assigned before the next lines, which read the context back through
        // ConfigManager.INSTANCE.
        ConfigManager.INSTANCE = config;
        // The config receives lifecycle callbacks for activities created from here on.
        registerActivityLifecycleCallbacks(config);
        Context configContext = config.getContext();
        String packageName = ConfigManager.INSTANCE.getContext().getPackageName();
        // The file is named after the configured package plus "_preferences", falling back to the
        // context's package when that is empty. For example, package "a.b" gives
        // "a.b_preferences".
        AppUtils.preferences = configContext.getSharedPreferences((TextUtils.isEmpty(packageName) ? configContext.getPackageName() : packageName)
                + "_preferences", Context.MODE_PRIVATE);

        // Switch every live delegate to light mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        FirebaseAnalytics analytics = Analytics.firebase;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppHolder.getApp());
        // The same TRUE is used both for the measurement task and for the crash-collection block
        // that follows.
        Boolean enabled = Boolean.TRUE;
        MeasurementCore measurement = firebaseAnalytics.measurement;
        measurement.runTask(new MeasurementTask(measurement, enabled, 1));

        // Enable crash collection and persist the setting
        DataCollectionArbiter arbiter = CrashlyticsWrapper.getInstance().core.arbiter;
        synchronized (arbiter) {
            // enabled is Boolean.TRUE, so each null check in this block takes its non-null branch:
            // the value is used directly and the preference key is written as true instead of
            // removed.
            if (enabled != null) {
                arbiter.c = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                FirebaseApp app = (FirebaseApp) arbiter.e;
                collectionEnabled = arbiter.a(app.getApplicationContext());
            }
            arbiter.i = collectionEnabled;
            SharedPreferences.Editor editor = ((SharedPreferences) arbiter.d).edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            // apply() commits the change in memory at once and writes it to disk in the
            // background, without blocking startup.
            editor.apply();
            synchronized (arbiter.f) {
                if (arbiter.b()) {
                    if (!arbiter.b) {
                        ((TaskCompletionSource) arbiter.g).trySetResult(null);
                        arbiter.b = true;
                    }
                } else if (arbiter.b) {
                    arbiter.g = new TaskCompletionSource();
                    arbiter.b = false;
                }
            }
        }

        Database db = new DatabaseHelper(this).getWritableDb();
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS, so running it on each
        // start leaves an existing PDF_FILE table and its rows untouched.
        DaoMaster.createAllTables(db, true);
        daoSession = new DaoMaster(db).newDefaultSession();

        // Runs after AppUtils.preferences is assigned; it reads and writes a stored install time
        // through AppUtils.
        themeMode(ThemeVariant.LIGHT);

        setupFeedback();

        TimeoutAction timeoutCallback = new TimeoutAction(this);
        BackgroundTimer timer = new BackgroundTimer();
        // 10,800,000 ms is three hours; the action assigned for the timeout is the TimeoutAction
        // built with this application.
        timer.timeoutMillis = 10800000L;
        timer.onTimeout = timeoutCallback;
        List testDevices = AdManager.testDeviceIds;
        AdSettings.addTestDevices(testDevices);
        // ads.AdManager here is a different class from the imported app.ads.AdManager used above;
        // its AUDIENCE cache entry is set before init is called.
        ads.AdManager.cache.put(AdProvider.AUDIENCE, Boolean.TRUE);
        ads.AdManager.init(this, null, 48);
        SmartCropper.buildImageDetector(this);
    }

    /**
     * Builds the rating settings from the given theme and the app's fonts and colors, and
     * publishes them in the static ratingConfig.
     */
    private void themeMode(ThemeVariant theme) {
        RatingSettings component = new RatingSettings();
        // A stored 0 counts as unset, so the install time is recorded on the first start and kept
        // on later ones; a value saved on first launch survives each restart until the store is
        // cleared.
        if (AppUtils.getLong("lib_rating_install_time") == 0L) {
            AppUtils.putLong("lib_rating_install_time", System.currentTimeMillis());
        }
        RatingConfig config = new RatingConfig(5, 1, 10, theme, R.font.montserrat_medium, R.font.montserrat_semibold, R.color.highlight_color, R.color.button_text_color);
        component.config = config;
        ReaderApp.ratingConfig = component;
    }

    /**
     * Builds the FeedbackManager and publishes it as FeedbackManager.instance, then launches
     * DeliverFeedbackJob and attaches a FeedbackRepository and an InputCache. It requests a
     * messaging token when none is stored, ends by copying the manager into
     * ReaderApp.feedbackManager, and throws only when defaults.launchIntent is null.
     */
    private void setupFeedback() {
        ColorSet colors = new ColorSet();
        Context context = getApplicationContext();
        FeedbackDefaults defaults = new FeedbackDefaults(context);
        Context launchContext = getApplicationContext();
        Intent pushIntent = new Intent(launchContext, SplashActivity.class);
        // NEW_TASK lets the intent start SplashActivity from a non-activity context, which Android
        // otherwise refuses.
        pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pushIntent.putExtra("extra_arg_from_push", true);
        defaults.launchIntent = pushIntent;
        String appName = getString(R.string.app_name);
        // pendingCount holds a drawable id here; it is read back below as the icon passed to App.
        defaults.pendingCount = R.drawable.pic_feedback_icon;
        NotificationElements notification = new NotificationElements();
        Intent launchIntent = defaults.launchIntent;
        if (launchIntent != null) {
            FeedbackManager feedbackManager = new FeedbackManager();
            feedbackManager.prefs = new FeedbackPrefs(context);

            String packageName = AppContextProvider.getConfig().getContext().getPackageName();
            PackageInfo info = ActivityTransitions.getPackageInfo(AppContextProvider.getConfig().getContext());
            String versionName = (info != null) ? info.versionName : null;
            // Missing package info or a null versionName falls back to "1.0.0"; a versionName of
            // "2.3" is used as it is.
            String version = versionName == null ? "1.0.0" : versionName;
            int icon = defaults.pendingCount;
            Storage storage = new Storage("gs://storage-bucket.example", "/user/feedback/");
            App app = new App(packageName, appName, version, icon, storage);
            Config config = new Config(launchIntent, app, colors, notification, defaults.transitionStyle);
            feedbackManager.config = config;
            feedbackManager.client = new FeedbackClient(config);
            FeedbackManager.instance = feedbackManager;
            FeedbackRepository networkService = new FeedbackRepository(context);
            ScanCallbacks callback = new ScanCallbacks(defaults, 1, networkService);
            AppUtils.launch(ViewUtils.scope(), null, new DeliverFeedbackJob(networkService, null, callback), 3);
            // From here the manager is reached through AppHolder.getFeedbackManager() rather than
            // through the local built above.
            AppHolder.getFeedbackManager().repository = networkService;
            AppHolder.getFeedbackManager().inputCache = new InputCache();
            FeedbackManager manager = AppHolder.getFeedbackManager();
            try {
                // A missing token reads as null and is treated as empty, so a token is requested
                // only when nothing non-empty is stored under firebase_token in
                // lib_feedback_preferences.
                String token = manager.getPrefs().context.getSharedPreferences("lib_feedback_preferences", Context.MODE_PRIVATE)
                        .getString("firebase_token", null);
                if ((token == null ? "" : token).length() <= 0) {
                    FirebaseMessaging messaging;
                    synchronized (FirebaseMessaging.class) {
                        messaging = FirebaseMessaging.getInstance();
                    }
                    Task task = messaging.getToken();
                    TokenListener listener = new TokenListener(3, manager);
                    // The listener runs on the thread that completes the task; a task that has
                    // already finished still reaches it.
                    task.addOnSuccessListener(Runnable::run, listener);

                }
            } catch (Throwable e) {
                // Any Throwable from the token lookup is recorded and swallowed, so startup goes
                // on and feedbackManager is still assigned below.
                CrashlyticsWrapper.getInstance().recordException(e);

            }
            ReaderApp.feedbackManager = AppHolder.getFeedbackManager();
            return;
        }
        throw new IllegalStateException("missing push intent");
    }
}
