package com.valsarex.system.utils

import android.util.Log

/**
 * Each call logs under the tag of its source: a String is the tag itself, any other object gives
 * its class's simple name (the full name for an anonymous class). The receiver forms take the
 * caller's `this` as the source; the tag forms carry a JVM name of their own, as both erase alike.
 */
fun Any.log(msg: String, throwable: Throwable? = null) = log(this, msg, throwable)

@JvmName("logWithTag")
fun log(tag: Any, msg: String? = null, throwable: Throwable? = null) =
    write(Log.VERBOSE, tag, msg, throwable)

fun Any.logDebug(msg: String, throwable: Throwable? = null) = logDebug(this, msg, throwable)

fun Any.logDebug(throwable: Throwable) = logDebug(this, throwable = throwable)

@JvmName("logDebugWithTag")
fun logDebug(tag: Any, msg: String? = null, throwable: Throwable? = null) =
    write(Log.DEBUG, tag, msg, throwable)

fun Any.logInfo(msg: String, throwable: Throwable? = null) = logInfo(this, msg, throwable)

@JvmName("logInfoWithTag")
fun logInfo(tag: Any, msg: String? = null, throwable: Throwable? = null) =
    write(Log.INFO, tag, msg, throwable)

fun Any.logWarning(msg: String, throwable: Throwable? = null) = logWarning(this, msg, throwable)

@JvmName("logWarningWithTag")
fun logWarning(tag: Any, msg: String? = null, throwable: Throwable? = null) =
    write(Log.WARN, tag, msg, throwable)

fun Any.logError(msg: String, throwable: Throwable? = null) = logError(this, msg, throwable)

fun Any.logError(throwable: Throwable) = logError(this, throwable = throwable)

@JvmName("logErrorWithTag")
fun logError(tag: Any, msg: String? = null, throwable: Throwable? = null) =
    write(Log.ERROR, tag, msg, throwable)

private fun write(priority: Int, tag: Any, msg: String?, throwable: Throwable?) {
    val name = tag as? String ?: tag.javaClass.simpleName.ifEmpty { tag.javaClass.name }
    val text = listOfNotNull(msg, throwable?.let(Log::getStackTraceString)).joinToString("\n")
    Log.println(priority, name, text)
}
