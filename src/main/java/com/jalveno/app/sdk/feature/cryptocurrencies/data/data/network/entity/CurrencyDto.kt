/*
 * Network model for one currency and its mapping into the domain Currency. Name, ticker, full name
 * and the four flags are non-null, while every other field may be null. The payload getter builds
 * a new Currency on each read. It renames some fields, such as image to iconUrl and popularTo to
 * popularity. It also flattens the nested notification and colour objects and adds an uppercase
 * ticker.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.entity

import com.jalveno.app.base.data.network.response.dto.Dto
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
internal data class CurrencyDto(
    @Json(name = "name") val name: String,
    @Json(name = "ticker") val ticker: String,
    @Json(name = "fullName") val fullName: String,
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "enabledFrom") val enabledFrom: Boolean,
    @Json(name = "enabledTo") val enabledTo: Boolean,
    @Json(name = "fixRateEnabled") val fixRateEnabled: Boolean,
    @Json(name = "extraIdName") val extraIdName: String?,
    @Json(name = "popularTo") val popularTo: Int?,
    @Json(name = "addressUrl") val addressUrl: String?,
    @Json(name = "transactionUrl") val transactionUrl: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "colorImage") val colorImage: String?,
    @Json(name = "fixedTime") val fixedTime: Long?,
    @Json(name = "protocol") val protocol: String?,
    @Json(name = "network") val network: String?,
    @Json(name = "blockchain") val blockchain: String?,
    @Json(name = "notifications") val notifications: NotificationsDto?,
    @Json(name = "colorNetwork") val colorNetwork: ColorNetwork?,
    @Json(name = "coin") val coin: String?,
) : Dto<Currency> {

    /**
     * Nested objects flatten to null fields when absent: with no notifications, both
     * payinNotification and payoutNotification are null.
     */
    override val payload: Currency
        get() {
            // Locale.US keeps the uppercasing independent of the device language, such as Turkish
            // dotted and dotless i rules.
            val upperTicker = ticker.uppercase(Locale.US)

            // coin falls back to the uppercased ticker, so ticker "btc" with no coin gives coin
            // "BTC".
            return Currency(
                name = name,
                ticker = ticker,
                tickerUpper = upperTicker,
                fullName = fullName,
                iconUrl = image,
                colorIconUrl = colorImage,
                enabled = enabled,
                enabledFrom = enabledFrom,
                enabledTo = enabledTo,
                fixedRateEnabled = fixRateEnabled,
                extraIdName = extraIdName,
                network = network,
                transactionUrl = transactionUrl,
                popularity = popularTo,
                payinNotification = notifications?.payin,
                payoutNotification = notifications?.payout,
                primaryColorNetwork = colorNetwork?.primary,
                secondaryColorNetwork = colorNetwork?.secondary,
                coin = coin ?: upperTicker,
            )
        }
}
