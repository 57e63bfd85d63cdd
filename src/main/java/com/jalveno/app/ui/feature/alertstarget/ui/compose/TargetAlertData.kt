/*
 * Lays out the loaded form of the target-alert screen: a scrolling column with the price input,
 * the current price and a disclaimer, under a save button that floats at the bottom.
 * ScaffoldLayout hands the floating area's measured size to the content lambda, which pads the
 * column by that height so the last items can scroll out from behind the button. Text edits go to
 * onValueChange and taps on the button go to onSaveClick. Everything shown is read from data.
 */
package com.jalveno.app.ui.feature.alertstarget.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.optionalPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.feature.alerts.AlertsCurrentPrice
import com.jalveno.app.compose.feature.alerts.AlertsPriceTextField
import com.jalveno.app.compose.feature.alerts.Disclaimer
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.ui.feature.alertstarget.ui.ContentViewState
import com.jalveno.app.ui.feature.alertstarget.ui.TargetAlertCallbacks

@Composable
internal fun TargetAlertData(
    data: ContentViewState.Data,
    callbacks: TargetAlertCallbacks,
    modifier: Modifier = Modifier
) {
    // The button's bottom padding adds the navigation-bar inset to 16.dp so it sits above the
    // system bar. The button is always enabled, and data.buttonState alone sets its state. The
    // content's bottom padding converts the measured bar height from pixels to dp. For example, a
    // 168 px bar at density 3 gives 56.dp, so the column ends 72.dp above the bottom edge.
    ScaffoldLayout(
        modifier = modifier.fillMaxSize(),
        floatingButtons = {
            PrimaryButtonL(
                text = asString(data.buttonText),
                modifier = Modifier
                    .optionalPadding(
                        bottom = 16.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                        horizontal = 16.dp,
                    )
                    .fillMaxWidth(),
                state = data.buttonState,
                enabled = true,
                onClick = callbacks::onSaveClick
            )
        },
        content = { bottomBarSize ->
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .optionalPadding(
                        // keeps the content clear of the bottom bar
                        bottom = 16.dp + with(LocalDensity.current) { bottomBarSize.height.toDp() },
                        horizontal = 16.dp,
                    )
                    .padding(horizontal = 0.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                sizedSpacer(20.dp)
                // Each edit is passed to onValueChange, while the text the field displays is read
                // from data.priceTextFieldState.
                AlertsPriceTextField(
                    state = data.priceTextFieldState,
                    onTextChanged = callbacks::onValueChange
                )
                sizedSpacer(20.dp)
                AlertsCurrentPrice(
                    state = data.currentPriceState,
                    modifier = Modifier.fillMaxWidth()
                )
                // Spacers of the same 20.dp size separate the three blocks. Disclaimer takes no
                // arguments, so it looks the same whatever the data holds.
                sizedSpacer(20.dp)
                Disclaimer()
            }
        },
    )
}
