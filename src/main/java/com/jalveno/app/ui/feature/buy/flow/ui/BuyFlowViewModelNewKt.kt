/*
 * Maps the UI calculator params to the domain BuyCalculatorParams by copying the wallet address
 * and extra id.
 */
package com.jalveno.app.ui.feature.buy.flow.ui

import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams as UiBuyCalculatorParams

internal fun UiBuyCalculatorParams.toDomainParams() = BuyCalculatorParams(
    walletAddress = wallet.walletAddress,
    extraId = wallet.extraId,
)
