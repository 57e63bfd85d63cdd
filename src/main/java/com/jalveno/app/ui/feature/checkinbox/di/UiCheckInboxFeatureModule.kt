package com.jalveno.app.ui.feature.checkinbox.di

import com.jalveno.app.ui.api.auth.checkinbox.UiCheckInboxFeature
import com.jalveno.app.ui.feature.checkinbox.UiCheckInboxFeatureImpl
import com.jalveno.app.ui.feature.checkinbox.domain.ResendInteractor
import nb0.b_2
import pb0.a_2

fun checkInboxModule(): b_2 = a_2.b { module ->
    a_2.a(module, UiCheckInboxFeature::class).c(UiCheckInboxFeatureImpl::class).a()
    a_2.a(module, ResendInteractor::class).b()
}
