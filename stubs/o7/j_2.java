// Stand-in for firebase-common's version extractors; a selects what is read: 20 the target SDK, 21
// the min SDK, 22 the device form factor, any other the installer.
package o7;

import app.libraries.e_2;

public final class j_2 implements e_2 {
    public final int a;

    public j_2(int a) {
        this.a = a;
    }
}
