// Stand-in for the Coil image-loader helper that MultiTaskLambda's copied bitmap decoder names (Coil
// is not in the build): a requested dimension in pixels.
package util

import size.Scale

object Dimensions {
    /**
     * Ignores scale and returns dimension unchanged, unlike Coil, where scale picks the fallback
     * for an undefined dimension.
     */
    fun toPx(dimension: Int, scale: Scale): Int = dimension
}
