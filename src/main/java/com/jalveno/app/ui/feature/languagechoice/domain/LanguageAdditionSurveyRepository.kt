/*
 * Contract for reading and writing the flag recording whether the user joined the language
 * addition survey.
 */
package com.jalveno.app.ui.feature.languagechoice.domain

interface LanguageAdditionSurveyRepository {

    fun setCountedInSurvey(isCountedIn: Boolean)
    fun isCountedInSurvey(): Boolean
}
