// Stand-in for Firebase Messaging's EnhancedIntentService (not served; the copied code names it):
// a service that handles each intent it is started with.
package messaging;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
