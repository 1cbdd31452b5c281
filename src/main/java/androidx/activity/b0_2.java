package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.i0_2;
import androidx.lifecycle.m0_2;

import base.BaseActivity;

import com.google.android.gms.measurement.core.GoogleAppMeasurementActivity;
import com.mivelor.lib.rating.RatingActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import o5.s5_2;

import app.promo.Action;

import app.camera.p1_2;

import app.rating.RatingResult;

/**
 * Keeps back callbacks in registration order. The last enabled one handles a back press, and the
 * runnable a runs when none is enabled.
 */
public final class b0_2 {
    public final eb.h_2 b = new eb.h_2();
    public s_2 c;
    public OnBackInvokedCallback d;
    public OnBackInvokedDispatcher e;
    public boolean f;
    public boolean g;
    public final Runnable a;

    public b0_2(Runnable runnable) {
        this.a = runnable;
        // On API 33 and above a platform callback is built once. API 34 and above pass four
        // handlers, and API 33 passes a single one.
        if (Build.VERSION.SDK_INT >= 33) {
            this.d = Build.VERSION.SDK_INT >= 34 ? y_2.a.a(new t_2(this, 0), new t_2(this, 1), new u_2(this, 0), new u_2(this, 1)) : w_2.a.a(new u_2(this, 2));
        }
    }

    /**
     * Registration is tied to the owner's lifecycle. The cancellable added to the callback removes
     * it again.
     */
    public final void a(androidx.lifecycle.s_2 onBackPressedOwner, androidx.fragment.app.c0_2 onBackPressedCallback) {
        s5_2.j(onBackPressedCallback, "onBackPressedCallback");
        m0_2 lifecycle = onBackPressedOwner.g();
        // Registering against a DESTROYED owner does nothing, so the callback is never added.
        if (lifecycle.b() == androidx.lifecycle.n_2.DESTROYED) {
            return;
        }
        onBackPressedCallback.b.add(new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback));
        e();
        // c is the hook the callback uses to make this dispatcher call e() again when its state
        // changes.
        onBackPressedCallback.c = new a0_2(0, this);
    }

    /**
     * Appends the callback, re-evaluates platform registration, and returns the same cancellable
     * the callback holds.
     */
    public final z_2 b(s_2 onBackPressedCallback) {
        s5_2.j(onBackPressedCallback, "onBackPressedCallback");
        this.b.b(onBackPressedCallback);
        z_2 cancellable = new z_2(this, onBackPressedCallback);
        onBackPressedCallback.b.add(cancellable);
        e();
        onBackPressedCallback.c = new a0_2(1, this);
        return cancellable;
    }

    public final void c() {
        eb.h_2 callbacks = this.b;
        callbacks.getClass();
        // Walks backwards from the end, so the most recently added enabled callback wins.
        ListIterator listIterator = callbacks.listIterator(callbacks.c);
        Object candidate;
        do {
            if (!listIterator.hasPrevious()) {
                candidate = null;
                break;
            }
            candidate = listIterator.previous();
        } while (!((s_2) candidate).a);
        s_2 previous = (s_2) candidate;
        // c is cleared before dispatch, whether or not a callback handles the press.
        this.c = null;
        if (previous != null) {
            androidx.fragment.app.c0_2 onBackPressedCallback = (androidx.fragment.app.c0_2) previous;
            int kind = onBackPressedCallback.d;
            Object owner = onBackPressedCallback.e;
            switch (kind) {
                case 0:
                    i0_2 fragmentManager = (i0_2) owner;
                    // x(true) runs first. If h is not enabled the press goes to g.c(), otherwise
                    // M() handles it.
                    fragmentManager.x(true);
                    if (!fragmentManager.h.a) {
                        fragmentManager.g.c();
                        break;
                    } else
                        fragmentManager.M();
                    break;
                case 1:
                    GoogleAppMeasurementActivity googleAppMeasurementActivity = (GoogleAppMeasurementActivity) owner;
                    // Acts only while O is set. A missing binding throws through s5_2.j0.
                    if (!googleAppMeasurementActivity.O) {
                        break;
                    }
                    p1_2 binding = googleAppMeasurementActivity.L;
                    if (binding != null) {
                        ((CardView) binding.f).setVisibility(8);
                        googleAppMeasurementActivity.r(Action.CLOSE);
                        googleAppMeasurementActivity.q();
                        break;
                    } else {
                        s5_2.j0("binding");
                        throw null;
                    }
                case 2:
                    ((BaseActivity) owner).handleBackPress();
                    break;
                default:
                    RatingActivity ratingActivity = (RatingActivity) owner;
                    // Dismisses only after the activity has finished initializing.
                    if (ratingActivity.initialized) {
                        ratingActivity.dismiss(RatingResult.DIALOG_CANCEL);
                    }
                    break;
            }
            return;
        }
        // No enabled callback remains, so the fallback runs if one was given.
        Runnable runnable = this.a;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Registers the platform callback only when both dispatcher e and callback d exist. f tracks
     * registration so the callback is never registered twice or removed when absent.
     */
    public final void d(boolean enabled) {
        OnBackInvokedDispatcher dispatcher = this.e;
        OnBackInvokedCallback callback;
        if (dispatcher != null && (callback = this.d) != null) {
            w_2 compat = w_2.a;
            if (enabled && !this.f) {
                compat.b(dispatcher, 0, callback);
                this.f = true;
            } else {
                if (enabled) {
                    return;
                }
                if (this.f) {
                    compat.c(dispatcher, callback);
                    this.f = false;
                }
            }
        }
    }

    /**
     * Recomputes whether any callback is enabled. Platform registration changes only when that
     * answer flips, and only on API 33 and above.
     */
    public final void e() {
        boolean hasEnabled = false;
        boolean previousState = this.g;
        eb.h_2 callbacks = this.b;
        if (callbacks instanceof Collection && ((Collection) callbacks).isEmpty()) {
            hasEnabled = false;
        } else {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (((s_2) obj).a) {
                    hasEnabled = true;
                    break;
                }
            }
        }
        this.g = hasEnabled;
        if (hasEnabled != previousState) {
            if (Build.VERSION.SDK_INT >= 33) {
                d(hasEnabled);
            }
        }
    }
}
