/*
 * Runnable posted against a CircularProgressBar that performs one of three steps, chosen by mode.
 */
package app.popup;

import com.mivelor.lib.common.ui.CircularProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressTask implements Runnable {
    public final int mode;
    public final CircularProgressBar progressBar;

    /**
     * Modes 0 and 1 select specific steps. Every other value falls through to the replay-from-zero
     * branch.
     */
    public ProgressTask(CircularProgressBar progressBar, int mode) {
        this.mode = mode;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        int defaultValue;
        switch (this.mode) {
            // Animates from the current progress to the pending target value.
            case 0:
                defaultValue = CircularProgressBar.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.progressBar, "this$0");
                this.progressBar.animateProgress(this.progressBar.getProgress(), this.progressBar.pendingProgress);
                return;
            // Advances the indeterminate animation by one step.
            case 1:
                CircularProgressBar.onIndeterminateTick(this.progressBar);
                return;
            // Any other mode replays the current progress, animating up from 0.
            default:
                defaultValue = CircularProgressBar.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.progressBar, "this$0");
                this.progressBar.animateProgress(0.0f, this.progressBar.getProgress());
                return;
        }
    }
}
