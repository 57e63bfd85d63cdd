package com.jalveno.app.ui.feature.appearancechoice.di

import com.jalveno.app.ui.api.settings.appearancechoice.UiAppearanceChoiceFeature
import com.jalveno.app.ui.feature.appearancechoice.UiAppearanceChoiceFeatureImpl
import nb0.b_2
import pb0.a_2

private fun bindFeature(b: b_2) {
    a_2.a(b, UiAppearanceChoiceFeature::class)
        .c(UiAppearanceChoiceFeatureImpl::class)
        .a()
}

/**
 * bindFeature receives the module being built as this.
 */
fun featureModule(): b_2 = a_2.b {
    bindFeature(this)
}
