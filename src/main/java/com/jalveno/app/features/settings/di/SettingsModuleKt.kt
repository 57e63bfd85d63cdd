package com.jalveno.app.features.settings.di

import com.jalveno.app.features.settings.domain.AppearanceInteractor
import nb0.b_2
import pb0.b

/**
 * AppearanceInteractor is the only type this module lists.
 */
fun module(): b_2 {
    return b {
        a(AppearanceInteractor::class.java).a()
    }
}
