// Stand-in for emoji2's DefaultEmojiCompatConfig (not served; the copied code names it): the
// config for the system's downloadable emoji font, or null when no font provider is installed,
// which is the case on this host.
package emoji;

import android.content.Context;

import androidx.emoji2.text.EmojiCompatConfig;

public final class DefaultEmojiCompatConfig {

    public static EmojiCompatConfig create(Context context) {
        return null;
    }
}
