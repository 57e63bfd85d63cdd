/*
 * Records whether a single criterion passed for one rated password.
 */
package com.jalveno.app.widget.ratedpassword.domain.entity

data class ReliabilityCriterionCompliance(
    val criterion: ReliabilityCriterion,
    val isMet: Boolean,
)
