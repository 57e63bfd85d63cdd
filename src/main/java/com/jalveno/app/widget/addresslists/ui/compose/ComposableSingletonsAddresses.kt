/*
 * Holds composable lambdas as stored values so every caller reuses the same instances instead of
 * building new ones. One wraps the swipe-refresh indicator, one shows an address item skeleton,
 * and three render action notifications for addresses. The notification lambdas take no
 * parameters, so everything they show is fixed by resources.
 */
package com.jalveno.app.widget.addresslists.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import theme.AppTheme

public object ComposableSingletonsAddresses {
    /**
     * Passes the caller's refresh state and trigger distance straight through to
     * SwipeRefreshIndicator. Its only addition is the theme's accent color as the indicator's
     * content color.
     */
    public val `lambda-1`: @Composable (SwipeRefreshState, Dp) -> Unit =
        { uiState: SwipeRefreshState, refreshTrigger: Dp ->
            SwipeRefreshIndicator(
                state = uiState,
                refreshTriggerDistance = refreshTrigger,
                contentColor = AppTheme.colors.accent,
            )
        }

    /**
     * A placeholder row built from AddressItemSkeleton, with no inputs.
     */
    public val `lambda-2`: @Composable () -> Unit =
        {
            AddressItemSkeleton()
        }

    public val `lambda-3`: @Composable () -> Unit =
        {
        }

    public val `lambda-4`: @Composable () -> Unit =
        {
        }

    /**
     * The three notification lambdas differ only in their icon and string resources. Title and
     * text are resolved with stringResource during composition, so they follow the current
     * configuration. The 16.dp horizontal padding insets the card equally from both side edges.
     */
    public val `lambda-5`: @Composable () -> Unit =
        {
            ActionNotification(
                iconRes = R.drawable.ic_address_notification_1,
                title = stringResource(R.string.address_notification_1_title),
                text = stringResource(R.string.address_notification_1_text),
                modifier = Modifier.padding(horizontal = 16.dp),
                onButtonClick = { },
            )
        }

    public val `lambda-6`: @Composable () -> Unit =
        {
            ActionNotification(
                iconRes = R.drawable.ic_address_notification_2,
                title = stringResource(R.string.address_notification_2_title),
                text = stringResource(R.string.address_notification_2_text),
                modifier = Modifier.padding(horizontal = 16.dp),
                onButtonClick = { },
            )
        }

    public val `lambda-7`: @Composable () -> Unit =
        {
            ActionNotification(
                iconRes = R.drawable.ic_address_notification_3,
                title = stringResource(R.string.address_notification_3_title),
                text = stringResource(R.string.address_notification_3_text),
                modifier = Modifier.padding(horizontal = 16.dp),
                onButtonClick = { },
            )
        }
}
