/*
 * Renders a check-your-inbox screen entirely from a CheckInboxViewState and four callbacks: a top
 * bar, a scrollable message with an illustration, and a pair of buttons kept at the bottom. Apart
 * from the scroll position the screen keeps no state of its own. The title, its highlighted
 * fragment and the resend button's label and state all come from the view state, so the caller
 * changes the screen by passing a new state. User actions leave only through the callbacks, each
 * of which defaults to doing nothing.
 */
package com.jalveno.app.ui.feature.auth.ui.checkinbox.compose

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.resources.asComposeString
import com.jalveno.app.compose.common.WeightedSpacer
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.common.text.toSpannableString
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButton
import com.jalveno.app.compose.ui_kit.buttons.api.TextButton
import com.jalveno.app.compose.ui_kit.topnav.ActionButton
import com.jalveno.app.compose.ui_kit.topnav.BackButton
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.auth.R
import com.jalveno.app.ui.feature.auth.ui.checkinbox.CheckInboxViewState
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme
import theme.withDefaults

/**
 * Back handling is shared: the system back action and the top bar's back button both call onBack.
 * The help action calls onHelp, the primary button calls onContinue and the text button calls
 * onResend.
 */
@Composable
fun CheckInboxRoot(
    state: CheckInboxViewState,
    onResend: () -> Unit = {},
    onBack: () -> Unit = {},
    onHelp: () -> Unit = {},
    onContinue: () -> Unit = {},
) {
    // Because it is always enabled, the system back action is intercepted and routed to onBack.
    // With the default empty onBack, a back press does nothing instead of leaving the screen.
    BackHandler(enabled = true, onBack = onBack)

    // SpaceBetween keeps the top bar first and the buttons last. The weighted middle column takes
    // the height left between them, and that bounded height is what lets its verticalScroll work
    // instead of growing without limit.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxSize()
            .background(colorResource(R.color.a)),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the back and help actions are wired here; the title is a fixed string resource and
        // does not depend on the view state.
        TopNav(
            leftContent = {
                BackButton(onClick = onBack)
            },
            middleContent = MiddleContent.Title(R.string.B.toSpannableString()),
            rightContent = {
                ActionButton(onClick = onHelp)
            },
        )

        // Scrollable content between the top bar and the bottom buttons
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
        ) {
            // Paired with the 0.65f spacer below the message block; the two values add up to 1.
            WeightedSpacer(0.35f)

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The size is fixed at 173 by 136 dp, so the illustration keeps the same footprint
                // on every screen width.
                Image(
                    painterResource(R.drawable.a),
                    Modifier
                        .width(173.dp)
                        .height(136.dp),
                )

                // This text is static; within this block, only the title below depends on the view
                // state.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 30.dp, end = 16.dp),
                    text = stringResource(R.string.A),
                    color = colorResource(R.color.d),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.withDefaults(),
                )

                // Both spans target the same state.highlight text, so that fragment of state.title
                // is drawn in colour d and semi-bold. The rest of the title keeps the plain
                // caption style.
                SpannableText(
                    spannable = SpannableString(
                        state.title,
                        persistentListOf(
                            Span.Color(
                                text = state.highlight,
                                colorId = R.color.d,
                            ),
                            Span.Weight(
                                text = state.highlight,
                                fontWeight = FontWeight.SemiBold,
                            ),
                        ),
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    textStyle = AppTheme.typography.caption.withDefaults(),
                    textAlign = TextAlign.Center,
                )
            }

            WeightedSpacer(0.65f)
        }

        // animateContentSize animates size changes in the button area, such as when a new view
        // state changes the resend button's label or state and the button resizes.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .animateContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The state is fixed at IDLE, so unlike the resend button below, this button never
            // reflects the view state.
            PrimaryButton(
                text = stringResource(R.string.x),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                state = ButtonState.IDLE,
                onClick = onContinue,
            )

            // Both the label and the ButtonState come from state.button, so the view state alone
            // decides what the resend button shows.
            TextButton(
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp),
                text = state.button.text.asComposeString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 16.dp),
                state = state.button.state,
                cornerRadius = 4.dp,
                horizontalArrangement = Arrangement.Center,
                contentColor = colorResource(R.color.e),
                textStyle = AppTheme.typography.caption.withDefaults(),
                onClick = onResend,
            )
        }
    }
}
