/*
 * Keeps recycled segments in per-thread buckets so they can be reused. A thread picks a bucket by
 * masking its id. Each bucket is an AtomicReference to a singly linked stack threaded through
 * next. A thread takes a bucket by swapping in EMPTY and puts the stack back when done. A thread
 * that finds EMPTY already there does not wait: take allocates a fresh segment, and recycle drops
 * the segment.
 */
package io.buffer;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    // Placed in a bucket while it is being read or changed
    public static final Segment EMPTY;
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference[] buckets;
    static {
        EMPTY = new Segment(new byte[0], 0, 0, false);
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Rounds 2·cpus − 1 down to a power of two, for example 4 cpus give 7, then 4. This keeps
        // HASH_BUCKET_COUNT − 1 usable as a bit mask.
        int bucketCount = Integer.highestOneBit(availableProcessors * 2 - 1);
        HASH_BUCKET_COUNT = bucketCount;
        AtomicReference[] atomicReferenceArray = new AtomicReference[bucketCount];
        for (int i = 0; i < bucketCount; ++i) {
            AtomicReference atomicReference = new AtomicReference();
            atomicReferenceArray[i] = atomicReference;
        }
        buckets = atomicReferenceArray;
    }
    public static final void recycle(Segment segment) {
        int pooledSize;
        // The segment must already be unlinked from any chain, as pop() leaves it.
        if (!((segment.next == null) && (segment.prev == null))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Shared segments are not pooled because another segment still reads their array.
        if (segment.shared) {
            return;
        }
        long threadId = Thread.currentThread().getId();
        // Threads with ids 5 and 9 map to bucket 1 when there are 4 buckets.
        int bucket = (int) (threadId & (long) (HASH_BUCKET_COUNT - 1));
        AtomicReference[] atomicReferenceArray = buckets;
        AtomicReference atomicReference = atomicReferenceArray[bucket];
        Segment lock = EMPTY;
        Segment first = (Segment) atomicReference.getAndSet(lock);
        if (first == lock) {
            return;
        }
        if (first != null) {
            pooledSize = first.limit;
        } else {
            pooledSize = 0;
        }
        // A bucket holds at most 64 KiB; the head's limit tracks the pooled size
        if (pooledSize >= 0x10000) {
            atomicReference.set(first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        // The new head's limit records the bytes pooled, including itself: 8192 for an empty
        // bucket, rising by 8192 per segment. A bucket therefore stops growing at 8 segments
        // (65536).
        segment.limit = pooledSize + 0x2000;
        atomicReference.set(segment);
    }
    public static final Segment take() {
        long threadId = Thread.currentThread().getId();
        int bucket = (int) (threadId & (long) (HASH_BUCKET_COUNT - 1));
        AtomicReference[] atomicReferenceArray = buckets;
        AtomicReference atomicReference = atomicReferenceArray[bucket];
        Segment lock = EMPTY;
        Segment segment = (Segment) atomicReference.getAndSet(lock);
        if (segment == lock) {
            return new Segment();
        }
        if (segment == null) {
            // getAndSet left EMPTY in the bucket, so the null must be restored.
            atomicReference.set(null);
            return new Segment();
        }
        // Pops the head. The next node's limit was recorded when that node became head, so it is
        // still the correct pooled size.
        atomicReference.set(segment.next);
        segment.next = null;
        // Resets the size counter kept in limit, and recycle already set pos to 0, so the segment
        // is handed out empty.
        segment.limit = 0;
        return segment;
    }
}
