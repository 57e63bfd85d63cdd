/*
 * Registers the address choice bindings with Toothpick. The interactor is a singleton so the
 * feature and any sendResult caller share one channel.
 */
package com.jalveno.app.ui.feature.addresschoice.di

import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature
import com.jalveno.app.ui.feature.addresschoice.UiAddressChoiceFeatureImpl
import com.jalveno.app.ui.feature.addresschoice.domain.AddressChoiceInteractor
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import toothpick.config.Module

fun addressChoiceModule(): Module = module {
    bind(UiAddressChoiceFeature::class).toClass(UiAddressChoiceFeatureImpl::class).singleton()

    bind(AddressChoiceInteractor::class).singleton()
}
