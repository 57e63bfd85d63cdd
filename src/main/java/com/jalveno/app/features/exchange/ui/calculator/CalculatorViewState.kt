/*
 * Holds one immutable snapshot of what the calculator screen renders: both amount fields with
 * optional notices, rate info and fees, the two rate mode buttons, the continue button, the
 * promocode widget, the rate banner, and a label with its visibility flag and text.
 */
package com.jalveno.app.features.exchange.ui.calculator

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.exchange.InfoState
import com.jalveno.app.compose.feature.exchange.PromocodesWidgetState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.features.exchange.ui.calculator.compose.FeesFullInfoState
import com.jalveno.app.features.exchange.ui.calculator.compose.RateModeButtonState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState

/**
 * As a data class, it yields changed snapshots through copy, and its equality compares every
 * field.
 */
internal data class CalculatorViewState(
    val showBackButton: Boolean,
    val isReferAFriendAvailable: Boolean,
    val fromState: ExchangeAmountState,
    val infoState: InfoState,
    val toState: ExchangeAmountState,
    val fromNotification: TextResource?,
    val toNotification: TextResource?,
    val feesFullInfoState: FeesFullInfoState,
    val floatingModeButtonState: RateModeButtonState,
    val fixedModeButtonState: RateModeButtonState,
    val continueButtonState: ButtonState,
    val promocodeState: PromocodesWidgetState,
    val rateBannerState: RateBannerState,
    val showSafepalLabel: Boolean,
    val safepalLabelText: String
)
