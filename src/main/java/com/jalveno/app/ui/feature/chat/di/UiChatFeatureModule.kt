/*
 * Builds a Toothpick module that binds UiChatFeature to UiChatFeatureImpl as a singleton, so
 * injections from a scope installing this module share one instance.
 */
package com.jalveno.app.ui.feature.chat.di

import com.jalveno.app.ui.api.support.chat.UiChatFeature
import com.jalveno.app.ui.feature.chat.UiChatFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun chatFeatureModule(): Module = module {
    bindChatFeature()
}

private fun Module.bindChatFeature() {
    bind(UiChatFeature::class)
        .toClass(UiChatFeatureImpl::class)
        .singleton()
}
