/*
 * Pairs the rated text with whether its reliability level is acceptable.
 */
package com.jalveno.app.widget.ratedpassword.domain.entity

data class RatedPassword(
    val value: String,
    val isReliableEnough: Boolean,
)
