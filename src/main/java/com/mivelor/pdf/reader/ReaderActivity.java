/*
 * An activity that turns a VIEW intent into a displayed PDF. onCreate builds the bindings and
 * wires every button first. It then resolves the intent to a readable local path, opens that path
 * as a ReaderDocument, and either unlocks it or goes straight to onDocumentReady, which builds the
 * page view and records the open. toolbarMode decides which of five toolbars shows and what back
 * undoes. Every direct call into the native document here holds the ReaderDocument's monitor.
 */
package com.mivelor.pdf.reader;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintManager;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.SharedHelpers;
import androidx.appcompat.app.AlertDialog;
import app.pdflist.FileActionHandler;

import analytics.Analytics;
import analytics.AnalyticsEvent;


import app.activity.BaseActivity;
import app.feedback.dialog.FeedbackDialogBuilder;
import app.feedback.conversation.LambdaTask;
import app.files.BitmapUtils;
import app.ime.AnnotationItem;
import app.ime.AnnotationLoadTask;
import app.outline.OutlineDialog;
import app.outline.OutlineParser;
import app.pdf.FilePrintAdapter;
import app.pdf.JobRunner;
import app.pdf.SearchTask;
import app.pdf.view.PageAdapter;
import app.pdf.view.PageScrollView;
import app.pdf.view.PageView;
import app.pdf.view.ViewMode;
import app.reader.settings.RotationDialogView;
import app.reader.settings.ScrollNightDialogView;
import app.search.SearchDirection;
import app.search.SearchResult;
import app.state.SearchState;

import binding.ToolbarMainBinding;

import cipher.SaltStore;

import com.artifex.mupdf.fitz.PDFDocument;
import com.artifex.mupdf.fitz.PDFWidget;
import app.files.PdfFiles;
import com.mivelor.pdf.R;
import com.mivelor.pdf.data.model.PdfFile;

import data.DatabaseManager;

import databinding.ReaderBinding;

import dialog.GoToPageDialog;

import events.FileRenamedEvent;
import events.ItemDeletedEvent;

import geometry.PageSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;

import model.FileAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import password.PasswordDialog;

import reader.AnnotationTool;
import reader.DocumentHolder;
import reader.OpenFailureLogger;
import reader.OpenFileEventLogger;
import reader.OrientationApplier;
import reader.PageThumbnail;
import reader.PostFileEventTask;
import reader.PrintAction;
import reader.ProgressSeekListener;
import reader.GotoPageDialogTask;
import reader.ReaderAction;
import reader.ReaderDocument;
import reader.SearchEditorActionListener;
import reader.SearchKeyListener;
import reader.SearchTextWatcher;
import reader.ToolbarMode;

import util.AppUtils;
import views.ViewUtils;

import widget.ComponentContainer;

/**
 * The reader screen: opens the PDF of a VIEW intent (a file or content Uri), asks for its password
 * when it has one, and shows its pages with the toolbars, search, outline, annotation and form
 * tools, view settings and file actions.
 */
public final class ReaderActivity extends BaseActivity {

    public static final int DEFAULT_PAGE_INDEX = 0;

    public ReaderBinding binding;
    public ToolbarMainBinding toolbarMain;
    public ComponentContainer toolbarSearch;
    public Footer footer;
    public MessageHelper messageHelper;
    public MoreSheet bottomSheet;
    public ScrollNightDialogView settingsPanel;
    public RotationDialogView rotationPanel;
    public OutlineDialog outlineView;
    public OrientationApplier host;

    public PageScrollView pageView;
    public ReaderDocument document;
    public PdfFile pdfFile;
    /**
     * The running search, kept so that performSearch can cancel it before starting another.
     */
    public JobRunner searchTask;
    public int layoutWidth = 312;
    public int layoutHeight = 504;
    public int layoutEm = 10;

    public AlertDialog dialog;
    public AlertDialog noResultsDialog;
    public AlertDialog noOutlineDialog;
    public FileActionHandler linkDialog;
    public final GoToPageDialog gotoPageHolder = new GoToPageDialog();

    /**
     * Starts at MAIN. In this class, only switchToolbarMode assigns it, and handleBackPress reads
     * it to choose what back undoes.
     */
    public ToolbarMode toolbarMode = ToolbarMode.MAIN;
    /**
     * toolbarVisible and isFullscreen are always opposites here, because showToolbar and
     * hideToolbar set them together.
     */
    public boolean toolbarVisible = true;
    public boolean isFullscreen;
    public AnnotationItem selectedAnnotation;
    public PDFWidget activeWidget;
    public AnnotationTool annotationTool;

    /** The footer: page seek bar and page label. */
    public static final class Footer {
        public final LinearLayout root;
        public final SeekBar pageSeekBar;
        public final TextView pageLabel;

        public Footer(ReaderBinding binding) {
            this.root = binding.readerFooter;
            this.pageSeekBar = binding.readerPageSeek;
            this.pageLabel = binding.readerPageLabel;
        }
    }

    /** Shows a short message over the pages; it hides itself after a while. */
    public static final class MessageHelper {
        public final ReaderActivity activity;

        public MessageHelper(ReaderActivity activity) {
            this.activity = activity;
        }

        public final void show(String message) {
            activity.binding.readerMessageText.setText(message);
            ViewUtils.show(activity.binding.readerMessageHolder);
            // The delayed runnable is posted on the holder view itself, so it runs on the UI
            // thread 2000 ms after the message appears.
            activity.binding.readerMessageHolder.postDelayed(new androidx.activity.MultiTaskRunnable(27, activity), 2000L);
        }
    }

    /** The "more" sheet with the file actions. */
    public static final class MoreSheet {
        public final View root;

        public MoreSheet(View root) {
            this.root = root;
        }

        public final void expand(boolean open) {
            ViewUtils.setVisible(root, open);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ReaderBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        toolbarMain = new ToolbarMainBinding(binding.root);
        toolbarSearch = new ComponentContainer(binding.root);
        footer = new Footer(binding);
        messageHelper = new MessageHelper(this);
        bottomSheet = new MoreSheet(binding.readerMoreSheet);
        // host is created before the panels and dialogs that take it, and the orientation is
        // applied before any content is loaded.
        host = new OrientationApplier(this);
        host.applyOrientation();
        bindActions();
        settingsPanel = new ScrollNightDialogView(this, host);
        binding.root.addView(settingsPanel);
        rotationPanel = new RotationDialogView(this, host);
        binding.root.addView(rotationPanel);
        // Starting in MAIN also hides the other four toolbars and the keyboard, whatever the
        // layout's defaults are.
        switchToolbarMode(ToolbarMode.MAIN);

        // A null path means resolvePath has already logged the failure, shown a toast and called
        // finish, so onCreate only has to stop.
        String path = resolvePath(getIntent());
        if (path == null) {
            return;
        }
        try {
            document = new ReaderDocument(path);
        } catch (OutOfMemoryError e) {
            failOpen(OpenFailureLogger.outOfMemory);
            return;
        } catch (Exception e) {
            failOpen(OpenFailureLogger.notReadable);
            return;
        }
        // name is set to the full path, the same value as path; only the toolbar title shows the
        // bare file name.
        document.path = path;
        document.name = path;
        toolbarMain.titleText.setText(new File(path).getName());
        // The password dialog appears only when the document needs a password and no stored value
        // unlocks it; otherwise the pages show at once.
        if (document.needsPassword() && !unlockWithRememberedPassword()) {
            new PasswordDialog(host).show();
        } else {
            onDocumentReady();
        }
    }

    /** Wires every toolbar, footer and sheet button. */
    private void bindActions() {
        ToolbarMainBinding main = toolbarMain;
        // Each button passes itself, a label and an action number; the shared handler behind
        // bindReaderAction chooses the action from that number, so changing a number changes what
        // the button does.
        SharedHelpers.bindReaderAction(main.backButton, "readerBack", this, 2, main.backButton);
        SharedHelpers.bindReaderAction(main.editButton, "readerEdit", this, 6, main.editButton);
        SharedHelpers.bindReaderAction(main.displayButton, "displayButton", this, 19, main.displayButton);
        SharedHelpers.bindReaderAction(main.outlineButton, "readerOutline", this, 21, main.outlineButton);
        SharedHelpers.bindReaderAction(main.moreButton, "readerMore", this, 27, main.moreButton);
        bindButton(R.id.reader_delete_back, 4);
        bindButton(R.id.reader_delete_confirm, 5);
        bindButton(R.id.reader_annotation_back, 7);
        bindButton(R.id.reader_tool_copy, 8);
        bindButton(R.id.reader_tool_highlight, 9);
        bindButton(R.id.reader_tool_underline, 10);
        bindButton(R.id.reader_tool_strikeout, 11);
        bindButton(R.id.reader_tool_ink, 12);
        bindButton(R.id.reader_save_cancel, 13);
        bindButton(R.id.reader_save_confirm, 14);
        bindButton(R.id.reader_page_prev, 15);
        bindButton(R.id.reader_page_next, 16);
        bindButton(R.id.reader_more_mask, 18);
        bindButton(R.id.reader_message_holder, 0);
        SharedHelpers.bindReaderAction(toolbarSearch.readerSearchClose, "readerSearchClose", this, 22, toolbarSearch.readerSearchClose);
        SharedHelpers.bindReaderAction(toolbarSearch.readerSearchPrev, "readerSearchPrev", this, 23, toolbarSearch.readerSearchPrev);
        SharedHelpers.bindReaderAction(toolbarSearch.readerSearchNext, "readerSearchNext", this, 24, toolbarSearch.readerSearchNext);
        ViewUtils.setOnClick(main.searchButton, () -> {
            switchToolbarMode(ToolbarMode.SEARCH);
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(main.rotationButton, () -> {
            main.rotationButton.setPressed(true);
            // The panel is passed true while key_rotation_hint_shown in reader_config is unset or
            // false.
            rotationPanel.show(!getSharedPreferences("reader_config", Context.MODE_PRIVATE).getBoolean("key_rotation_hint_shown", false));
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(binding.readerPageLabel, () -> {
            // The page label opens the go-to dialog only once a document exists; before that, or
            // after a failed open, taps do nothing.
            if (document != null) {
                new GotoPageDialogTask(this, document.pageCount).invoke();
            }
            return Unit.INSTANCE;
        });
        bindFileAction(R.id.reader_more_delete, FileAction.DELETE);
        bindFileAction(R.id.reader_more_rename, FileAction.RENAME);
        bindFileAction(R.id.reader_more_detail, FileAction.DETAIL);
        ViewUtils.setOnClick(findViewById(R.id.reader_more_share), () -> {
            bottomSheet.expand(false);
            // Share and the file actions below need the database entry that onDocumentReady
            // creates, so they do nothing until it exists.
            if (pdfFile != null) {
                new LambdaTask(document, this, pdfFile, 2).invoke();
            }
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(findViewById(R.id.reader_more_print), () -> {
            bottomSheet.expand(false);
            if (document != null) {
                new PrintAction(document.needsPassword(), this, document).invoke();
            }
            return Unit.INSTANCE;
        });
        toolbarSearch.editText.addTextChangedListener(new SearchTextWatcher(this, 0));
        toolbarSearch.editText.setOnKeyListener(new SearchKeyListener(this));
        toolbarSearch.editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        footer.pageSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
    }

    private void bindButton(int id, int action) {
        LinearLayout button = findViewById(id);
        // The id's resource entry name, such as reader_delete_back, becomes the label passed
        // along, so renaming the id in the layout changes that label.
        SharedHelpers.bindReaderAction(button, getResources().getResourceEntryName(id), this, action, button);
    }

    private void bindFileAction(int id, FileAction action) {
        ViewUtils.setOnClick(findViewById(id), () -> {
            bottomSheet.expand(false);
            if (pdfFile != null) {
                new FileActionHandler(-1, this).onAction(0, action, pdfFile);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The file the intent asks for; a content Uri is copied into the app's folder first. Null, with
     * the failure logged and the screen closing, when it can't be had.
     */
    private String resolvePath(Intent intent) {
        // The checks run in order: the action, then the data Uri, then the scheme, each failing
        // with its own reason.
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            failOpen(OpenFailureLogger.invalidIntentAction);
            return null;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            failOpen(OpenFailureLogger.invalidIntentContent);
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            // A content Uri is copied into the PDF folder under its display name. If a file with
            // that name is already there, it is opened as it is and nothing is copied.
            File target = new File(PdfFiles.pdfFolder(), displayName(uri));
            if (!target.exists()) {
                try (InputStream input = getContentResolver().openInputStream(uri);
                     OutputStream output = new FileOutputStream(target)) {
                    ByteStreamsKt.copyTo(input, output, 8192);
                } catch (Exception e) {
                    // A failed copy deletes the partly written target, so the exists check on the
                    // next open does not take it for a complete file.
                    target.delete();
                    failOpen(OpenFailureLogger.uriNotReadable);
                    return null;
                }
            }
            return target.getAbsolutePath();
        }
        // Any scheme other than content is treated as a local path taken from the Uri.
        String path = uri.getPath();
        // A missing path, a folder or a nonexistent file all fail as invalidPath; only a real file
        // that cannot be read gets notReadable.
        if (path == null || !new File(path).isFile()) {
            failOpen(OpenFailureLogger.invalidPath);
            return null;
        }
        if (!new File(path).canRead()) {
            failOpen(OpenFailureLogger.notReadable);
            return null;
        }
        return path;
    }

    private String displayName(Uri uri) {
        // Asks the provider for DISPLAY_NAME and uses the first row's value when it is present.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // the name falls back to the Uri's last segment
        }
        String name = uri.getLastPathSegment();
        // The fallback reduces the last path segment to a bare name with File.getName, so a
        // segment "docs/a.pdf" gives "a.pdf"; with no segment at all, the name is "document.pdf".
        return name == null ? "document.pdf" : new File(name).getName();
    }

    /**
     * Unlocks the document with the password the dialog remembered for its path; a remembered
     * password that no longer unlocks it is forgotten.
     */
    private boolean unlockWithRememberedPassword() {
        // Null means nothing is stored for this path, so the caller shows the password dialog.
        String saved = SaltStore.loadSalt(this, document.path);
        if (saved == null) {
            return false;
        }
        synchronized (document) {
            if (document.document.authenticatePassword(saved)) {
                // The page count is refreshed right after a successful authentication, inside the
                // same lock.
                document.pageCount = document.document.countPages();
                return true;
            }
        }
        SaltStore.saveSalt(this, document.path, null);
        return false;
    }

    private void failOpen(OpenFailureLogger reason) {
        // Callers return right after this call, because finish does not end the rest of their
        // method.
        Analytics.logEvent(AnalyticsEvent.CTA_FILE_OPEN_FAILURE, reason);
        showToast(R.string.toast_fail_open_pdf, false);
        finish();
    }

    /**
     * Shows the pages of the opened (and unlocked) document, records the file as recent and logs
     * the open.
     */
    public final void onDocumentReady() {
        ReaderDocument core = document;
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        pageView = new PageScrollView(this);
        pageView.setLandscapeMode(landscape);
        // Orientation is read here once. onConfigurationChanged later updates pageView, while the
        // adapter keeps the value it was created with.
        pageView.setAdapter(new PageAdapter(core, landscape));
        pageView.setReaderListener(host);
        binding.readerPageHolder.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Seek bar positions are page indexes, so max is pageCount - 1, for example 11 for 12
        // pages; Math.max keeps an empty document from getting a negative max.
        footer.pageSeekBar.setMax(Math.max(core.pageCount - 1, 0));
        updatePageLabel(0);

        boolean encrypted = core.needsPassword();
        float ratio = 1f;
        // gotoPage(0) and the page size reads share one lock, so the size belongs to page 0. ratio
        // stays 1 when the page reports no width, which avoids dividing by zero.
        synchronized (core) {
            core.gotoPage(0);
            if (core.pageWidth > 0) {
                ratio = core.pageHeight / core.pageWidth;
            }
        }
        Analytics.logEvent(AnalyticsEvent.CTA_ENTER_VIEW, new OpenFileEventLogger(core, encrypted, core.pageCount, new PageSize(ratio)));
        Uri uri = getIntent().getData();
        // getData is non-null here because resolvePath rejected a missing one. The Uri is passed
        // only for content opens; a plain file path passes null.
        pdfFile = DatabaseManager.registerFile(new File(core.path), "content".equals(uri.getScheme()) ? uri : null);
        pdfFile.setRecent(System.currentTimeMillis());
        // Written on every open, so the stored text "true" or "false" follows whether the file
        // currently needs a password.
        pdfFile.setColumn1(String.valueOf(encrypted));
        DatabaseManager.getFileDao().update(pdfFile);
        new PostFileEventTask(pdfFile, 0).invoke();
        // A file read here makes the user one Home's rating prompt may ask, and skips Home's exit
        // survey for this session (Home reads user_valid and file_open_count).
        AppUtils.putBoolean("user_valid", true);
        // merge sets the count to 1 on the first open of the session and adds 1 on each later
        // open: 1, 2, 3 and so on.
        com.mivelor.pdf.ReaderApp.sessionState.entries.merge("file_open_count", 1, (count, one) -> (Integer) count + (Integer) one);
    }

    /** Keeps the first page's picture as the file's thumbnail in the lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageThumbnail thumbnail) {
        // Skipped before a document exists, or when the bitmap is missing or already recycled,
        // since compressing a recycled bitmap throws.
        if (document == null || thumbnail.bitmap == null || thumbnail.bitmap.isRecycled()) {
            return;
        }
        // The file name and the preference key share one key derived from the document path, so
        // after a rename, which updates document.path, thumbnails go under a new key.
        String key = ViewUtils.pathKey(document.path);
        File file = new File(new File(getFilesDir(), "thumbnails"), key + ".jpg");
        PdfFiles.makeFolder(file.getParentFile());
        try (OutputStream output = new FileOutputStream(file)) {
            // The bitmap is scaled by BitmapUtils.scaleToFit with 240, then written as JPEG at
            // quality 85 out of 100.
            BitmapUtils.scaleToFit(thumbnail.bitmap, thumbnail.size, 240f).compress(Bitmap.CompressFormat.JPEG, 85, output);
        } catch (Exception e) {
            // On a write failure, the preference is left unchanged, so the lists keep whatever
            // thumbnail they had.
            return;
        }
        getSharedPreferences("reader_config", Context.MODE_PRIVATE).edit().putString("key_thumbnail_" + key, file.getAbsolutePath()).apply();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemDeletedEvent event) {
        // Deleting the open file from anywhere in the app closes the reader; the match is on the
        // path string.
        if (document != null && event.file.getPath().equals(document.path)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileRenamedEvent event) {
        // The check uses reference equality, so only an event carrying this very PdfFile object
        // updates the reader. path and name then follow the new file, and later saves and
        // thumbnails use it.
        if (pdfFile != null && event.file == pdfFile && document != null) {
            document.path = pdfFile.getPath();
            document.name = pdfFile.getPath();
            toolbarMain.titleText.setText(new File(pdfFile.getPath()).getName());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (pageView != null) {
            pageView.setLandscapeMode(landscape);
        }
        // settingsPanel exists from onCreate on, so it is updated even when no document opened.
        settingsPanel.followOrientation(landscape);
    }

    /** Back leaves the edit toolbars first; unsaved edits are offered for saving before leaving. */
    @Override
    public void handleBackPress() {
        // Back first steps out of the current toolbar. DELETE returns to ANNOTATION, SAVE drops
        // the edit and returns to ANNOTATION, and any other non-main mode clears the search and
        // returns to MAIN.
        if (toolbarMode != ToolbarMode.MAIN) {
            if (toolbarMode == ToolbarMode.DELETE) {
                exitDeleteMode();
            } else if (toolbarMode == ToolbarMode.SAVE) {
                resetEditing();
            } else {
                clearSearch();
                // The shared search result is cleared and the page's boxes are redrawn, so no
                // highlight remains after leaving search.
                SearchState.current = null;
                if (pageView != null) {
                    pageView.updateSearchBoxes();
                }
                switchToolbarMode(ToolbarMode.MAIN);
            }
            return;
        }
        // Leaving with unsaved changes waits on the dialog. cancelAction logs and finishes without
        // saving, while submitAction saves and then finishes.
        if (document != null && document.hasUnsavedChanges()) {
            FeedbackDialogBuilder builder = new FeedbackDialogBuilder(this);
            builder.titleRes = R.string.reader_unsaved_dialog_title;
            builder.messageRes = R.string.reader_unsaved_exit_message;
            builder.negativeTextRes = R.string.reader_dialog_button_discard;
            builder.positiveTextRes = R.string.button_save;
            builder.cancelAction = () -> {
                AppUtils.logAction(ReaderAction.DOCUMENT_CHANGE_CANCEL);
                finish();
                return Unit.INSTANCE;
            };
            builder.submitAction = () -> {
                saveDocument();
                finish();
                return Unit.INSTANCE;
            };
            dialog = builder.build();
            dialog.show();
            return;
        }
        // Only a plain exit reaches the base back handling; every branch above returns first.
        AppUtils.logAction(ReaderAction.REGULAR_EXIT);
        super.handleBackPress();
    }

    /** Writes the edits (annotations, form values) into the PDF file. */
    public final void saveDocument() {
        ReaderDocument core = document;
        synchronized (core) {
            // Only a PDFDocument is written, with the incremental option, which appends the
            // changes to the existing file. Other document types are left as they are, and the
            // save is still logged.
            if (core.document instanceof PDFDocument) {
                ((PDFDocument) core.document).save(core.path, "incremental");
            }
        }
        AppUtils.logAction(ReaderAction.DOCUMENT_CHANGE_SAVE);
    }

    /**
     * Asks before an action on the file while it has unsaved edits: the negative button runs the
     * first action as the file is, the positive one (labelled by labelRes) saves and runs the
     * second.
     */
    public final void showConfirmDialog(int labelRes, Function0 withoutSaving, Function0 afterSaving) {
        FeedbackDialogBuilder builder = new FeedbackDialogBuilder(this);
        builder.titleRes = R.string.reader_unsaved_dialog_title;
        builder.messageRes = R.string.reader_unsaved_dialog_message;
        builder.negativeTextRes = R.string.reader_dialog_button_discard;
        builder.positiveTextRes = labelRes;
        builder.cancelAction = withoutSaving;
        // The save happens before afterSaving runs, and afterSaving's return value becomes the
        // action's result.
        builder.submitAction = () -> {
            saveDocument();
            return afterSaving.invoke();
        };
        dialog = builder.build();
        dialog.show();
    }

    /** Prints the file at path through the system print service. */
    public static void printFile(ReaderActivity activity, String path) {
        File file = new File(path);
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        // The print job is named after the file, and the adapter reads the file from disk itself.
        printManager.print(file.getName(), new FilePrintAdapter(file), null);
    }

    public final void switchToolbarMode(ToolbarMode mode) {
        toolbarMode = mode;
        // Exactly one of the five toolbars is visible: the one that matches mode.
        ViewUtils.setVisible(toolbarMain.root, mode == ToolbarMode.MAIN);
        ViewUtils.setVisible(toolbarSearch.root, mode == ToolbarMode.SEARCH);
        ViewUtils.setVisible(binding.readerToolbarAnnotation, mode == ToolbarMode.ANNOTATION);
        ViewUtils.setVisible(binding.readerToolbarSave, mode == ToolbarMode.SAVE);
        ViewUtils.setVisible(binding.readerToolbarDelete, mode == ToolbarMode.DELETE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (mode == ToolbarMode.SEARCH) {
            // Focus is requested before showSoftInput, which does nothing for a view that lacks
            // focus.
            toolbarSearch.editText.requestFocus();
            imm.showSoftInput(toolbarSearch.editText, 0);
        } else {
            // Every other mode hides the keyboard, using the root view's window token.
            imm.hideSoftInputFromWindow(binding.root.getWindowToken(), 0);
        }
    }

    public final void showToolbar(Boolean animate) {
        toolbarVisible = true;
        isFullscreen = false;
        ViewUtils.show(binding.readerTopBar);
        ViewUtils.show(footer.root);
    }

    public final void hideToolbar(Boolean animate) {
        toolbarVisible = false;
        isFullscreen = true;
        ViewUtils.hide(binding.readerTopBar);
        ViewUtils.hide(footer.root);
    }

    public final void toggleControls() {
        if (toolbarVisible) {
            hideToolbar(true);
        } else {
            showToolbar(true);
        }
    }

    public final void toggleDocumentBar() {
        // Flips the footer alone, leaving the top bar and the visibility flags unchanged.
        ViewUtils.setVisible(footer.root, footer.root.getVisibility() != View.VISIBLE);
    }

    public final void dismissOverlay() {
        ViewUtils.hide(binding.readerMessageHolder);
        bottomSheet.expand(false);
    }

    public final void exitDeleteMode() {
        selectedAnnotation = null;
        // The selection is dropped both in the activity and on the page shown, and then the
        // annotation toolbar comes back.
        PageView page = pageView == null ? null : pageView.getDisplayedView();
        if (page != null) {
            page.deselectAnnotation();
        }
        switchToolbarMode(ToolbarMode.ANNOTATION);
    }

    /** Picks a tool: the save bar shows and touches select text, or draw for ink. */
    public final void setAnnotationTool(AnnotationTool tool) {
        annotationTool = tool;
        switchToolbarMode(ToolbarMode.SAVE);
        if (pageView != null) {
            // Ink needs drawing touches; every other tool selects text.
            pageView.setMode(tool == AnnotationTool.INK ? ViewMode.DRAW : ViewMode.SELECT);
        }
        // The array is indexed by the tool's ordinal, so it must list the actions in the same
        // order as AnnotationTool's constants; a sixth constant would throw
        // ArrayIndexOutOfBoundsException.
        ReaderAction[] actions = {ReaderAction.COPY_TEXT, ReaderAction.HIGHLIGHT, ReaderAction.UNDERLINE, ReaderAction.STRIKE_OUT, ReaderAction.INK};
        AppUtils.logAction(actions[tool.ordinal()]);
    }

    /** Drops the selection and ink not saved and goes back to the annotation toolbar. */
    public final void resetEditing() {
        PageView page = pageView == null ? null : pageView.getDisplayedView();
        if (page != null) {
            // The selection, the selected text and unsaved ink are cleared on the displayed page
            // only, and then its interaction layer redraws.
            page.getAnnotation().selector.selection = null;
            page.getAnnotation().selector.text = null;
            page.getAnnotation().inkState.clear();
            if (page.getMInteractionLayer() != null) {
                page.getMInteractionLayer().invalidate();
            }
        }
        annotationTool = null;
        if (pageView != null) {
            pageView.setMode(ViewMode.VIEW);
        }
        switchToolbarMode(ToolbarMode.ANNOTATION);
    }

    /** Shows the outline, or the "no outline" dialog when the document has none. */
    public final void refreshOutline() {
        if (document == null) {
            return;
        }
        // The outline is parsed only once; later calls reuse outlineView and simply show it again.
        if (outlineView == null) {
            ArrayList entries;
            synchronized (document) {
                if (document.outlines == null) {
                    try {
                        // The loaded outline is cached on the document. A load that throws leaves
                        // it null, so the next call tries again.
                        document.outlines = document.document.loadOutline();
                    } catch (Exception e) {
                        // a document without a readable outline shows none
                    }
                }
                entries = document.outlines == null ? new ArrayList()
                        : new OutlineParser(document.document, document.outlines).parseOutlines(1, 0, document.outlines);
            }
            if (entries.isEmpty()) {
                // With no entries, no OutlineDialog is created, so every later tap loads and
                // checks again; action 20 handles the empty case.
                new reader.ReaderActionHandler(this, 20).invoke();
                return;
            }
            outlineView = new OutlineDialog(this, entries, false, host);
            binding.root.addView(outlineView);
        }
        outlineView.show();
    }

    public final void clearSearch() {
        toolbarSearch.editText.setText("");
    }

    /**
     * Searches for the field's text from the page after (or before) the shown hit, or from the
     * current page.
     */
    public final void performSearch(SearchDirection direction) {
        String text = String.valueOf(toolbarSearch.editText.getText());
        // Nothing is searched without a document, a page view and some text.
        if (document == null || pageView == null || text.isEmpty()) {
            return;
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(toolbarSearch.editText.getWindowToken(), 0);
        SearchResult current = SearchState.current;
        int start = pageView.getDisplayedViewIndex();
        // Searching the same text again continues from the page next to the current hit, while new
        // text starts at the displayed page. For example, with a hit on page 4, FORWARD starts at
        // 5 and BACKWARD at 3.
        if (current != null && current.getText().equals(text)) {
            start = current.getPage() + (direction == SearchDirection.FORWARD ? 1 : -1);
        }
        if (searchTask != null) {
            // Only one search runs at a time; a new search cancels the one still running.
            searchTask.cancel();
        }
        DocumentHolder holder = new DocumentHolder(document, this);
        holder.searchTask = new AnnotationLoadTask(new SearchTask(start, document, direction, text), holder);
        holder.searchTask.start(new Void[0]);
        // The task the holder started is kept, so the next search can cancel it.
        searchTask = holder.searchTask;
        AppUtils.logAction(ReaderAction.SEARCH_TEXT);
    }

    public final void setSearchNavEnabled(LinearLayout button, ImageView icon, boolean enabled, boolean animate) {
        button.setEnabled(enabled);
        // A disabled button stays visible with its icon at 30% opacity.
        icon.setAlpha(enabled ? 1f : 0.3f);
    }

    public final void updatePageLabel(int index) {
        int count = document == null ? 0 : document.pageCount;
        // Pages are shown one-based, so index 0 of 12 pages gives 1 and 12 to the label's format;
        // with no document, the count is 0.
        footer.pageLabel.setText(getString(R.string.reader_page_label, index + 1, count));
    }

    public final void updateProgressLabel() {
        if (pageView != null) {
            updatePageLabel(pageView.getDisplayedViewIndex());
        }
    }

    public final void onPageSelected(int index) {
        updatePageLabel(index);
    }

    /** Brings the seek bar and label in line with the page shown. */
    public final void syncState() {
        if (document != null && pageView != null) {
            footer.pageSeekBar.setMax(Math.max(document.pageCount - 1, 0));
            // max is set before progress, so a progress above the old max is not clamped.
            footer.pageSeekBar.setProgress(pageView.getDisplayedViewIndex());
            updateProgressLabel();
        }
    }

    /** Lays the pages out again after a view setting changed. */
    public final void reloadPages() {
        if (pageView != null) {
            // The current offset is passed back in, so the pages are laid out again at the same
            // reading position.
            pageView.resetWithOffset(pageView.getDisplayedViewOffset());
        }
    }
}
