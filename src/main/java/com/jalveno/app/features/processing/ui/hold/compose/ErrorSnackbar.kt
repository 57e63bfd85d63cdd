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
import com.jalveno.app.base.resources.asComposeString
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.compose.ui_kit.buttons.api.contentButtonCustom
import com.jalveno.app.features.processing.ui.hold.ErrorState
import app.theme.ThemeAccessors
import theme.withDefaults

@Composable
fun ErrorSnackbar(
    state: ErrorState,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    // For None nothing is emitted, so the caller's modifier, including its bottom padding, takes
    // no space.
    when (state) {
        is ErrorState.Error -> {
            // The whole bar is the retry target, so tapping anywhere calls onRetry. The text is
            // weighted to take the width the icon leaves, so long messages wrap instead of pushing
            // the icon out.
            contentButtonCustom(
                contentPadding = PaddingValues(16.dp),
                modifier = modifier,
                color = colorResource(id = R.color.red_900),
                stroke = colorResource(id = R.color.red_1000),
                pressedElevation = 8.dp,
                onClick = onRetry,
                content = {
                    Text(
                        modifier = Modifier.weight(1F),
                        text = state.message.asComposeString(),
                        color = Color.Unspecified,
                        style = ThemeAccessors.typography.body.withDefaults()
                    )
                    icon(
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
