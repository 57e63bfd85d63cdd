/*
 * Keeps on/off flags for news providers per user, and optionally per language, in one
 * ProvidersConfigStore object. A Moshi adapter serializes that object to JSON, and it is read and
 * written through PrefDelegate. Every public method first builds its key with buildKey and then
 * reads the whole store. saveConfig copies the map, replaces one entry and writes the whole store
 * back.
 */
package com.jalveno.app.sdk.feature.news.main.data

import android.content.Context
import com.jalveno.app.sdk.feature.news.main.domain.ProvidersConfigRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject

internal class ProvidersConfigRepositoryImpl @Inject constructor(
    context: Context,
) : ProvidersConfigRepository {

    private val storeAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter(ProvidersConfigStore::class.java)

    private val configPref = PrefDelegate(
        context = context,
        defaultValue = ProvidersConfigStore(),
        target = "news_providers_config",
        key = "news_providers_config_store",
        deserialize = { storeAdapter.fromJson(it) ?: ProvidersConfigStore() },
        serialize = { storeAdapter.toJson(it) },
    )
    private var configState by configPref

    /**
     * For userId "42" and language "en" the key is "42-en"; with no language it is just "42".
     */
    private fun buildKey(userId: String, languageCode: String?): String =
        if (languageCode != null) "$userId-$languageCode" else userId

    private fun readStore(): ProvidersConfigStore =
        configState

    private fun writeStore(store: ProvidersConfigStore) {
        configState = store
    }

    override fun saveConfig(userId: String, languageCode: String?, config: Map<Long, Boolean>?) {
        val store = readStore()
        val db = store.db.toMutableMap()
        val key = buildKey(userId, languageCode)
        // Long ids become string keys because the JSON store uses string map keys; a null config
        // stays null and is still saved under the key.
        val normalized = config?.entries?.associate { (k, v) -> k.toString() to v }
        db[key] = normalized
        writeStore(ProvidersConfigStore(db = db))
    }

    override fun loadConfig(userId: String, languageCode: String?): Map<Long, Boolean>? {
        val store = readStore()
        val key = buildKey(userId, languageCode)
        val raw = store.db[key] ?: return null
        // toLong throws on a key that is not a number; keys written by saveConfig come from
        // Long.toString, so they parse back.
        return raw.entries.associate { (k, v) -> k.toLong() to v }
    }

    override fun hasConfig(userId: String, languageCode: String?): Boolean {
        val store = readStore()
        val key = buildKey(userId, languageCode)
        // A key saved with a null config counts as present here, even though loadConfig returns
        // null for it.
        return store.db.containsKey(key)
    }
}
