package com.jalveno.app.features.processing.di

import com.jalveno.app.features.processing.ui.flow.TransactionIdName
import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Provides a [ProcessingFeature] for the given [transactionId].
 *
 * The feature is created by the [ProcessingFeatureFactory] of the `ENV_SCOPE` scope.
 */
fun processingFlowModule(transactionId: String) = module {
    bind(String::class)
        .withName(TransactionIdName::class)
        .toInstance(transactionId)

    // findFeature runs once, while the module is built, so the bound feature is fixed for this
    // transactionId.
    val factory = Toothpick.openScope("ENV_SCOPE").getInstance(ProcessingFeatureFactory::class.java)
    bind(ProcessingFeature::class)
        .toInstance(factory.findFeature(transactionId))
}
