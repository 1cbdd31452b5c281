// Stand-in for the unidentified library view whose slide animation the last kind of the copied
// AnimatorUpdateHandler2 drives (nothing in the app starts that kind): a content view and a
// background view that move in opposite directions.
package slide;

import android.view.View;

public final class PageScrollView {
    public boolean forward;
    public float startOffset;
    public float maxOffset;
    public View content;
    public View background;

    public static void setBackgroundOffset(PageScrollView view, View background, int offset) {
        background.setTranslationX(offset);
    }
}
