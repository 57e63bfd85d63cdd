/*
 * Holds the current activity Context only through a weak reference, so reading activityContext
 * throws IllegalStateException once that Context has been garbage collected; setActivityContext
 * swaps in a new one.
 */
package com.jalveno.app.base.presentation

import android.content.Context
import java.lang.ref.WeakReference
import javax.inject.Inject

class ActivityContextHolder @Inject constructor(initActivityContext: Context) {
    private var contextRef: WeakReference<Context> = WeakReference(initActivityContext)
    val activityContext: Context
        get() = contextRef.get()
            ?: throw IllegalStateException("ActivityContextHolder has no activity context")

    fun setActivityContext(activityContext: Context) {
        contextRef.clear()
        contextRef = WeakReference(activityContext)
    }
}
