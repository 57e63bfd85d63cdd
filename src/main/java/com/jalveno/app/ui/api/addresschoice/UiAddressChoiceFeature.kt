/*
 * Declares a suspending way to let the user choose an address, given display params and a Cicerone
 * router.
 */
package com.jalveno.app.ui.api.addresschoice

import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceParams
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceResult
import com.github.terrakok.cicerone.Router

interface UiAddressChoiceFeature {

    /**
     * Result is Success or Canceled, so callers must handle both.
     */
    suspend fun chooseAddress(
        params: AddressChoiceParams,
        router: Router,
    ): AddressChoiceResult
}
