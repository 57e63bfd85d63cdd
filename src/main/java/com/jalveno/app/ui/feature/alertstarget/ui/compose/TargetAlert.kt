/*
 * Renders the target-alert screen from a TargetAlertViewState, switching its body between the data
 * form, an error notice with retry and a full-screen spinner. Every user action goes to
 * TargetAlertCallbacks, so the composable keeps no state of its own and redraws whenever a new
 * state is passed in. The top bar and back handling stay the same in all three body states.
 */
package com.jalveno.app.ui.feature.alertstarget.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.alertstarget.ui.ContentViewState
import com.jalveno.app.ui.feature.alertstarget.ui.TargetAlertCallbacks
import com.jalveno.app.ui.feature.alertstarget.ui.TargetAlertViewState

@Composable
internal fun TargetAlert(
    state: TargetAlertViewState,
    callbacks: TargetAlertCallbacks,
    modifier: Modifier = Modifier,
) {
    // Catches the system back gesture for as long as this screen is composed and sends it to the
    // same onBackClick as the top bar's back icon, so both ways out go through one callback.
    BackHandler(enabled = true, onBack = callbacks::onBackClick)
    Column(
        modifier = modifier
            .defaultWindowPadding()
            .imePadding()
            .fillMaxSize()
            .background(colorResource(R.color.screen_background)),
        horizontalAlignment = Alignment.Start
    ) {
        TopNav(
            navigationIcon = { Back(onClick = callbacks::onBackClick) },
            middleContent = MiddleContent.Title(state.topNavText.spannableString)
        )

        // Binding state.content to a local lets the smart cast reach each branch, so Data and
        // Error can pass on their own fields without a cast.
        when (val contentState = state.content) {
            is ContentViewState.Data -> TargetAlertData(contentState, callbacks)
            is ContentViewState.Error -> {
                // Fills the space under the top bar and centres the error notice in it. The retry
                // button only calls onTryAgainClick, so reloading is up to whoever owns the
                // callbacks.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .smartPadding(),
                    contentAlignment = Alignment.Center
                ) {
                    ActionNotification(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        iconRes = R.drawable.ic_error,
                        text = asString(contentState.message),
                        buttonText = stringResource(R.string.try_again),
                        onButtonClick = callbacks::onTryAgainClick
                    )
                }
            }

            // Loading is matched by value rather than with is, so it is a single object, and the
            // spinner takes the place of the whole body.
            ContentViewState.Loading -> {
                FullScreenCircularProgress()
            }
        }
    }
}
