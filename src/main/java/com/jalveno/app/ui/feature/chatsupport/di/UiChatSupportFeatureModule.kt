package com.jalveno.app.ui.feature.chatsupport.di

import com.jalveno.app.ui.api.support.chat.UiChatSupportFeature
import com.jalveno.app.ui.feature.chatsupport.UiChatSupportFeatureImpl
import nb0.b_2
import pb0.a_2

/**
 * The module's only content is the UiChatSupportFeature entry for UiChatSupportFeatureImpl.
 */
fun chatSupportModule(): b_2 = a_2.b {
    bindFeatureImpl()
}

private fun b_2.bindFeatureImpl() {
    a_2.a(this, UiChatSupportFeature::class).c(UiChatSupportFeatureImpl::class).a()
}
