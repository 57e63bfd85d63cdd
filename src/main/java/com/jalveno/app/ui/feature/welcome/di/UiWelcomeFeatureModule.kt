package com.jalveno.app.ui.feature.welcome.di

import com.jalveno.app.ui.api.welcome.UiWelcomeFeature
import com.jalveno.app.ui.feature.welcome.UiWelcomeFeatureImpl
import com.jalveno.app.ui.feature.welcome.domain.WelcomeInteractor
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * WelcomeInteractor is bound to its own class so it can be injected by its concrete type.
 */
fun createModule(): b_2 =
    a_2.b { module ->
        c_2(module.a(UiWelcomeFeature::class.java)).a().b(UiWelcomeFeatureImpl::class.java).a()

        // ===== Domain =====
        module.a(WelcomeInteractor::class.java).b(WelcomeInteractor::class.java).a()
    }
