/*
 * Static helpers that send error and warning messages, with an optional throwable, to Android's
 * log under one tag.
 */
package app.preview

import android.util.Log

class PreviewLogs {
    companion object {
        fun error(message: String, cause: Throwable?) {
            Log.e("PreviewLogger", message, cause)
        }

        fun warn(message: String, cause: Throwable? = null) {
            Log.w("PreviewLogger", message, cause)
        }
    }
}
