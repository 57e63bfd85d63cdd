package com.jalveno.app.sdk.feature.template.di

import com.jalveno.app.sdk.api.template.TemplateFeature
import com.jalveno.app.sdk.feature.template.TemplateFeatureImpl
import nb0.b_2
import pb0.a_2

/**
 * Creates the DI module for the template feature.
 */
fun createTemplateModule() = a_2.b {
    // The lambda's receiver is handed to configureTemplateModule, which holds this feature's
    // single binding.
    configureTemplateModule(this)
}

/**
 * Binds [TemplateFeature] to [TemplateFeatureImpl] in the given module.
 */
private fun configureTemplateModule(module: b_2) {
    a_2.a(module, TemplateFeature::class).c(TemplateFeatureImpl::class).a()
}
