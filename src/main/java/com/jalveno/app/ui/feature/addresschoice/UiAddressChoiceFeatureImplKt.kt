package com.jalveno.app.ui.feature.addresschoice

import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceParams
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceScreenParams

internal fun AddressChoiceParams.toScreenParams(): AddressChoiceScreenParams {
    return AddressChoiceScreenParams(
        titleId = this.titleId,
        currencyName = this.currencyName,
        initialAddress = this.initialAddress,
        initialExtraId = this.initialExtraId,
        networkType = this.networkType,
        addressHintId = this.addressHintId,
        addressHintParams = this.addressHintParams,
        isAddressWarningVisible = this.isAddressWarningVisible,
        primaryColorNetwork = this.primaryColorNetwork,
        secondaryColorNetwork = this.secondaryColorNetwork,
        coin = this.coin,
        buyCalcId = this.buyCalcId,
    )
}
