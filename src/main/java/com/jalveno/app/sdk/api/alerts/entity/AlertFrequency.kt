/*
 * Gives each alert frequency a wire id that equals its constant name.
 */
package com.jalveno.app.sdk.api.alerts.entity

enum class AlertFrequency(
    val id: String,
) {
    Once("Once"),
    TwiceADay("TwiceADay"),
    Everytime("Everytime"),
    Unknown("Unknown"),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "once" or "Weekly" returns Unknown.
         */
        fun fromWireName(id: String): AlertFrequency {
            return when (id) {
                Once.id -> Once
                TwiceADay.id -> TwiceADay
                Everytime.id -> Everytime
                else -> Unknown
            }
        }
    }
}
