/*
 * Shows one feedback conversation. onCreate binds every view of the layout by hand, styles the
 * title bar, installs a BottomActionBar and the recycler, then launches a DeliverFeedbackJob whose
 * FeedbacksLoadedCallback receives the loaded feedback. The binding field stays null until that
 * lookup succeeds; each later access checks it and throws UninitializedPropertyAccessException
 * naming "binding" if it is missing. Afterwards, SyncEvent posts with a positive count reload and
 * refresh the list, and onResume clears the reply notification and refreshes. sendFeedback edits
 * one message, launches two repository jobs without waiting, and redraws that row at once.
 * handleBackPress posts BadgeResetEvent before closing.
 */
package com.mivelor.lib.feedback.ui;

import util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import callbacks.ResultCallback;

import app.ui.DelayedClickListener;
import app.ui.ScreenUtils;
import app.ui.ThemeVariant;

import app.feedback.sync.ColorSet;
import app.feedback.sync.Config;
import app.feedback.sync.DeliverFeedbackJob;
import app.feedback.sync.FeedbackManager;
import app.feedback.sync.FeedbackRepository;
import app.feedback.sync.MarkReadJob;
import app.feedback.sync.NoOpLambda;
import app.feedback.sync.NotifyFeedbackJob;
import app.feedback.sync.RefreshFeedbackJob;

import app.feedback.conversation.BottomActionBar;
import app.feedback.conversation.ConversationAdapter;
import app.feedback.conversation.ConversationAction;
import app.feedback.conversation.EditingMaskController;
import app.feedback.conversation.FeedbacksLoadedCallback;
import app.feedback.conversation.MessageSpacingDecoration;

import app.base.BaseActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import app.transition.ActivityTransitions;

import com.mivelor.lib.common.ui.typeface.BoldTextView;
import com.mivelor.lib.feedback.data.Feedback;

import databinding.ConversationBinding;

import java.io.Serializable;

import config.ConfigManager;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import provider.AppContextProvider;

import core.AppHolder;

import views.ViewUtils;

import badge.BadgeResetEvent;
import events.SyncEvent;

import listeners.ListScrollListener;

public final class ConversationActivity extends BaseActivity {

    /**
     * Created in the constructor and handed to the BottomActionBar in onCreate as its listener.
     */
    public final EditingMaskController editingMaskController;
    /**
     * Stays null until onCreate has added the bar to the action bar holder.
     */
    public BottomActionBar actionBar;
    /**
     * Uses GetContent with a ResultCallback. It is registered during construction because
     * registerForActivityResult must run before the activity reaches the STARTED state.
     */
    public final ActivityResultLauncher imagePickerLauncher;
    public final LinearLayoutManager layoutManager;
    /**
     * Attached to the recycler in onCreate. scrollToBottom reads its item count, and sendFeedback
     * asks it to redraw a single feedback.
     */
    public final ConversationAdapter adapter;
    /**
     * Set only by onCreate, after every required child view has been found.
     */
    public ConversationBinding binding;
    /**
     * Copied from config.colors. onCreate dereferences it before inflating, so a missing color set
     * fails there.
     */
    public final ColorSet colors;
    /**
     * Supplies the BottomActionBar settings in onCreate and the exit transition in
     * handleBackPress.
     */
    public final Config config;
    public final ConfigManager configManager;
    /**
     * Every repository job on this screen gets its repository from here.
     */
    public final FeedbackManager feedbackManager;

    public ConversationActivity() {
        this.configManager = AppContextProvider.getConfigManager();
        this.feedbackManager = AppHolder.get();
        // config must be assigned before colors, which reads its colors field.
        this.config = AppHolder.get().getConfig();
        this.colors = this.config.colors;
        this.layoutManager = new LinearLayoutManager(this);
        // The adapter and the editing mask controller receive the activity during construction,
        // before onCreate has run.
        this.adapter = new ConversationAdapter(this);
        this.editingMaskController = new EditingMaskController(this);
        ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
        ResultCallback callback = new ResultCallback(26, this);
        // The result is only delivered through the callback; launching the picker happens outside
        // this class.
        this.imagePickerLauncher = registerForActivityResult(contract, callback);
    }

    /**
     * Shows the attachment preview: the mask, the edge and the image view, sized to the bitmap's
     * aspect ratio. Clicking the mask runs ConversationAction with mode 2.
     */
    public static final void showAttachment(ConversationActivity activity, Bitmap bitmap) {
        // Each of the repeated binding reads below throws if the method runs before onCreate has
        // finished the binding.
        ConversationBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View mask = binding.attachmentMask;
        Intrinsics.checkNotNullExpressionValue(mask, "conversationAttachmentMask");
        ViewUtils.show(mask);
        ConversationBinding binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayoutCompat edge = binding2.attachmentEdge;
        Intrinsics.checkNotNullExpressionValue(edge, "conversationAttachmentEdge");
        ViewUtils.show(edge);
        ConversationBinding binding3 = activity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatImageView view = binding3.attachmentView;
        Intrinsics.checkNotNullExpressionValue(view, "conversationAttachmentView");
        ViewUtils.show(view);
        ConversationBinding binding4 = activity.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context context = binding4.attachmentView.getContext();
        // Wide or square bitmaps fill the screen width minus a default margin on each side, and
        // the height is scaled to match. For example, a screen 1080 px wide with 48 px margins
        // gives 984; a 2000x1000 bitmap then gets a height of 1000*984/2000 = 492.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            Intrinsics.checkNotNull(context);
            float size = ScreenUtils.getScreenWidth(context) - (context.getResources().getDimension(com.mivelor.pdf.R.dimen.default_margin) * 2);
            ConversationBinding binding5 = activity.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatImageView imageView = binding5.attachmentView;
            Intrinsics.checkNotNullExpressionValue(imageView, "conversationAttachmentView");
            // The float product is divided before the int cast, so the result is truncated only
            // once, at the end.
            ViewUtils.setSize(imageView, (int) size, (int) ((bitmap.getHeight() * size) / bitmap.getWidth()));
        } else {
            Intrinsics.checkNotNull(context);
            // Tall bitmaps take nine tenths of the height left after removing the title bar and
            // status bar, and the width is scaled to match. For example, 2000 - 150 - 50 = 1800,
            // times 9/10 gives 1620; a 1000x2000 bitmap then gets a width of 1000*1620/2000 = 810.
            float size = ((((ScreenUtils.getScreenHeight(context) - context.getResources().getDimension(com.mivelor.pdf.R.dimen.titlebar_height)) - ((float) activity.getStatusBarHeight())) * 9) / 10);
            ConversationBinding binding6 = activity.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatImageView imageView = binding6.attachmentView;
            Intrinsics.checkNotNullExpressionValue(imageView, "conversationAttachmentView");
            ViewUtils.setSize(imageView, (int) ((bitmap.getWidth() * size) / bitmap.getHeight()), (int) size);
        }
        ConversationBinding binding7 = activity.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The bitmap is set only after the view has its final size.
        binding7.attachmentView.setImageBitmap(bitmap);
        ConversationBinding binding8 = activity.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View mask2 = binding8.attachmentMask;
        Intrinsics.checkNotNullExpressionValue(mask2, "conversationAttachmentMask");
        ViewUtils.setOnClick(mask2, new ConversationAction(activity, 2));
    }

    public static final void sendFeedback(Feedback feedback, ConversationActivity conversationActivity, String content) {
        // The clone is taken before setContent, so the clone keeps the old content and feedback
        // carries the new one. MarkReadJob receives both.
        Feedback clone = feedback.clone$lib_release();
        feedback.setContent(content);
        FeedbackManager feedbackManager = conversationActivity.feedbackManager;
        FeedbackRepository repository = feedbackManager.getRepository();
        // Throws if clone$lib_release returned null, before any job starts.
        Intrinsics.checkNotNullParameter(clone, "from");
        // Started on the scope from ViewUtils.scope(); this method does not wait for the job to
        // finish.
        AppUtils.launch(ViewUtils.scope(), null, new MarkReadJob(repository, clone, feedback, null), 3);
        FeedbackRepository repository2 = feedbackManager.getRepository();
        NoOpLambda noOp = NoOpLambda.ANOTHER_NO_OP;
        // Launched right after the first job and also not awaited. The shown code does not make it
        // wait for MarkReadJob, and it passes no result handler.
        AppUtils.launch(ViewUtils.scope(), null, new NotifyFeedbackJob(repository2, feedback, false, noOp, null), 3);
        // The row is redrawn from the edited feedback immediately, before either job has finished.
        conversationActivity.adapter.refreshFeedback(feedback);
    }

    /**
     * The list counts as scrollable when it can move down (direction 1) or up (-1), which means
     * its content is taller than the viewport. It throws if binding is not set yet.
     */
    public final boolean isRecyclerScrollable() {
        ConversationBinding binding = this.binding;
        if (binding != null) {
            return binding.feedbackRecycler.canScrollVertically(1) || binding.feedbackRecycler.canScrollVertically(-1);
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void scrollToBottom(boolean force) {
        // Without force, a scroll is scheduled only for a non-empty list whose content overflows.
        // For example, force=false with an empty adapter or a short list does nothing, while
        // force=true always schedules the scroll.
        if ((isRecyclerScrollable() && this.adapter.getItemCount() != 0) || force) {
            // The scroll itself is ConversationAction mode 3, run after a 320 ms delay.
            ScreenUtils.runDelayed(320L, new ConversationAction(this, 3));
        }
    }

    /**
     * EventBus delivers this on the main thread. notifyReplies posts SyncEvent with the unread
     * count, including zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(SyncEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Counts of zero or below are ignored. A positive count reloads the list through the same
        // callback onCreate uses and also launches a RefreshFeedbackJob.
        if (event.count > 0) {
            FeedbackRepository repository = this.feedbackManager.getRepository();
            FeedbacksLoadedCallback callback = new FeedbacksLoadedCallback(this);
            AppUtils.launch(ViewUtils.scope(), null, new DeliverFeedbackJob(repository, null, callback), 3);
            FeedbackRepository repository2 = this.feedbackManager.getRepository();
            AppUtils.launch(ViewUtils.scope(), null, new RefreshFeedbackJob(repository2, null), 3);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Serializable serializableExtra;
        super.onCreate(savedInstanceState);

        try {
            // On API 33 and above the typed helper reads the extra as ThemeVariant. Older versions
            // use the untyped getSerializableExtra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent intent = this.getIntent();
                serializableExtra = intent != null ? ActivityTransitions.getSerializableExtra(intent, "extra_arg_theme", ThemeVariant.class) : null;
            } else {
                Intent intent = this.getIntent();
                serializableExtra = intent != null ? intent.getSerializableExtra("extra_arg_theme") : null;
                if (serializableExtra == null) {
                    serializableExtra = null;
                }

            }
        } catch (Exception e) {
            // Any failure while reading the extra falls back to the default theme below.
            serializableExtra = null;
        }

        ThemeVariant theme = (ThemeVariant) serializableExtra;
        if (theme == null) {
            // Falls back to LIGHT when the intent, the extra or the read is missing.
            theme = ThemeVariant.LIGHT;
        }

        // Throws NullPointerException here if colors is null.
        this.colors.getClass();
        // Called before the layout is inflated below.
        this.setThemeAndStatusColor(theme, com.mivelor.pdf.R.color.titlebar_background_color);
        // Inflated without a parent and not attached, then set as the content view once every
        // child has been found.
        View root = this.getLayoutInflater().inflate(com.mivelor.pdf.R.layout.lib_feedback_activity_conversation, null, false);
        // missingId always holds the id being looked up, so when a lookup fails, the exception at
        // the end names that view. For example, if conversation_attachment_mask is absent, the
        // nesting falls through with missingId set to that id.
        int missingId = com.mivelor.pdf.R.id.conversation_actionbar_holder;
        LinearLayoutCompat actionbarHolder = (LinearLayoutCompat) ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_actionbar_holder);
        if (actionbarHolder != null) {
            missingId = com.mivelor.pdf.R.id.conversation_attachment_edge;
            LinearLayoutCompat attachmentEdge = (LinearLayoutCompat) ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_attachment_edge);
            if (attachmentEdge != null) {
                missingId = com.mivelor.pdf.R.id.conversation_attachment_mask;
                View attachmentMask = ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_attachment_mask);
                if (attachmentMask != null) {
                    missingId = com.mivelor.pdf.R.id.conversation_attachment_view;
                    AppCompatImageView attachmentView = (AppCompatImageView) ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_attachment_view);
                    if (attachmentView != null) {
                        missingId = com.mivelor.pdf.R.id.conversation_editing_mask;
                        View editingMask = ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_editing_mask);
                        if (editingMask != null) {
                            missingId = com.mivelor.pdf.R.id.conversation_feedback_recycler;
                            RecyclerView feedbackRecycler = (RecyclerView) ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_feedback_recycler);
                            if (feedbackRecycler != null) {
                                missingId = com.mivelor.pdf.R.id.conversation_header_divider;
                                View headerDivider = ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_header_divider);
                                if (headerDivider != null) {
                                    missingId = com.mivelor.pdf.R.id.conversation_titlebar;
                                    LinearLayoutCompat titlebar = (LinearLayoutCompat) ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_titlebar);
                                    if (titlebar != null) {
                                        missingId = com.mivelor.pdf.R.id.conversation_titlebar_button;
                                        LinearLayoutCompat titlebarButton = (LinearLayoutCompat) ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_titlebar_button);
                                        if (titlebarButton != null) {
                                            missingId = com.mivelor.pdf.R.id.conversation_titlebar_button_icon;
                                            AppCompatImageView titlebarButtonIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_titlebar_button_icon);
                                            if (titlebarButtonIcon != null) {
                                                missingId = com.mivelor.pdf.R.id.conversation_titlebar_title;
                                                BoldTextView titlebarTitle = (BoldTextView) ViewBindings.findChildViewById(root, com.mivelor.pdf.R.id.conversation_titlebar_title);
                                                if (titlebarTitle != null) {
                                                    // The layout root itself must be a
                                                    // LinearLayoutCompat; it becomes the binding's root
                                                    // and the content view.
                                                    LinearLayoutCompat rootLayout = (LinearLayoutCompat) root;
                                                    ConversationBinding conversationBinding = new ConversationBinding(rootLayout, actionbarHolder, attachmentEdge, attachmentMask, attachmentView, editingMask, feedbackRecycler, headerDivider, titlebar, titlebarButton, titlebarButtonIcon, titlebarTitle);
                                                    this.setContentView(rootLayout);
                                                    // Assigned right after setContentView and before any
                                                    // code below reads this.binding.
                                                    this.binding = conversationBinding;
                                                    LinearLayoutCompat closeButton = conversationBinding.titlebarButton;
                                                    Intrinsics.checkNotNullExpressionValue(closeButton, "conversationTitlebarButton");
                                                    ConversationAction closeTask = new ConversationAction(this, 0);
                                                    // The close button runs ConversationAction mode 0,
                                                    // wrapped in a DelayedClickListener with a 160 ms
                                                    // value.
                                                    closeButton.setOnClickListener(new DelayedClickListener(closeButton, 160L, closeTask));
                                                    ConversationBinding binding1 = this.binding;
                                                    if (binding1 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }

                                                    // Reuses the local variable for the same view, now
                                                    // read through the stored binding.
                                                    titlebar = binding1.titlebar;
                                                    Intrinsics.checkNotNullExpressionValue(titlebar, "conversationTitlebar");
                                                    ViewUtils.setBackgroundColorRes(titlebar, com.mivelor.pdf.R.color.titlebar_background_color);
                                                    ConversationBinding binding2 = this.binding;
                                                    if (binding2 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }

                                                    titlebarButtonIcon = binding2.titlebarButtonIcon;
                                                    Intrinsics.checkNotNullExpressionValue(titlebarButtonIcon, "conversationTitlebarButtonIcon");
                                                    ViewUtils.setImageTint(titlebarButtonIcon, com.mivelor.pdf.R.color.titlebar_foreground_color);
                                                    ConversationBinding binding3 = this.binding;
                                                    if (binding3 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }

                                                    titlebarTitle = binding3.titlebarTitle;
                                                    Intrinsics.checkNotNullExpressionValue(titlebarTitle, "conversationTitlebarTitle");
                                                    ViewUtils.setTextColorRes(titlebarTitle, com.mivelor.pdf.R.color.titlebar_foreground_color);
                                                    ConversationBinding binding4 = this.binding;
                                                    if (binding4 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }

                                                    feedbackRecycler = binding4.feedbackRecycler;
                                                    Intrinsics.checkNotNullExpressionValue(feedbackRecycler, "conversationFeedbackRecycler");
                                                    ViewUtils.setBackgroundColorRes(feedbackRecycler, com.mivelor.pdf.R.color.common_background_color);
                                                    ConversationBinding binding5 = this.binding;
                                                    if (binding5 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }

                                                    headerDivider = binding5.headerDivider;
                                                    Intrinsics.checkNotNullExpressionValue(headerDivider, "conversationHeaderDivider");
                                                    ViewUtils.setBackgroundColorRes(headerDivider, com.mivelor.pdf.R.color.divider_color);
                                                    int statusBarHeight = this.getStatusBarHeight();
                                                    int navigationBarHeight = this.getNavigationBarHeight();
                                                    Config config = this.config;
                                                    EditingMaskController listener = this.editingMaskController;
                                                    // The bar gets the status and navigation bar
                                                    // heights, the config, and the editing mask
                                                    // controller as its listener.
                                                    BottomActionBar bar = new BottomActionBar(this, statusBarHeight, navigationBarHeight, config, listener);
                                                    // The bar is put in read mode before it is placed in
                                                    // the layout.
                                                    bar.returnToReadMode();
                                                    ConversationBinding binding6 = this.binding;
                                                    if (binding6 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }

                                                    LinearLayoutCompat holder = binding6.actionbarHolder;
                                                    Intrinsics.checkNotNullExpressionValue(holder, "conversationActionbarHolder");
                                                    // The holder is cleared first so that the new bar is
                                                    // its only child, even if onCreate runs again on a
                                                    // recreated activity.
                                                    holder.removeAllViews();
                                                    holder.addView(bar);
                                                    // Published to the field only after the bar is
                                                    // attached.
                                                    this.actionBar = bar;
                                                    ConversationBinding binding7 = this.binding;
                                                    if (binding7 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }

                                                    RecyclerView recycler = binding7.feedbackRecycler;
                                                    recycler.setAdapter(this.adapter);
                                                    recycler.setLayoutManager(this.layoutManager);
                                                    Context spacingContext = recycler.getContext();
                                                    Intrinsics.checkNotNullExpressionValue(spacingContext, "getContext(...)");
                                                    // Gap between messages: 8 dp converted to pixels for
                                                    // this display.
                                                    int spacing = ScreenUtils.dpToPx(spacingContext, 8.0F);
                                                    recycler.addItemDecoration(new MessageSpacingDecoration(spacing));
                                                    // False because the recycler's size may change with
                                                    // its contents.
                                                    recycler.setHasFixedSize(false);
                                                    // With no item animator, changes such as
                                                    // refreshFeedback apply instantly without animation.
                                                    recycler.setItemAnimator(null);
                                                    Context titlebarContext = recycler.getContext();
                                                    Intrinsics.checkNotNullExpressionValue(titlebarContext, "getContext(...)");
                                                    int titlebarColor = ScreenUtils.getColor(titlebarContext, com.mivelor.pdf.R.color.titlebar_background_color);
                                                    Context backgroundContext = recycler.getContext();
                                                    Intrinsics.checkNotNullExpressionValue(backgroundContext, "getContext(...)");
                                                    // Only needed when the title bar blends into the list background.
                                                    if (titlebarColor == ScreenUtils.getColor(backgroundContext, com.mivelor.pdf.R.color.common_background_color)) {
                                                        // Added only when the two color resources resolve to
                                                        // the same value. ListScrollListener gets mode 2 and
                                                        // this activity.
                                                        recycler.addOnScrollListener(new ListScrollListener(2, this));
                                                    }

                                                    FeedbackRepository repository = this.feedbackManager.getRepository();
                                                    FeedbacksLoadedCallback loadedCallback = new FeedbacksLoadedCallback(this);
                                                    // Initial load; a SyncEvent with a positive count
                                                    // runs the same job again.
                                                    AppUtils.launch(ViewUtils.scope(), null, new DeliverFeedbackJob(repository, null, loadedCallback), 3);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup above returned null. getResourceName turns missingId into a
        // readable package:type/name string for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final void onResume() {
        super.onResume();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // The null tag and id 9527 match the notify call in MessagingService.notifyReplies, so
        // opening or returning to the screen clears the reply notification.
        notificationManagerCompat.cancel(null, 9527);
        FeedbackRepository repository = this.feedbackManager.getRepository();
        // A refresh is launched on every resume, not only on the first.
        AppUtils.launch(ViewUtils.scope(), null, new RefreshFeedbackJob(repository, null), 3);
    }

    @Override
    public final void handleBackPress() {
        // BadgeResetEvent is posted before finish(), so subscribers hear of the close while this
        // activity is still alive.
        EventBus.getDefault().post(new BadgeResetEvent());
        this.finish();
        // The exit transition from config is applied after finish() has been requested.
        ActivityTransitions.applyExit(this, this.config.transition);
    }
}
