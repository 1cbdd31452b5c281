package feedback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable result of a feedback call: a Status plus a content string. The content is empty when
 * only a status is given. equals and hashCode compare both fields, and toString prints them in
 * Kotlin data-class form.
 */
public final class Response {
    public final String content;
    public final Status status;
    /**
     * Used for DENIED results, which carry no body.
     */
    public Response(Status status) {
        this(status, "");
    }
    public Response(Status status, String content) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(content, "content");
        this.status = status;
        this.content = content;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Response)) {
            return false;
        }
        Response other = (Response) obj;
        if (this.status != other.status) {
            return false;
        }
        String content = this.content;
        String otherContent = other.content;
        if (Intrinsics.areEqual(content, otherContent)) {
            return true;
        }
        return false;
    }
    @Override
    public final int hashCode() {
        int hashCode = this.status.hashCode();
        // Combines the two hashes as 31 × status hash + content hash, covering the same fields
        // that equals compares.
        return this.content.hashCode() + (hashCode * 31);
    }
    @Override
    public final String toString() {
        return "Response(status=" + this.status + ", content=" + this.content + ")";
    }
}
