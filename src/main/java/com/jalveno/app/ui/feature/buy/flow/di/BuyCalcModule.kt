package com.jalveno.app.ui.feature.buy.flow.di

import com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName
import com.jalveno.app.ui.api.buy.base.entity.LogTagName
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * Both values are Strings, so only their qualifier types, BuyCalcIdName and LogTagName, tell them
 * apart.
 */
fun buyCalcModule(buyCalcId: String, logTag: String): b_2 = a_2.b {
    a(String::class.java).e(BuyCalcIdName::class.java).c(buyCalcId)
    c_2(a(String::class.java)).g(LogTagName::class).d(logTag)
}
