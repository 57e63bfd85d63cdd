package com.jalveno.app.ui.feature.auth.di

import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.feature.auth.UiAuthFlowFeatureImpl
import com.jalveno.app.ui.feature.auth.ui.login.LogInUiEventsProvider
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpUiEventsProvider
import nb0.b_2
import pb0.a_2

fun authUiFeatureModule(): b_2 = a_2.b {
    // The feature interface is paired with UiAuthFlowFeatureImpl; the two event providers below
    // are registered by their own class.
    a_2.a(this, UiAuthFlowFeature::class).c(UiAuthFlowFeatureImpl::class).a()
    a_2.a(this, LogInUiEventsProvider::class).b()
    a_2.a(this, SignUpUiEventsProvider::class).b()
}
