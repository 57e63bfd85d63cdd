/*
 * Scores a password against three criteria and turns the outcome into a reliability level.
 * ratePassword runs each check once and records the results as compliances. It then derives the
 * level from the length check and the count of unmet criteria, and returns the value, level and
 * compliances together. The class holds no state, so each call is independent.
 */
package com.jalveno.app.widget.ratedpassword.domain

import com.jalveno.app.widget.ratedpassword.domain.entity.PasswordRateResult
import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword
import com.jalveno.app.widget.ratedpassword.domain.entity.Reliability
import com.jalveno.app.widget.ratedpassword.domain.entity.ReliabilityCriterion
import com.jalveno.app.widget.ratedpassword.domain.entity.ReliabilityCriterionCompliance

import javax.inject.Inject

class RatePasswordInteractor @Inject constructor() {

    /**
     * Counts UTF-16 chars, so "abc" fails and "abcd" passes.
     */
    private fun hasMinimumLength(password: String): Boolean = password.length >= 4

    private fun hasMixedCase(password: String): Boolean {
        val hasLowerCase = password.any { it.isLowerCase() }
        val hasUpperCase = password.any { it.isUpperCase() }
        return hasLowerCase && hasUpperCase
    }

    private fun hasNumberOrSpecialChar(password: String): Boolean {
        // Any non-letter passes, spaces and punctuation included, so only all-letter passwords
        // fail.
        return password.any { it.isDigit() || !it.isLetter() }
    }

    /**
     * Only None is rejected, so even a Weak password counts as reliable enough.
     */
    private fun Reliability.isReliableEnough(): Boolean {
        return when (this) {
            Reliability.Weak,
            Reliability.Medium,
            Reliability.Reliable -> true

            Reliability.None -> false
        }
    }

    fun ratePassword(password: String): PasswordRateResult {
        val hasMinimumLength = hasMinimumLength(password)
        val criterionCompliances = listOf(
            ReliabilityCriterionCompliance(ReliabilityCriterion.Length, hasMinimumLength),
            ReliabilityCriterionCompliance(ReliabilityCriterion.DifferentCases, hasMixedCase(password)),
            ReliabilityCriterionCompliance(ReliabilityCriterion.NumberOrSpecialChar, hasNumberOrSpecialChar(password)),
        )
        // Once the minimum length is met, the number of unmet criteria decides the level
        val reliability = when {
            !hasMinimumLength -> Reliability.None
            else -> when (criterionCompliances.count { !it.isMet }) {
                0 -> Reliability.Reliable
                1 -> Reliability.Medium
                else -> Reliability.Weak
            }
        }
        return PasswordRateResult(
            ratedPassword = RatedPassword(
                value = password,
                isReliableEnough = reliability.isReliableEnough(),
            ),
            reliability = reliability,
            criterionCompliances = criterionCompliances,
        )
    }
}
