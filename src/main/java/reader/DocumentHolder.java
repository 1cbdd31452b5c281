/*
 * Pairs a reader activity with its document state, and holds a mutable slot for the search
 * JobRunner working on them.
 */
package reader;

import com.mivelor.pdf.reader.ReaderActivity;

import app.pdf.JobRunner;

public final class DocumentHolder {

    public final ReaderActivity activity;

    public final ReaderDocument state;
    public JobRunner searchTask;

    public DocumentHolder(ReaderDocument state, ReaderActivity activity) {
        this.activity = activity;
        this.state = state;
    }
}
