package com.jalveno.app.features.processing.di

import com.jalveno.app.features.processing.ui.flow.TransactionIdName
import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory
import mb0.l_2
import pb0.a_2

/**
 * Provides a [ProcessingFeature] for the given [transactionId].
 *
 * The feature is created by the [ProcessingFeatureFactory] of the `ENV_SCOPE` scope.
 */
fun processingFlowModule(transactionId: String) = a_2.b {
    a(String::class.java)
        .e(TransactionIdName::class.java)
        .c(transactionId)

    // findFeature runs once, while the module is built, so the bound feature is fixed for this
    // transactionId.
    val factory = (l_2.d("ENV_SCOPE").b(ProcessingFeatureFactory::class.java) as ProcessingFeatureFactory)
    a_2.a(this, ProcessingFeature::class)
        .d(factory.findFeature(transactionId))
}
