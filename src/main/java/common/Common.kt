/*
 * Each function returns whatever its AppUtils call returns and adds no logic.
 */
package common

import util.AppUtils

/** Reader helpers called as top-level functions, handed on to util.AppUtils. */
fun postDelayed(delayMillis: Long, block: Function0<*>) = AppUtils.runDelayed(delayMillis, block)

fun trackAction(action: Enum<*>) = AppUtils.logAction(action)
