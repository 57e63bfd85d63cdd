/*
 * Draws the registration confirmation screen from a ConfirmRegistrationViewState, with no state of
 * its own. A top bar, a scrollable middle block and an optional action button are stacked in a
 * full-size column. The loading flag picks either a progress indicator or an illustration and
 * shifts the vertical split around the middle block. All clicks and the system back press are
 * passed to the caller's lambdas.
 */
package com.jalveno.app.ui.feature.confirmregistration.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.confirmregistration.R
import com.jalveno.app.ui.feature.confirmregistration.ui.ConfirmRegistrationViewState
import theme.AppTheme
import theme.withDefaults

/**
 * Each callback defaults to an empty lambda, so a caller may wire up only the actions it needs.
 */
@Composable
fun ConfirmRegistrationRoot(
    state: ConfirmRegistrationViewState,
    onConfirmClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onHelpClick: () -> Unit = {},
) {
    // The handler is always enabled, so the system back press goes to onBackClick instead of the
    // default back handling, even when onBackClick is left as the empty default.
    BackHandler(enabled = true, onBack = onBackClick)
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxSize()
            .background(colorResource(R.color.confirm_registration_background))
    ) {
        // The top bar's trailing Close action calls onHelpClick; the leading Back icon shares
        // onBackClick with the system back handler above.
        TopNav(
            navigationIcon = {
                Back(onBackClick)
            },
            middleContent = MiddleContent.Title(
                text = R.string.confirm_registration_title.spannableString,
            ),
            actions = {
                Close(onClick = onHelpClick)
            }
        )

        // Weight 1f gives this block the height left over by the top bar and the button, and the
        // vertical scroll keeps long title or body text reachable on short screens.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp)
        ) {
            // The values passed here and to the closing weightSpacer add up to 1 in both states:
            // 0.44 + 0.56 while loading and 0.35 + 0.65 otherwise. Only the split above and below
            // the content changes.
            weightSpacer(if (state.loading) 0.44f else 0.35f)

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
            ) {
                // While loading, the progress indicator takes the illustration's place, and the
                // title and body text still show below it.
                if (state.loading) {
                    CircularProgressIndicator(
                        color = AppTheme.colors.accent,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.confirm_registration_image),
                    )
                }

                // The title and body are resolved through the current Context, so each can hold
                // any value that asString can turn into text.
                Text(
                    text = LocalContext.current.asString(state.title),
                    color = colorResource(R.color.confirm_registration_text),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title.withDefaults(),
                    modifier = Modifier.padding(start = 17.dp, end = 17.dp, top = 30.dp)
                )

                Text(
                    text = LocalContext.current.asString(state.text),
                    color = colorResource(R.color.confirm_registration_text),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.withDefaults(),
                    modifier = Modifier.padding(start = 17.dp, end = 17.dp, top = 4.dp)
                )
            }

            weightSpacer(if (state.loading) 0.56f else 0.65f)
        }

        // If actionButtonText is null, no button is drawn, and the column lays out only the top
        // bar and the middle block.
        if (state.actionButtonText != null) {
            PrimaryButtonL(
                text = LocalContext.current.asString(state.actionButtonText),
                enabled = true,
                onClick = onConfirmClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, bottom = 16.dp, end = 16.dp),
            )
        }
    }
}
