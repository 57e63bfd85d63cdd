package com.jalveno.app.ui.feature.customtabs.ui

import android.graphics.Bitmap
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode

/**
 * A null session leaves the builder unchanged, so the tab still opens.
 */
internal fun CustomTabsIntent.Builder.applySession(session: CustomTabsSession?): CustomTabsIntent.Builder {
    return if (session != null) {
        setSession(session)
    } else {
        this
    }
}

internal fun CustomTabsIntent.Builder.applyCloseButton(iconBitmap: Bitmap?): CustomTabsIntent.Builder {
    return if (iconBitmap != null) {
        setCloseButtonIcon(iconBitmap)
    } else {
        this
    }
}

/**
 * None and Share pass 2 and 1 to setShareState. Custom never calls it.
 */
internal fun CustomTabsIntent.Builder.applyActionButton(actionButtonMode: ActionButtonMode): CustomTabsIntent.Builder {
    return when (actionButtonMode) {
        is ActionButtonMode.None -> setShareState(2)
        is ActionButtonMode.Share -> setShareState(1)
        is ActionButtonMode.Custom -> {
            val action = actionButtonMode.bitmap?.let { bitmap ->
                setActionButton(
                    bitmap,
                    actionButtonMode.description,
                    actionButtonMode.pendingIntent
                )
            }

            // Custom with a null bitmap adds no button, and description and pendingIntent are
            // ignored.
            action ?: this
        }
    }
}
