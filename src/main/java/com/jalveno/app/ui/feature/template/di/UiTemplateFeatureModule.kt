package com.jalveno.app.ui.feature.template.di

import com.jalveno.app.ui.api.template.UiTemplateFeature
import com.jalveno.app.ui.feature.template.UiTemplateFeatureImpl
import nb0.b_2
import pb0.a_2

/**
 * Binds UiTemplateFeature to UiTemplateFeatureImpl, and this module holds no other bindings.
 */
fun createModule(): b_2 =
    a_2.b { module ->
        a_2.a(module, UiTemplateFeature::class).c(UiTemplateFeatureImpl::class).a()
    }
