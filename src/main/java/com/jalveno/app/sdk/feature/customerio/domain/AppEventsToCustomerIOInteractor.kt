package com.jalveno.app.sdk.feature.customerio.domain

import com.jalveno.app.sdk.api.appevents.entity.FixedTransactionAmountType
import com.jalveno.app.sdk.api.appevents.entity.OnboardingProActionButton
import com.jalveno.app.sdk.api.appevents.entity.RateType

/**
 * The when is exhaustive, so a new enum constant fails to compile until it gets a string here.
 */
private fun FixedTransactionAmountType.fixedAmountTypeToString(): String =
    when (this) {
        FixedTransactionAmountType.FROM -> "from"
        FixedTransactionAmountType.TO -> "to"
    }

private fun OnboardingProActionButton.onboardingButtonToString(): String =
    when (this) {
        OnboardingProActionButton.Exchange -> "exchange"
        OnboardingProActionButton.Buy -> "buy"
        OnboardingProActionButton.Explore -> "explore"
    }

private fun RateType.rateTypeToString(): String =
    when (this) {
        RateType.FLOAT -> "float"
        // FIXED maps to "fix", not "fixed". Changing it changes the emitted string.
        RateType.FIXED -> "fix"
    }
