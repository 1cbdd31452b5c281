/*
 * Sends a back press to the newest enabled callback in a deque. On API 33 and above it also keeps
 * one platform OnBackInvokedCallback registered exactly while at least one callback is enabled.
 * Callbacks enter through addCancellableCallback, or tied to a lifecycle through addCallback, and
 * both set enabledChangedCallback so that enabling or disabling a callback reruns
 * updateEnabledCallbacks. That method caches its answer in hasEnabledCallbacks and calls
 * updateBackInvokedCallbackState only when the answer flips. Registration then also needs
 * invokedDispatcher to have been set.
 */
package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps back callbacks in registration order. The last enabled one handles a back press, and the
 * runnable fallbackOnBackPressed runs when none is enabled.
 */
public final class BackCallbackDispatcher {
    /**
     * Oldest first and newest last; onBackPressed reads it from the end.
     */
    public final kotlin.collections.ArrayDeque onBackPressedCallbacks = new kotlin.collections.ArrayDeque();
    /**
     * This class only ever clears it, in onBackPressed.
     */
    public OnBackPressedCallback inProgressCallback;
    public OnBackInvokedCallback onBackInvokedCallback;
    /**
     * Nothing in this class assigns it, and while it is null updateBackInvokedCallbackState does
     * nothing.
     */
    public OnBackInvokedDispatcher invokedDispatcher;
    public boolean backInvokedCallbackRegistered;
    /**
     * Starts false, so the first callback found enabled counts as a flip and triggers
     * registration.
     */
    public boolean hasEnabledCallbacks;
    /**
     * May be null, in which case a press with no enabled callback does nothing.
     */
    public final Runnable fallbackOnBackPressed;

    public BackCallbackDispatcher(Runnable runnable) {
        this.fallbackOnBackPressed = runnable;
        // On API 33 and above a platform callback is built once. API 34 and above pass four
        // handlers, and API 33 passes a single one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Below API 33 this field stays null, so the platform callback is never registered
            // there.
            this.onBackInvokedCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? BackInvokedApi34.INSTANCE.createOnBackAnimationCallback(new BackGestureLambda(this, 0), new BackGestureLambda(this, 1), new BackPressLambda(this, 0), new BackPressLambda(this, 1)) : BackInvokedApi33.INSTANCE.createOnBackInvokedCallback(new BackPressLambda(this, 2));
        }
    }

    /**
     * Registration is tied to the owner's lifecycle. The cancellable added to the callback removes
     * it again.
     */
    public final void addCallback(LifecycleOwner onBackPressedOwner, androidx.fragment.app.BackPressCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        Lifecycle lifecycle = onBackPressedOwner.getLifecycle();
        // Registering against a DESTROYED owner does nothing, so the callback is never added.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        ((OnBackPressedCallback) onBackPressedCallback).addCancellable(new LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback));
        // This method never appends to onBackPressedCallbacks itself, so this update sees only
        // callbacks already in the deque.
        updateEnabledCallbacks();
        // enabledChangedCallback is the hook the callback uses to make this dispatcher call
        // updateEnabledCallbacks() again when its state changes.
        onBackPressedCallback.enabledChangedCallback = new UpdateEnabledCallbacksReference(0, this);
    }

    /**
     * Appends the callback, re-evaluates platform registration, and returns the same cancellable
     * the callback holds.
     */
    public final BackCallbackCancellable addCancellableCallback(androidx.fragment.app.BackPressCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        // Appending at the end makes this callback outrank every earlier one in onBackPressed.
        this.onBackPressedCallbacks.addLast(onBackPressedCallback);
        BackCallbackCancellable cancellable = new BackCallbackCancellable(this, onBackPressedCallback);
        ((OnBackPressedCallback) onBackPressedCallback).addCancellable(cancellable);
        updateEnabledCallbacks();
        onBackPressedCallback.enabledChangedCallback = new UpdateEnabledCallbacksReference(1, this);
        return cancellable;
    }

    public final void onBackPressed() {
        kotlin.collections.ArrayDeque callbacks = this.onBackPressedCallbacks;
        callbacks.getClass();
        // Walks backwards from the end, so the most recently added enabled callback wins.
        ListIterator listIterator = callbacks.listIterator(callbacks.size());
        Object candidate;
        // With A enabled, B disabled and C disabled (oldest first), the walk checks C, then B,
        // then stops at A; an empty deque yields null at once.
        do {
            if (!listIterator.hasPrevious()) {
                candidate = null;
                break;
            }
            candidate = listIterator.previous();
        } while (!((OnBackPressedCallback) candidate).isEnabled());
        OnBackPressedCallback previous = (OnBackPressedCallback) candidate;
        // inProgressCallback is cleared before dispatch, whether or not a callback handles the press.
        this.inProgressCallback = null;
        // A handled press returns here, so the fallback runs only when no callback was enabled.
        if (previous != null) {
            androidx.fragment.app.BackPressCallback onBackPressedCallback = (androidx.fragment.app.BackPressCallback) previous;
            onBackPressedCallback.handleOnBackPressed();
            return;
        }
        // No enabled callback remains, so the fallback runs if one was given.
        Runnable runnable = this.fallbackOnBackPressed;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Registers the platform callback only when both invokedDispatcher and onBackInvokedCallback
     * exist. backInvokedCallbackRegistered tracks registration so the callback is never registered twice or removed when absent.
     */
    public final void updateBackInvokedCallbackState(boolean enabled) {
        OnBackInvokedDispatcher dispatcher = this.invokedDispatcher;
        OnBackInvokedCallback callback;
        if (dispatcher != null && (callback = this.onBackInvokedCallback) != null) {
            BackInvokedApi33 compat = BackInvokedApi33.INSTANCE;
            // Four cases: enabled and not registered registers; enabled and registered returns;
            // disabled and registered unregisters; disabled and not registered does nothing.
            if (enabled && !this.backInvokedCallbackRegistered) {
                compat.registerOnBackInvokedCallback(dispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
                this.backInvokedCallbackRegistered = true;
            } else {
                if (enabled) {
                    return;
                }
                if (this.backInvokedCallbackRegistered) {
                    compat.unregisterOnBackInvokedCallback(dispatcher, callback);
                    this.backInvokedCallbackRegistered = false;
                }
            }
        }
    }

    /**
     * Recomputes whether any callback is enabled. Platform registration changes only when that
     * answer flips, and only on API 33 and above.
     */
    public final void updateEnabledCallbacks() {
        boolean hasEnabled = false;
        boolean previousState = this.hasEnabledCallbacks;
        kotlin.collections.ArrayDeque callbacks = this.onBackPressedCallbacks;
        // An empty deque counts as no enabled callback.
        if (callbacks instanceof Collection && ((Collection) callbacks).isEmpty()) {
            hasEnabled = false;
        } else {
            Iterator iterator = callbacks.iterator();
            // Stops at the first enabled callback, since only a yes or no answer is needed.
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (((OnBackPressedCallback) obj).isEnabled()) {
                    hasEnabled = true;
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = hasEnabled;
        // With A enabled and B disabled, disabling A flips true to false and unregisters. Enabling
        // B later flips it back and registers again, while enabling a second callback when one is
        // already enabled changes nothing.
        if (hasEnabled != previousState) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                updateBackInvokedCallbackState(hasEnabled);
            }
        }
    }
}
