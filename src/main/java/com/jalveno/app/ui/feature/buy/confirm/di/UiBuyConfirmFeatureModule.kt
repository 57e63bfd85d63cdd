package com.jalveno.app.ui.feature.buy.confirm.di

import com.jalveno.app.ui.api.buy.confirm.UiBuyConfirmFeature
import com.jalveno.app.ui.feature.buy.confirm.UiBuyConfirmFeatureImpl

import Wc.b_2
import Yc.a_2

/**
 * A getter, so every read evaluates a_2.b again instead of reusing one value.
 */
val uiBuyConfirmFeatureModule: b_2
    get() = a_2.b {
        a_2.a(this, UiBuyConfirmFeature::class)
            .c(UiBuyConfirmFeatureImpl::class)
            .a()
    }
