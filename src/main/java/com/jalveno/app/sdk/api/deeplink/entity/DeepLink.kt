/*
 * Models the destinations an incoming link can resolve to as a closed hierarchy rooted at
 * DeepLink, so callers can branch over it with an exhaustive when. Each case carries the source
 * Uri plus the typed values that destination needs, such as a ticker, a code, or a category and
 * period. Nested sealed classes group related screens, so a when can match a whole group like
 * Settings or Explore before looking at its members. Most cases are data classes, so two links are
 * equal when their class and constructor values match.
 */
package com.jalveno.app.sdk.api.deeplink.entity

import android.net.Uri
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.jalveno.app.sdk.api.explore.entity.Period

/**
 * The uri is private to this base class, so it cannot be read through a DeepLink reference; only
 * subclasses that declare their own public uri expose it. It is nullable so None can pass null,
 * while every other case supplies a non-null Uri.
 */
sealed class DeepLink(private val uri: Uri?) {

    //region EXPLORE

    sealed class Explore(uri: Uri) : DeepLink(uri) {

        data class Main(private val uri: Uri) : Explore(uri)

        /**
         * isFromStories is private, so callers cannot read it, but as a data class property it
         * still takes part in equals, hashCode and toString.
         */
        data class Story(
            val uri: Uri,
            private val isFromStories: Boolean = false,
        ) : Explore(uri)

        /**
         * All, Popular, Recent, Gainers and Losers have the same fields yet are distinct classes,
         * so two links with identical category and period are unequal across these types and are
         * told apart only by their class.
         */
        data class All(
            private val uri: Uri,
            val categoryType: CategoryType,
            val period: Period,
        ) : Explore(uri)

        data class Popular(
            private val uri: Uri,
            val categoryType: CategoryType,
            val period: Period,
        ) : Explore(uri)

        data class Recent(
            private val uri: Uri,
            val categoryType: CategoryType,
            val period: Period,
        ) : Explore(uri)

        data class Gainers(
            private val uri: Uri,
            val categoryType: CategoryType,
            val period: Period,
        ) : Explore(uri)

        data class Losers(
            private val uri: Uri,
            val categoryType: CategoryType,
            val period: Period,
        ) : Explore(uri)

        data class News(private val uri: Uri) : Explore(uri)

        data class NewsWebView(
            private val uri: Uri,
            val link: String,
        ) : Explore(uri)

        data class Coin(
            private val uri: Uri,
            val coinTicker: String,
        ) : Explore(uri)
    }

    //endregion

    object None : DeepLink(null)

    sealed class Exchange(uri: Uri) : DeepLink(uri) {
        /**
         * Every field except isKnownInstall is nullable, so a calculator link may carry any subset
         * of prefill values.
         */
        data class Calculator constructor(
            private val uri: Uri,
            val fromCoinTicker: String?,
            val fromAmount: String?,
            val toCoinTicker: String?,
            val offerId: String?,
            val referrerId: String?,
            val displayedAmount: Int?,
            val isKnownInstall: Boolean,
        ) : Exchange(uri)
    }

    /**
     * Buy is a plain object, not a DeepLink, and serves only as a namespace; its Calculator
     * extends Exchange, so an exhaustive when over Exchange must handle Buy.Calculator alongside
     * Exchange.Calculator.
     */
    object Buy {
        /**
         * campaign is private, so it only affects equality, hashing and toString of this link.
         */
        data class Calculator constructor(
            private val uri: Uri,
            val fiatCurrencyTicker: String?,
            val fiatAmount: String?,
            val cryptoCoinTicker: String?,
            val providerId: Int?,
            private val campaign: String?,
        ) : Exchange(uri)
    }

    sealed class History(uri: Uri) : DeepLink(uri) {
        data class Transactions constructor(private val uri: Uri) : History(uri)
    }

    data class Sell constructor(val uri: Uri) : DeepLink(uri)

    data class Auth(
        val uri: Uri,
        val isFromStories: Boolean = false,
    ) : DeepLink(uri)

    data class AlertsList constructor(val uri: Uri) : DeepLink(uri)

    data class TriggeredAlert constructor(
        val uri: Uri,
        val id: String,
    ) : DeepLink(uri)

    data class SafepalInfo(val uri: Uri) : DeepLink(uri)

    data class SafepalWon constructor(
        private val uri: Uri,
        val userId: String,
    ) : DeepLink(uri)

    data class SafepalLost constructor(
        private val uri: Uri,
        val userId: String,
    ) : DeepLink(uri)

    sealed class Settings(uri: Uri) : DeepLink(uri) {

        data class Root(private val uri: Uri) : Settings(uri)

        data class Language(private val uri: Uri) : Settings(uri)

        data class NotificationCenter(private val uri: Uri) : Settings(uri)

        data class PlsOnNotifications(private val uri: Uri) : Settings(uri)

        data class ReferralProgram(private val uri: Uri) : Settings(uri)

        data class RateUs(private val uri: Uri) : Settings(uri)

        data class Faq(private val uri: Uri) : Settings(uri)

        data class Addresses(private val uri: Uri) : Settings(uri)

        data class PrivacyPolicy(private val uri: Uri) : Settings(uri)

        data class Terms(private val uri: Uri) : Settings(uri)

        data class ChangePassword(private val uri: Uri) : Settings(uri)
    }

    data class DebugMenu(val uri: Uri) : DeepLink(uri)

    data class Support(private val uri: Uri) : DeepLink(uri)

    data class ReferralPromoInviteFriends(private val uri: Uri) : DeepLink(uri)

    data class ReferralPromoRewardsInfo(private val uri: Uri) : DeepLink(uri)

    data class ReferAFriendPromo(
        private val uri: Uri,
        val referrerId: String?,
    ) : DeepLink(uri)

    /**
     * Like Explore.NewsWebView, this carries a link String beside the Uri; the two are
     * distinguished only by their class.
     */
    data class ChromeTabLink constructor(
        val uri: Uri,
        val link: String,
    ) : DeepLink(uri)

    /**
     * Unlike None, Unknown keeps a public Uri, so the raw unmatched link stays readable.
     */
    data class Unknown(val uri: Uri) : DeepLink(uri)

    data class PasswordRecovery(
        private val uri: Uri,
        val code: String,
    ) : DeepLink(uri)

    data class ConfirmRegistration(
        private val uri: Uri,
        val email: String,
        val code: String,
    ) : DeepLink(uri)

    data class ConfirmAnonymUpgrade(
        private val uri: Uri,
        val token: String,
        val email: String,
    ) : DeepLink(uri)

    /**
     * This RateUs is a separate type from Settings.RateUs, so code that names one must qualify it
     * to avoid matching the other.
     */
    sealed class RateUs(uri: Uri) : DeepLink(uri) {

        data class InAppReview(val uri: Uri) : RateUs(uri)

        data class NegativeFeedback(val uri: Uri) : RateUs(uri)
    }

}
