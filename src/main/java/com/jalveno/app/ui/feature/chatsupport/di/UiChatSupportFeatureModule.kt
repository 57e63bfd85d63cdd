/*
 * Toothpick module that binds the chat support feature interface to its implementation as a
 * singleton, giving one shared instance per scope.
 */
package com.jalveno.app.ui.feature.chatsupport.di

import com.jalveno.app.ui.api.support.chat.UiChatSupportFeature
import com.jalveno.app.ui.feature.chatsupport.UiChatSupportFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun chatSupportModule(): Module = module {
    bindFeatureImpl()
}

private fun Module.bindFeatureImpl() {
    bind(UiChatSupportFeature::class).toClass(UiChatSupportFeatureImpl::class).singleton()
}
