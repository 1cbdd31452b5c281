/*
 * Adapts okio's Sink calls to one of two outputs, picked once by which constructor ran; each
 * method switches on kind and casts target and delegate back to the types that constructor stored.
 * The kind 0 path brackets every delegate call with enter() and exit() on the AsyncTimeout, and it
 * splits writes into chunks so that each chunk is timed on its own. The kind 1 path copies bytes
 * out of the buffer's head segments into the stream and removes them from the buffer itself. Any
 * throwable from either path leaves through sneakyThrow unchanged.
 */
package io;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

import okio.AsyncTimeout;
import okio.Buffer;
import okio.Segment;
import okio.SegmentPool;
import okio.Sink;
import okio.Timeout;

/**
 * One sink with two behaviours chosen by kind. With 0 it forwards to delegate between target's
 * enter() and exit() calls; with 1 it writes to an OutputStream, calling the timeout's
 * throwIfReached() before each segment.
 */
public final class TimeoutSink implements Sink {
    /**
     * Fixed by the constructor and switched on by every method; any value other than 0 takes the
     * stream path.
     */
    public final int kind;
    public final Object target;
    public final Object delegate;
    /**
     * kind 0: target is asyncTimeout and delegate is the sink being forwarded to.
     */
    public TimeoutSink(AsyncTimeout asyncTimeout, TimeoutSink sink) {
        this.kind = 0;
        this.target = asyncTimeout;
        this.delegate = sink;
    }
    /**
     * kind 1: target is the stream and delegate is the timeout that timeout() returns.
     */
    public TimeoutSink(OutputStream outputStream, Timeout timeout) {
        this.kind = 1;
        this.target = outputStream;
        this.delegate = timeout;
    }
    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0: {
                    // These casts rely on the kind 0 constructor having stored an AsyncTimeout and
                    // a sink.
                    AsyncTimeout timeout = (AsyncTimeout) this.target;
                    Sink sink = (Sink) this.delegate;
                    // enter() precedes the delegate call, and exit() follows it on every path,
                    // including when it throws.
                    timeout.enter();
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.close();
                        } catch (IOException e) {
                            // An IOException is replaced by the timeout exception when exit()
                            // returns true and is rethrown unchanged otherwise.
                            throw timeout.exit() ? timeout.access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        // Reached for any throwable from the delegate, and also for the exception
                        // thrown by the IOException handler above; exit() runs and the throwable
                        // leaves unchanged.
                        timeout.exit();
                        throw e;
                    }
                    // Even after success, exit() returning true raises the timeout exception.
                    if (timeout.exit()) {
                        throw timeout.access$newTimeoutException(null);
                    }
                    return;
                }
                // Kind 1 closes the stream directly and checks no deadline, since only write calls
                // throwIfReached.
                default:
                    OutputStream outputStream = (OutputStream) this.target;
                    outputStream.close();
                    return;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow throws by itself, so this throw is never completed; it only marks the
            // path as ending.
            throw sneakyThrow(undeclared);
        }
    }
    @Override
    public final void flush() {
        try {
            switch (this.kind) {
                case 0: {
                    AsyncTimeout timeout = (AsyncTimeout) this.target;
                    Sink sink = (Sink) this.delegate;
                    // Same enter()/exit() ordering as close.
                    timeout.enter();
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.flush();
                        } catch (IOException e) {
                            throw timeout.exit() ? timeout.access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.exit();
                        throw e;
                    }
                    if (timeout.exit()) {
                        throw timeout.access$newTimeoutException(null);
                    }
                    return;
                }
                // As with close, the stream is flushed with no deadline check.
                default:
                    OutputStream outputStream = (OutputStream) this.target;
                    outputStream.flush();
                    return;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    @Override
    public final Timeout timeout() {
        switch (this.kind) {
            case 0:
                // kind 0 exposes target itself as the timeout.
                return (AsyncTimeout) this.target;
            default:
                // The Timeout given to the kind 1 constructor; write polls it, so a changed
                // deadline affects later segments only.
                return (Timeout) this.delegate;
        }
    }
    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // Kind 0 describes the wrapped sink; kind 1 describes the stream.
                return "AsyncTimeout.sink(" + this.delegate + ")";
            default:
                return "sink(" + this.target + ")";
        }
    }
    @Override
    public final void write(Buffer buffer, long bytesToWrite) {
        try {
            switch (this.kind) {
                case 0:
                    // Both branches check that the buffer is non-null and that bytesToWrite fits
                    // in buffer.size() from offset 0 before any byte moves.
                    Intrinsics.checkNotNullParameter(buffer, "source");
                    checks.Checks.checkOffsetAndCount(buffer.size(), 0L, bytesToWrite);
                    // Loops chunk by chunk until every requested byte is passed on; a count of
                    // zero skips the loop and never enters the timeout.
                    while (bytesToWrite > 0L) {
                        Segment segment2 = buffer.head;
                        Intrinsics.checkNotNull(segment2);
                        // The scan walks segments from head, summing their readable bytes; e.g.
                        // 8192-byte segments and bytesToWrite 100000 give toScan 65536 after eight
                        // segments, then 34464 on the next pass.
                        long toScan = 0L;
                        // Writes at most about 64 KiB per timed call
                        while (toScan < 0x10000L) {
                            toScan += (long) (segment2.limit - segment2.pos);
                            // Capping at bytesToWrite keeps a chunk from reaching into bytes the
                            // caller did not ask to write.
                            if (toScan >= bytesToWrite) {
                                toScan = bytesToWrite;
                                break;
                            }
                            segment2 = segment2.next;
                            Intrinsics.checkNotNull(segment2);
                        }
                        AsyncTimeout timeout = (AsyncTimeout) this.target;
                        Sink sink = (Sink) this.delegate;
                        // Each chunk gets its own enter()/exit() pair, so the timeout covers one
                        // chunk at a time.
                        timeout.enter();
                        try {
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                // The delegate takes toScan bytes from the buffer's front, so the
                                // next pass scans from the new head.
                                sink.write(buffer, toScan);
                            } catch (IOException e) {
                                throw timeout.exit() ? timeout.access$newTimeoutException(e) : e;
                            }
                        } catch (Throwable e) {
                            timeout.exit();
                            throw e;
                        }
                        // A chunk that finished after the deadline still fails here; its bytes are
                        // already with the delegate, and the rest are not written.
                        if (timeout.exit()) {
                            throw timeout.access$newTimeoutException(null);
                        }
                        // The remaining count drops by the chunk just handed to the delegate.
                        bytesToWrite -= toScan;
                    }
                    return;
                default:
                    Intrinsics.checkNotNullParameter(buffer, "source");
                    checks.Checks.checkOffsetAndCount(buffer.size(), 0L, bytesToWrite);
                    while (bytesToWrite > 0L) {
                        ((Timeout) this.delegate).throwIfReached();
                        Segment segment3 = buffer.head;
                        Intrinsics.checkNotNull(segment3);
                        // Writes at most one segment per pass; e.g. pos 100, limit 8192,
                        // bytesToWrite 20000 write 8092 bytes.
                        int n3 = (int) Math.min(bytesToWrite, segment3.limit - segment3.pos);
                        OutputStream outputStream = (OutputStream) this.target;
                        // Writes straight from the segment's backing array, with no copy.
                        outputStream.write(segment3.data, segment3.pos, n3);
                        // Advancing pos marks these bytes as consumed, so the segment and the
                        // buffer's size stay in step.
                        int n5 = segment3.pos += n3;
                        bytesToWrite -= (long) n3;
                        // Keeps the buffer's byte count equal to the bytes still held in its
                        // segments.
                        buffer.setSize$okio(buffer.size() - (long) n3);
                        // A drained head is unlinked and pooled, and buffer.head moves to its
                        // successor, or null when none remains.
                        if (n5 == segment3.limit) {
                            buffer.head = segment3.pop();
                            SegmentPool.recycle(segment3);
                        }
                    }
                    return;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions that the overridden methods do not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is thrown as it is, with no wrapping.
        throw (T) thrown;
    }
}
