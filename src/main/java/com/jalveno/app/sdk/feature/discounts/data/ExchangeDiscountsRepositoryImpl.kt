package com.jalveno.app.sdk.feature.discounts.data

import android.content.Context
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import f30.h_2
import f30.t_2
import f30.x_2
import h30.b_2
import javax.inject.Inject

class ExchangeDiscountsRepositoryImpl @Inject constructor(
    context: Context
) : ExchangeDiscountsRepository {

    private val listAdapter: h_2<List<ExchangeDiscount>> = t_2.a_2()
        .a(b_2())
        .c()
        .d(x_2.j(List::class.java, ExchangeDiscount::class.java))

    /**
     * Stored in shared preferences with an empty list as the default; a null result from the
     * adapter also becomes an empty list, so reads never yield null.
     */
    private var exchangeDiscounts: List<ExchangeDiscount> by PrefDelegate(
        context = context,
        default = emptyList(),
        prefsName = "exchange_discounts_prefs",
        key = "exchangeDiscounts",
        deserialize = { listAdapter.c(it) ?: emptyList() },
        serialize = { listAdapter.h(it) }
    )

    override fun saveDiscounts(discounts: List<ExchangeDiscount>) {
        // Overwrites the whole stored list, so callers pass the complete list rather than changes.
        exchangeDiscounts = discounts
    }

    override fun getDiscounts(): List<ExchangeDiscount> {
        return exchangeDiscounts
    }

    companion object

}
