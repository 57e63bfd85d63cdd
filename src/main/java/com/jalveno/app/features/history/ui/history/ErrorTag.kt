/*
 * Error labels named by class, e.g. HistoryDownload yields "HistoryDownload".
 */
package com.jalveno.app.features.history.ui.history

sealed class ErrorTag {
    open val simpleName: String = javaClass.simpleName

    object HistoryDownload : ErrorTag()
}
