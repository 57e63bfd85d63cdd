/*
 * Holds the rated password, its level and per-criterion results from one rating.
 */
package com.jalveno.app.widget.ratedpassword.domain.entity

data class PasswordRateResult(
    val ratedPassword: RatedPassword,
    val reliability: Reliability,
    val criterionCompliances: List<ReliabilityCriterionCompliance>,
)
