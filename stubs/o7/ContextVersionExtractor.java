// Stand-in for firebase-common's version extractors; selector says what is read: 20 the target SDK,
// 21 the min SDK, 22 the device form factor, any other the installer.
package o7;

import app.libraries.VersionExtractor;

public final class ContextVersionExtractor implements VersionExtractor {
    public final int selector;

    public ContextVersionExtractor(int selector) {
        this.selector = selector;
    }
}
