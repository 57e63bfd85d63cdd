/*
 * Renders the provider step of the buy flow as a fixed top bar over a content area that crossfades
 * between views chosen from a ProviderViewState. ProviderNew picks the view from the state. Both
 * error variants share one notification whose buttons call onTryAgain and onShowProviders. Loading
 * shows a Rive animation loaded from a raw resource, which previews swap for a spinning
 * placeholder icon. Each other state leaves the area blank, and no state is kept here, since
 * everything comes from the state and callbacks passed in.
 */
package com.jalveno.app.ui.feature.buy.provider.ui.compose

import androidx.annotation.RawRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import com.jalveno.app.base.presentation.compose.withDefaults
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.alerts.ActionNotificationNew
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNav
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState
import com.jalveno.app.ui.feature.buy.provider.R
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderViewState
import theme.AppTheme

/**
 * Stateless screen: the caller owns the state and decides what each callback does.
 */
@Composable
internal fun ProviderNew(
    state: ProviderViewState,
    callbacks: ProviderCallbacks,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(color = AppTheme.colors.background)
    ) {
        // Kept outside the Crossfade so the top bar stays fixed while the content below fades.
        // Only EMPTY_STEP is given, and back taps go to onBack.
        BuyTopNav(
            topNavState = BuyTopNavState(
                stepsBack = listOf(
                    BuyTopNavState.Step.EMPTY_STEP
                ),
                currentStep = BuyTopNavState.Step.EMPTY_STEP,
                isEnabled = true
            ),
            callbacks = callbacks.onBack
        )
        // Any new state that is not equal to the current one starts a fade. The lambda's state
        // shadows the parameter, and it must be the one read below so each fading layer draws its
        // own state rather than the newest.
        Crossfade(
            targetState = state,
        ) { state ->
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // General and NoConnection get the same view, so the user cannot tell them apart
                // here. Loading gets the animation, and any remaining state matches else and draws
                // nothing inside the centered box.
                when (state) {
                    is ProviderViewState.Error.General, is ProviderViewState.Error.NoConnection -> {
                        Error(
                            onPrimaryClick = callbacks.onTryAgain,
                            onSecondaryClick = callbacks.onShowProviders,
                        )
                    }

                    is ProviderViewState.Loading -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // withDefaults() is applied before size, so the 64 dp size comes after
                            // whatever it sets.
                            RiveAnimation(
                                rawRes = R.raw.provider_loading,
                                modifier = Modifier
                                    .withDefaults()
                                    .size(64.dp),
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}

@Composable
private fun RiveAnimation(
    @RawRes rawRes: Int,
    modifier: Modifier = Modifier,
) {
    // Previews cannot host the Rive view, so a rotating placeholder icon is shown instead
    if (LocalInspectionMode.current) {
        // Only runs in inspection mode, so this transition never exists on a device.
        val infiniteTransition = rememberInfiniteTransition()
        // Goes linearly from 0 to 360 every 4000 ms, a steady 90 degrees per second. Restart jumps
        // from 360 back to 0, which looks the same, so the spin shows no seam.
        val rotationAngle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 4000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "rotationAngle"
        )
        Icon(
            painter = painterResource(R.drawable.ic_loading_placeholder),
            modifier = modifier
                .border(2.dp, Color.Transparent)
                .rotate(rotationAngle),
        )
    } else {
        // The factory runs only when the view is first created. That is the one place rawRes is
        // handed to the RiveAnimationView, which then sizes itself through the modifier.
        AndroidView(
            factory = { context ->
                RiveAnimationView(context).apply {
                    setRiveResource(
                        rawRes,
                    )
                }
            },
            modifier = modifier
        )
    }
}

/**
 * Texts are read from string resources on each composition. The primary button invokes
 * onPrimaryClick and the secondary button onSecondaryClick, with no other handling here.
 */
@Composable
private fun Error(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    ActionNotificationNew(
        icon = R.drawable.ic_provider_error,
        title = stringResource(R.string.provider_error_title),
        message = stringResource(R.string.provider_error_message),
        primaryButtonText = stringResource(R.string.provider_error_primary_action),
        onPrimaryClick = onPrimaryClick,
        secondaryButtonText = stringResource(R.string.provider_error_secondary_action),
        onSecondaryClick = onSecondaryClick
    )
}
