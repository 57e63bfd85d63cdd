/*
 * Toothpick module that binds UiIDontKnowWhatToDoFeature to its implementation, and singleton()
 * makes the scope reuse one instance.
 */
package com.jalveno.app.ui.feature.idontknowwhattodo.di

import com.jalveno.app.ui.api.exchange.idontknowwhattodo.UiIDontKnowWhatToDoFeature
import com.jalveno.app.ui.feature.idontknowwhattodo.UiIDontKnowWhatToDoFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiIDontKnowWhatToDoFeatureModule(): Module = module {
    bind(UiIDontKnowWhatToDoFeature::class)
        .toClass(UiIDontKnowWhatToDoFeatureImpl::class)
        .singleton()
}
