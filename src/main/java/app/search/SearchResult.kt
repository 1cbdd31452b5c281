/*
 * Holds one search hit: the matched text, its page number and the optional quads outlining it.
 * equals and hashCode compare the quad array by content rather than by reference, so equal hits
 * match in sets and maps.
 */
package app.search

import com.artifex.mupdf.fitz.Quad

data class SearchResult(
    val text: String,
    val page: Int,
    val boxes: Array<Quad>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchResult

        if (text != other.text) return false
        if (page != other.page) return false
        if (!boxes.contentEquals(other.boxes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + page
        result = 31 * result + boxes.contentHashCode()
        return result
    }
}
