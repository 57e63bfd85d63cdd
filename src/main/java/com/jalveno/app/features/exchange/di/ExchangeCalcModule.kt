/*
 * Builds a Toothpick module that binds the given calculator id as a String under
 * ExchangeCalcIdName, so it can be injected inside the scope that installs the module.
 */
package com.jalveno.app.features.exchange.di

import toothpick.config.Module
import toothpick.ktp.binding.module

fun exchangeCalcModule(
    exchangeCalcId: String
): Module = module { bindExchangeCalcId(exchangeCalcId, this) }

private fun bindExchangeCalcId(
    exchangeCalcId: String,
    module: Module
) = module.bind(String::class.java)
    .withName(ExchangeCalcIdName::class.java)
    .toInstance(exchangeCalcId)
