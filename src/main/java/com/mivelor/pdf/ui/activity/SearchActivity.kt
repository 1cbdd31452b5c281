/*
 * Searches the PDF files of one section by name. onCreate reads the section from the intent, loads
 * its files once from DatabaseManager into files, and attaches a text watcher to the input field.
 * filterByKeyword filters that in-memory list case-insensitively and switches between the result
 * list and the empty-state view through showResults and showEmptyState. EventBus handlers keep
 * files and the adapter in step with deletions, renames and document updates. Permission results
 * and the back press are routed to one PermissionSheet.
 */
package com.mivelor.pdf.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager
import app.pdflist.FileActionHandler
import androidx.recyclerview.widget.RecyclerView

import app.activity.TitlebarActivity
import app.files.PermissionSheet
import app.files.PermissionDecision
import app.pdflist.FileActionListener
import app.pdflist.PdfFileAdapter
import app.pdflist.SpacingItemDecoration
import app.ui.handlers.DividerScrollListener
import app.ui.handlers.SearchActionRunnable

import com.mivelor.pdf.R
import com.mivelor.pdf.data.model.PdfFile

import events.FileRenamedEvent
import events.ItemDeletedEvent

import databinding.SearchBinding

import reader.DocumentHandle
import reader.SearchTextWatcher

import stats.AnalyticsParams

import views.ViewUtils

import widgets.ViewBundle

import data.DatabaseManager
import model.FileSection

import app.transition.ActivityTransitions

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Views, bindings and the permission sheet are set up in onCreate, so the lateinit fields must not
 * be read before it runs.
 */
class SearchActivity : TitlebarActivity() {
    @JvmField
    var searchSet: FileSection = FileSection.ALL
    /**
     * Filled once in onCreate. Deletions remove entries here so that later filtering does not
     * bring them back.
     */
    @JvmField
    val files = arrayListOf<PdfFile>(
    )

    /**
     * Shown for a blank keyword, so an empty field lists no files rather than every file.
     */
    val idleState = emptyList<PdfFile>()
    @JvmField
    var currentKeyword = ""

    /** The search field's text, kept as the keyword the list is filtered by. */
    fun setCurrentKeyword(keyword: String) {
        currentKeyword = keyword
    }

    val resultAdapter = PdfFileAdapter().also {
        it.listener = FileActionListener {
            position,
            view,
            pdfFile,
                ->
            // Open starts the reader through launchSearch; the other row actions do their own job.
            FileActionHandler(1, this).onAction(position, view, pdfFile)
        }

    }

    val textWatcher = SearchTextWatcher(this, 1)

    /**
     * Every result callback and the back press read this, so they all depend on onCreate having
     * assigned it.
     */
    lateinit var permissionHelper: PermissionSheet

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ItemDeletedEvent) {
        val pdfFile = event.file
        files.remove(pdfFile)
        // With a blank keyword every name contains it, so the empty state then appears only once
        // files is empty. Otherwise, for example with keyword "tax" after deleting the only
        // "Tax.pdf", no match remains and the adapter is left untouched behind the hidden list.
        if (files.isNullOrEmpty() ||
            files.none { it.name.contains(currentKeyword, true) }
        ) {
            showEmptyState()
            return
        }

        showResults()
        resultAdapter.removeItem((pdfFile))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FileRenamedEvent) {
        resultAdapter.updateItem(event.file)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DocumentHandle) {
        resultAdapter.updateItem(event.pdfFile)
    }

    fun filterByKeyword(keyword: String) {


        when {
            keyword.isBlank() -> {
                // INVISIBLE, unlike GONE, keeps the button's layout space.
                binding.searchReset.visibility = View.INVISIBLE
                resultAdapter.setItems(idleState)
                showResults()
            }
            else -> {
                ViewUtils.show(binding.searchReset)
                // Matching ignores case, so "inv" finds "Invoice.pdf". The adapter is refilled
                // only when at least one file matches.
                files
                    .filter { it.name.contains(keyword, true) }
                    .let {
                        when {
                            it.isEmpty() -> showEmptyState()
                            else -> {
                                showResults()
                                resultAdapter.setItems(it)
                            }
                        }
                    }

            }
        }

    }

    fun showEmptyState() {
        ViewUtils.show(binding.searchEmpty)
        ViewUtils.hide(binding.searchRecycler)

        emptyBinding.image.setImageResource(R.drawable.pic_empty_search)
        emptyBinding.title.setText(R.string.empty_search_list_title)


        // Only the recent section shows a button, bound to SearchActionRunnable with code 2. Every
        // other section hides it.
        when (searchSet) {
            FileSection.RECENT -> {
                emptyBinding.message.setText(R.string.empty_search_recent_message)
                emptyBinding.buttonText.setText(R.string.button_search_in_all)
                emptyBinding.emptyListButton.also(

                ) {
                    ViewUtils.setOnClick(
                        it,
                        SearchActionRunnable(this, 2)
                    )
                    ViewUtils.show(it)
                }
            }
            else -> {
                emptyBinding.message.setText(R.string.empty_search_all_message)
                ViewUtils.hide(emptyBinding.emptyListButton)

            }
        }


    }

    fun showResults() {
        ViewUtils.hide(binding.searchEmpty)
        ViewUtils.show(binding.searchRecycler)


    }

    lateinit var emptyBinding: ViewBundle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionHelper.handleActivityResult(this, requestCode)
    }

    lateinit var binding: SearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before ViewBundle.bind, which reads the empty-state views from this same root.
        binding = SearchBinding.inflate(layoutInflater, null, false)
        emptyBinding = ViewBundle.bind((binding.root))

        setContentView(

            (binding.root)

        )

        permissionHelper = PermissionSheet(

            binding.searchBottomDialog

        )

        // When the extra is absent (null), the section stays ALL.
        searchSet = ActivityTransitions.getSerializableExtra(
            getIntent(),
            "arg_search_set",
            FileSection::class.java
        )
            ?:

            FileSection.ALL


        // Loaded only here. Later changes reach this list only through the event handlers.
        DatabaseManager.getFiles(searchSet).also {
            files += it
        }


        ViewUtils.setOnClick(binding.searchBack, SearchActionRunnable(this, 0))

        val layoutManager = LinearLayoutManager(

            this, RecyclerView.VERTICAL, false

        )

        binding.searchRecycler.also {
            it.adapter = resultAdapter
            it.layoutManager = layoutManager
            it.setHasFixedSize(false)
            it.addItemDecoration(

                SpacingItemDecoration(

                    it.resources.getDimension(

                        R.dimen.default_margin

                    ).toInt(),

                    true

                )

            )
            // Without an item animator, removeItem and updateItem change rows with no animation.
            it.itemAnimator = null
            it.addOnScrollListener(DividerScrollListener(this, layoutManager))
        }


        // The section's enum name is lowercased into the hint, so RECENT becomes "recent".
        binding.searchInput.hint =
            getString(R.string.search_hint, searchSet.name.lowercase())


        fun showKeyboard() {
            // The keyboard is requested only if the field actually takes focus.
            if (binding.searchInput.requestFocus()) {
                val methodManager =
                    getSystemService(

                        Context.INPUT_METHOD_SERVICE

                    ) as InputMethodManager
                // If showSoftInput returns false, the window's soft input mode is set to visible
                // as a fallback.
                if (!methodManager.showSoftInput(
                        binding.searchInput, InputMethodManager.SHOW_IMPLICIT
                    )
                ) {
                    window
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

                }

            }
        }

        showKeyboard()
        binding.searchInput.addTextChangedListener(textWatcher)


        ViewUtils.setOnClick(binding.searchReset, SearchActionRunnable(this, 1))

        // Starts with the list shown. It holds no items until a keyword is entered.
        showResults()


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        perms: Array<out String?>,
        results: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, perms, results)
        permissionHelper.handlePermissionResult(this, requestCode, results)
    }

    override fun handleBackPress() {
        val permissionDialog = permissionHelper.bottomDialog
        // While the permission sheet is open, back only closes it. A pending request is reported
        // as ABANDON and then cleared.
        if (permissionDialog.visible) {
            permissionDialog.hide()
            if (permissionHelper.pendingRequest != null) {
                permissionHelper.onDecision(PermissionDecision.ABANDON)
                permissionHelper.pendingRequest = null
            }
        } else super.handleBackPress()
    }
    companion object {

        const val defaultIndex = 0

        // Records where the file was opened from, then starts the given activity
        @JvmStatic
        fun launchSearch(
            activity: SearchActivity,
            intent: Intent,
            pdfFile: PdfFile,
            position: Int
        ) {
            // Analytics fields are set before the start, so they describe this file when the next
            // activity begins.
            AnalyticsParams.source = "search"
            AnalyticsParams.filePath = pdfFile.path
            AnalyticsParams.nameLength = pdfFile.name.length
            // Position is clamped to 0..5 and then taken with min against 30. For example, 12
            // becomes 5 and -3 becomes 0.
            AnalyticsParams.position = Math.min(30, position.coerceIn(0, 5))
            activity.startActivitySafely(intent, false, null)
        }
    }
}
