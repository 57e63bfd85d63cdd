/*
 * Renders a full-screen prompt as a Compose layout: a top bar with a close icon, a scrollable
 * centre block with an illustration, title and description, and a button area pinned below it. All
 * data comes from CheckInboxViewState: the description, the email to highlight inside it, and the
 * text button's label and state. All four user actions leave through callbacks, so the composable
 * holds no state of its own beyond scroll position.
 */
package com.jalveno.app.ui.feature.checkinbox.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonCustom
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.checkinbox.R
import com.jalveno.app.ui.feature.checkinbox.ui.CheckInboxViewState
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme
import theme.withDefaults

/**
 * Each callback defaults to an empty lambda, so a caller that omits one gets a control that does
 * nothing when pressed.
 */
@Composable
fun CheckInboxRoot(
    state: CheckInboxViewState,
    onSecondaryAction: () -> Unit = {},
    onBackAction: () -> Unit = {},
    onNavigationAction: () -> Unit = {},
    onPrimaryAction: () -> Unit = {},
) {
    // Because it is always enabled, the system back press is consumed while this screen is
    // composed and only onBackAction runs; with the default callback, back does nothing at all.
    BackHandler(enabled = true, onBack = onBackAction)

    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxSize()
            .background(colorResource(R.color.background)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The close icon calls onNavigationAction rather than onBackAction, so a caller can treat
        // closing and going back differently.
        TopNav(
            navigationIcon = {
                Close(onClick = onNavigationAction)
            }
        )

        // weight(1f) gives this column all the height left after the top bar and the button area.
        // The buttons therefore stay at the bottom while only this middle block scrolls when its
        // content is taller than the space.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This spacer takes 0.35 and the one after the text block takes 0.65. The two values
            // sum to 1.
            weightSpacer(0.35f)

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.illustration),
                    modifier = Modifier
                        .width(173.dp)
                        .height(136.dp)
                )

                Text(
                    text = stringResource(R.string.check_inbox_title),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 30.dp,
                        end = 16.dp,
                    ),
                    color = colorResource(R.color.accent),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline.withDefaults(),
                )

                // Both spans name state.email as their text, so the same email substring inside
                // state.description gets both the accent colour and Medium weight.
                SpannableText(
                    text = SpannableString(
                        text = state.description,
                        spans = persistentListOf(
                            Span.Color(
                                text = state.email,
                                colorId = R.color.accent,
                            ),
                            Span.Weight(
                                text = state.email,
                                fontWeight = FontWeight.Medium,
                            )
                        )
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = AppTheme.typography.body.withDefaults(),
                    textAlign = TextAlign.Center,
                )
            }

            // Counterpart of the 0.35 spacer above the illustration.
            weightSpacer(0.65f)
        }

        // animateContentSize animates height changes of the button area, such as when the text
        // button's label or state changes between recompositions.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The state is fixed at IDLE and enabled is fixed at true, so this button does not
            // follow anything in CheckInboxViewState.
            PrimaryButtonL(
                text = stringResource(R.string.primary_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                state = ButtonState.IDLE,
                enabled = true,
                onClick = onPrimaryAction,
            )

            // The label is resolved from textButtonState.text with the current composition Context
            // on every recomposition. The button's state comes from the same textButtonState, so
            // the caller controls both through the view state.
            TextButtonCustom(
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp),
                text = state.textButtonState.text.getString(LocalContext.current),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 16.dp),
                state = state.textButtonState.state,
                horizontalArrangement = Arrangement.Center,
                color = colorResource(R.color.secondary_button_text),
                textStyle = AppTheme.typography.body.withDefaults(),
                onClick = onSecondaryAction,
            )
        }
    }
}
