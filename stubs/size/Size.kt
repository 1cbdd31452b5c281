// Stand-in for the Coil image-loader size types that MultiTaskLambda's copied bitmap decoder names
// (Coil is not in the build): a requested size in pixels and how it is filled.
package size

data class Size(val width: Int, val height: Int) {
    companion object {
        /**
         * Coil marks the original size with a value of its own, not with Int.MAX_VALUE pixels.
         */
        @JvmField val ORIGINAL = Size(Int.MAX_VALUE, Int.MAX_VALUE)
    }
}

enum class Scale { FILL, FIT }
