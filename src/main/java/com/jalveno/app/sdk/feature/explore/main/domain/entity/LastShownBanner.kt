/*
 * Enumerates three states: None, Questionnaire and RateUs, in that declaration order.
 */
package com.jalveno.app.sdk.feature.explore.main.domain.entity

enum class LastShownBanner {
    None, Questionnaire, RateUs,
}
