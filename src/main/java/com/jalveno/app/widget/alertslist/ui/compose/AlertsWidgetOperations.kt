package com.jalveno.app.widget.alertslist.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccessors
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.contentButtonCustom

/**
 * Only the open-alerts and create-auto-alert callbacks reach the content; onCreateAlert is not
 * passed on.
 */
@Composable
internal fun alertsWidgetOperations(
    requestCurrency: String,
    showCreateAlert: Boolean,
    onOpenAvailableAlerts: () -> Unit,
    onCreateAlert: () -> Unit,
    onCreateAutoAlert: () -> Unit,
) {
    ChMainTheme(
        content = { _ ->
            alertsWidgetOperationsContent(
                onOpenAvailableAlerts = onOpenAvailableAlerts,
                showCreateAlert = showCreateAlert,
                requestCurrency = requestCurrency,
                onCreateAutoAlert = onCreateAutoAlert
            )
        }
    )
}

@Composable
private fun alertsWidgetOperationsContent(
    onOpenAvailableAlerts: () -> Unit,
    showCreateAlert: Boolean,
    requestCurrency: String,
    onCreateAutoAlert: () -> Unit
) {

    Column(
        modifier = Modifier
            .background(color = colorResource(id = R.color.b))
    ) {
        alertOperationItem(
            label = stringResource(
                id = R.string.q
            ),
            iconId = R.drawable.C,
            color = colorResource(id = R.color.Y),
            onClick = onOpenAvailableAlerts
        )

        when {
            // The create row appears only when showCreateAlert is true; otherwise just the
            // open-alerts row is drawn.
            showCreateAlert -> {

                // The currency is upper-cased before being formatted into the label, e.g. "btc"
                // becomes "BTC".
                alertOperationItem(
                    label = stringResource(
                        id = R.string.e,
                        requestCurrency.uppercase()
                    ),
                    iconId = R.drawable.c,
                    color = colorResource(id = R.color.i),
                    showProgress = false,
                    onClick = onCreateAutoAlert
                )
            }
        }
    }
}

@Composable
@Suppress("MagicNumber")
private fun alertOperationItem(
    label: String,
    @DrawableRes iconId: Int,
    color: Color,
    showProgress: Boolean = true,
    onClick: () -> Unit
) {
    Column {
        contentButtonCustom(
            contentOffsetModifier = Modifier.Companion
                .fillMaxWidth(),
            height = ButtonHeight.Preferred(48.dp + 8.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            backgroundColor = colorResource(id = R.color.d),
            onClick = onClick,
            content = {
                alertOperationItemContent(iconId, color, label)
            }
        )

        // The default for showProgress is true, so the open-alerts row also draws this indicator
        // below its button.
        if (showProgress) CircularProgressIndicator(
            color = colorResource(id = R.color.d)
        )
    }
}

@Composable
private fun RowScope.alertOperationItemContent(
    iconId: Int,
    color: Color,
    label: String
) {
    icon(
        icon = painterResource(id = iconId),
        iconModifier = Modifier.size(24.dp),
        iconTint = color
    )

    sizedSpacer(space = 8.dp)

    // Text uses the same tint as the icon, so both change together.
    Text(
        text = label,
        color = color,
        style = ThemeAccessors.typography.bodyMedium
    )
}
