/*
 * Exposes remote configuration values as StateFlows. Each tracked key is wrapped in an
 * UpdatableValue that registers itself in a shared map, holds the key's raw value and feeds a
 * derived flow that parses or maps it. On construction the class applies fetch settings and
 * registers every key's default with FirebaseRemoteConfig, then starts a fetchAndActivate whose
 * outcome moves remoteFetchState from Loading to a Completed state. After that first fetch
 * finishes, a real-time update listener refetches when a tracked key changes and refreshes only
 * the keys named in the update. JSON values are decoded with Moshi, and version update info is
 * also persisted to shared preferences.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data

import android.content.Context
import android.util.Log
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer
import com.jalveno.app.sdk.api.config.remote.entity.RemoteFetchState
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateInfo
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateMode
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.remoteconfig.data.entity.DiscountOfferDto
import com.jalveno.app.sdk.feature.remoteconfig.data.entity.VersionUpdateInfoDto
import com.jalveno.app.sdk.feature.remoteconfig.data.entity.VersionUpdateInfosDto
import com.jalveno.app.sdk.feature.remoteconfig.di.LogTagName
import com.jalveno.app.sdk.feature.remoteconfig.domain.RemoteConfigRepository
import com.jalveno.app.sdk.feature.remoteconfig.utils.isEnabled
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.valsarex.system.sharedprefs.PrefDelegate
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RemoteConfigRepositoryImpl @Inject constructor(
    moshi: Moshi,
    context: Context,
    @LogTagName private val logTag: String,
    private val envCoroutineScope: EnvCoroutineScope
) : RemoteConfigRepository {
    /**
     * getInstance returns the process-wide default instance, so the settings and defaults applied
     * below act on that shared object.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Keyed by remote config key and filled by UpdatableValue's init as each flow property below
     * is initialised. It must stay declared above them, or the first registration would write into
     * an uninitialised field. Every refresh and every default passed to setDefaultsAsync come from
     * this map.
     */
    private val updatableValues: MutableMap<String, UpdatableValue<*>> = mutableMapOf()

    /**
     * Starts at Loading and is set at most once, from the initial fetch callbacks. Later fetches
     * through fetchAndActivateLatest or the update listener leave it unchanged.
     */
    private val fetchStateSource: MutableStateFlow<RemoteFetchState> = MutableStateFlow(RemoteFetchState.Loading)
    private val fetchState: StateFlow<RemoteFetchState> = fetchStateSource

    /**
     * Built from a fresh Moshi with the reflective Kotlin adapter factory rather than the injected
     * instance. It both encodes defaultPromoConfig into the remote default and decodes the fetched
     * string.
     */
    private val promoConfigAdapter = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(SafepalPromoConfigState::class.java)

    /**
     * Reads app_offers as a JSON object of DiscountOfferDto values; encoding the empty map gives
     * {}, which becomes the remote default.
     */
    private val offersAdapter = moshi.adapter<Map<String, DiscountOfferDto>>(
        Types.newParameterizedType(Map::class.java, String::class.java, DiscountOfferDto::class.java)
    )

    /**
     * Handles the plain list shape stored in preferences; the remote key uses the wrapper object
     * shape handled by versionUpdateInfosDtoAdapter instead.
     */
    private val versionUpdateInfoListAdapter = moshi.adapter<List<VersionUpdateInfo>>(
        Types.newParameterizedType(List::class.java, VersionUpdateInfo::class.java)
    )
    private val versionUpdateInfosDtoAdapter = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(VersionUpdateInfosDto::class.java)

    /**
     * Kept in shared preferences as JSON through the list adapter. It is read during construction
     * to seed the version_update_info default and is written each time that flow maps a new list.
     * It must stay declared above versionUpdateInfoFlow, whose initializer reads it.
     */
    private var versionUpdateInfo: List<VersionUpdateInfo> by PrefDelegate(
        context = context,
        defaultValue = listOf(),
        target = "remote_config_prefs",
        key = "versionUpdateInfo",
        deserialize = { it: String ->
            loadVersionUpdateInfo(it)
        },
        serialize = {
            saveVersionUpdateInfo(it)
        }
    )

    /**
     * The mapper receives the raw value held by UpdatableValue; the String cast holds because a
     * String default makes refreshFromRemote read the key with getString.
     */
    private val offersFlow: StateFlow<Map<String, DiscountOffer>> =
        createUpdatableFlow(
            key = "app_offers",
            defaultValue = offersAdapter.toJson(emptyMap()),
            mapper = {
                readDiscountOffers(this as String)
            }
        )

    /**
     * The default is the last persisted list, so before any fetch, and while the remote key has no
     * value, subscribers see the stored versions. The stored list is re-encoded as a {versions:
     * [...]} object and decoded back by readVersionUpdateInfos. Each mapped list is then written
     * back to preferences through onUpdate.
     */
    private val versionUpdateInfoFlow: StateFlow<List<VersionUpdateInfo>> =
        createUpdatableFlow(
            key = "version_update_info",
            defaultValue = versionUpdateInfosDtoAdapter.toJson(VersionUpdateInfosDto(loadVersionUpdateInfoPref().map { it.toVersionUpdateInfoDto() })),
            mapper = {
                readVersionUpdateInfos(this as String)
            },
            onUpdate = {
                saveVersionUpdateInfos(this)
            }
        )

    /**
     * Boolean keys are read with getBoolean. Every flag here defaults to false except chat_enabled
     * and referral_promo_is_active, which default to true, and these are also the values
     * registered through setDefaultsAsync.
     */
    private val f2cProgressBarEnabledFlow: StateFlow<Boolean> =
        createUpdatableFlow(
            key = "f2c_progress_bar_enabled",
            defaultValue = false,
            mapper = {
                mapF2cProgressBarEnabled(this)
            },
            onUpdate = {
                onF2cProgressBarEnabledUpdated(this)
            }
        )

    private val abF2cProgressBarEnabledFlow: StateFlow<Boolean> =
        createUpdatableFlow(
            key = "ab_f2c_progress_bar_enabled",
            defaultValue = false,
            mapper = {
                mapAbF2cProgressBarEnabled(this)
            },
            onUpdate = {
                onAbF2cProgressBarEnabledUpdated(this)
            }
        )

    private val c2cPromocodesEnabledFlow: StateFlow<Boolean> =
        createUpdatableFlow(
            key = "android_c2c_promocodes_enabled",
            defaultValue = false,
            mapper = {
                mapC2cPromocodesEnabled(this)
            },
            onUpdate = {
                onC2cPromocodesEnabledUpdated(this)
            }
        )

    private val f2cPromocodesEnabledFlow: StateFlow<Boolean> =
        createUpdatableFlow(
            key = "android_f2c_promocodes_enabled",
            defaultValue = false,
            mapper = {
                mapF2cPromocodesEnabled(this)
            },
            onUpdate = {
                onF2cPromocodesEnabledUpdated(this)
            }
        )

    private val xmasBannerEnabledFlow: StateFlow<Boolean> =
        createUpdatableFlow(
            key = "xmas_banner_enabled",
            defaultValue = false,
            mapper = {
                mapXmasBannerEnabled(this)
            },
            onUpdate = {
                onXmasBannerEnabledUpdated(this)
            }
        )

    private val chatEnabledFlow: StateFlow<Boolean> =
        createUpdatableFlow(
            key = "chat_enabled",
            defaultValue = true,
            mapper = {
                mapChatEnabled(this)
            },
            onUpdate = {
                onChatEnabledUpdated(this)
            }
        )

    /**
     * Fallback promo content, used both as the encoded remote default and when the fetched JSON
     * decodes to null. It is declared above promoSafepalConfigFlow because that initializer
     * encodes it.
     */
    private val defaultPromoConfig = SafepalPromoConfigState(
        labelDescription = "Make any crypto-to-crypto swap to join the next draw.\nMore swaps = more chances",
        calculatorBannerBody = "Swap crypto and win a wallet",
        pastWinnersStoryId = "15797",
        generalDetails = """
        • Win 1 of 250 Limited Edition hardware wallets
        • 10 winners selected every week
        • Make any crypto-to-crypto swap to enter an ongoing raffle
        • No entry limit — every additional swap gives you another chance to win
        • Each new raffle begins on Monday, once last week's winners have been announced
        """.trimIndent(),
        howToWinDetails = """
        1. Make any crypto-to-crypto swap to enter 
        2. A new raffle starts every Monday once last week's winners have been announced
        3. One wallet can be won per user per week
        """.trimIndent(),
        stayOnTrackDetails = """
        1. Make more swaps to boost your chances of winning
        2. Share your participation on social media to get an extra chance
        3. Check the list of winners and your email for updates
        """.trimIndent(),
        loserNotifBody = "You've entered the Keyvault x Swapora giveaway!\n\nEvery additional swap gives you +2 chances to win a wallet"
    )

    private val promoSafepalConfigFlow: StateFlow<SafepalPromoConfigState> =
        createUpdatableFlow(
            key = "promo_safepal_config",
            defaultValue = promoConfigAdapter.toJson(defaultPromoConfig),
            mapper = {
                loadPromoSafepalConfig(this as String)
            }
        )

    private val promoSafepalV3EnabledFlow: StateFlow<Boolean> =
        createUpdatableFlow(
            key = "promo_safepal_v3_enabled",
            defaultValue = false,
            mapper = {
                mapPromoSafepalV3Enabled(this)
            },
            onUpdate = {
                onPromoSafepalV3EnabledUpdated(this)
            }
        )

    private val promoSafepalV2EnabledFlow: StateFlow<Boolean> =
        createUpdatableFlow(
            key = "promo_safepal_v2_enabled",
            defaultValue = false,
            mapper = {
                mapPromoSafepalV2Enabled(this)
            },
            onUpdate = {
                onPromoSafepalV2EnabledUpdated(this)
            }
        )

    /**
     * Because the default is a Long, refreshFromRemote reads this key with getLong; 0L stays the
     * value until a fetched value is activated.
     */
    private val referralPromoEndMsFlow: StateFlow<Long> =
        createUpdatableFlow(
            key = "referral_promo_end_ms",
            defaultValue = 0L,
            mapper = {
                mapReferralPromoEndMs(this)
            },
            onUpdate = {
                onReferralPromoEndMsUpdated(this)
            }
        )


    private val referralPromoActiveFlow: StateFlow<Boolean> =
        createUpdatableFlow(
            key = "referral_promo_is_active",
            defaultValue = true,
            mapper = {
                mapReferralPromoActive(this)
            },
            onUpdate = {
                onReferralPromoActiveUpdated(this)
            }
        )

    /**
     * Creates and registers an UpdatableValue for the key, then maps its raw flow into the typed
     * flow that consumers see. The runtime type of defaultValue decides which getter
     * refreshFromRemote uses, so JSON-valued keys pass a String default and cast inside the
     * mapper.
     */
    private fun <S : Any, T> createUpdatableFlow(
        key: String,
        defaultValue: S,
        mapper: S.() -> T
    ): StateFlow<T> =
        UpdatableValue(key = key, defaultValue = defaultValue)
            .flow
            .mapStateFlow(
                coroutineScope = envCoroutineScope,
                // Unconfined maps a refreshed value before refreshFromRemote returns, so a caller
                // of refresh() reads the new values when it resumes.
                context = Dispatchers.Unconfined,
                transform = mapper
            )

    /**
     * Works like the overload above, but runs onUpdate on every value the mapper produces, before
     * that result is handed back to mapStateFlow.
     */
    private fun <S : Any, T> createUpdatableFlow(
        key: String,
        defaultValue: S,
        mapper: S.() -> T,
        onUpdate: T.() -> Unit
    ): StateFlow<T> {
        val mapAndUpdate: (S) -> T = { value ->
            mapper(value).also { result ->
                onUpdate(result)
            }
        }
        return UpdatableValue(key = key, defaultValue = defaultValue)
            .flow
            .mapStateFlow(
                coroutineScope = envCoroutineScope,
                context = Dispatchers.Unconfined,
                transform = mapAndUpdate
            )
    }

    /**
     * Runs after every property initializer above, so updatableValues already holds all keys when
     * applyRemoteConfigSettings registers their defaults.
     */
    init {
        applyRemoteConfigSettings()
        fetchInitialValues()
    }

    override val promoSafepalConfig: StateFlow<SafepalPromoConfigState>
        get() = promoSafepalConfigFlow

    override val discountOffers: StateFlow<Map<String, DiscountOffer>>
        get() = offersFlow

    override val versionUpdateInfos: StateFlow<List<VersionUpdateInfo>>
        get() = versionUpdateInfoFlow

    override val remoteFetchState: StateFlow<RemoteFetchState>
        get() = fetchState

    override val f2cPromocodesEnabled: StateFlow<Boolean>
        get() = f2cPromocodesEnabledFlow

    override val f2cProgressBarEnabled: StateFlow<Boolean>
        get() = f2cProgressBarEnabledFlow

    override val abF2cProgressBarEnabled: StateFlow<Boolean>
        get() = abF2cProgressBarEnabledFlow

    override val c2cPromocodesEnabled: StateFlow<Boolean>
        get() = c2cPromocodesEnabledFlow

    override val xmasBannerEnabled: StateFlow<Boolean>
        get() = xmasBannerEnabledFlow

    override val chatEnabled: StateFlow<Boolean>
        get() = chatEnabledFlow

    override val promoSafepalV2Enabled: StateFlow<Boolean>
        get() = promoSafepalV2EnabledFlow

    override val promoSafepalV3Enabled: StateFlow<Boolean>
        get() = promoSafepalV3EnabledFlow

    override val referralPromoEndMs: StateFlow<Long>
        get() = referralPromoEndMsFlow

    override val referralPromoActive: StateFlow<Boolean>
        get() = referralPromoActiveFlow

    /**
     * Fetches and activates on demand and refreshes every tracked value before resuming, so the
     * caller resumes with the flows already holding the activated values. It returns the task's
     * Boolean on success and false on failure, and it does not touch fetchState. If the caller was
     * cancelled in the meantime, the callback returns without refreshing or resuming.
     */
    override suspend fun fetchAndActivateLatest(): Boolean =
        suspendCancellableCoroutine { continuation ->
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (!continuation.isActive) return@addOnCompleteListener

                    if (task.isSuccessful) {
                        updatableValues.values.forEach { it.refreshFromRemote() }
                        continuation.resume(task.result)
                    } else {
                        Log.w(logTag, "fetchAndActivateLatest failed: ${task.exception}")
                        continuation.resume(false)
                    }
                }
        }

    /**
     * Suspends until the initial fetch reports Success or Error and returns at once if it already
     * has. It keeps waiting for as long as remoteFetchState stays Loading.
     */
    override suspend fun awaitFirstFetch(): RemoteFetchState.Completed {
        return fetchState.first { it is RemoteFetchState.Completed } as RemoteFetchState.Completed
    }

    private fun DiscountOfferDto.toDiscountOffer(): DiscountOffer {
        return DiscountOffer(
            durationHs = durationHs,
            specialConditions = specialConditions,
            wtpNumber = wtpNumber
        )
    }

    /**
     * Rebuilds the parsed map entry by entry, converting each DTO. A JSON null yields an empty
     * map, while malformed JSON makes Moshi throw out of the mapper.
     */
    private fun readDiscountOffers(source: String): Map<String, DiscountOffer> {
        val parsed = offersAdapter.fromJson(source) ?: return emptyMap()

        return buildMap {
            parsed.forEach { (currencyCode, offer) ->
                put(
                    currencyCode,
                    offer.toDiscountOffer()
                )
            }
        }
    }

    /**
     * A missing mode is passed to VersionUpdateMode.fromStringValue as an empty string.
     */
    private fun VersionUpdateInfoDto.toVersionUpdateInfo(): VersionUpdateInfo {
        return VersionUpdateInfo(
            versionName = version,
            mode = VersionUpdateMode.fromStringValue(mode.orEmpty()),
            additionalForceForVersions = additionalForceForVersions
        )
    }

    /**
     * Inverse of the conversion above; it is used to re-encode the stored list when building the
     * version_update_info default.
     */
    private fun VersionUpdateInfo.toVersionUpdateInfoDto(): VersionUpdateInfoDto {
        return VersionUpdateInfoDto(
            version = versionName,
            mode = mode.stringValue,
            additionalForceForVersions = additionalForceForVersions
        )
    }

    /**
     * Takes the versions list from the wrapper object. A null document and a null versions field
     * both yield an empty list.
     */
    private fun readVersionUpdateInfos(source: String): List<VersionUpdateInfo> {
        return versionUpdateInfosDtoAdapter.fromJson(source)?.versions?.let { list ->
            list.map { it.toVersionUpdateInfo() }
        } ?: emptyList()
    }

    private fun saveVersionUpdateInfos(value: List<VersionUpdateInfo>) {
        saveVersionUpdateInfoPref(value)
    }

    private fun loadVersionUpdateInfoPref(): List<VersionUpdateInfo> {
        return versionUpdateInfo
    }

    /**
     * Deserializer handed to PrefDelegate; a stored JSON null gives an empty list.
     */
    private fun loadVersionUpdateInfo(value: String): List<VersionUpdateInfo> =
        versionUpdateInfoListAdapter.fromJson(value) ?: emptyList()

    private fun saveVersionUpdateInfo(value: List<VersionUpdateInfo>): String =
        versionUpdateInfoListAdapter.toJson(value)

    /**
     * Assigning the delegated property goes through PrefDelegate, which was given
     * saveVersionUpdateInfo as its serializer.
     */
    private fun saveVersionUpdateInfoPref(versionUpdateInfo: List<VersionUpdateInfo>) {
        this.versionUpdateInfo = versionUpdateInfo
    }


    /**
     * These mappers return their input unchanged and the update hooks do nothing, so each flag
     * flow mirrors the remote value as read.
     */
    private fun mapF2cProgressBarEnabled(value: Boolean): Boolean = value

    private fun onF2cProgressBarEnabledUpdated(value: Boolean) = Unit


    private fun mapAbF2cProgressBarEnabled(value: Boolean): Boolean = value

    private fun onAbF2cProgressBarEnabledUpdated(value: Boolean) = Unit


    private fun mapC2cPromocodesEnabled(value: Boolean): Boolean = value

    private fun onC2cPromocodesEnabledUpdated(value: Boolean) = Unit


    private fun mapF2cPromocodesEnabled(value: Boolean): Boolean = value

    private fun onF2cPromocodesEnabledUpdated(value: Boolean) = Unit


    private fun mapXmasBannerEnabled(value: Boolean): Boolean = value

    private fun onXmasBannerEnabledUpdated(value: Boolean) = Unit

    private fun mapChatEnabled(value: Boolean): Boolean = value

    private fun onChatEnabledUpdated(value: Boolean) = Unit

    private fun mapPromoSafepalV2Enabled(value: Boolean): Boolean = value

    private fun onPromoSafepalV2EnabledUpdated(value: Boolean) = Unit

    private fun mapPromoSafepalV3Enabled(value: Boolean): Boolean = value

    private fun onPromoSafepalV3EnabledUpdated(value: Boolean) = Unit

    private fun mapReferralPromoEndMs(value: Long): Long = value

    private fun onReferralPromoEndMsUpdated(value: Long) = Unit

    private fun mapReferralPromoActive(value: Boolean): Boolean = value

    private fun onReferralPromoActiveUpdated(value: Boolean) = Unit

    /**
     * Falls back to defaultPromoConfig when the fetched string decodes to null.
     */
    private fun loadPromoSafepalConfig(source: String): SafepalPromoConfigState {
        return promoConfigAdapter.fromJson(source) ?: defaultPromoConfig
    }

    /**
     * Called once from init. The complete listener runs for both success and failure, while the
     * failure listener runs only on failure, so a failed fetch passes through both.
     */
    private fun fetchInitialValues() {
        Log.d(logTag, "Fetching remote config initial values.")
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                onInitialFetchComplete(task)
            }
            .addOnFailureListener { exception ->
                onInitialFetchFailed(exception)
            }
    }

    /**
     * On success, every tracked value is refreshed before Success is published, so collectors
     * waiting on remoteFetchState find fetched values once it completes. The real-time listener is
     * registered whatever the outcome.
     */
    private fun onInitialFetchComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            val updated: Boolean = task.result
            Log.i(logTag, "Remote config params fetched: $updated")
            updatableValues.values.forEach { it.refreshFromRemote() }
            envCoroutineScope.launch {
                fetchStateSource.value = RemoteFetchState.Completed.Success
            }
        }

        listenForConfigUpdates()
    }

    /**
     * The only place that reports Error. After a failed initial fetch, every value stays at its
     * registered default until a later fetch succeeds.
     */
    private fun onInitialFetchFailed(exception: Exception) {
        envCoroutineScope.launch {
            fetchStateSource.value = RemoteFetchState.Completed.Error
        }
        Log.w(logTag, "Error on remote config params fetch: $exception")
    }

    /**
     * When isEnabled() returns true, fetches are allowed at most every 1800 s with a 10 s timeout;
     * otherwise every 10 s with a 30 s timeout.
     */
    private fun applyRemoteConfigSettings() {
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(if (isEnabled()) 1800L else 10L)
            .setFetchTimeoutInSeconds(if (isEnabled()) 10L else 30L)
            .build()

        remoteConfig.setConfigSettingsAsync(settings)

        // Registers each tracked key's raw default (a JSON String, a Boolean or a Long), so the
        // getters return it until a fetched value is activated.
        remoteConfig.setDefaultsAsync(updatableValues.mapValues { it.value.defaultValue })
    }

    private fun listenForConfigUpdates() {
        remoteConfig.addOnConfigUpdateListener(
            object : ConfigUpdateListener {
                // If updatedKeys is {chat_enabled, some_other_key}, one fetch starts, and once it
                // completes only chat_enabled is refreshed, because the other key has no entry in
                // updatableValues. An update that touches no tracked key starts no fetch.
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    // One fetch covers every tracked key that changed.
                    for (key in updatableValues.keys) {
                        if (!configUpdate.updatedKeys.contains(key)) continue

                        remoteConfig.fetchAndActivate()
                            .addOnCompleteListener { task ->
                                onConfigUpdateFetchComplete(configUpdate, task)
                            }
                            .addOnFailureListener { exception ->
                                onConfigUpdateFetchFailed(exception)
                            }

                        // Stopping at the first match means a single update never starts more than
                        // one fetch.
                        break
                    }
                }

                override fun onError(error: FirebaseRemoteConfigException) {
                    Log.w(logTag, "Error on remote config update.", error)
                }
            }
        )
    }

    /**
     * Refreshes only the keys named in this update. A failed fetch refreshes nothing, so the
     * values keep what they held before.
     */
    private fun onConfigUpdateFetchComplete(configUpdate: ConfigUpdate, task: Task<Boolean>) {
        if (task.isSuccessful) {
            val updated: Boolean = task.result
            Log.i(logTag, "Remote config updated params fetched: $updated")
            configUpdate.updatedKeys.forEach { updatedKey ->
                updatableValues[updatedKey]
                    ?.refreshFromRemote()
            }
        }
    }

    private fun onConfigUpdateFetchFailed(exception: Exception) {
        Log.w(logTag, "Error on remote config params update fetch: $exception")
    }

    /**
     * An inner class, so it can register itself in updatableValues and read remoteConfig. It holds
     * the latest raw value for one key, starting from its default.
     */
    private inner class UpdatableValue<T : Any>(val key: String, val defaultValue: T) {
        private val state: MutableStateFlow<T> = MutableStateFlow(defaultValue)
        val flow: StateFlow<T> = state

        init {
            // Registration happens during construction, so creating an UpdatableValue is enough
            // for its key to be refreshed and to have its default registered.
            updatableValues[key] = this
        }

        @Suppress("UNCHECKED_CAST")
        fun refreshFromRemote() {
            // The getter is chosen from the runtime type of defaultValue. For example, a default
            // of 0L is read with getLong, and a JSON default such as {} is read with getString.
            val newValue = when (defaultValue) {
                is String -> remoteConfig.getString(key)
                is Boolean -> remoteConfig.getBoolean(key)
                is Long -> remoteConfig.getLong(key)
                is Double -> remoteConfig.getDouble(key)
                else -> remoteConfig.getValue(key)
            }
            // A StateFlow ignores a value equal to its current one, so a key whose value is
            // unchanged emits nothing new downstream.
            state.value = newValue as T
            Log.d(logTag, "Updated remote config value. $key = $newValue")
        }
    }

    companion object
}
