// Stand-in for firebase-messaging's WithinAppServiceConnection.BindRequest: intent is handed to the
// service, result completes once the service is done with it.
package app.token;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BindRequest {
    public final Intent intent;
    public final TaskCompletionSource result = new TaskCompletionSource();

    /**
     * No finish step or timeout completes result here, unlike the firebase-messaging request.
     */
    public BindRequest(Intent intent) {
        this.intent = intent;
    }
}
