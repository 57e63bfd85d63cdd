package com.jalveno.app.sdk.feature.remoteconfig

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateInfo
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateMode
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.remoteconfig.di.createRemoteConfigModule
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @get:Rule
    val env = MarketBackendEnv()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val activated = context.getSharedPreferences(FirebaseRemoteConfig.PREFS_NAME, Context.MODE_PRIVATE)

    private fun feature(): RemoteConfigFeature {
        FirebaseApp.initializeApp(context)
        val feature = env.scope(createRemoteConfigModule("RemoteConfig"))
            .getInstance(RemoteConfigFeature::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        return feature
    }

    private fun <T> StateFlow<*>.becomes(expected: T) = runBlocking {
        withTimeout(5_000) { first { it == expected } }
    }

    @After
    fun tearDown() {
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun activatedValuesReachTheFeatureUnderTheNamesCallersRead() {
        activated.edit()
            .putString("app_offers", """{"welcome_bonus":{"ttl":24,"special_conditions":["new"],"wtp":3}}""")
            .putString("chat_enabled", "false")
            .putString("version_update_info", """{"versions":[{"version":"3.64.0","mode":"force"}]}""")
            .putString("referral_promo_end_ms", "1700000000000")
            .commit()
        val feature = feature()

        feature.discountOffer.becomes(mapOf("welcome_bonus" to DiscountOffer(24, listOf("new"), 3)))
        feature.captchaConfig.becomes(false)
        feature.targetStore.becomes(listOf(VersionUpdateInfo("3.64.0", VersionUpdateMode.Force, null)))
        feature.fetchState.becomes(1_700_000_000_000L)
    }

    @Test
    fun defaultsServeKeysTheConfigLacks() {
        val feature = feature()

        feature.captchaConfig.becomes(true)
        feature.versionUpdateInfo.becomes(true)
        feature.brlaLimits.becomes(false)
        feature.targetStore.becomes(emptyList<VersionUpdateInfo>())
        assertEquals("15797", (feature.cpfInvalid.value as SafepalPromoConfigState).pastWinnersStoryId)
    }
}
