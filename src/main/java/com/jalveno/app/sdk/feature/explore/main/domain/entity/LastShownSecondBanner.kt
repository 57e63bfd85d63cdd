package com.jalveno.app.sdk.feature.explore.main.domain.entity

/**
 * Values saved as the last-shown second banner; None until one is saved.
 */
enum class LastShownSecondBanner {
    None,
    OurFirstHello,
    Questionnaire,
    RateUs,
}
