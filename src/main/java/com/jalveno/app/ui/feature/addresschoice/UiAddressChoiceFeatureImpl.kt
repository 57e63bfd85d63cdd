/*
 * Opens the address choice screen and suspends until a result comes back. chooseAddress pushes an
 * animated screen onto the given router, whose builder makes the fragment from params mapped by
 * toScreenParams. It then waits on the injected interactor for whatever value is passed to
 * sendResult. Navigation has to come first, because awaitAddressChoice suspends until a result
 * arrives.
 */
package com.jalveno.app.ui.feature.addresschoice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceParams
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceResult
import com.jalveno.app.ui.feature.addresschoice.domain.AddressChoiceInteractor
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceScreenParams

internal class UiAddressChoiceFeatureImpl @Inject constructor(
    private val interactor: AddressChoiceInteractor,
) : UiAddressChoiceFeature {

    /**
     * Suspends the caller until a result is delivered; if none is ever sent, the coroutine stays
     * suspended until it is cancelled.
     */
    override suspend fun chooseAddress(
        params: AddressChoiceParams,
        router: Router,
    ): AddressChoiceResult {
        // Uses backwardAnimation for this transition.
        router.navigateTo(
            AnimatedScreen(animation = ScreenAnimations.backwardAnimation) { factory ->
                createAddressChoiceScreen(params, factory)
            }
        )
        return interactor.awaitAddressChoice()
    }

    private fun createAddressChoiceScreen(
        params: AddressChoiceParams,
        factory: FragmentFactory,
    ): Fragment {
        val initParams = params.toScreenParams()
        return AddressChoiceFragment.newInstance(initParams)
    }
}

/**
 * Copies each listed field by name into the fragment's screen params; a field added to both types
 * must also be copied here.
 */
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
