/*
 * Keeps the currency map, keyed by string, in shared preferences as one JSON string. A Moshi
 * adapter using Kotlin reflection converts the map to and from JSON. The property delegate
 * receives that adapter's write function and a read function that always yields a map.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data

import android.content.Context
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesStorePersistent
import com.valsarex.system.sharedprefs.PrefDelegate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject

internal class CurrenciesStorePersistentImpl @Inject constructor(context: Context) : CurrenciesStorePersistent {

    private val adapter: JsonAdapter<Map<String, @JvmSuppressWildcards Currency>> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Currency::class.java))

    /**
     * A null parse result becomes an empty LinkedHashMap, so readers never get null; parsed
     * entries are copied in their parsed order.
     */
    override var storedCurrencies: LinkedHashMap<String, Currency> by PrefDelegate(
        context,
        target = "currencies_prefs",
        key = "all_currencies",
        defaultValue = LinkedHashMap(),
        deserialize = { source -> LinkedHashMap(adapter.fromJson(source)?.toMap().orEmpty()) },
        serialize = adapter::toJson,
    )

    companion object

}
