/*
 * Holds per-page annotation state for the reader: the current list of hit items, the selected
 * item, a text selector and two job slots. loadAnnotations restarts the page load on each call: it
 * cancels the job held in annotationJobs, then starts and stores a new one.
 */
package app.ime;

import app.pdf.JobRunner;
import app.pdf.PageOperation;
import jobs.InkState;
import reader.ReaderDocument;

import java.util.List;

public final class AnnotationManager {

    public final InkState annotationJobs = new InkState(this, 16);
    public final InkState inkState = new InkState(this, 15);

    public List<AnnotationItem> annotations;

    public AnnotationItem selectedAnnotation;

    public final TextSelector selector = new TextSelector(this);

    public final void loadAnnotations(ReaderDocument core, int pageIndex) {
        InkState runner = annotationJobs;
        // Cancels the job from the previous call before the new one starts.
        runner.cancel();
        PageOperation task = new PageOperation(core, pageIndex, 1);
        JobRunner loadTask = new AnnotationLoadTask(
                this, task
        );
        loadTask.start(new Void[0]);
        // Stored after start, so the next call can cancel this job.
        runner.task = loadTask;
    }

}
