// Stand-in for emoji2's EmojiCompat.Config (not served; the copied code names it): the loader of
// the emoji font's metadata.
package androidx.emoji2.text;

public final class EmojiCompatConfig {
    public final FontRequestMetadataLoader metadataLoader;

    public EmojiCompatConfig(FontRequestMetadataLoader loader) {
        this.metadataLoader = loader;
    }
}
