/*
 * Lists every stored PDF file in a RecyclerView, with back and search buttons, a sort popup, a
 * permission bottom sheet and an empty-state panel. onCreate binds the layout, and setupViews
 * wires the clicks, builds the sort menu and chooses between spinner, list and empty state from
 * the scan status and the database count. After that, main-thread EventBus handlers keep the
 * adapter in step: refreshed, added, deleted, renamed and updated files either change one item or
 * switch the whole screen between list and empty state. Activity results, permission results and
 * the back key go through the PermissionSheet made in setupViews.
 */
package com.mivelor.pdf.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.DividerScrollListener;
import app.pdflist.FileListItem;
import app.pdflist.PdfFileAdapter;
import app.pdflist.SpacingItemDecoration;
import app.activity.TitlebarActivity;
import androidx.viewbinding.ViewBindings;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import com.mivelor.lib.common.ui.typeface.MediumTextView;
import com.mivelor.lib.common.ui.typeface.SemiBoldTextView;
import com.mivelor.pdf.R;
import com.mivelor.pdf.data.model.PdfFile;
import common.Utils;

import kotlin.jvm.internal.Intrinsics;
import config.ConfigManager;
import provider.AppContextProvider;
import core.FileListBinding;
import app.crash.CrashlyticsWrapper;
import data.DatabaseManager;
import app.feedback.dialog.BottomDialog;
import reader.DocumentHandle;
import events.FileAddedEvent;
import events.FileRenamedEvent;
import events.ItemDeletedEvent;
import events.RecentRefreshEvent;
import filelist.ActivityCallback;
import filelist.PageScrollListener;
import handlers.ClickTask;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import model.FileSection;
import model.SortOrder;
import org.greenrobot.eventbus.ThreadMode;
import app.files.PermissionSheet;
import app.files.PermissionDecision;
import app.popup.ActionItem;
import app.popup.PopupMenu;
import sort.SortPreferences;
import app.ui.AppThemeMode;
import stats.AnalyticsParams;
import views.ViewUtils;
import widgets.ViewBundle;

public final class FileListActivity extends TitlebarActivity {

    public static final int REQUEST_NONE = 0;

    /**
     * Set in onCreate; every event handler and both showEmptyState and showFileList dereference
     * it, so they rely on onCreate having finished.
     */
    public FileListBinding binding;

    /**
     * Holds the empty-state image, title, message and button, bound from the same root view.
     */
    public ViewBundle emptyBinding;

    /**
     * Built in setupViews; onSortActionClicked skips the recolouring while it is still null.
     */
    public PopupMenu sortMenu;

    /**
     * Created in setupViews; onActivityResult, onRequestPermissionsResult and handleBackPress use
     * it without a null check.
     */
    public PermissionSheet permissionHelper;

    /**
     * Created once in the constructor and attached to the recycler in setupViews; its items list
     * is what every event handler edits.
     */
    public final PdfFileAdapter fileAdapter;

    /**
     * Added to the recycler only when setupViews finds the first scan still running.
     */
    public final PageScrollListener scrollListener;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(RecentRefreshEvent event) {
        PdfFileAdapter fileAdapter = this.fileAdapter;
        CopyOnWriteArrayList items = fileAdapter.items;
        // Drop the trailing placeholder item
        if (!items.isEmpty() && CollectionsKt.lastOrNull(items) instanceof FileListItem) {
            // The removal is guarded so any exception from it is only recorded, and the spinner
            // and the list-or-empty choice below still run.
            try {
                int removeAt = CollectionsKt.getLastIndex(items);
                items.remove(removeAt);
                fileAdapter.notifyItemRemoved(removeAt);
            } catch (Exception e) {
                CrashlyticsWrapper.getInstance().recordException(e);
            }
        }

        LinearLayout fileListSpinner = this.binding.fileListSpinner;
        ViewUtils.hide(fileListSpinner);

        // The choice rests on the database count for FileSection.ALL, not on the adapter, so a
        // list still showing with zero stored files turns into the empty state here.
        if (DatabaseManager.countFiles(FileSection.ALL) == 0) {
            showEmptyState();
        } else {
            showFileList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(FileAddedEvent event) {
        PdfFileAdapter fileAdapter = this.fileAdapter;
        // While the empty state hides the list, the list is shown again, reloaded with the file.
        if (binding.fileListEmpty.getVisibility() == View.VISIBLE) {
            showFileList();
            return;
        }
        // Otherwise only the new file is passed to addItem; the list is not reloaded.
        fileAdapter.addItem(event.file);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ItemDeletedEvent event) {
        // With no files left the adapter item is not removed: showEmptyState hides the recycler,
        // and showFileList later reloads the whole list from the database.
        if (DatabaseManager.countFiles(FileSection.ALL) == 0) {
            showEmptyState();
        } else {
            PdfFileAdapter fileAdapter = this.fileAdapter;
            fileAdapter.removeItem(event.file);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(FileRenamedEvent event) {
        PdfFileAdapter fileAdapter = this.fileAdapter;
        // Passes the renamed file to updateItem; which panel is visible does not change.
        fileAdapter.updateItem(event.file);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(DocumentHandle event) {
        PdfFileAdapter fileAdapter = this.fileAdapter;
        // Same as the rename handler, but the file comes from the DocumentHandle's pdfFile.
        fileAdapter.updateItem(event.pdfFile);
    }

    public FileListActivity() {
        // The adapter's listener is set here, before setupViews attaches the adapter to any
        // RecyclerView.
        app.pdflist.FileActionHandler listener = new app.pdflist.FileActionHandler(0, this);
        PdfFileAdapter adapter = new PdfFileAdapter();
        adapter.listener = listener;

        this.fileAdapter = adapter;

        this.scrollListener = new PageScrollListener(this);
    }

    /**
     * Runs when a sort entry is picked: recolours the menu entries, saves the order, empties the
     * list and schedules a callback 150 ms later.
     */
    public static final void onSortActionClicked(FileListActivity activity, SortOrder sortOrder) {
        String label = sortOrder.getLabel();

        PopupMenu menu = activity.sortMenu;
        if (menu != null) {
            ConfigManager config = AppContextProvider.getConfig();
            int main = config.accentColor;
            int dark = config.getColor(AppThemeMode.DARK);

            // Highlight the selected sort entry
            for (ActionItem item : (List<ActionItem>) menu.items) {
                int color;
                // Entries are matched by title, so with TIME chosen the TIME entry gets the accent
                // colour and NAME the dark-theme colour; entries with no view in viewsByName are
                // skipped.
                if (Intrinsics.areEqual(item.title, label)) {
                    color = main;
                } else {
                    color = dark;
                }

                View viewItem = (View) menu.viewsByName.get(item.title);
                if (viewItem != null) {
                    View nameView = viewItem.findViewById(R.id.name);
                    ViewUtils.setTextColorRes((TextView) nameView, color);

                    View iconView = viewItem.findViewById(R.id.icon);
                    ViewUtils.setImageTint((ImageView) iconView, color);
                }
            }
        }

        // Saved by enum name, e.g. "NAME", under the app_list_sort_type key.
        Utils.putString("app_list_sort_type", sortOrder.name());

        PdfFileAdapter adapter = activity.fileAdapter;
        // Clearing and notifying at once leaves the list empty until the delayed ActivityCallback
        // with code 0 runs.
        adapter.items.clear();
        adapter.notifyDataSetChanged();

        Utils.postDelayed(150L, new ActivityCallback(activity, 0));
    }

    public static final void openPdfFile(FileListActivity activity, Intent intent, PdfFile file, int position) {
        // The source is built from "all_" and the current sort order's name.
        AnalyticsParams.source = androidx.activity.SharedHelpers.concat("all_", SortPreferences.getSortOrder().name());
        AnalyticsParams.filePath = file.getPath();
        AnalyticsParams.nameLength = file.getName().length();
        // Math.min caps the recorded position at 30 whatever Utils.clamp returns.
        AnalyticsParams.position = Math.min(30, Utils.clamp(position, 0, 5));

        activity.startActivitySafely(intent, false, null);
    }

    /**
     * Fills the empty-state panel, hides its button, then shows the panel and hides the recycler;
     * the adapter's items stay as they are.
     */
    public final void showEmptyState() {
        ViewBundle emptyBinding = this.emptyBinding;

        ((ImageView) emptyBinding.image).setImageResource(R.drawable.pic_empty_list);
        ((SemiBoldTextView) emptyBinding.title).setText(R.string.empty_file_list_title);
        ((MediumTextView) emptyBinding.message).setText(R.string.empty_file_list_message);

        LinearLayout emptyListButton = (LinearLayout) emptyBinding.emptyListButton;
        ViewUtils.hide(emptyListButton);

        LinearLayoutCompat emptyList = binding.fileListEmpty;
        ViewUtils.show(emptyList);

        RecyclerView fileListRecycler = binding.fileListRecycler;
        ViewUtils.hide(fileListRecycler);
    }

    /**
     * Hides the empty panel, shows the recycler, replaces the adapter's items with the full
     * FileSection.ALL list from the database, then jumps to the top so the reloaded list starts at
     * its first item.
     */
    public final void showFileList() {
        LinearLayoutCompat emptyList = binding.fileListEmpty;
        ViewUtils.hide(emptyList);

        RecyclerView fileListRecycler = binding.fileListRecycler;
        ViewUtils.show(fileListRecycler);

        List files = DatabaseManager.getFiles(FileSection.ALL);
        this.fileAdapter.setItems(files);
        binding.fileListRecycler.scrollToPosition(0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionSheet permissionHelper = this.permissionHelper;

        // Relies on setupViews having created permissionHelper; the request code is passed on
        // unchecked.
        permissionHelper.handleActivityResult(this, requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_file_list, null, false);
        // missingId tracks the view being looked up, so the exception at the end names the first
        // of the nine views that is missing.
        int missingId = R.id.file_list_back;
        LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(view, R.id.file_list_back);
        if (back != null) {
            missingId = R.id.file_list_bottom_dialog;
            LinearLayout bottomDialog = (LinearLayout) ViewBindings.findChildViewById(view,
                    R.id.file_list_bottom_dialog);
            if (bottomDialog != null) {
                missingId = R.id.file_list_divider;
                View divider = ViewBindings.findChildViewById(view, R.id.file_list_divider);
                if (divider != null) {
                    missingId = R.id.file_list_empty;
                    LinearLayoutCompat empty = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                            R.id.file_list_empty);
                    if (empty != null) {
                        missingId = R.id.file_list_header;
                        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view,
                                R.id.file_list_header);
                        if (header != null) {
                            missingId = R.id.file_list_recycler;
                            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view,
                                    R.id.file_list_recycler);
                            if (recycler != null) {
                                missingId = R.id.file_list_search;
                                LinearLayout search = (LinearLayout) ViewBindings.findChildViewById(view,
                                        R.id.file_list_search);
                                if (search != null) {
                                    missingId = R.id.file_list_sort;
                                    LinearLayout sort = (LinearLayout) ViewBindings.findChildViewById(view,
                                            R.id.file_list_sort);
                                    if (sort != null) {
                                        missingId = R.id.file_list_spinner;
                                        LinearLayout spinner = (LinearLayout) ViewBindings.findChildViewById(view,
                                                R.id.file_list_spinner);
                                        if (spinner != null) {
                                            RelativeLayout root = (RelativeLayout) view;
                                            FileListBinding binding = new FileListBinding(root, back,
                                                    bottomDialog, divider, empty, header, recycler, search, sort,
                                                    spinner);
                                            setContentView(root);
                                            this.binding = binding;
                                            // emptyBinding is bound before setupViews, which may
                                            // already call showEmptyState.
                                            this.emptyBinding = ViewBundle.bind(root);
                                            setupViews(binding);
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
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    private void setupViews(FileListBinding binding) {
        LinearLayout fileListBack = binding.fileListBack;
        ViewUtils.setOnClick(fileListBack, new ActivityCallback(this, 1));

        LinearLayout fileListSearch = binding.fileListSearch;
        ViewUtils.setOnClick(fileListSearch, new ActivityCallback(this, 2));

        // The builder gets the sort row as its action view and one item per sort order, each
        // marked selected when it matches the saved order.
        ViewBundle menuBuilder = new ViewBundle(this, 8);

        LinearLayout fileListSort = binding.fileListSort;
        menuBuilder.actionView = fileListSort;

        SortOrder sortOrder = SortOrder.TIME;
        String sortLabel = sortOrder.getLabel();
        boolean selected = SortPreferences.getSortOrder() == sortOrder;
        ViewBundle.addItem(menuBuilder, sortLabel, R.drawable.ic_sort_time, new ActivityCallback(this, 3),
                selected, false, 48);

        sortOrder = SortOrder.NAME;
        sortLabel = sortOrder.getLabel();
        selected = SortPreferences.getSortOrder() == sortOrder;
        ViewBundle.addItem(menuBuilder, sortLabel, R.drawable.ic_sort_name, new ActivityCallback(this, 4),
                selected, false, 48);

        PopupMenu menu = this.sortMenu = menuBuilder.build();
        LinearLayout fileListSort2 = binding.fileListSort;
        // Clicking the sort row goes through a ClickTask that holds the built menu.
        ViewUtils.setOnClick(
                fileListSort2,
                new ClickTask(this, 18, menu));

        LinearLayout fileListBottomDialog = binding.fileListBottomDialog;
        this.permissionHelper = new PermissionSheet(fileListBottomDialog);

        int padding = (int) getResources().getDimension(R.dimen.default_margin);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        RecyclerView fileListRecycler = binding.fileListRecycler;
        fileListRecycler.setAdapter(this.fileAdapter);
        fileListRecycler.setLayoutManager(manager);

        fileListRecycler.setHasFixedSize(false);
        fileListRecycler.addItemDecoration(new SpacingItemDecoration(padding, true));
        // With no item animator, notifyItemRemoved and full reloads redraw without animation.
        fileListRecycler.setItemAnimator(null);
        fileListRecycler.addOnScrollListener(new DividerScrollListener(this, manager, 0));

        // After the first scan has completed, or once no scan runs, the spinner follows
        // pdfScanner.scanning. While the first scan runs, the spinner shows and the list stays live.
        if (Utils.getBoolean("app_init_scan_completed") || !pdfScanner.scanning) {
            // Example: app_init_scan_completed true with scanning true shows the spinner over the
            // current list; scanning false hides it and may show the empty state.
            if (pdfScanner.scanning) {
                LinearLayout fileListSpinner = binding.fileListSpinner;
                ViewUtils.show(fileListSpinner);
            } else {
                LinearLayout fileListSpinner = binding.fileListSpinner;
                ViewUtils.hide(fileListSpinner);
            }

            if (DatabaseManager.countFiles(FileSection.ALL) == 0) {
                showEmptyState();
            } else {
                showFileList();
            }
        } else {
            // The initial scan is still running: show progress and keep listening for more files
            LinearLayout fileListSpinner = binding.fileListSpinner;
            ViewUtils.show(fileListSpinner);

            // The list is shown without checking the database count, so an empty list rather than
            // the empty state appears until an event handler switches it.
            showFileList();

            binding.fileListRecycler.addOnScrollListener(this.scrollListener);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionSheet permissionHelper = this.permissionHelper;

        permissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public final void handleBackPress() {
        PermissionSheet permissionHelper = this.permissionHelper;

        BottomDialog sheet = permissionHelper.bottomDialog;
        // An open permission sheet takes the back press, so the activity is not closed while it
        // shows.
        if (sheet.visible) {
            sheet.hide();

            // A pending request is reported as ABANDON and then cleared, so it is reported only
            // once; with none pending the sheet just closes.
            if (permissionHelper.pendingRequest != null) {
                permissionHelper.onDecision(PermissionDecision.ABANDON);
                permissionHelper.pendingRequest = null;
            }
        } else {
            super.handleBackPress();
        }
    }
}
