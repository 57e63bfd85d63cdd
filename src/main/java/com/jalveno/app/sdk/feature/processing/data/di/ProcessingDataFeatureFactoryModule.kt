/*
 * Builds the Toothpick module for the processing data feature: a singleton feature factory, plus a
 * storage holding a lambda that turns a transaction id into a ProcessingDataFeatureImpl. For each
 * id, getScopedInstance is given the "ENV_SCOPE" name and a child module that binds the id under
 * TransactionIdName, a provider-made ProcessingApi and a singleton repository, so the feature's
 * dependencies are resolved with that id.
 */
package com.jalveno.app.sdk.feature.processing.data.di

import com.jalveno.app.sdk.api.processing.data.ProcessingDataFeature
import com.jalveno.app.sdk.api.processing.data.factory.ProcessingDataFeatureFactory
import com.jalveno.app.sdk.feature.processing.data.ProcessingDataFeatureImpl
import com.jalveno.app.sdk.feature.processing.data.data.ProcessingDataRepositoryImpl
import com.jalveno.app.sdk.feature.processing.data.data.network.ProcessingApi
import com.jalveno.app.sdk.feature.processing.data.domain.ProcessingDataRepository
import com.jalveno.app.sdk.feature.processing.data.factory.ProcessingDataFeatureFactoryImpl
import com.jalveno.app.sdk.feature.processing.data.factory.ProcessingDataFeaturesStorage
import com.valsarex.system.toothpick.getScopedInstance
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun processingDataFeatureModule(): Module = module {
    bindFactories()
}

private fun Module.bindFactories() {
    bind<ProcessingDataFeatureFactory>().toClass<ProcessingDataFeatureFactoryImpl>().singleton()

    // Bound as a ready instance rather than a class, so the storage carries this lambda and can
    // build features on demand.
    val storage = ProcessingDataFeaturesStorage { transactionId ->
        createFeature(transactionId)
    }

    bind<ProcessingDataFeaturesStorage>().toInstance(storage)
}

private fun createFeature(transactionId: String): ProcessingDataFeature {
    return getScopedInstance("ENV_SCOPE", ProcessingDataFeatureImpl::class.java, transactionModule(transactionId))
}

private fun transactionModule(transactionId: String): Module {
    return module {
        bindTransactionId(transactionId)
    }
}

private fun Module.bindTransactionId(transactionId: String) {
    bind<String>().withName<TransactionIdName>().toInstance(transactionId)
    // providesSingleton keeps the provided ProcessingApi, not just the provider, as one instance,
    // so ApiFactory builds it once there.
    bind(ProcessingApi::class.java).toProvider(ApiProvider::class.java).providesSingleton()
    bind(ProcessingDataRepository::class.java).to(ProcessingDataRepositoryImpl::class.java).singleton()
}
