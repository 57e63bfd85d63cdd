/*
 * Renders a buy screen with a top navigation bar above an animated area that shows either a
 * calculator widget or a wallet-address widget, chosen by the current step in the view state.
 * BuyFlow lays out the nav bar and StepsContent. StepsContent remembers the step shown before and
 * passes both steps to HorizontalSlideContent, which picks the slide direction by comparing their
 * ordinals. Widget events go either to BuyFlowCallback methods or to snackbars shown through the
 * fragment and view read from composition locals. The only state held here is the remembered
 * previous step; everything else comes from the view state and the two params objects.
 */
package com.jalveno.app.ui.feature.buy.flow.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.fragmentLocal
import com.jalveno.app.base.presentation.compose.viewLocal
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.resources.extensions.pxToDpInt
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNav
import com.jalveno.app.compose.ui_kit.topnav.BuyTopNavState
import com.jalveno.app.ui.feature.buy.flow.ui.BuyFlowViewState
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidget
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetViewEvent
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressViewEvent
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressWidget
import com.jalveno.app.widget.buywalletaddress.BuyWalletAddressWidgetParams

/**
 * The caller's modifier reaches only the top nav, while the column always uses the default window
 * padding.
 */
@Composable
fun BuyFlow(
    modifier: Modifier = Modifier,
    state: BuyFlowViewState,
    callback: BuyFlowCallback,
    calculatorParams: BuyCalculatorWidgetParams,
    walletAddressParams: BuyWalletAddressWidgetParams
) {
    Column(
        modifier = Modifier.defaultWindowPadding()
    ) {
        // The info action passes the current step, so the callback can tell which step's info was
        // asked for.
        BuyTopNav(
            state = state.topNavState,
            onBack = callback.onBackClick,
            onAction = { callback.onInfoClick(state.topNavState.currentStep) },
            modifier = modifier.fillMaxWidth()
        )

        StepsContent(
            state = state,
            callback = callback,
            calculatorParams = calculatorParams,
            walletAddressParams = walletAddressParams
        )
    }
}

/**
 * Chooses the enter and exit animations by direction and lets AnimatedContent run the swap
 * whenever the step changes; the content lambda draws whichever step is the animation's target.
 */
@Composable
private fun HorizontalSlideContent(
    step: BuyTopNavState.Step,
    previousStep: BuyTopNavState.Step?,
    modifier: Modifier = Modifier,
    content: @Composable (BuyTopNavState.Step) -> Unit
) {
    // Moving to a later step (or the first one shown) counts as forward
    val forward = remember(step, previousStep) {
        // For example, going from ordinal 0 to 1 counts as forward and going from 1 to 0 counts as
        // backward; equal ordinals count as backward.
        previousStep == null || step.ordinal > previousStep.ordinal
    }

    AnimatedContent(
        targetState = step,
        modifier = modifier,
        transitionSpec = {
            (
                if (forward) {
                    // Forward: the new step starts one full width to the right and slides in while
                    // the old one fades out, both over 300 ms.
                    slideInHorizontally(
                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
                        initialOffsetX = { fullWidth: Int -> fullWidth }
                    )
                        .togetherWith(
                            fadeOut(animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing))
                        )
                } else {
                    // Backward: the new step fades in while the old one slides out to the right,
                    // both over 250 ms. SizeTransform with clip false lets content draw outside
                    // the bounds while the size changes.
                    fadeIn(animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing))
                        .togetherWith(
                            slideOutHorizontally(
                                animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
                                targetOffsetX = { fullWidth: Int -> fullWidth }
                            )
                        )
                }
                ) using SizeTransform(clip = false)
        },
        label = "HorizontalSlide",
        content = { targetStep ->
            content(targetStep)
        }
    )
}

@Composable
private fun StepsContent(
    state: BuyFlowViewState,
    callback: BuyFlowCallback,
    calculatorParams: BuyCalculatorWidgetParams,
    walletAddressParams: BuyWalletAddressWidgetParams
) {
    // Either local may be null; each snackbar branch below then does nothing.
    val fragment = fragmentLocal.current
    val contextView = viewLocal.current

    val currentStep = state.topNavState.currentStep
    // Starts as null, so the first step shown counts as forward.
    var previousStep by remember {
        mutableStateOf<BuyTopNavState.Step?>(null)
    }

    // The effect runs after the composition in which the step changed, so during that composition
    // previousStep still holds the old step, which the direction check needs.
    LaunchedEffect(currentStep) {
        previousStep = currentStep
    }

    HorizontalSlideContent(
        step = currentStep,
        previousStep = previousStep,
        modifier = Modifier.fillMaxSize()
    ) { step ->
        when (step) {
            // The calculator's only handled event is the move to the wallet address step; all
            // other events are ignored.
            BuyTopNavState.Step.BUY -> {
                BuyCalculatorWidget(
                    params = calculatorParams,
                    onViewEvent = {
                        when (it) {
                            BuyCalculatorWidgetViewEvent.OnContinueToWalletAddress -> {
                                callback.onContinueClick()
                            }
                            else -> Unit
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
            BuyTopNavState.Step.WALLET_ADDRESS -> {
                BuyWalletAddressWidget(
                    params = walletAddressParams,
                    onEvent = {
                        when (it) {
                            is BuyWalletAddressViewEvent.HideError -> {
                                // Dismisses by the errorId string, the same tag that ShowError
                                // sets, so only snackbars from ShowError can be cleared this way.
                                fragment?.dismissByTag(
                                    it.errorId.toString()
                                )
                            }
                            is BuyWalletAddressViewEvent.ScanAddress -> {
                                callback.onScanAddressClick()
                            }
                            is BuyWalletAddressViewEvent.ScanExtraId -> {
                                callback.onScanExtraIdClick()
                            }
                            is BuyWalletAddressViewEvent.OnScanResultReceived -> {
                                callback.onScanResultReceived()
                            }
                            is BuyWalletAddressViewEvent.ShowCpfValidationError -> {
                                // Uses a fixed string resource and no tag, so HideError cannot
                                // dismiss this snackbar by errorId.
                                contextView?.let { view ->
                                    fragment?.showUnrecoverableErrorSnackbar(
                                        anchor = view,
                                        text = fragment.getString(
                                            R.string.cpf_validation_error
                                        ),
                                    )
                                }
                            }
                            is BuyWalletAddressViewEvent.ShowBrlaLimitsError -> {
                                // Same pattern as the CPF branch, with a different fixed message.
                                contextView?.let { view ->
                                    fragment?.showUnrecoverableErrorSnackbar(
                                        anchor = view,
                                        text = fragment.getString(
                                            R.string.brla_limits_error
                                        ),
                                    )
                                }
                            }
                            is BuyWalletAddressViewEvent.ShowDontHaveAWallet -> {
                                callback.onDontHaveAWalletClick()
                            }
                            is BuyWalletAddressViewEvent.ShowError -> {
                                // Resolves the message with the view's context and tags the
                                // snackbar with errorId so a later HideError with the same id can
                                // dismiss it.
                                contextView?.let { view ->
                                    fragment?.showUnrecoverableErrorSnackbar(
                                        anchor = view,
                                        text = it.message.getString(view.context),
                                        tag = it.errorId.toString()
                                    )
                                }
                            }
                            is BuyWalletAddressViewEvent.ShowRecoverableError -> {
                                // Reads the bottom inset of the on-screen keyboard from the root
                                // window insets; if the insets are missing or the keyboard is
                                // hidden, the height falls back to 0.
                                contextView?.let { view ->
                                    val insets = ViewCompat.getRootWindowInsets(view)
                                        ?.getInsets(WindowInsetsCompat.Type.ime())

                                    val keyboardHeightPx = insets?.bottom ?: 0
                                    // The dp value is passed as extra bottom padding so the
                                    // snackbar is not covered by an open keyboard; without a
                                    // fragment context it is 0 and no extra padding is added.
                                    val keyboardHeightDp =
                                        fragment?.context?.pxToDpInt(keyboardHeightPx) ?: 0

                                    // Tags by the error's class name, so errors of the same class
                                    // share one tag.
                                    fragment?.showUnrecoverableErrorSnackbar(
                                        anchor = view,
                                        text = it.errorText.getString(view.context),
                                        duration = it.duration,
                                        additionalPaddingBottomDp = keyboardHeightDp,
                                        tag = it.error.javaClass.simpleName
                                    )
                                }
                            }
                            is BuyWalletAddressViewEvent.ShowExtraIdRequiredInfo -> {
                                // Forwards the info payload unchanged so the callback can present
                                // it.
                                callback.onShowExtraIdRequiredInfoClick(it.info)
                            }
                            is BuyWalletAddressViewEvent.OnGoToProviderClick -> {
                                // Moving on to the provider uses the same continue callback as the
                                // calculator step.
                                callback.onContinueClick()
                            }
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
            // This step draws nothing, so the animated area is blank while it is current.
            BuyTopNavState.Step.EMPTY_STEP -> Unit
        }
    }
}
