// Stand-in for firebase-storage's StorageTask run step: transfer() does the transfer, complete()
// completes the task.
package com.google.firebase.storage;

public abstract class StorageTaskStep {
    public abstract void transfer();

    public abstract void complete();
}
