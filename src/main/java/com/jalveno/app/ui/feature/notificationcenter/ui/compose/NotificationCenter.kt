/*
 * Builds a notification settings screen from a view state and sends every user action to a
 * callbacks object. NotificationCenter stacks a top bar over a pull-to-refresh area, whose
 * scaffold holds a scrolling column of channel blocks and a floating warning area. Each block
 * either lists channels with toggles and dividers or, when marked as failing, shows its title and
 * a retry notice. State is only read here, and interactions are passed out through callbacks.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R as CommonR
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.pulltorefresh.CustomPullToRefresh
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.settings.SettingsItemDivider
import com.jalveno.app.compose.feature.settings.VerticalMenuBlock
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.notificationcenter.R
import com.jalveno.app.ui.feature.notificationcenter.ui.NotificationCenterCallbacks
import com.jalveno.app.ui.feature.notificationcenter.ui.NotificationCenterViewState
import com.jalveno.app.ui.feature.notificationcenter.ui.NotificationChannel
import theme.AppTheme
import theme.LocalScreenPadding

/**
 * The opt-in is needed for testTagsAsResourceId, which exposes test tags as resource ids for UI
 * automation across the whole screen.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun NotificationCenter(
    state: NotificationCenterViewState,
    callbacks: NotificationCenterCallbacks,
    modifier: Modifier = Modifier,
) = Column(
    modifier
        .defaultWindowPadding()
        .semantics { testTagsAsResourceId = true }
) {
    TopNav(
        modifier = Modifier.background(colorResource(R.color.a)),
        middleContent = MiddleContent.Title(R.string.u.spannableString),
        navigationIcon = { Back(onClick = callbacks::onBack) },
    )

    // The spinner follows state.isRefreshing only, so onPullToRefresh must lead to a new state
    // with that flag set and later cleared.
    CustomPullToRefresh(
        refreshing = state.isRefreshing,
        16.dp,
        onRefresh = callbacks::onPullToRefresh,
        Modifier,
        RoundedCornerShape(0.dp),
    ) {
        // The scaffold reports the measured top bar height to content, and the column pads its top
        // by that height plus 16dp. For example, 56px at density 2 gives 28dp, so the top padding
        // is 44dp.
        ScaffoldLayout(
            modifier = Modifier.fillMaxWidth(),
            floatingButtons = {
                WarningButton(state.solvableWarningState, callbacks::onWarningAction)
            },
            content = { topBarHeight ->
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.b))
                        .verticalScroll(rememberScrollState())
                        .optionalPadding(
                            horizontal = 16.dp,
                            // Keeps the content below the top bar
                            top = 16.dp + with(LocalDensity.current) { topBarHeight.height.toDp() },
                            bottom = 16.dp,
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The general block is always shown, even with an empty list. It never
                    // receives the error flag, so it cannot show the retry notice.
                    NotificationsBlock(
                        title = R.string.j.toTextResource(),
                        channels = state.generalNotificationChannels,
                        onChannelClick = callbacks::onToggleGeneralNotificationChannel,
                    )

                    // The spacer sits inside the check, so no gap remains when the crypto block is
                    // hidden. Because of this check, hasError is never visible while the crypto
                    // list is empty.
                    if (state.cryptoAlertsChannels.isNotEmpty()) {
                        sizedSpacer(height = 24.dp)
                        NotificationsBlock(
                            title = R.string.g.toTextResource(),
                            channels = state.cryptoAlertsChannels,
                            onChannelClick = callbacks::onToggleCryptoAlertsChannels,
                            isError = state.hasError,
                            onRetry = callbacks::onRetry,
                        )
                    }
                }
            },
        )
    }
}

/**
 * In the error branch the channel list is ignored, and the title is drawn as plain text instead of
 * as the menu block's header.
 */
@Suppress("SameParameterValue")
@Composable
private fun NotificationsBlock(
    title: TextResource,
    channels: List<NotificationChannelState>,
    onChannelClick: (NotificationChannel) -> Unit,
    isError: Boolean = false,
    onRetry: () -> Unit = {},
) {
    if (isError) {
        Text(
            text = asString(title),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(CommonR.color.g),
            style = AppTheme.typography.body,
        )
        sizedSpacer(height = 27.dp)
        NotificationsErrorBlock(onRetry)
    } else {
        VerticalMenuBlock(
            title = title,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Dividers go only between rows. Three channels give two dividers, one channel gives
            // none, and an empty list leaves a titled block with no rows.
            channels.forEachIndexed { index, channelState ->
                NotificationChannel(
                    state = channelState,
                    onToggle = { onChannelClick(channelState.channel) })

                if (index != channels.lastIndex)
                    SettingsItemDivider()
            }
        }
    }
}

@Composable
fun NotificationsErrorBlock(onRetry: () -> Unit) {
    // The 24dp bottom padding keeps space below the notice at the end of the scrolling column.
    ActionNotification(
        iconRes = R.drawable.b,
        text = stringResource(R.string.f),
        modifier = Modifier.padding(bottom = 24.dp),
        buttonText = stringResource(R.string.d),
        onButtonClick = onRetry,
    )
}


/**
 * The nullable warning state is passed straight to SolvableWarning, which decides what to render
 * for it.
 */
@Composable
private fun WarningButton(state: SolvableWarningState?, onClick: () -> Unit) {
    Column(
        modifier = Modifier
    ) {
        SolvableWarning(
            state = state,
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp).fillMaxWidth(),
            onAction = onClick,
        )
        // The spacer has no content of its own, so its size comes entirely from the padding built
        // from the current screen padding, which reserves that space below the warning.
        Spacer(Modifier.padding(paddingWithDimensions(LocalScreenPadding.current)).fillMaxWidth())
    }
}
