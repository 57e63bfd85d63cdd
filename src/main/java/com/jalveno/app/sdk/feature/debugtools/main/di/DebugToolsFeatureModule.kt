package com.jalveno.app.sdk.feature.debugtools.main.di

import com.jalveno.app.sdk.api.debugtools.DebugToolsFeature
import com.jalveno.app.sdk.feature.debugtools.main.data.task.DebugToolsWorkerFactory
import com.jalveno.app.sdk.feature.debugtools.main.data.task.DebugToolsWorkerFactoryImpl

import nb0.b_2

import pb0.a_2

/** Binds the debug tools feature and its worker factory. */
fun createModule(): b_2 = a_2.b { module ->
    a_2.a(module, DebugToolsFeature::class).d(DebugToolsFeature.create())

    // The implementation supports no worker class, so this factory contributes no workers to the
    // app.
    a_2.a(module, DebugToolsWorkerFactory::class).c(DebugToolsWorkerFactoryImpl::class)
}
