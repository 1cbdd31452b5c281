// Stand-in for emoji2's EmojiCompatInitializer background loader (emoji2 is not served; the copied
// code names it): the context the emoji font is looked up for.
package androidx.emoji2.text;

import android.content.Context;

public final class BackgroundDefaultLoader {
    public final Context context;

    public BackgroundDefaultLoader(Context context) {
        this.context = context;
    }
}
