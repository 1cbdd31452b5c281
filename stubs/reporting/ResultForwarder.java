// Stand-in for Crashlytics' task continuation (Firebase Crashlytics is not served; the copied code
// names it): kind 1 passes a finished task's result or failure on to the completion source.
package reporting;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultForwarder implements Continuation {
    public final int kind;
    public final TaskCompletionSource source;

    public ResultForwarder(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            source.setException(task.getException());
        }
        return null;
    }
}
