/*
 * The three checks the interactor applies, in the order it reports them.
 */
package com.jalveno.app.widget.ratedpassword.domain.entity

enum class ReliabilityCriterion {
    Length,
    DifferentCases,
    NumberOrSpecialChar,
}
