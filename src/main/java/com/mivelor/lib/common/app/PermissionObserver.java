package com.mivelor.lib.common.app;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionObserver implements DefaultLifecycleObserver {
    static {
        new IllegalStateException("did you forget to register the required permissions?");
    }

    /**
     * Every call to onCreate ends in a NullPointerException from throw null, after owner is checked.
     */
    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        throw null;
    }
}
