package com.jalveno.app.sdk.feature.analytics.domain

import com.jalveno.app.sdk.api.appevents.entity.AlertEventDirection
import com.jalveno.app.sdk.api.appevents.entity.AlertEventFrequency
import com.jalveno.app.sdk.api.appevents.entity.AlertsEventType
import com.jalveno.app.sdk.api.appevents.entity.CurrencyType
import com.jalveno.app.sdk.api.appevents.entity.DisabledProviderError
import com.jalveno.app.sdk.api.appevents.entity.FixedTransactionAmountType
import com.jalveno.app.sdk.api.appevents.entity.LogInMethod
import com.jalveno.app.sdk.api.appevents.entity.NotificationsWarningType
import com.jalveno.app.sdk.api.appevents.entity.OnboardingProActionButton
import com.jalveno.app.sdk.api.appevents.entity.PushNotificationsChannel
import com.jalveno.app.sdk.api.appevents.entity.RateType
import com.jalveno.app.sdk.api.appevents.entity.SettingsAppearance
import com.jalveno.app.sdk.api.appevents.entity.SettingsItem
import com.jalveno.app.sdk.api.appevents.entity.SignUpMethod
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.processing.data.entity.Transaction

/**
 * The returned strings are the exact values passed on, so keep spelling and case. Card maps to
 * lowercase "card", while the other methods keep their constant names.
 */
private fun paymentMethodValue(type: PaymentMethod) = when (type) {
    PaymentMethod.Card -> "card"
    PaymentMethod.WireTransfer -> "WireTransfer"
    PaymentMethod.GbpBankTransfer -> "GbpBankTransfer"
    PaymentMethod.Ach -> "Ach"
    PaymentMethod.Sepa -> "Sepa"
    PaymentMethod.PayPal -> "PayPal"
    PaymentMethod.Simplex -> "Simplex"
    PaymentMethod.GooglePay -> "GooglePay"
    PaymentMethod.Sbp -> "Sbp"
    PaymentMethod.Bpay -> "Bpay"
    PaymentMethod.PayId -> "PayId"
    PaymentMethod.Revolut -> "Revolut"
    PaymentMethod.Piastrix -> "Piastrix"
    PaymentMethod.YellowCard -> "YellowCard"
    PaymentMethod.Pix -> "Pix"
    PaymentMethod.Poli -> "Poli"
    PaymentMethod.AstroPay -> "AstroPay"
    PaymentMethod.Ideal -> "Ideal"
    PaymentMethod.Sofort -> "Sofort"
    PaymentMethod.Interac -> "Interac"
    PaymentMethod.Codi -> "Codi"
    PaymentMethod.BankTransfer -> "BankTransfer"
    PaymentMethod.Spei -> "Spei"
    PaymentMethod.Skrill -> "Skrill"
    PaymentMethod.Oxxo -> "Oxxo"
    PaymentMethod.Venmo -> "Venmo"
    PaymentMethod.Unknown -> "Unknown"
}

private fun signUpMethodValue(type: SignUpMethod) = when (type) {
    SignUpMethod.EMAIL -> "email"
    SignUpMethod.GOOGLE -> "google"
}

private fun logInMethodValue(type: LogInMethod) = when (type) {
    LogInMethod.EMAIL -> "email"
    LogInMethod.GOOGLE -> "google"
}

/**
 * Any Transaction that is not Transaction.Float is reported as "Fixed", including subtypes added
 * later.
 */
private fun transactionKind(transaction: Transaction) = when (transaction) {
    is Transaction.Float -> "Float"
    else -> "Fixed"
}

/**
 * FIXED maps to "fix", not "fixed". The string differs from the "Fixed" that transactionKind
 * produces.
 */
private fun rateTypeValue(type: RateType) = when (type) {
    RateType.FLOAT -> "float"
    RateType.FIXED -> "fix"
}

private fun disabledProviderErrorValue(e: DisabledProviderError) = when (e) {
    DisabledProviderError.PaymentMethod -> "paymentMethod"
    DisabledProviderError.Limits -> "limits"
}

private fun fixedAmountTypeValue(type: FixedTransactionAmountType) = when (type) {
    FixedTransactionAmountType.FROM -> "from"
    FixedTransactionAmountType.TO -> "to"
}

/**
 * These strings match the alert entries in pushChannelValue, so both functions report an alert
 * kind with the same value.
 */
private fun notificationsWarningValue(type: NotificationsWarningType) = when (type) {
    NotificationsWarningType.AlertsMovement -> "price_movement_alert"
    NotificationsWarningType.AlertsTargetPrice -> "target_price_alert"
}

private fun pushChannelValue(type: PushNotificationsChannel) = when (type) {
    PushNotificationsChannel.PriceChanges -> "push_price_movements"
    PushNotificationsChannel.ProductUpdates -> "push_product_updates"
    PushNotificationsChannel.MarketingMessages -> "push_marketing"
    PushNotificationsChannel.AlertsMovement -> "price_movement_alert"
    PushNotificationsChannel.AlertsTargetPrice -> "target_price_alert"
}

private fun alertsEventTypeValue(type: AlertsEventType) = when (type) {
    AlertsEventType.TARGET -> "target"
    AlertsEventType.MOVEMENT -> "movement"
    AlertsEventType.UNKNOWN -> "unknown"
}

/**
 * Change24H reports as "1d", not "24h".
 */
private fun periodValue(type: Period) = when (type) {
    Period.Change1H -> "1h"
    Period.Change24H -> "1d"
    Period.Change1W -> "1w"
    Period.Change1M -> "1m"
}

private fun alertDirectionValue(type: AlertEventDirection) = when (type) {
    AlertEventDirection.SINGLE -> "single"
    AlertEventDirection.BOTH -> "both"
}

/**
 * TWICEADAY reports as "12Hours", which is the interval between alerts rather than the count per
 * day.
 */
private fun alertFrequencyValue(type: AlertEventFrequency) = when (type) {
    AlertEventFrequency.EVERYTIME -> "Everytime"
    AlertEventFrequency.ONCE -> "Once"
    AlertEventFrequency.TWICEADAY -> "12Hours"
}

private fun currencyTypeValue(type: CurrencyType) = when (type) {
    CurrencyType.TOP -> "top"
    CurrencyType.ALL -> "all"
}

private fun onboardingButtonValue(type: OnboardingProActionButton) = when (type) {
    OnboardingProActionButton.Exchange -> "exchange"
    OnboardingProActionButton.Buy -> "buy"
    OnboardingProActionButton.Explore -> "explore"
}

/**
 * Like the other mappers, this `when` has no else branch, so adding an enum constant fails to
 * compile until it gets a string here.
 */
private fun settingsItemValue(item: SettingsItem): String =
    when (item) {
        SettingsItem.RATE_US -> "rate us"
        SettingsItem.NOTIFICATION_CENTER -> "notification center"
        SettingsItem.LANGUAGE -> "language"
        SettingsItem.APPEARANCE -> "appearance"
        SettingsItem.FAQ -> "faq"
        SettingsItem.TERMS_OF_USE -> "terms"
        SettingsItem.PRIVACY_POLICY -> "privacy policy"
        SettingsItem.MY_ADDRESSES -> "addresses"
        SettingsItem.CRYPTO_ALERTS -> "crypto_alerts"
    }

private fun settingsAppearanceValue(appearance: SettingsAppearance) = when (appearance) {
    SettingsAppearance.DARK -> "dark"
    SettingsAppearance.LIGHT -> "light"
    SettingsAppearance.FOLLOW_SYSTEM -> "follow_system"
}

/**
 * The "type" key is added only when type is non-null. For a Float transaction with no type, the
 * result is {transaction_id, tx_status, tx_type="Float"}. Passing "x" adds type="x". toMap returns
 * a read-only copy of the builder map.
 */
private fun transactionParams(transaction: Transaction, type: String? = null): Map<String, String> =
    mutableMapOf(
        "transaction_id" to transaction.id,
        "tx_status" to transaction.status.toAnalyticsValue(),
        "tx_type" to transactionKind(transaction)
    ).apply {
        type?.let { put("type", it) }
    }.toMap()
