/*
 * The owning AnnotationManager reads and sets these fields directly, and kind decides what clear()
 * releases.
 */
package jobs;

import com.artifex.mupdf.fitz.Point;

import java.util.ArrayList;

import app.ime.AnnotationManager;
import app.pdf.JobRunner;

/**
 * One of an AnnotationManager's two slots. Kind 16 tracks the annotation load and the pending
 * annotation edit; kind 15 holds the ink strokes being drawn and the job that saves them.
 */
public final class InkState {

    public final AnnotationManager owner;
    public final int kind;

    public JobRunner task;
    public JobRunner postTask;

    /**
     * Each inner list holds one stroke's points; null when nothing is drawn, or after clear or
     * notifyChanged.
     */
    public ArrayList<ArrayList<Point>> strokes;
    public JobRunner pendingJob;

    public InkState(AnnotationManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Cancels task only, leaving postTask alone; the reference is nulled, so a repeated call does
     * nothing.
     */
    public final void cancel() {
        if (task != null) {
            task.cancel();
        }
        task = null;
    }

    /**
     * Kind 15 drops the strokes; any other kind cancels both jobs.
     */
    public final void clear() {
        if (kind == 15) {
            strokes = null;
            return;
        }
        cancel();
        if (postTask != null) {
            postTask.cancel();
        }
        postTask = null;
    }

    /**
     * The saved strokes now live in the document, so the drawn ones are dropped.
     */
    public final void notifyChanged() {
        strokes = null;
    }
}
