package com.jalveno.app.features.exchange.di

import nb0.b_2
import pb0.a_2

/**
 * Module that exposes exchangeCalcId as a String under the ExchangeCalcIdName qualifier.
 */
fun exchangeCalcModule(
    exchangeCalcId: String
): b_2 = a_2.b { bindExchangeCalcId(exchangeCalcId, it) }

private fun bindExchangeCalcId(
    exchangeCalcId: String,
    module: b_2
) = module.a(String::class.java)
    .e(ExchangeCalcIdName::class.java)
    .c(exchangeCalcId)
