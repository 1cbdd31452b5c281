// Stand-in for firebase-messaging's WithinAppServiceConnection.BindRequest: a is the intent handed to
// the service, b completes once the service is done with it.
package app.token;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class g0_2 {
    public final Intent a;
    public final TaskCompletionSource b = new TaskCompletionSource();

    public g0_2(Intent intent) {
        this.a = intent;
    }
}
