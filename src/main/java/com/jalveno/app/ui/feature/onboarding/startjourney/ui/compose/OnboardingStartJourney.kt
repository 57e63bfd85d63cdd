/*
 * Renders the onboarding step that asks whether the user already holds crypto. The screen has a
 * top text button, a height-capped scaffold with the primary and secondary action buttons, and a
 * scrollable body with two radio-style options. OnboardingStartJourney owns the layout and passes
 * the single StartJourneyViewState and the callbacks down to buttonsContent and bodyContent.
 * Nothing here stores the selection, so the options change only when the caller updates
 * iHaveCryptoState in response to the click callbacks. Colors are parsed from hex literals inline,
 * on every composition.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney.ui.compose

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.resources.asComposeString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.feature.onboarding.OnboardingButtons
import com.jalveno.app.compose.feature.onboarding.OnboardingButtonsState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonL
import com.jalveno.app.ui.feature.onboarding.startjourney.ui.IHaveCryptoState
import com.jalveno.app.ui.feature.onboarding.startjourney.ui.StartJourneyViewState
import g3.k_2
import app.theme.ThemeAccessors

/**
 * All six callbacks are passed through unwrapped, so each click reaches the caller as-is and this
 * function never changes the state it receives.
 */
@Composable
internal fun OnboardingStartJourney(
    state: StartJourneyViewState,
    onTextButtonClick: () -> Unit,
    onIHaveCryptoClick: () -> Unit,
    onIDontHaveCryptoClick: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) {
    // Window padding comes before fillMaxSize and background in the chain, so the background is
    // drawn only inside the padded area.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxSize()
            .background(color = Color(AndroidColor.parseColor("#040305"))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 64.dp row keeps the top text button start-aligned and vertically centered
        // whatever the button's own height.
        Row(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButtonL(
                text = stringResource(R.string.onboarding_start_journey_top_button),
                cornerRadius = 16.dp,
                backgroundColor = Color(AndroidColor.parseColor("#9FECC9")),
                textColor = Color(AndroidColor.parseColor("#406F55")),
                textStyle = ThemeAccessors.typography().button,
                onClick = onTextButtonClick
            )
        }

        // The scaffold is capped at 512.dp, so fillMaxSize takes the remaining column space only
        // up to that cap. The action buttons sit in the topBar slot, and the content lambda
        // receives the value that bodyContent turns into extra bottom padding.
        ScaffoldLayout(
            modifier = Modifier
                .heightIn(max = 512.dp)
                .fillMaxSize(),
            topBar = {
                buttonsContent(
                    state = state,
                    onPrimaryButtonClick = onPrimaryButtonClick,
                    onSecondaryButtonClick = onSecondaryButtonClick
                )
            },
            content = { bottomInsets ->
                bodyContent(
                    state = state,
                    onIHaveCryptoClick = onIHaveCryptoClick,
                    onIDontHaveCryptoClick = onIDontHaveCryptoClick,
                    bottomInsets = bottomInsets
                )
            })
    }
}

@Composable
private fun buttonsContent(
    state: StartJourneyViewState,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) {
    // The buttons' content comes only from state.actionButtonsState. This wrapper adds 16.dp of
    // horizontal inset and 8.dp below.
    OnboardingButtons(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 8.dp,
            ),
        state = state.actionButtonsState,
        onPrimaryClick = onPrimaryButtonClick,
        onSecondaryClick = onSecondaryButtonClick
    )
}

@Composable
private fun bodyContent(
    state: StartJourneyViewState,
    onIHaveCryptoClick: () -> Unit,
    onIDontHaveCryptoClick: () -> Unit,
    bottomInsets: k_2,
) {
    // Density is captured here because turning the slot's size into a dp height needs the current
    // screen density.
    val density = LocalDensity.current
    // verticalScroll is applied before padding, so the padding scrolls along with the content. For
    // example, if the converted height is 40.dp, the bottom padding is 16.dp + 40.dp = 56.dp.
    Column(
        modifier = Modifier
            .heightIn(max = 512.dp)
            .verticalScroll(rememberScrollState())
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                // Extra bottom space for the size reported by the scaffold slot.
                bottom = 16.dp + with(density) { bottomInsets.m().toDpSize().height },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.onboarding_start_journey_title),
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.White,
            style = ThemeAccessors.typography().title
        )
        Text(
            text = stringResource(R.string.onboarding_start_journey_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 52.dp
                ),
            color = Color.White,
            style = ThemeAccessors.typography().body
        )
        Text(
            text = stringResource(R.string.onboarding_start_journey_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 12.dp,
                    bottom = 8.dp
                ),
            color = Color.White,
            style = ThemeAccessors.typography().caption
        )
        // An option is checked only when iHaveCryptoState equals its own value. Because the two
        // options compare against different values, at most one is checked, and both are unchecked
        // when the state matches neither.
        OnboardingStartJourneyButton(
            resource = R.string.onboarding_start_journey_i_have_crypto.toTextResource(),
            isChecked = state.iHaveCryptoState == IHaveCryptoState.I_HAVE_CRYPTO,
            onClick = onIHaveCryptoClick
        )

        OnboardingStartJourneyButton(
            resource = R.string.onboarding_start_journey_i_dont_have_crypto.toTextResource(),
            isChecked = state.iHaveCryptoState == IHaveCryptoState.I_DONT_HAVE_CRYPTO,
            onClick = onIDontHaveCryptoClick
        )
    }
}

/**
 * The checked background is the same color as the pressed background, so pressing an unchecked
 * card shows the checked color while it is held. The border uses the unchecked background color,
 * and the ripple is turned off.
 */
@Composable
private fun OnboardingStartJourneyButton(
    resource: TextResource,
    isChecked: Boolean,
    onClick: () -> Unit,
) {
    ContentButtonCustom(
        contentPadding = PaddingValues(16.dp),
        modifier = Modifier
            .padding(
                top = 16.dp
            ),
        backgroundColor = if (isChecked) {
            Color(AndroidColor.parseColor("#065B3B"))
        } else {
            Color(AndroidColor.parseColor("#242424"))
        },
        pressedBackgroundColor = Color(AndroidColor.parseColor("#065B3B")),
        borderColor = Color(AndroidColor.parseColor("#242424")),
        showRipple = false,
        cornerRadius = 8.dp,
        onClick = onClick,
        content = {
            startJourneyButtonContent(
                resource = resource,
                isChecked = isChecked,
                onClick = onClick
            )
        }
    )
}

/**
 * Declared on RowScope so the text can take weight 1 and push the radio to the end of the row. The
 * radio reuses the card's onClick, so tapping the card or the radio calls the same callback.
 */
@Composable
private fun RowScope.startJourneyButtonContent(
    resource: TextResource,
    isChecked: Boolean,
    onClick: () -> Unit,
) {
    Text(
        text = resource.asComposeString(),
        modifier = Modifier.weight(weight = 1.0F),
        color = Color.White,
        style = ThemeAccessors.typography().caption
    )

    // Padding comes before size, so the radio itself is 20.dp and it takes 32.dp of width (10 + 20
    // + 2) and 24.dp of height (2 + 20 + 2).
    RadioButton(
        selected = isChecked,
        onClick = onClick,
        modifier = Modifier
            .padding(
                start = 10.dp,
                top = 2.dp,
                end = 2.dp,
                bottom = 2.dp,
            )
            .size(20.dp),
        colors = RadioButtonDefaults.colors(
            selectedColor = Color(AndroidColor.parseColor("#10D078")),
            unselectedColor = Color(AndroidColor.parseColor("#9B9B9B"))
        )
    )
}
