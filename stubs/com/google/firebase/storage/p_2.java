// Stand-in for firebase-storage's StorageTask run step: t() does the transfer, p() completes the task.
package com.google.firebase.storage;

public abstract class p_2 {
    public abstract void t();

    public abstract void p();
}
