// Stand-in for the firebase-sessions suspending call that app.process.ResumeContinuation resumes:
// invoke(argument, continuation) runs it, or suspends and later resumes through the continuation.
package app.process;

import kotlin.coroutines.Continuation;

public interface SuspendingTask {
    Object invoke(Object argument, Continuation continuation);
}
