/*
 * Draws a screen from a ProviderViewState: a back-only top bar above a full-size area that
 * cross-fades between a general error, a no-connection error and a loading animation. ProviderRoot
 * supplies the state and a ProviderCallbacks bundle. The composables here only forward taps to
 * those callbacks and keep no state of their own beyond the preview rotation. The loading spinner
 * is a Rive view hosted in an AndroidView. In inspection mode that view is not created, and a
 * rotating drawable is drawn in its place.
 */
package com.jalveno.app.ui.feature.buy.provider.ui.compose

import android.content.Context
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
import androidx.compose.material3.MaterialTheme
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
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.alerts.ActionNotificationNew
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNav
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState
import com.jalveno.app.ui.feature.buy.provider.R
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderViewState
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderViewState.Error
import com.jalveno.app.ui.feature.buy.provider.ui.ProviderViewState.Loading

/**
 * The caller's modifier comes first in the Column's chain, so any size or placement the caller
 * sets wraps the window padding and background added here.
 */
@Composable
internal fun Provider(
    state: ProviderViewState,
    callbacks: ProviderCallbacks,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .defaultWindowPadding()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // The nav state lists one empty step, which is also the current step. showOnlyBackButton
        // asks for the back button alone, and its tap goes straight to callbacks.onBack.
        BuyTopNav(
            state = BuyTopNavState(
                listOf(BuyTopNavState.Step.EMPTY_STEP),
                BuyTopNavState.Step.EMPTY_STEP,
                showOnlyBackButton = true,
            ),
            onBack = callbacks.onBack,
        )

        // Crossfade animates each time state changes by equality, and during the fade both the old
        // and the new content are composed. The branch below must therefore read targetState
        // rather than state, or the outgoing content would redraw as the incoming one.
        Crossfade(state) { targetState ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Each state class maps to one view. Both error views share onTryAgain, and only
                // the general error also offers onShowProviders.
                when (targetState) {
                    is Error.General -> ErrorGeneral(callbacks.onTryAgain, callbacks.onShowProviders)
                    is Error.NoConnection -> ErrorNoConnection(callbacks.onTryAgain)
                    is Loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // The animation is fixed at 64 dp and centred in the full-size Box.
                        RiveAnimation(
                            rawRes = R.raw.loading_animation,
                            modifier = Modifier
                                .smartPadding()
                                .size(64.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Two-button notice: the primary button retries and the secondary one calls onShowProviders. All
 * texts come from string resources, so they follow the device locale.
 */
@Composable
private fun ErrorGeneral(onTryAgain: () -> Unit, onShowProviders: () -> Unit) {
    ActionNotificationNew(
        iconRes = R.drawable.ic_error_general,
        title = stringResource(R.string.error_general_title),
        text = stringResource(R.string.error_general_text),
        primaryButtonText = stringResource(R.string.try_again),
        primaryAction = onTryAgain,
        secondaryButtonText = stringResource(R.string.show_providers),
        secondaryAction = onShowProviders,
    )
}

/**
 * Same notice with a retry button only; no secondary text or action is passed.
 */
@Composable
private fun ErrorNoConnection(onTryAgain: () -> Unit) {
    ActionNotificationNew(
        iconRes = R.drawable.ic_no_connection,
        title = stringResource(R.string.no_connection_title),
        text = stringResource(R.string.no_connection_text),
        primaryButtonText = stringResource(R.string.try_again),
        primaryAction = onTryAgain,
    )
}

/**
 * rawRes is used only by the real Rive view; the preview branch always draws ic_loader, whatever
 * rawRes is.
 */
@Composable
private fun RiveAnimation(
    @RawRes rawRes: Int,
    modifier: Modifier = Modifier,
) {
    // In inspection mode a rotating placeholder icon is drawn instead of the Rive view
    if (LocalInspectionMode.current) {
        val infiniteTransition = rememberInfiniteTransition()
        // The angle runs linearly from 0 to 360 over 4000 ms and then restarts, which is 90
        // degrees per second: 90 after 1 s, 270 after 3 s. The jump from 360 back to 0 shows the
        // same orientation, so the spin looks continuous.
        val rotationAngle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 4000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "rotationAngle",
        )

        // The border comes before rotate in the chain, so it stays axis-aligned while only the
        // icon turns.
        Icon(
            painter = painterResource(R.drawable.ic_loader),
            modifier = modifier
                .border(2.dp, Color.Red)
                .rotate(degrees = rotationAngle),
        )
    } else {
        // The factory runs only when the view is first created, and no update block is given. A
        // later change of rawRes is therefore not applied to a view that already exists.
        AndroidView(
            factory = { context -> createRiveView(rawRes, context) },
            modifier = modifier,
        )
    }
}

/**
 * Builds a new RiveAnimationView for the given context and loads the raw Rive file into it; it is
 * called only from the AndroidView factory.
 */
private fun createRiveView(@RawRes rawRes: Int, context: Context) = RiveAnimationView(context).apply {
    setRiveResource(rawRes)
}
