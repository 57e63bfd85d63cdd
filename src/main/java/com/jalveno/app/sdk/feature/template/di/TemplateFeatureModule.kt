package com.jalveno.app.sdk.feature.template.di

import com.jalveno.app.sdk.api.template.TemplateFeature
import com.jalveno.app.sdk.feature.template.TemplateFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Creates the DI module for the template feature.
 */
fun createTemplateModule() = module {
    // The lambda's receiver is handed to configureTemplateModule, which holds this feature's
    // single binding.
    configureTemplateModule(this)
}

/**
 * Binds [TemplateFeature] to [TemplateFeatureImpl] in the given module.
 */
private fun configureTemplateModule(module: Module) {
    module.bind(TemplateFeature::class).toClass(TemplateFeatureImpl::class).singleton()
}
