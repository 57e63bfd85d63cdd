/*
 * Implements ResourceReader against the activity context held by ActivityContextHolder, so
 * strings, formatted strings, colors and TextResource values resolve with that activity's
 * configuration, including any locale applied to it.
 */
package com.jalveno.app.features.localization.core

import androidx.core.content.ContextCompat
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import javax.inject.Inject

internal class AndroidResourceReader @Inject constructor(
    private val activityContextHolder: ActivityContextHolder
) : ResourceReader {

    /**
     * A getter rather than a stored value, so each call re-reads whichever activity the holder
     * currently points to.
     */
    private val context get() = activityContextHolder.activityContext

    private val resources get() = activityContextHolder.activityContext.resources

    override fun getString(resId: Int): String =
        resources.getString(resId)

    override fun getFormattedString(resId: Int, vararg args: Any): String =
        resources.getString(resId, *args)

    override fun getColor(resId: Int): Int =
        ContextCompat.getColor(context, resId)

    override fun resolveText(textResource: TextResource): String =
        context.asString(textResource)
}
