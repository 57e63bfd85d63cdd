package com.jalveno.app.sdk.feature.themes.di

import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.feature.themes.ThemesFeatureImpl
import com.jalveno.app.sdk.feature.themes.data.ThemeModeRepositoryImpl
import com.jalveno.app.sdk.feature.themes.domain.CurrentThemeInteractor
import com.jalveno.app.sdk.feature.themes.domain.ThemeModeInteractor
import com.jalveno.app.sdk.feature.themes.domain.ThemeModeRepository
import nb0.b_2
import pb0.a_2

fun createThemesModule() = a_2.b {
    configureThemesModule(this)
}

private fun configureThemesModule(module: b_2) {
    with(module) {
        // Each public or repository interface is bound to its implementation.
        a_2.a(this, ThemesFeature::class).c(ThemesFeatureImpl::class).a()

        a_2.a(this, ThemeModeRepository::class).c(ThemeModeRepositoryImpl::class).a()

        // The interactors are registered under their own classes; both depend on the
        // ThemeModeRepository bound above.
        a(ThemeModeInteractor::class.java).a()
        a(CurrentThemeInteractor::class.java).a()
    }
}
