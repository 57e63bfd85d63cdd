/*
 * Supplies the Toothpick module that binds UiJoinNowFeature to UiJoinNowFeatureImpl as a singleton
 * for the scope that installs it.
 */
package com.jalveno.app.ui.feature.referralprogram.joinnow.di

import com.jalveno.app.ui.api.referralprogram.joinnow.UiJoinNowFeature
import com.jalveno.app.ui.feature.referralprogram.joinnow.UiJoinNowFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiJoinNowFeatureModule(): Module = module {
    bind(UiJoinNowFeature::class).toClass(UiJoinNowFeatureImpl::class).singleton()
}
