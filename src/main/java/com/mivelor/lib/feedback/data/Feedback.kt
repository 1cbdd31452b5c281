package com.mivelor.lib.feedback.data

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Feedback(
    @field:SerializedName("id") var remoteId: Int,
    var clientId: String? = null,
    val source: Source,
    var content: String,
    val path: String? = null,
    var date: Date,
    var timestamp: Long,
    var read: Boolean,
    var sync: Boolean
) {

    /**
     * Not a constructor field, so clone, copyFrom, equals and hashCode ignore it.
     */
    var isRemoteAttachmentLoaded: Boolean = false

    /**
     * A clone starts with isRemoteAttachmentLoaded false and shares the same Date instance.
     */
    @JvmName("clone\$lib_release")
    internal fun clone(): Feedback {
        return Feedback(remoteId, clientId, source, content, path, date, timestamp, read, sync)
    }

    /**
     * source and path are read-only and stay as they were.
     */
    @JvmName("copyFrom\$lib_release")
    internal fun copyFrom(feedback: Feedback) {
        remoteId = feedback.remoteId
        clientId = feedback.clientId
        content = feedback.content
        date = feedback.date
        timestamp = feedback.timestamp
        read = feedback.read
        sync = feedback.sync
    }

    /**
     * Matches on a positive remoteId or a non-null clientId; otherwise timestamps must match along
     * with content or path.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Feedback) return false
        if (other.remoteId > 0 && other.remoteId == remoteId) return true
        if (other.clientId != null && other.clientId == clientId) return true
        if (other.timestamp != timestamp) return false
        if (other.content != "" && other.content == content) return true
        if (!other.path.isNullOrEmpty() && other.path == path) return true
        return false
    }

    /**
     * equals matches on any one of remoteId, clientId, or the timestamp with content or path, so no
     * field is the same in every equal pair and all feedback hashes alike.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        // clientId keeps at most 4 characters; content over 10 characters keeps 9; path keeps at
        // most 4.
        val nameSafe = if (clientId == null) "" else clientId!!.take(4) + "..."
        val contentSafe = if (content.isEmpty()) "" else if (content.length > 10) content.substring(
            0,
            9
        ) + "..." else content
        val pathSafe =
            if (path == null || path.isEmpty()) "" else path.take(4) + "..."
        return "[cid:$nameSafe, rid:$remoteId, sync:$sync, read:$read, content:$contentSafe, path:$pathSafe, time:$timestamp]"
    }

}
