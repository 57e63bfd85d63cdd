/*
 * Keeps an identify payload (an identifier plus an attribute map) current and passes each new
 * version to the repository. buildParams takes a snapshot of the user or device id, language,
 * watchlist, timezone, notification toggles, referrer and country into a Params. observeEvents
 * launches coroutines that rebuild that snapshot into paramsState whenever a watched feature state
 * changes. A final collector forwards each snapshot to the repository.
 */
package com.jalveno.app.sdk.feature.customerio.domain

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isMarketingEnabled
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isPermissionUnknown
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isPriceChangesEnabled
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isProductUpdatesEnabled
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.TimeZone
import javax.inject.Inject

internal class CustomerIOIdentifyInteractor @Inject constructor(
    private val scope: EnvCoroutineScope,
    private val sessionFeature: SessionFeature,
    private val repository: CustomerIORepository,
    private val authDataFeature: AuthDataFeature,
    private val deviceIdFeature: DeviceIdFeature,
    private val watchlistFeature: WatchlistFeature,
    private val languagesFeature: LanguagesFeature,
    private val notificationCenterFeature: NotificationCenterFeature,
    private val referAFriendFeature: ReferAFriendFeature,
    private val regionFeature: GetRegionFeature,
) {
    data class Params(
        val identifier: String,
        val attributes: Map<String, Any>,
    )

    /**
     * Stays null until the region lookup succeeds, so buildParams leaves out "geo:country" until
     * then.
     */
    private val countryState = MutableStateFlow<String?>(null)

    /**
     * The initializer calls buildParams, which reads countryState, so countryState must be
     * declared above this line.
     */
    private val paramsState = MutableStateFlow(buildParams())

    private fun buildParams(): Params {
        /**
         * With no signed-in user id, the device id becomes the identifier.
         */
        val userId = authDataFeature.getUserId() ?: deviceIdFeature.getDeviceId()

        val attributes: MutableMap<String, Any> = mutableMapOf<String, Any>(
            "lang" to languagesFeature.state.value.currentLanguage.languageCode,
            "watchlist" to watchlistFeature.tickersState.value.ids,
            "timezone" to TimeZone.getDefault().getID(),

            // notification settings
            "push_price_movements" to notificationCenterFeature.generalState.value.isPriceChangesEnabled,
            "push_product_updates" to notificationCenterFeature.generalState.value.isProductUpdatesEnabled,
            "push_marketing" to notificationCenterFeature.generalState.value.isMarketingEnabled,
        ).apply {
            // The referrer is added only when it parses as a Long: "42" is stored as 42L, while
            // "", "  " or "abc" become null and the key is left out.
            referAFriendFeature.state.value.referrerId?.ifBlank { null }?.toLongOrNull()?.let { referrerId ->
                put("referrer_id", referrerId)
            }

            countryState.value?.let {
                put("geo:country", it)
            }
        }

        return Params(userId, attributes)
    }

    private fun refreshParams() {
        // StateFlow drops a value equal to the current one, so a rebuild that yields an equal
        // Params does not trigger another identify.
        paramsState.value = buildParams()
    }

    /**
     * Callers get the mutable flow itself, so a value they assign here also reaches the identify
     * collector.
     */
    fun getParamsState(): MutableStateFlow<Params> = paramsState

    fun observeEvents() {
        with(scope) {
            launch {
                // The region is fetched once per observeEvents call, and an Error leaves the
                // country absent.
                when (val res = regionFeature.getRegion()) {
                    is GetRegionResult.Success -> {
                        countryState.update { res.code }
                        refreshParams()
                    }

                    is GetRegionResult.Error -> Unit
                }
            }

            launch {
                // Each session emission rebuilds params, so the identifier switches between the
                // user id and the device id as auth data changes.
                sessionFeature.state.collect {
                    refreshParams()
                }
            }

            launch {
                watchlistFeature.tickersState.collect {
                    refreshParams()
                }
            }

            launch {
                languagesFeature.state.collect {
                    refreshParams()
                }
            }

            launch {
                notificationCenterFeature.generalState.collect {
                    refreshParams()
                }
            }

            launch {
                referAFriendFeature.state.collect {
                    refreshParams()
                }
            }

            launch {
                // StateFlow replays its current value, so the snapshot built at construction is
                // sent as soon as collection starts. Identify is skipped while the notification
                // permission state is unknown.
                paramsState.collect { params ->
                    with(notificationCenterFeature.generalState.value) {
                        if (!isPermissionUnknown) {
                            repository.identifyUser(params.identifier, params.attributes)
                        }
                    }
                }
            }
        }
    }
}
