package com.jalveno.app.sdk.feature.processing.di

import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.data.ProcessingDataFeature
import com.jalveno.app.sdk.api.processing.data.factory.ProcessingDataFeatureFactory
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory
import com.jalveno.app.sdk.feature.processing.ProcessingFeatureImpl
import com.jalveno.app.sdk.feature.processing.factory.ProcessingFeatureFactoryImpl
import com.jalveno.app.sdk.feature.processing.factory.ProcessingFeaturesStorage
import com.valsarex.system.toothpick.getInstance
import mb0.l_2
import nb0.b_2
import pb0.a_2

internal fun createModule(): b_2 {
    return a_2.b { module ->
        module.bindFactories()
    }
}

private fun b_2.bindFactories() {
    a_2.a(this, ProcessingFeatureFactory::class).c(ProcessingFeatureFactoryImpl::class).a()

    a_2.a(this, ProcessingFeaturesStorage::class).d(
        ProcessingFeaturesStorage { transactionId ->
            createFeature(transactionId)
        }
    )
}

/**
 * A fresh scope module is built on each call, carrying only this transaction id into the created
 * feature.
 */
private fun createFeature(transactionId: String): ProcessingFeature {
    return getInstance("ENV_SCOPE", ProcessingFeatureImpl::class.java, scopeModule(transactionId))
}

// Binds the data feature of the given transaction for the processing feature's scope.
private fun scopeModule(transactionId: String): b_2 {
    // The data feature is looked up from "ENV_SCOPE" when this module is built, and is the cached
    // instance for this transaction id.
    return a_2.b { module ->
        val dataFeature =
            l_2.d("ENV_SCOPE").b(ProcessingDataFeatureFactory::class.java).findDataFeature(transactionId)
        a_2.a(module, ProcessingDataFeature::class).d(dataFeature)
    }
}
