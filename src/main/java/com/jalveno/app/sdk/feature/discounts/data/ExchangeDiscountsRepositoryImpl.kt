/*
 * Persists the list of exchange discounts through one property delegated to PrefDelegate, turning
 * the list into JSON and back with a Moshi adapter. saveDiscounts assigns the property and
 * getDiscounts reads it, so each call goes through the delegate's serialize or deserialize lambda.
 */
package com.jalveno.app.sdk.feature.discounts.data

import android.content.Context
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject

class ExchangeDiscountsRepositoryImpl @Inject constructor(
    context: Context
) : ExchangeDiscountsRepository {

    /**
     * Reflection-based adapter for the whole List<ExchangeDiscount> type, shared by both lambdas
     * below.
     */
    private val listAdapter: JsonAdapter<List<ExchangeDiscount>> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(Types.newParameterizedType(List::class.java, ExchangeDiscount::class.java))

    /**
     * A stored JSON null decodes to an empty list rather than null.
     */
    private var exchangeDiscounts: List<ExchangeDiscount> by PrefDelegate(
        context = context,
        defaultValue = emptyList(),
        target = "exchange_discounts_prefs",
        key = "exchangeDiscounts",
        deserialize = { listAdapter.fromJson(it) ?: emptyList() },
        serialize = { listAdapter.toJson(it) }
    )

    override fun saveDiscounts(discounts: List<ExchangeDiscount>) {
        exchangeDiscounts = discounts
    }

    override fun getDiscounts(): List<ExchangeDiscount> {
        return exchangeDiscounts
    }

    companion object

}
