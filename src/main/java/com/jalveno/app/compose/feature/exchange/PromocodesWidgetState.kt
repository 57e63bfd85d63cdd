/*
 * Five data-free states pick the PromocodesWidget branch, and each is a singleton object.
 */
package com.jalveno.app.compose.feature.exchange

sealed interface PromocodesWidgetState{

    object Active: PromocodesWidgetState
    object Disabled: PromocodesWidgetState
    object Applied: PromocodesWidgetState
    object Inactive: PromocodesWidgetState
    object None: PromocodesWidgetState
}
