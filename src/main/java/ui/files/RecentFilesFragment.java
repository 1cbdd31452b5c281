/*
 * Shows the recently opened PDF files as a list grouped under date headers, or an empty state with
 * a button to browse files. onCreateView sets up the RecyclerView with the adapter made in the
 * constructor, then picks the empty state or the grouped list from the recent count. Main-thread
 * EventBus handlers keep the list current: renames update a row, deletions remove one or switch to
 * the empty state, and update events scroll to the top and schedule a delayed task.
 */
package ui.files;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.pdflist.FileActionHandler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.TransitionType;

import app.pdflist.GroupHead;
import app.pdflist.PdfFileAdapter;
import app.pdflist.SpacingItemDecoration;

import app.tasks.MultiTaskLambda;

import app.ui.handlers.DividerScrollListener;

import base.BaseFragment;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.data.model.PdfFile;

import androidx.core.content.ContextCompat;

import data.DatabaseManager;

import reader.DocumentHandle;

import events.FileRenamedEvent;
import events.ItemDeletedEvent;
import events.RecentRefreshEvent;
import events.RecentUpdatedEvent;
import events.ScrollToSectionEvent;

import org.greenrobot.eventbus.Subscribe;

import core.AppHolder;

import model.FileCategory;
import model.FileSection;

import org.greenrobot.eventbus.ThreadMode;

import stats.AnalyticsParams;

import app.transition.ActivityTransitions;

import util.Kotlin;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class RecentFilesFragment extends BaseFragment {
    public static final int DEFAULT_INDEX;
    public final DatabaseManager repository = ReaderApp.databaseManager;
    public final PdfFileAdapter adapter;

    static {
        DEFAULT_INDEX = 0;
    }

    public RecentFilesFragment() {
        // Every adapter row reports its actions to this handler, which is built with this
        // fragment.
        FileActionHandler actionListener = new FileActionHandler(2, this);
        PdfFileAdapter pdfFileAdapter = new PdfFileAdapter();
        pdfFileAdapter.listener = actionListener;
        this.adapter = pdfFileAdapter;
    }

    public static final void openFile(RecentFilesFragment recentFilesFragment, Intent intent, PdfFile pdfFile, int index) {
        // The analytics fields are written before the 500 ms check, so a tap that is ignored still
        // overwrites them.
        AnalyticsParams.source = "RECENT";
        AnalyticsParams.filePath = pdfFile.getPath();
        AnalyticsParams.nameLength = pdfFile.getName().length();
        AnalyticsParams.position = Math.min(30, Kotlin.coerceIn(index, 0, 5));
        ReaderApp app = AppHolder.getApp();
        // The gap goes through Math.abs, so a clock moved backwards also counts as close. Example:
        // a last start at 10,000 ms and now 10,300 gives 300, so nothing starts and the stored
        // time stays 10,000; at 10,600 the gap is 600 and the intent starts.
        long currentTimeMillis = System.currentTimeMillis();
        // Ignores a launch that follows the previous one within 500 ms.
        if (Math.abs(currentTimeMillis - app.lastActivityStartTime) >= 500L) {
            app.lastActivityStartTime = currentTimeMillis;
            Context context = recentFilesFragment.getContext();
            // An unattached fragment has no context to start from, so the call fails with
            // IllegalStateException after the timestamp is already updated.
            if (context == null) {
                throw new IllegalStateException("Fragment " + recentFilesFragment + " not attached to Activity");
            }
            ContextCompat.startActivity(context, intent, null);
            // The fade transition is applied only when a host activity is still present.
            FragmentActivity currentHost = recentFilesFragment.getActivity();
            if (currentHost != null) {
                ActivityTransitions.applyEnter(currentHost, TransitionType.FADE);
            }
        }
    }

    /**
     * Swaps the recycler for the shared empty-list layout filled with the recent-list texts; its
     * button runs OpenFilesAction.
     */
    public final void showEmptyState() {
        ((ImageView) findView(R.id.empty_list_banner)).setImageResource(R.drawable.pic_empty_list);
        ((TextView) findView(R.id.empty_list_title)).setText(R.string.empty_recent_list_title);
        ((TextView) findView(R.id.empty_list_message)).setText(R.string.empty_recent_list_message);
        ((TextView) findView(R.id.empty_list_button_text)).setText(R.string.button_open_files);
        View emptyButton = findView(R.id.empty_list_button);
        OpenFilesAction openFilesAction = OpenFilesAction.INSTANCE;
        ViewUtils.setOnClick(emptyButton, openFilesAction);
        ViewUtils.show(findView(R.id.empty_list_button));
        ViewUtils.show(findView(R.id.recent_list_empty));
        ViewUtils.hide(findView(R.id.recent_list_recycler));
    }

    // Groups the recent files under date labels, adding each label once before its first file.
    public final void showGroupedList() {
        ViewUtils.hide(findView(R.id.recent_list_empty));
        ViewUtils.show(findView(R.id.recent_list_recycler));
        // Labels are compared as resolved strings, and only the first file with a label gets a
        // header, so headers match groups only when getFiles returns files with the same label
        // next to each other.
        Set<String> seenLabels = new LinkedHashSet<>();
        ArrayList<Object> items = new ArrayList<>();
        for (PdfFile pdfFile : this.repository.getFiles(FileSection.RECENT)) {
            Context applicationContext = AppHolder.getApp().getApplicationContext();
            int labelRes;
            // A file from today is labelled today, and one whose time plus 24 hours falls today is
            // labelled yesterday.
            if (DateUtils.isToday(pdfFile.getRecent())) {
                labelRes = R.string.label_today;
            } else if (DateUtils.isToday(pdfFile.getRecent() + DateUtils.DAY_IN_MILLIS)) {
                labelRes = R.string.label_yesterday;
            } else {
                long recent = pdfFile.getRecent();
                labelRes = R.string.label_earlier;
                // Offsets 0 to 6 test whether shifting the time forward lands in today; today and
                // yesterday are handled above, so in effect this catches 2 to 6 days back. A file
                // 3 days old matches at offset 3, while one 8 days old matches none and stays
                // earlier.
                for (int dayOffset = 0; dayOffset < 7; dayOffset++) {
                    if (DateUtils.isToday(dayOffset * DateUtils.DAY_IN_MILLIS + recent)) {
                        labelRes = R.string.label_last_7_days;
                        break;
                    }
                }
            }
            String label = applicationContext.getString(labelRes);
            if (!seenLabels.contains(label)) {
                seenLabels.add(label);
                items.add(new GroupHead(label));
            }
            items.add(pdfFile);
        }
        this.adapter.setItems(items);
    }

    /**
     * Jumps to the top at once, then queues a task built with this fragment to run 150 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(DocumentHandle documentHandle) {
        ((RecyclerView) findView(R.id.recent_list_recycler)).scrollToPosition(0);
        Kotlin.postDelayed(150L, new MultiTaskLambda(14, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(FileRenamedEvent fileRenamedEvent) {
        this.adapter.updateItem(fileRenamedEvent.file);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ItemDeletedEvent itemDeletedEvent) {
        // The recent count is checked first, so when none are left the empty state replaces the
        // list instead of one row being removed.
        if (this.repository.countFiles(FileSection.RECENT) == 0) {
            showEmptyState();
        } else {
            this.adapter.removeItem(itemDeletedEvent.file);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(RecentRefreshEvent recentRefreshEvent) {
        // A refresh switches to the empty state only when the count is zero; otherwise the list is
        // left as it is.
        if (this.repository.countFiles(FileSection.RECENT) == 0) {
            showEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(RecentUpdatedEvent recentUpdatedEvent) {
        ((RecyclerView) findView(R.id.recent_list_recycler)).scrollToPosition(0);
        Kotlin.postDelayed(150L, new MultiTaskLambda(14, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ScrollToSectionEvent scrollToSectionEvent) {
        // Scrolls smoothly to the top only for the recent category and only while the fragment is
        // not detached.
        if (!isDetached() && scrollToSectionEvent.category == FileCategory.RECENT) {
            ((RecyclerView) findView(R.id.recent_list_recycler)).smoothScrollToPosition(0);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_recent, viewGroup, false);
        this.rootView = view;
        View divider = findView(R.id.recent_list_divider);
        initToolbar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recent_list_recycler);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this.spacing, false));
        // With the item animator set to null, adapter changes appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new DividerScrollListener(divider, linearLayoutManager, 2));
        // The same choice the event handlers make: no recent files means the empty state,
        // otherwise the grouped list is built.
        if (this.repository.countFiles(FileSection.RECENT) == 0) {
            showEmptyState();
        } else {
            showGroupedList();
        }
        return view;
    }
}
