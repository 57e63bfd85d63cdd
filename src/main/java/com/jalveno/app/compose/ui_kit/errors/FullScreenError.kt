/*
 * Renders a full-width error block by resolving each lambda once per composition and passing the
 * icon, strings and optional action to ActionNotification with 16dp horizontal padding. Text
 * resources go through asString, a missing description becomes an empty string, and the action
 * label falls back to a default string resource.
 */
package com.jalveno.app.compose.ui_kit.errors

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification

@Composable
fun FullScreenError(
    @DrawableRes icon: () -> Int,
    title: () -> TextResource,
    modifier: Modifier = Modifier,
    description: (() -> TextResource)? = null,
    actionTitle: () -> TextResource = { defaultErrorTitle() },
    onAction: (() -> Unit)? = null
) {
    Box(modifier = modifier.fillMaxWidth()) {
        ActionNotification(
            iconRes = icon(),
            title = asString(title()),
            modifier = Modifier.padding(horizontal = 16.dp),
            text = description?.invoke()?.let { asString(it) } ?: "",
            // The action button is only shown when there is something to do on click
            buttonText = if (onAction != null) asString(actionTitle()) else null,
            onButtonClick = onAction ?: ::doNothing,
        )
    }
}

/**
 * Default action label, resolved only when a caller passes onAction but no actionTitle.
 */
private fun defaultErrorTitle(): TextResource {
    return R.string.full_screen_error_action.toTextResource()
}

/**
 * Fallback click handler, so ActionNotification always receives a non-null callback even when
 * onAction is null.
 */
private fun doNothing() {

}
