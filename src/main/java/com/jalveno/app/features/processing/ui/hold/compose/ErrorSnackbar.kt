/*
 * Renders an error as a tappable red bar that retries when pressed anywhere on it, or renders
 * nothing when there is no error. The message text is resolved from the error's resource and sits
 * beside a refresh icon. FloatingButtons places this bar above its action button.
 */
package com.jalveno.app.features.processing.ui.hold.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.features.processing.ui.hold.ErrorState
import theme.AppTheme
import theme.withDefaults

@Composable
fun ErrorSnackbar(
    state: ErrorState,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    // For None nothing is emitted, so the bar takes no space in the caller's Column.
    when (state) {
        is ErrorState.Error -> {
            // The whole button is the click target, so a tap on either the text or the icon calls
            // onRetry.
            ContentButtonCustom(
                contentPadding = PaddingValues(16.dp),
                modifier = modifier,
                backgroundColor = colorResource(id = R.color.red_900),
                borderColor = colorResource(id = R.color.red_1000),
                onClick = onRetry,
                content = {
                    Text(
                        modifier = Modifier.weight(1F),
                        text = asString(state.message),
                        color = Color.Unspecified,
                        style = AppTheme.typography.body.withDefaults()
                    )
                    Icon(
                        modifier = Modifier.padding(start = 16.dp),
                        painter = painterResource(id = R.drawable.ic_refresh_24),
                        tint = Color.Unspecified
                    )
                }
            )
        }
        is ErrorState.None -> Unit
    }
}
