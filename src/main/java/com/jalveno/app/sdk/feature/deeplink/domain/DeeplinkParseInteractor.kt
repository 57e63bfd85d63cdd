/*
 * Turns an incoming Android Uri into a typed DeepLink by testing an ordered list of rules against
 * the whole uri string, its path or its last path segment. The first rule that matches decides the
 * type, so the order of the branches is part of the behavior. Query parameters fill in each link's
 * fields: missing optional ones stay null or take a default, and missing required ones throw
 * DeeplinkParseException. A referrerId passed by the caller overrides the uri's own referrer
 * parameters. Any uri that no rule covers becomes DeepLink.Unknown.
 */
package com.jalveno.app.sdk.feature.deeplink.domain

import android.net.Uri
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.jalveno.app.sdk.api.explore.entity.Period
import javax.inject.Inject

/**
 * Holds no state, so one instance can parse any number of links.
 */
class DeeplinkParseInteractor @Inject constructor() {

    /**
     * Maps a deep link uri to its [DeepLink] type.
     *
     * @param referrerId used in place of the uri's referrer parameters when not null
     * @throws DeeplinkParseException when a required parameter is missing
     * */
    fun parseDeepLink(uri: Uri, referrerId: String?, isKnownInstall: Boolean): DeepLink {
        // The substring rules below test this whole string, so a fragment such as "/history"
        // matches wherever it appears, including in the host or the query.
        val uriString = uri.toString()
        // A null path becomes empty, which equals none of the exact paths below.
        val path = uri.path ?: ""

        // Branches are tried from top to bottom. For example, "/profile?type=faq" reaches the
        // profile branch and yields Settings.Faq before the later "/faq" rule is checked.
        return when {
            uriString.contains("/auth/confirm/") -> {
                // The code and the email are both required. If either is absent, parsing throws
                // instead of returning Unknown.
                val code = uri.getQueryParameter("cc")
                    ?: throw DeeplinkParseException("no param cc ($uri)")
                val email = uri.getQueryParameter("ce")
                    ?: throw DeeplinkParseException("no param ce ($uri)")
                DeepLink.ConfirmRegistration(uri, email, code)
            }
            uriString.contains("/auth/anon-upgrade/") -> {
                // The token is the final path segment, whatever follows "/auth/anon-upgrade/".
                val token = uri.lastPathSegment
                    ?: throw DeeplinkParseException("no token $uri)")
                val email = uri.getQueryParameter("ce")
                    ?: throw DeeplinkParseException("no param ce ($uri)")
                DeepLink.ConfirmAnonymUpgrade(uri, token, email)
            }
            uriString.contains("/recover") -> {
                val code = uri.getQueryParameter("cc")
                    ?: throw DeeplinkParseException("no param cc ($uri)")
                DeepLink.PasswordRecovery(uri, code)
            }
            path == "/auth" -> {
                val fromStory = uri.getQueryParameter("from_story")
                // Strict parsing accepts only "true" or "false". "TRUE", "1" or a missing
                // parameter all give false.
                DeepLink.Auth(uri, fromStory?.toBooleanStrictOrNull() == true)
            }
            // These two precede "referral_promo", which their last segments contain.
            uri.pathSegments.lastOrNull() == "referral_promo_rewards_info" -> {
                DeepLink.ReferralPromoRewardsInfo(uri)
            }
            uri.pathSegments.lastOrNull() == "referral_promo_invite_friends" -> {
                DeepLink.ReferralPromoInviteFriends(uri)
            }
            uriString.contains("referral_promo") -> {
                // The first non-null value wins, in this order: the passed referrerId, referredBy,
                // deep_link_sub1, referrer_id. A parameter that is present but empty, as in
                // "?referredBy=", returns an empty string that stops the chain. ifBlank then turns
                // it into null without trying the next parameter.
                val customRid = referrerId
                    ?: uri.getQueryParameter("referredBy")
                    ?: uri.getQueryParameter("deep_link_sub1")
                    ?: uri.getQueryParameter("referrer_id")
                DeepLink.ReferAFriendPromo(uri, customRid?.ifBlank { null })
            }
            // This is an exact path match, so "/explore/all" and the other category paths skip it
            // and reach their own contains rules below.
            path == "/explore" -> {
                DeepLink.Explore.Main(uri)
            }
            // Checked before the explore categories, and coin_name is required.
            uriString.contains("/rates") -> {
                val coinName = uri.getQueryParameter("coin_name")
                    ?: throw DeeplinkParseException("no param coin_name ($uri)")
                DeepLink.Explore.Coin(uri, coinName)
            }
            uriString.contains("/explore/all") -> {
                // The period query value is compared with each Period slug. No match or no
                // parameter, as in "?period=foo", falls back to Period.Change24H. The four
                // branches below repeat this lookup.
                DeepLink.Explore.All(
                    uri,
                    CategoryType.All,
                    Period.values()
                        .firstOrNull { it.slug == uri.getQueryParameter("period") }
                        ?: Period.Change24H
                )
            }
            uriString.contains("/explore/losers") -> {
                DeepLink.Explore.Losers(
                    uri, CategoryType.Losers,
                    Period.values()
                        .firstOrNull { it.slug == uri.getQueryParameter("period") }
                        ?: Period.Change24H
                )
            }
            uriString.contains("/explore/popular") -> {
                DeepLink.Explore.Popular(
                    uri, CategoryType.Popular,
                    Period.values()
                        .firstOrNull { it.slug == uri.getQueryParameter("period") }
                        ?: Period.Change24H
                )
            }
            uriString.contains("/explore/gainers") -> {
                DeepLink.Explore.Gainers(
                    uri, CategoryType.Gainers,
                    Period.values()
                        .firstOrNull { it.slug == uri.getQueryParameter("period") }
                        ?: Period.Change24H
                )
            }
            uriString.contains("/explore/recent") -> {
                DeepLink.Explore.Recent(
                    uri, CategoryType.Recent,
                    Period.values()
                        .firstOrNull { it.slug == uri.getQueryParameter("period") }
                        ?: Period.Change24H
                )
            }
            uriString.contains("/explore/news") -> {
                // With a link parameter the article opens in a web view. Without it, the news list
                // is shown.
                uri.getQueryParameter("link")?.let {
                    DeepLink.Explore.NewsWebView(uri, it)
                } ?: DeepLink.Explore.News(uri)
            }
            uriString.contains("/history") -> {
                DeepLink.History.Transactions(uri)
            }
            uriString.contains("/profile") -> {
                // No type gives the settings root, while an unrecognized type gives Unknown rather
                // than the root.
                uri.getQueryParameter("type")?.let { type ->
                    when (type) {
                        "language" -> DeepLink.Settings.Language(uri)
                        "change_password" -> DeepLink.Settings.ChangePassword(uri)
                        "faq" -> DeepLink.Settings.Faq(uri)
                        "terms" -> DeepLink.Settings.Terms(uri)
                        "notification_center" -> DeepLink.Settings.NotificationCenter(uri)
                        "addresses" -> DeepLink.Settings.Addresses(uri)
                        "privacy_policy" -> DeepLink.Settings.PrivacyPolicy(uri)
                        "rate_us" -> DeepLink.Settings.RateUs(uri)
                        "referral_program" -> DeepLink.Settings.ReferralProgram(uri)
                        else -> DeepLink.Unknown(uri)
                    }
                } ?: DeepLink.Settings.Root(uri)
            }
            // Checked before "/faq", so a uri containing both, such as "/support/faq", becomes
            // Support.
            uriString.contains("/support") ->
                DeepLink.Support(uri)

            uriString.contains("/faq") ->
                DeepLink.Settings.Faq(uri)

            // Every field is optional and stays null when absent. A provider that is not an
            // integer, such as "abc", becomes null.
            path == "/buy-crypto" || path == "/buy" -> {
                DeepLink.Buy.Calculator(
                    uri,
                    fiatCurrencyTicker = uri.getQueryParameter("from"),
                    fiatAmount = uri.getQueryParameter("amount"),
                    cryptoCoinTicker = uri.getQueryParameter("to"),
                    providerId = uri.getQueryParameter("provider")?.toIntOrNull(),
                    campaign = uri.getQueryParameter("utm_campaign"),
                )
            }
            // Only the bare root path lands here. The passed referrerId takes precedence over the
            // referrer_id parameter, a non-numeric offer_amount becomes null, and isKnownInstall
            // is used by this branch alone.
            path == "/" -> {
                DeepLink.Exchange.Calculator(
                    uri,
                    fromCoinTicker = uri.getQueryParameter("from"),
                    fromAmount = uri.getQueryParameter("amount"),
                    toCoinTicker = uri.getQueryParameter("to"),
                    offerId = uri.getQueryParameter("app_offer_id"),
                    referrerId = referrerId ?: uri.getQueryParameter("referrer_id"),
                    displayedAmount = uri.getQueryParameter("offer_amount")?.toIntOrNull(),
                    isKnownInstall = isKnownInstall
                )
            }
            uriString.contains("/story") -> {
                // Both outcomes build a Story. A missing or non-strict from_story value gives
                // false.
                uri.getQueryParameter("from_story")?.let {
                    DeepLink.Explore.Story(uri, it.toBooleanStrictOrNull() == true)
                } ?: DeepLink.Explore.Story(uri, false)
            }
            path == "/webview" -> {
                // Without a link parameter there is nothing to open, so the result is Unknown.
                uri.getQueryParameter("link")?.let {
                    DeepLink.ChromeTabLink(uri, it)
                } ?: DeepLink.Unknown(uri)
            }
            path == "/inapp-review" -> {
                DeepLink.RateUs.InAppReview(uri)
            }
            path == "/negative-feedback" -> {
                DeepLink.RateUs.NegativeFeedback(uri)
            }
            path == "/sell-crypto" -> {
                DeepLink.Sell(uri)
            }
            path == "/alert" -> {
                // The id is required, and its absence throws instead of giving Unknown.
                uri.getQueryParameter("id")?.let {
                    DeepLink.TriggeredAlert(uri, it)
                } ?: throw DeeplinkParseException("no param id ($uri)")

            }
            path == "/alerts" -> {
                DeepLink.AlertsList(uri)
            }

            // The substring test also catches longer paths that contain this segment.
            path == "/pls-on-notifications" ||
                    uriString.contains("/pls-on-notifications") -> {
                DeepLink.Settings.PlsOnNotifications(uri)
            }

            path == "/debug" ->
                DeepLink.DebugMenu(uri)

            path == "/safepal_start" ->
                DeepLink.SafepalInfo(uri)

            // This path and the next one each need the userid parameter and throw without it.
            path == "/safepal-2026-02/win" -> {
                uri.getQueryParameter("userid")?.let {
                    DeepLink.SafepalWon(uri, it)
                } ?: throw DeeplinkParseException("no param id ($uri)")
            }

            path == "/safepal-2026-02/notthistime" -> {
                uri.getQueryParameter("userid")?.let {
                    DeepLink.SafepalLost(uri, it)
                } ?: throw DeeplinkParseException("no param id ($uri)")
            }

            else -> DeepLink.Unknown(uri)
        }
    }

}
