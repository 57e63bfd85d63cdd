/*
 * Builds the action sheet for one alert from rows that each forward a tap to a caller-supplied
 * callback, holding no state of its own. The public entry only wraps the content in ChMainTheme.
 * The content stacks delete and edit rows, plus an overview row when enabled, in a Column over one
 * background color. Each row is a full-width button whose label and icon share one tint. The
 * divider flags are set so the last visible row never gets a divider.
 */
package com.jalveno.app.widget.alertslist.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme

/**
 * The operations sheet of one alert: delete, edit and, when the list is not on the coin's own
 * screen, the coin's overview.
 */
@Composable
internal fun alertsWidgetOperations(
    ticker: String,
    isOverviewEnabled: Boolean,
    onDeleteClick: () -> Unit,
    onEditClick: () -> Unit,
    onOverviewClick: () -> Unit,
) {
    // The theme's content lambda ignores its parameter, and every argument is forwarded unchanged
    // by name.
    ChMainTheme(
        content = { _ ->
            alertsWidgetOperationsContent(
                onDeleteClick = onDeleteClick,
                onEditClick = onEditClick,
                isOverviewEnabled = isOverviewEnabled,
                ticker = ticker,
                onOverviewClick = onOverviewClick
            )
        }
    )
}

@Composable
private fun alertsWidgetOperationsContent(
    onDeleteClick: () -> Unit,
    onEditClick: () -> Unit,
    isOverviewEnabled: Boolean,
    ticker: String,
    onOverviewClick: () -> Unit
) {

    Column(
        modifier = Modifier
            .background(color = colorResource(id = R.color.b))
    ) {
        // This row keeps the default showDivider of true, because the edit row always follows it.
        alertOperationItem(
            label = stringResource(
                id = R.string.q
            ),
            iconId = R.drawable.C,
            color = colorResource(id = R.color.Y),
            onClick = onDeleteClick
        )

        // The divider follows isOverviewEnabled: when it is true the overview row comes next and
        // needs separating; when it is false this row is last and gets no divider.
        alertOperationItem(
            label = stringResource(id = R.string.alerts_operations_edit),
            iconId = R.drawable.ic_alert_edit,
            color = colorResource(id = R.color.i),
            showDivider = isOverviewEnabled,
            onClick = onEditClick
        )

        when {
            // The overview row appears only when isOverviewEnabled is true.
            isOverviewEnabled -> {

                // The ticker is upper-cased before being formatted into the label, e.g. "btc"
                // becomes "BTC".
                alertOperationItem(
                    label = stringResource(
                        id = R.string.e,
                        ticker.uppercase()
                    ),
                    iconId = R.drawable.c,
                    color = colorResource(id = R.color.i),
                    showDivider = false,
                    onClick = onOverviewClick
                )
            }
        }
    }
}

/**
 * Renders one sheet row as a button with an optional divider below it; the MagicNumber suppression
 * covers the dp literals here.
 */
@Composable
@Suppress("MagicNumber")
private fun alertOperationItem(
    label: String,
    @DrawableRes iconId: Int,
    color: Color,
    showDivider: Boolean = true,
    onClick: () -> Unit
) {
    Column {
        // The preferred height works out to 48 + 8 = 56 dp, and the button background uses the
        // same color resource as the divider.
        ContentButtonCustom(
            modifier = Modifier.fillMaxWidth(),
            height = ButtonHeight.Preferred(48.dp + 8.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            backgroundColor = colorResource(id = R.color.d),
            onClick = onClick,
            content = {
                alertOperationItemContent(iconId, color, label)
            }
        )

        // A divider under every row but the last.
        if (showDivider) HorizontalDivider(
            color = colorResource(id = R.color.d)
        )
    }
}

/**
 * The RowScope receiver means this can only be called from a Row-scoped lambda, which the button's
 * content lambda must therefore be.
 */
@Composable
private fun RowScope.alertOperationItemContent(
    iconId: Int,
    color: Color,
    label: String
) {
    // The icon is drawn at 24 dp, tinted with the same color as the label so the two match.
    Icon(
        painter = painterResource(id = iconId),
        modifier = Modifier.size(24.dp),
        tint = color
    )

    // This puts an 8 dp gap between the icon and the label.
    sizedSpacer(width = 8.dp)

    Text(
        text = label,
        color = color,
        style = AppTheme.typography.bodyMedium
    )
}
