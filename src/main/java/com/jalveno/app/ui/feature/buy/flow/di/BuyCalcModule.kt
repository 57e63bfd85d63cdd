/*
 * Binds the calculator id and the log tag as two String instances that differ only by their
 * qualifier names, so each injection point must ask for the matching name.
 */
package com.jalveno.app.ui.feature.buy.flow.di

import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
import com.jalveno.app.ui.api.buy.base.entity.LogTagName
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun buyCalcModule(buyCalcId: String, logTag: String): Module = module {
    bind(String::class).withName(BuyCalcIdName::class).toInstance(buyCalcId)
    bind(String::class).withName(LogTagName::class).toInstance(logTag)
}
