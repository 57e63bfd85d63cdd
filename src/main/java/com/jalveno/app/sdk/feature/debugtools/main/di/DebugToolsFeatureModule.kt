/*
 * Toothpick module that binds the debug tools feature to one fixed instance and its worker factory
 * to the implementation class.
 */
package com.jalveno.app.sdk.feature.debugtools.main.di

import com.jalveno.app.sdk.api.debugtools.DebugToolsFeature
import com.jalveno.app.sdk.feature.debugtools.main.data.task.DebugToolsWorkerFactory
import com.jalveno.app.sdk.feature.debugtools.main.data.task.DebugToolsWorkerFactoryImpl
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Binds the debug tools feature and its worker factory. */
fun debugToolsFeatureModule() = module {
    // mock() runs once, so every injection gets this single instance.
    bind(DebugToolsFeature::class).toInstance(DebugToolsFeature.mock())

    bind(DebugToolsWorkerFactory::class).toClass(DebugToolsWorkerFactoryImpl::class)
}
