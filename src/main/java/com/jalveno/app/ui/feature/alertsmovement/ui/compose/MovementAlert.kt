package com.jalveno.app.ui.feature.alertsmovement.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.asComposeString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.VerticalSpacer
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.toSpannableString
import com.jalveno.app.compose.common.tooltip.TooltipPopup
import com.jalveno.app.compose.feature.alerts.Disclaimer
import com.jalveno.app.compose.feature.alerts.alertsCurrentPrice
import com.jalveno.app.compose.feature.settings.SettingsClickableItem
import com.jalveno.app.compose.feature.settings.SettingsItemDivider
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.alerts.ActionNotificationPaddings
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButton
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButton
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.switches.Switch
import com.jalveno.app.compose.ui_kit.topnav.BackIconButton
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.alertsmovement.ui.ContentViewState
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertCallbacks
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertViewState
import theme.AppTheme
import theme.LocalInsets
import theme.emphasized

/**
 * Draws the top nav and then exactly one of the loading, error or data bodies. Every user action
 * goes through callbacks.
 */
@Composable
fun MovementAlert(
    state: MovementAlertViewState,
    modifier: Modifier = Modifier,
    callbacks: MovementAlertCallbacks,
) {
    Column(
        modifier = modifier.defaultWindowPadding().navigationBarsPadding(),
        horizontalAlignment = Alignment.Start
    ) {
        TopNav(
            title = MiddleContent.Title(state.topNavText.toSpannableString()),
            navigationIcon = { BackButton(callbacks) }
        )

        // Binding content to a val lets the Error and Data branches smart-cast and read their
        // fields. The when covers all three content states.
        when (val content = state.content) {
            ContentViewState.Loading -> {
                FullScreenCircularProgress(Modifier.smartPadding())
            }

            is ContentViewState.Error -> {
                Box(
                    modifier = Modifier.fillMaxSize().smartPadding(),
                    contentAlignment = Alignment.Center
                ) {
                    // The error screen shows the state's message, and its only action is the retry
                    // callback.
                    ActionNotification(
                        icon = R.drawable.ic_error,
                        title = content.message.asComposeString(),
                        text = stringResource(R.string.try_again),
                        onClick = callbacks::onTryAgainClick,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        paddings = ActionNotificationPaddings(bottom = 24.dp),
                    )
                }
            }

            is ContentViewState.Data -> {
                MovementAlertData(content, callbacks)
            }
        }
    }
}

@Composable
private fun BackButton(callbacks: MovementAlertCallbacks) {
    BackIconButton(onClick = callbacks::onBackClick)
}

@Composable
private fun MovementAlertData(
    data: ContentViewState.Data,
    callbacks: MovementAlertCallbacks
) {
    Column {
        // weight(1f) needs a ColumnScope, so the wrapping Column lets the scaffold take all the
        // height left under the top nav.
        ScaffoldLayout(
            modifier = Modifier.weight(1f),
            content = { bottomBarSize ->
                MovementAlertDataContent(callbacks, data, bottomBarSize)
            },
            bottomBar = { DataSaveButton(data, callbacks) }
        )
    }
}

@Composable
private fun DataSaveButton(
    data: ContentViewState.Data,
    callbacks: MovementAlertCallbacks
) {
    // The button is always enabled, and its look comes only from data.buttonState.
    PrimaryButton(
        text = data.buttonText.asComposeString(),
        state = data.buttonState,
        enabled = true,
        onClick = callbacks::onSaveClick,
        modifier = Modifier
            .paddingWithDimensions(bottom = 16.dp + LocalInsets.current.bottom, horizontal = 16.dp)
            .fillMaxWidth()
    )
}

@Composable
private fun MovementAlertDataContent(
    callbacks: MovementAlertCallbacks,
    data: ContentViewState.Data,
    bottomBarSize: Size,
) {
    // Keeps the scrolled content clear of the bottom bar
    val bottomBarHeight = with(LocalDensity.current) { bottomBarSize.height.toDp() }
    // The bottom padding is 16dp plus the measured bottom bar height, so the last item can scroll
    // above the bar. For example, a 216px bar at density 3 gives 72dp, so the padding is 88dp.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .paddingWithDimensions(bottom = 16.dp + bottomBarHeight, horizontal = 16.dp)
            .padding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VerticalSpacer(20.dp)
        // The whole percent banner is one button, so tapping the icon or the text calls
        // onPercentClick.
        ContentButton(
            contentPadding = PaddingValues(start = 28.dp, top = 8.dp, end = 28.dp, bottom = 6.dp),
            backgroundColor = colorResource(R.color.outline),
            fillMaxWidth = false,
            cornerRadius = 4.dp,
            onClick = callbacks::onPercentClick,
            content = { InfoBanner(data) }
        )
        VerticalSpacer(2.dp)
        Text(
            text = stringResource(R.string.movement_alert_hint),
            modifier = Modifier
                .background(colorResource(R.color.hint_background), RoundedCornerShape(4.dp))
                .padding(8.dp),
            color = colorResource(R.color.text_primary),
            style = AppTheme.typography.caption,
        )
        VerticalSpacer(20.dp)
        alertsCurrentPrice(data.currentPriceState, modifier = Modifier.fillMaxWidth())
        VerticalSpacer(20.dp)
        val shape = RoundedCornerShape(8.dp)
        // Clipping comes before the border, so the row contents and their click feedback stay
        // inside the rounded corners.
        Column(
            modifier = Modifier
                .clip(shape)
                .border(1.dp, colorResource(R.color.outline), shape)
                .fillMaxWidth()
        ) {
            // Tapping the row and flipping the switch both call onNotifyToggleClick, so either one
            // toggles the same setting.
            SettingsClickableItem(
                title = data.notifyToggleTitle,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 7.dp),
                showArrow = false,
                onClick = { callbacks.onNotifyToggleClick() },
                content = { SwitchRow(data, callbacks) }
            )

            SettingsItemDivider()

            SettingsClickableItem(
                text = R.string.frequency.toTextResource(),
                icon = R.drawable.ic_frequency,
                onClick = callbacks::onFrequencyClick,
                modifier = Modifier.fillMaxWidth(),
                value = data.frequency
            )
        }
        VerticalSpacer(20.dp)
        Disclaimer()
    }
}

@Composable
private fun InfoBanner(data: ContentViewState.Data) {
    // The image and text are emitted as siblings into the ContentButton slot, which decides how
    // they are arranged.
    Image(
        painter = painterResource(data.percentState.icon),
        modifier = Modifier.size(24.dp),
    )
    Text(
        text = data.percentState.text.asComposeString(),
        modifier = Modifier.padding(start = 6.dp),
        color = colorResource(R.color.text_primary),
        style = AppTheme.typography.body,
    )
}

@Composable
private fun SwitchRow(
    data: ContentViewState.Data,
    callbacks: MovementAlertCallbacks
) {
    TooltipPopup(
        anchor = { Icon(imageVector = Icons.Outlined.Info, contentDescription = null) }
    ) {
        TooltipText(data)
    }
    // The switch ignores the value it is handed and only shows data.anyPriceChange, so it moves
    // only after a new state arrives.
    Switch(
        checked = data.anyPriceChange,
        onCheckedChange = { callbacks.onNotifyToggleClick() },
        modifier = Modifier.padding(start = 10.dp)
    )
}

@Composable
private fun TooltipText(data: ContentViewState.Data) {
    Text(
        text = data.notifyToggleHint.asComposeString(),
        modifier = Modifier.padding(horizontal = 13.dp, vertical = 9.dp),
        color = colorResource(R.color.tooltip_text),
        style = AppTheme.typography.small.emphasized(),
    )
}
