package com.jalveno.app.sdk.feature.deeplink

import android.net.Uri
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.api.splash.entity.SplashAnimationState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.deeplink.di.deeplinkFeatureModule
import com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkParseException
import com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkParseInteractor
import com.jalveno.app.sdk.feature.splash.di.createSplashModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeeplinkFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    private fun parse(link: String, referrerId: String? = null) =
        DeeplinkParseInteractor().parseDeepLink(Uri.parse(link), referrerId, isKnownInstall = true)

    /** A link that comes in during the splash is held, and handed on once the splash animation ends. */
    @Test
    fun linkIsHeldUntilTheSplashFinishes() {
        val scope = env.scope(createSplashModule("Splash"), deeplinkFeatureModule())
        val deeplinks = scope.getInstance(DeeplinkFeature::class.java)
        val splash = scope.getInstance(SplashFeature::class.java)
        splash.startAnimation()
        // The start lands from a coroutine of its own, as the finish does: it is in before the finish is reported.
        env.await({ splash.animationState.value }) { it == SplashAnimationState.InProgress }

        deeplinks.pushDeepLink(Uri.parse("https://app.test/alerts"), isKnownInstall = true)
        assertTrue(deeplinks.hasPendingLink())
        assertEquals(DeepLink.None, deeplinks.deepLinkFlow.value)

        splash.finishAnimation()
        val delivered = env.await({ deeplinks.deepLinkFlow.value }) { it != DeepLink.None }
        assertEquals(DeepLink.AlertsList(Uri.parse("https://app.test/alerts")), delivered)
        assertFalse(deeplinks.hasPendingLink())
    }

    /** A link without a required parameter is dropped (not counted as received). */
    @Test
    fun brokenLinkIsDropped() {
        val deeplinks = env.scope(createSplashModule("Splash"), deeplinkFeatureModule()).getInstance(DeeplinkFeature::class.java)
        deeplinks.pushDeepLink(Uri.parse("https://app.test/auth/confirm/x?cc=123"), isKnownInstall = false)
        assertFalse(deeplinks.isReady())
        assertFalse(deeplinks.hasPendingLink())
        assertTrue(runCatching { parse("https://app.test/rates") }.exceptionOrNull() is DeeplinkParseException)
    }

    @Test
    fun parsesLinkParameters() {
        val root = parse("https://app.test/?from=btc&amount=0.5&to=eth&app_offer_id=o1&offer_amount=25") as DeepLink.Exchange.Calculator
        assertEquals(listOf("btc", "0.5", "eth", "o1", 25, true),
            listOf(root.fromCoinTicker, root.fromAmount, root.toCoinTicker, root.offerId, root.displayedAmount, root.isKnownInstall))
        val buy = parse("https://app.test/buy?from=usd&amount=100&to=btc&provider=x") as DeepLink.Buy.Calculator
        assertEquals(listOf("usd", "100", "btc", null), listOf(buy.fiatCurrencyTicker, buy.fiatAmount, buy.cryptoCoinTicker, buy.providerId))
        // The referrer handed in wins over the link's; a blank one counts as none.
        assertEquals("r1", (parse("https://app.test/referral_promo?referredBy=r2", "r1") as DeepLink.ReferAFriendPromo).referrerId)
        assertEquals(null, (parse("https://app.test/referral_promo?referredBy=%20&referrer_id=r3") as DeepLink.ReferAFriendPromo).referrerId)
        // "/profile?type=faq" is read by the profile branch before "/faq"; an unknown type is Unknown.
        assertTrue(parse("https://app.test/profile?type=rate_us") is DeepLink.Settings.RateUs)
        assertTrue(parse("https://app.test/profile?type=nope") is DeepLink.Unknown)
    }

    /** The referral promo's rewards-info and invite-friends screens are not read as the promo itself. */
    @Test
    fun referralPromoScreensAreTheirOwnLinks() {
        assertTrue(parse("https://app.test/referral_promo_rewards_info") is DeepLink.ReferralPromoRewardsInfo)
        assertTrue(parse("https://app.test/referral_promo_invite_friends") is DeepLink.ReferralPromoInviteFriends)
    }
}
