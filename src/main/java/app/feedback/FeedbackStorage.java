/*
 * Keeps feedback in one file, lib_feedback_db in a feedback folder under the app's files
 * directory, one JSON object per line. readAll hands every line to a per-line callback that fills
 * a list, and writeAll replaces the file with a given list; both are synchronized on the instance.
 */
package app.feedback;

import android.content.Context;

import com.mivelor.lib.feedback.data.Feedback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import pdf.callback.ScanCallbacks;

import kotlin.ResultKt;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import com.google.gson.Gson;

public final class FeedbackStorage {
    public final File file;
    public boolean saving;

    /**
     * Errors making the folder or file are caught and not rethrown, so the constructor still
     * returns an object.
     */
    public FeedbackStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getFilesDir(), "feedback");
        this.file = new File(file, "lib_feedback_db");
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!this.file.exists()) {
                this.file.createNewFile();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    public final synchronized ArrayList readAll() {
        final ArrayList feedbacks = new ArrayList();
        try {
            final Gson gson = new Gson();
            // Each line goes to a ScanCallbacks built with this Gson instance, 2 and the result
            // list; a failure part way leaves whatever entries were added before it, and an empty
            // file gives an empty list.
            FilesKt.forEachLine(this.file, Charsets.UTF_8, new ScanCallbacks(gson, 2, feedbacks));
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        return feedbacks;
    }

    public final synchronized void writeAll(ArrayList feedbacks) {
        // Writers hold this storage's lock (SaveFeedbackContinuation too), so a second write waits
        // for the first and saving, which marks a write under way, is not found set here.
        if (this.saving) {
            return;
        }
        this.saving = true;
        File file = this.file;
        try {
            // The old file is deleted and recreated before appending, so the new content replaces
            // it entirely; an empty list leaves an empty file.
            file.delete();
            file.createNewFile();
            Iterator it = feedbacks.iterator();
            while (it.hasNext()) {
                Feedback feedback = (Feedback) it.next();
                try {
                    FilesKt.appendText(file, new Gson().toJson(feedback) + "\n", Charsets.UTF_8);
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
        this.saving = false;
    }
}
