package com.jalveno.app.ui.feature.addresschoice

import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceParams
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceScreenParams

/**
 * Some names differ between the types: primaryColorNetwork becomes accentColor,
 * secondaryColorNetwork darkThemeAccentColor, addressHintParams addressHintIdParams.
 */
internal fun AddressChoiceParams.toScreenParams(): AddressChoiceScreenParams {
    return AddressChoiceScreenParams(
        titleId = this.titleId,
        currencyName = this.currencyName,
        initialAddress = this.initialAddress,
        initialExtraId = this.initialExtraId,
        networkType = this.networkType,
        addressHintId = this.addressHintId,
        addressHintIdParams = this.addressHintParams,
        addressSelectWarningVisible = this.isAddressWarningVisible,
        accentColor = this.primaryColorNetwork,
        darkThemeAccentColor = this.secondaryColorNetwork,
        coin = this.coin,
        buyCalcId = this.buyCalcId,
    )
}
