package app.util

import util.AppUtils

/**
 * Logs a reader action as an analytics event.
 */
fun Enum<*>.track() = AppUtils.logAction(this)
