/*
 * Draws the promocode control in one of five forms chosen by PromocodesWidgetState. Active and
 * Disabled both wrap their content in a ContentButtonCustom with 2dp horizontal and 6dp vertical
 * padding, and each sends taps to its own callback. Disabled is also drawn at half opacity with a
 * compact layout. Applied and Inactive show a 16dp icon followed by a label, and they differ only
 * in their drawable, string and color resources. None emits nothing.
 */
package com.jalveno.app.compose.feature.exchange

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom

@Composable
fun PromocodesWidget(
    state: PromocodesWidgetState,
    modifier: Modifier = Modifier,
    onActiveClick: () -> Unit,
    onDisabledClick: () -> Unit,
) {

    // The when covers every subtype of the sealed interface and has no else branch, so a new state
    // will not compile until it gets a branch here.
    when (state) {
        PromocodesWidgetState.Active -> {
            ContentButtonCustom(
                PaddingValues(horizontal = 2.dp, vertical = 6.dp),
                modifier,
                onClick = onActiveClick,
                content = { promocodeRowContent() }
            )
        }
        PromocodesWidgetState.Disabled -> {
            // Disabled is still clickable: taps still go to onDisabledClick, and only the 0.5
            // alpha and the compact content set it apart from Active.
            ContentButtonCustom(
                PaddingValues(horizontal = 2.dp, vertical = 6.dp),
                modifier
                    .alpha(0.5f),
                onClick = onDisabledClick,
                content = { promocodeCompactContent() }
            )
        }
        PromocodesWidgetState.Applied -> {
            // Applied and Inactive apply the caller's modifier to a Row that has no click handler,
            // so neither callback is ever called in these states.
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_promocode_applied),
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(16.dp)
                )

                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = stringResource(id = R.string.promocode_applied),
                    color = colorResource(id = R.color.promocode_applied),
                    style = AppTheme.typography.label
                )
            }
        }
        PromocodesWidgetState.Inactive -> {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_promocode_inactive),
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(16.dp)
                )

                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = stringResource(id = R.string.promocode_inactive),
                    color = colorResource(id = R.color.promocode_inactive),
                    style = AppTheme.typography.label
                )
            }
        }
        // Nothing is emitted here, so the caller's modifier goes unused and the widget takes up no
        // space.
        PromocodesWidgetState.None -> {
            //Empty
        }
    }
}
