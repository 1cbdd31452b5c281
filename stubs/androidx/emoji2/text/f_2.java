// Stand-in for emoji2's EmojiCompat.Config (not served; the copied code names it): the loader of
// the emoji font's metadata.
package androidx.emoji2.text;

public final class f_2 {
    public final r_2 a;

    public f_2(r_2 loader) {
        this.a = loader;
    }
}
