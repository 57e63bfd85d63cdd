/*
 * Renders a full-width warning block that passes the resolved icon, two text resources and a
 * button to ActionNotification, padded 16dp horizontally. The button label comes from a fixed
 * string resource and is null whenever actionVisible returns false, while onAction is always
 * forwarded.
 */
package com.jalveno.app.compose.ui_kit.errors

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification

@Composable
fun FullScreenWarning(
    @DrawableRes icon: () -> Int,
    title: () -> TextResource?,
    description: () -> TextResource,
    actionVisible: () -> Boolean,
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // A null result from title becomes an empty string for the text argument.
        ActionNotification(
            iconRes = icon(),
            title = asString(description()),
            modifier = Modifier.padding(horizontal = 16.dp),
            text = title()?.let { asString(it) } ?: "",
            buttonText = R.string.full_screen_warning_action.let { if (actionVisible()) stringResource(it) else null },
            onButtonClick = onAction,
        )
    }
}
