/*
 * Holds the splash layout's views, set once in the constructor; the fields are final, so a binding
 * never points at other views after it is built.
 */
package splash;

import android.view.View;

/** The views of activity_splash: logo, app name, spinner and its text. */
public final class SplashBinding {
    public final View root;
    public final View logo;
    public final View appName;
    public final View spinIcon;
    public final View spinText;

    public SplashBinding(View root, View logo, View appName, View spinIcon, View spinText) {
        this.root = root;
        this.logo = logo;
        this.appName = appName;
        this.spinIcon = spinIcon;
        this.spinText = spinText;
    }
}
