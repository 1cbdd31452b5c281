// Stand-in for okio's internal end-of-central-directory record that MultiTaskLambda's copied zip code
// names.
package common

class CentralDirectoryRecord(val entryCount: Long, val centralDirectoryOffset: Long, val commentByteCount: Int)
