/*
 * Builds a Toothpick module that binds UiBuyOfferChoiceFeature to UiBuyOfferChoiceFeatureImpl as a
 * singleton, so one instance is shared within the scope that installs it.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.di

import com.jalveno.app.ui.api.buy.offerchoice.UiBuyOfferChoiceFeature
import com.jalveno.app.ui.feature.buy.offerchoice.UiBuyOfferChoiceFeatureImpl

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiBuyOfferChoiceFeatureModule() = module {
    bind<UiBuyOfferChoiceFeature>().toClass<UiBuyOfferChoiceFeatureImpl>().singleton()
}
