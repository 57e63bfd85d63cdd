/*
 * Builds the Toothpick module for the processing feature. It binds the feature factory as a
 * singleton and binds one ProcessingFeaturesStorage instance. That storage builds each feature
 * through createFeature. createFeature in turn builds a per-transaction module that looks up the
 * matching ProcessingDataFeature in ENV_SCOPE. ProcessingDataFeatureFactory must therefore already
 * be bound in ENV_SCOPE before any feature is created.
 */
package com.jalveno.app.sdk.feature.processing.di

import com.jalveno.app.sdk.api.processing.ProcessingFeature
import com.jalveno.app.sdk.api.processing.data.ProcessingDataFeature
import com.jalveno.app.sdk.api.processing.data.factory.ProcessingDataFeatureFactory
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory
import com.jalveno.app.sdk.feature.processing.ProcessingFeatureImpl
import com.jalveno.app.sdk.feature.processing.factory.ProcessingFeatureFactoryImpl
import com.jalveno.app.sdk.feature.processing.factory.ProcessingFeaturesStorage
import com.valsarex.system.toothpick.getScopedInstance
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun processingFeatureModule(): Module {
    return module {
        bindFactories()
    }
}

private fun Module.bindFactories() {
    bind(ProcessingFeatureFactory::class).toClass(ProcessingFeatureFactoryImpl::class).singleton()

    // Bound with toInstance, so every injection of the storage from this module gets this same
    // object and its creation lambda.
    bind(ProcessingFeaturesStorage::class).toInstance(
        ProcessingFeaturesStorage { transactionId ->
            createFeature(transactionId)
        }
    )
}

private fun createFeature(transactionId: String): ProcessingFeature {
    // The module passed here is built anew for each call, carrying the data feature of this
    // transaction id.
    return getScopedInstance("ENV_SCOPE", ProcessingFeatureImpl::class.java, scopeModule(transactionId))
}

// Binds the data feature of the given transaction for the processing feature's scope.
private fun scopeModule(transactionId: String): Module {
    return module {
        // The lookup runs as soon as the module is built, not lazily at injection time.
        val dataFeature =
            Toothpick.openScope("ENV_SCOPE").getInstance(ProcessingDataFeatureFactory::class.java).findDataFeature(transactionId)
        bind(ProcessingDataFeature::class).toInstance(dataFeature)
    }
}
