package com.jalveno.app.features.history.di

import com.jalveno.app.features.history.DeprecatedHistoryFeatureImpl
import com.jalveno.app.features.history.domain.redux.HistoryStore
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature
import pb0.b
import pb0.c_2

fun historyFeatureModule() = b {
    c_2(a(DeprecatedHistoryFeature::class.java)).a().b(DeprecatedHistoryFeatureImpl::class.java).a()

    c_2(a(HistoryStore::class.java)).b()
}
