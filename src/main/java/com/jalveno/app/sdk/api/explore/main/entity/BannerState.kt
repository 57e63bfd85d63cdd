/*
 * Defines four stateless singleton cases, so a when over them can be exhaustive.
 */
package com.jalveno.app.sdk.api.explore.main.entity

sealed interface BannerState {
    object Questionnaire : BannerState
    object RateUs : BannerState
    object NoOne : BannerState
    object Loading : BannerState
}
