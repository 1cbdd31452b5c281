/*
 * A mutable pair of a waiting flag and an untyped callback, both set and read elsewhere.
 */
package com.bumptech.glide.manager;

/**
 * A callback that waits to run; scheduled is true while it waits. ActionRunnable kind 0 clears the
 * flag and runs the callback.
 */
public final class ScheduledTask {
    public boolean scheduled;
    public Object callback;
}
