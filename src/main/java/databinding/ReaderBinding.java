/*
 * Finds the reader screen's views by id under the inflated activity_reader root and keeps them in
 * final fields. inflate builds the tree and the constructor does every lookup once, so reader code
 * uses these fields for the page area, top bar, message strip, toolbar buttons, page seek bar and
 * more sheet.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivelor.pdf.R;

/** The views of activity_reader, apart from the main and search toolbars. */
public final class ReaderBinding {
    public final FrameLayout root;
    public final FrameLayout readerPageHolder;
    public final LinearLayout readerTopBar;
    public final LinearLayout readerMessageHolder;
    public final TextView readerMessageText;
    public final LinearLayout readerToolbarAnnotation;
    public final LinearLayout readerToolbarSave;
    public final LinearLayout readerToolbarDelete;
    public final LinearLayout readerFooter;
    public final SeekBar readerPageSeek;
    public final TextView readerPageLabel;
    public final LinearLayout readerMoreSheet;

    /**
     * A missing id leaves its field null, and a view of another class throws ClassCastException on
     * assignment; root must be a FrameLayout.
     */
    public ReaderBinding(View root) {
        this.root = (FrameLayout) root;
        this.readerPageHolder = root.findViewById(R.id.reader_page_holder);
        this.readerTopBar = root.findViewById(R.id.reader_top_bar);
        this.readerMessageHolder = root.findViewById(R.id.reader_message_holder);
        this.readerMessageText = root.findViewById(R.id.reader_message_text);
        this.readerToolbarAnnotation = root.findViewById(R.id.reader_toolbar_annotation);
        this.readerToolbarSave = root.findViewById(R.id.reader_toolbar_save);
        this.readerToolbarDelete = root.findViewById(R.id.reader_toolbar_delete);
        this.readerFooter = root.findViewById(R.id.reader_footer);
        this.readerPageSeek = root.findViewById(R.id.reader_page_seek);
        this.readerPageLabel = root.findViewById(R.id.reader_page_label);
        this.readerMoreSheet = root.findViewById(R.id.reader_more_sheet);
    }

    public static ReaderBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied and the caller must
        // attach the returned tree.
        return new ReaderBinding(inflater.inflate(R.layout.activity_reader, null, false));
    }
}
