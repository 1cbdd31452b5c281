package logging

import app.camera.Logger

/** Logs an error the caller has caught and goes on from. */
fun logError(error: Throwable) = Logger.log(error)
