/*
 * Draws the movement-alert screen from a MovementAlertViewState and passes user actions to
 * MovementAlertCallbacks. A top bar with a back button is always shown, and the body switches on
 * state.content between a spinner, an error notice with retry, and the data layout. In the data
 * layout, ScaffoldLayout measures the floating save button and hands its size to the scrolling
 * content, which pads its bottom by that height. Apart from the scroll position and the tooltip's
 * open state, all values come from the passed state, so every change has to arrive as a new state.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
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
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.common.tooltip.TooltipPopup
import com.jalveno.app.compose.feature.alerts.Disclaimer
import com.jalveno.app.compose.feature.alerts.AlertsCurrentPrice
import com.jalveno.app.compose.feature.settings.SettingsClickableItem
import com.jalveno.app.compose.feature.settings.SettingsClickableItemWithContent
import com.jalveno.app.compose.feature.settings.SettingsItemDivider
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.alerts.ActionNotificationPaddings
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.switches.Switch
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.alertsmovement.ui.ContentViewState
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertCallbacks
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertViewState
import theme.AppTheme
import theme.emphasized

@Composable
internal fun MovementAlert(
    state: MovementAlertViewState,
    modifier: Modifier = Modifier,
    callbacks: MovementAlertCallbacks,
) {
    Column(
        modifier = modifier.defaultWindowPadding().navigationBarsPadding(),
        horizontalAlignment = Alignment.Start
    ) {
        TopNav(
            middleContent = MiddleContent.Title(state.topNavText.spannableString),
            navigationIcon = { BackButton(callbacks) }
        )

        // Binding content to a local val lets the compiler smart-cast it, so the Error and Data
        // branches can read message and the data fields directly.
        when (val content = state.content) {
            ContentViewState.Loading -> {
                FullScreenCircularProgress(Modifier.smartPadding())
            }

            is ContentViewState.Error -> {
                Box(
                    modifier = Modifier.fillMaxSize().smartPadding(),
                    contentAlignment = Alignment.Center
                ) {
                    // The message is resolved through asString. The retry button only calls
                    // onTryAgainClick, and the screen leaves the Error branch once a new state
                    // arrives.
                    ActionNotification(
                        iconRes = R.drawable.ic_error,
                        text = asString(content.message),
                        buttonText = stringResource(R.string.try_again),
                        onButtonClick = callbacks::onTryAgainClick,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        paddings = ActionNotificationPaddings(buttonTop = 24.dp),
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
    Back(onClick = callbacks::onBackClick)
}

@Composable
private fun MovementAlertData(
    data: ContentViewState.Data,
    callbacks: MovementAlertCallbacks
) {
    // Modifier.weight is only available inside a ColumnScope, so this wrapping Column is what lets
    // ScaffoldLayout take the remaining height below the top bar.
    Column {
        // ScaffoldLayout passes the floating buttons' measured size into the content lambda, which
        // uses it to reserve space at the bottom.
        ScaffoldLayout(
            modifier = Modifier.weight(1f),
            content = { bottomBarSize ->
                MovementAlertDataContent(callbacks, data, bottomBarSize)
            },
            floatingButtons = { DataSaveButton(data, callbacks) }
        )
    }
}

@Composable
private fun DataSaveButton(
    data: ContentViewState.Data,
    callbacks: MovementAlertCallbacks
) {
    // enabled is always true, so any loading or disabled look must come from data.buttonState. The
    // bottom padding adds the navigation bar inset to 16dp, so a 48dp inset gives 64dp.
    PrimaryButtonL(
        text = asString(data.buttonText),
        state = data.buttonState,
        enabled = true,
        onClick = callbacks::onSaveClick,
        modifier = Modifier
            .optionalPadding(
                bottom = 16.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                horizontal = 16.dp
            )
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
    // verticalScroll comes before the padding, so the padding is inside the scrolled content and
    // scrolls with it. For example, a 200px bar at density 2.5 becomes 80dp, giving 96dp of bottom
    // padding.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .optionalPadding(bottom = 16.dp + bottomBarHeight, horizontal = 16.dp)
            .padding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        sizedSpacer(20.dp)
        // The percent banner is a tappable button that calls onPercentClick. Its visible content
        // is the icon and text that InfoBanner builds from data.percentState.
        ContentButtonCustom(
            contentPadding = PaddingValues(start = 28.dp, top = 8.dp, end = 28.dp, bottom = 6.dp),
            backgroundColor = colorResource(R.color.outline),
            cornerRadius = 4.dp,
            onClick = callbacks::onPercentClick,
            content = { InfoBanner(data) }
        )
        sizedSpacer(2.dp)
        // The hint text is fixed by a string resource and does not depend on data.
        Text(
            text = stringResource(R.string.movement_alert_hint),
            modifier = Modifier
                .background(colorResource(R.color.hint_background), RoundedCornerShape(4.dp))
                .padding(8.dp),
            color = colorResource(R.color.text_primary),
            style = AppTheme.typography.caption,
        )
        sizedSpacer(20.dp)
        // The current price is drawn by AlertsCurrentPrice from data.currentPriceState.
        AlertsCurrentPrice(data.currentPriceState, modifier = Modifier.fillMaxWidth())
        sizedSpacer(20.dp)
        val shape = RoundedCornerShape(8.dp)
        // Clip and border use the same shape, so the rows' backgrounds and click feedback stay
        // inside the rounded outline.
        Column(
            modifier = Modifier
                .clip(shape)
                .border(1.dp, colorResource(R.color.outline), shape)
                .fillMaxWidth()
        ) {
            // Both a tap on the row and the switch itself call onNotifyToggleClick without passing
            // a value, so the callback decides the new setting.
            SettingsClickableItemWithContent(
                title = data.notifyToggleTitle,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 7.dp),
                onClick = { callbacks.onNotifyToggleClick() },
                content = { SwitchRow(data, callbacks) }
            )

            SettingsItemDivider()

            // The frequency row shows data.frequency as its subtitle, and a tap calls
            // onFrequencyClick.
            SettingsClickableItem(
                title = R.string.frequency.toTextResource(),
                icon = R.drawable.ic_frequency,
                onClick = callbacks::onFrequencyClick,
                modifier = Modifier.fillMaxWidth(),
                subtitle = data.frequency
            )
        }
        sizedSpacer(20.dp)
        Disclaimer()
    }
}

@Composable
private fun InfoBanner(data: ContentViewState.Data) {
    // InfoBanner emits two siblings without a layout of its own, so their arrangement comes from
    // the scope that ContentButtonCustom gives its content.
    Image(
        painter = painterResource(data.percentState.iconId),
        modifier = Modifier.size(24.dp),
    )
    Text(
        text = asString(data.percentState.percentText),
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
    // TooltipPopup supplies anchorModifier and toggleTooltip. The info icon anchors the popup and
    // toggles it on click, while the trailing lambda is the popup body. Opening the tooltip stays
    // local and does not reach the callbacks.
    TooltipPopup(
        content = { anchorModifier, toggleTooltip ->
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
                modifier = anchorModifier.clickable(onClick = toggleTooltip)
            )
        }
    ) {
        TooltipText(data)
    }
    // checked is read only from data.isAnyPriceChange, so the switch does not flip until a new
    // state arrives after onNotifyToggleClick.
    Switch(
        checked = data.isAnyPriceChange,
        onCheckedChange = { callbacks.onNotifyToggleClick() },
        modifier = Modifier.padding(start = 10.dp)
    )
}

@Composable
private fun TooltipText(data: ContentViewState.Data) {
    // The tooltip body is the resolved notifyToggleHint in the emphasized small style.
    Text(
        text = asString(data.notifyToggleHint),
        modifier = Modifier.padding(horizontal = 13.dp, vertical = 9.dp),
        color = colorResource(R.color.tooltip_text),
        style = AppTheme.typography.small.emphasized(),
    )
}
