/*
 * A byte buffer node for a circular, doubly linked chain. The readable bytes of data lie between
 * pos and limit. Only segments created by the no-arg constructor own their 8192-byte array and may
 * receive writes. share makes a second segment over the same array. Once an array is shared,
 * writeTo will not compact it in place, and SegmentPool will not recycle it.
 */
package io.buffer;

import kotlin.jvm.internal.Intrinsics;

public final class Segment {
    /**
     * Only the no-arg constructor sets this to true; writeTo rejects any sink that is not an
     * owner.
     */
    public final boolean owner;
    public final byte[] data;
    public Segment next;
    public Segment prev;
    /**
     * Set on the original by share() and on every copy it makes, because several segments then
     * read the same array.
     */
    public boolean shared;
    public int pos;
    public int limit;
    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }
    public Segment(byte[] data, int pos, int limit, boolean shared) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }
    /**
     * Unlinks this segment from its chain and returns its successor. It returns null when the
     * segment was the only node, because next pointed back to itself. Both links must be non-null,
     * or checkNotNull throws.
     */
    public final Segment pop() {
        Segment next = this.next;
        if (next == this) {
            next = null;
        }
        Segment prev = this.prev;
        Intrinsics.checkNotNull(prev);
        prev.next = this.next;
        Segment successor = this.next;
        Intrinsics.checkNotNull(successor);
        successor.prev = this.prev;
        this.next = null;
        this.prev = null;
        return next;
    }
    /**
     * Inserts segment directly after this one. This segment must already be linked, because next
     * must be non-null.
     */
    public final void push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        Segment next = this.next;
        Intrinsics.checkNotNull(next);
        next.prev = segment;
        this.next = segment;
    }
    /**
     * The returned segment starts with the same pos and limit, but it is not an owner, so nothing
     * can be written into it.
     */
    public final Segment share() {
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true);
    }
    /**
     * Moves n bytes starting at this segment's pos to the end of the sink's readable range, and
     * advances both segments' bounds. Example: a sink with pos 4000 and limit 8000 receives n =
     * 1000. 9000 exceeds 8192, but 9000 − 4000 = 5000 fits, so the sink's bytes shift to 0..4000
     * and the new bytes land at 4000..5000.
     */
    public final void writeTo(Segment segment, int n) {
        boolean owner = segment.owner;
        if (!owner) {
            throw new IllegalStateException("only owner can write");
        }
        int sinkLimit = segment.limit;
        int newLimit = sinkLimit + n;
        byte[] sinkData = segment.data;
        // Matches the array length that the no-arg constructor allocates, which is the only kind
        // of sink accepted here.
        int size = 8192;
        // When the bytes do not fit behind the sink's limit, move its data to the front first
        if (newLimit > size) {
            boolean shared = segment.shared;
            if (shared) {
                throw new IllegalArgumentException();
            }
            int sinkPos = segment.pos;
            if (newLimit - sinkPos <= size) {
                int sinkEnd = segment.limit;
                kotlin.collections.ArraysKt.copyInto(sinkData, sinkData, 0, sinkPos, sinkEnd);
                segment.limit -= segment.pos;
                segment.pos = 0;
            } else {
                // Even after compaction, the sink's existing bytes plus n would exceed 8192, so
                // the write cannot fit.
                throw new IllegalArgumentException();
            }
        }
        int destinationOffset = segment.limit;
        int start = this.pos;
        kotlin.collections.ArraysKt.copyInto(this.data, sinkData, destinationOffset, start, start + n);
        segment.limit += n;
        this.pos += n;
    }
}
