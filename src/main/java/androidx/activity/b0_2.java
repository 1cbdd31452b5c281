package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import o5.s5_2;

/**
 * Keeps back callbacks in registration order. The last enabled one handles a back press, and the
 * runnable a runs when none is enabled.
 */
public final class b0_2 {
    public final kotlin.collections.ArrayDeque b = new kotlin.collections.ArrayDeque();
    public OnBackPressedCallback c;
    public OnBackInvokedCallback d;
    public OnBackInvokedDispatcher e;
    public boolean f;
    public boolean g;
    public final Runnable a;

    public b0_2(Runnable runnable) {
        this.a = runnable;
        // On API 33 and above a platform callback is built once. API 34 and above pass four
        // handlers, and API 33 passes a single one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.d = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? y_2.a.a(new t_2(this, 0), new t_2(this, 1), new u_2(this, 0), new u_2(this, 1)) : w_2.a.a(new u_2(this, 2));
        }
    }

    /**
     * Registration is tied to the owner's lifecycle. The cancellable added to the callback removes
     * it again.
     */
    public final void a(LifecycleOwner onBackPressedOwner, androidx.fragment.app.BackPressCallback onBackPressedCallback) {
        s5_2.j(onBackPressedCallback, "onBackPressedCallback");
        Lifecycle lifecycle = onBackPressedOwner.getLifecycle();
        // Registering against a DESTROYED owner does nothing, so the callback is never added.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        ((OnBackPressedCallback) onBackPressedCallback).addCancellable(new LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback));
        e();
        // enabledChangedCallback is the hook the callback uses to make this dispatcher call e()
        // again when its state changes.
        onBackPressedCallback.enabledChangedCallback = new a0_2(0, this);
    }

    /**
     * Appends the callback, re-evaluates platform registration, and returns the same cancellable
     * the callback holds.
     */
    public final z_2 b(androidx.fragment.app.BackPressCallback onBackPressedCallback) {
        s5_2.j(onBackPressedCallback, "onBackPressedCallback");
        this.b.addLast(onBackPressedCallback);
        z_2 cancellable = new z_2(this, onBackPressedCallback);
        ((OnBackPressedCallback) onBackPressedCallback).addCancellable(cancellable);
        e();
        onBackPressedCallback.enabledChangedCallback = new a0_2(1, this);
        return cancellable;
    }

    public final void c() {
        kotlin.collections.ArrayDeque callbacks = this.b;
        callbacks.getClass();
        // Walks backwards from the end, so the most recently added enabled callback wins.
        ListIterator listIterator = callbacks.listIterator(callbacks.size());
        Object candidate;
        do {
            if (!listIterator.hasPrevious()) {
                candidate = null;
                break;
            }
            candidate = listIterator.previous();
        } while (!((OnBackPressedCallback) candidate).isEnabled());
        OnBackPressedCallback previous = (OnBackPressedCallback) candidate;
        // c is cleared before dispatch, whether or not a callback handles the press.
        this.c = null;
        if (previous != null) {
            androidx.fragment.app.BackPressCallback onBackPressedCallback = (androidx.fragment.app.BackPressCallback) previous;
            onBackPressedCallback.handleOnBackPressed();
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
        kotlin.collections.ArrayDeque callbacks = this.b;
        if (callbacks instanceof Collection && ((Collection) callbacks).isEmpty()) {
            hasEnabled = false;
        } else {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (((OnBackPressedCallback) obj).isEnabled()) {
                    hasEnabled = true;
                    break;
                }
            }
        }
        this.g = hasEnabled;
        if (hasEnabled != previousState) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                d(hasEnabled);
            }
        }
    }
}
