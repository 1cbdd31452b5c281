package io.buffer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Free segments kept in buckets chosen by thread id, each bucket capped near 64 KiB.
 */
public abstract class SegmentPool {
    // Placed in a bucket while it is being read or changed
    public static final Segment EMPTY;
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference[] buckets;
    static {
        EMPTY = new Segment(new byte[0], 0, 0, false);
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // The count is a power of two so a mask can pick a bucket; e.g. 4 processors give
        // highestOneBit(7) = 4.
        int n2 = Integer.highestOneBit(availableProcessors * 2 - 1);
        HASH_BUCKET_COUNT = n2;
        AtomicReference[] atomicReferenceArray = new AtomicReference[n2];
        for (int i2 = 0; i2 < n2; ++i2) {
            AtomicReference atomicReference = new AtomicReference();
            atomicReferenceArray[i2] = atomicReference;
        }
        buckets = atomicReferenceArray;
    }
    public static final void recycle(Segment segment) {
        int n;
        // Only segments already unlinked from any list may be pooled.
        if (!((segment.next == null) && (segment.prev == null))) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // A shared array may still be read through another segment, so it is never pooled.
        if (segment.shared) {
            return;
        }
        long l2 = Thread.currentThread().getId();
        // The thread id masked into [0, HASH_BUCKET_COUNT).
        int n2 = (int) (l2 & (long) (HASH_BUCKET_COUNT - 1));
        AtomicReference[] atomicReferenceArray = buckets;
        AtomicReference atomicReference = atomicReferenceArray[n2];
        Segment segment3 = EMPTY;
        Segment segment4 = (Segment) atomicReference.getAndSet(segment3);
        // The bucket is in use elsewhere, so drop the segment rather than wait.
        if (segment4 == segment3) {
            return;
        }
        if (segment4 != null) {
            n = segment4.limit;
        } else {
            n = 0;
        }
        // A bucket holds at most 64 KiB; the head's limit tracks the pooled size
        if (n >= 0x10000) {
            atomicReference.set(segment4);
            return;
        }
        segment.next = segment4;
        segment.pos = 0;
        // For example, a head with limit 8192 makes the new head record 16384.
        segment.limit = n + 0x2000;
        atomicReference.set(segment);
    }
    public static final Segment take() {
        long l2 = Thread.currentThread().getId();
        int n = (int) (l2 & (long) (HASH_BUCKET_COUNT - 1));
        AtomicReference[] atomicReferenceArray = buckets;
        AtomicReference atomicReference = atomicReferenceArray[n];
        Segment segment4 = EMPTY;
        Segment segment = (Segment) atomicReference.getAndSet(segment4);
        // The bucket is busy, so allocate instead of waiting.
        if (segment == segment4) {
            return new Segment();
        }
        if (segment == null) {
            // The bucket was empty; put back the null that getAndSet replaced with EMPTY.
            atomicReference.set(null);
            return new Segment();
        }
        // The next node becomes head, and its limit already records the remaining pooled size.
        atomicReference.set(segment.next);
        segment.next = null;
        segment.limit = 0;
        return segment;
    }
}
