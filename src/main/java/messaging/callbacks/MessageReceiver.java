/*
 * Callback interface that receives one action string and a Bundle of data for each message.
 */
package messaging.callbacks;

import android.os.Bundle;

public interface MessageReceiver {
    void onMessage(String action, Bundle data);
}
