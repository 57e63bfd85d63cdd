/*
 * Stores whether the user has been counted in the language addition survey as one Boolean, read
 * and written through a PrefDelegate with a default of false.
 */
package com.jalveno.app.ui.feature.languagechoice.data

import android.content.Context

import com.jalveno.app.ui.feature.languagechoice.domain.LanguageAdditionSurveyRepository
import com.valsarex.system.sharedprefs.PrefDelegate

import javax.inject.Inject

class LanguageAdditionSurveyRepositoryImpl @Inject constructor(
    context: Context
) : LanguageAdditionSurveyRepository {

    override fun setCountedInSurvey(countedIn: Boolean) { isCountedIn = countedIn }
    override fun isCountedInSurvey(): Boolean { return isCountedIn }

    /**
     * Both interface methods go through this delegated property, so neither keeps a separate
     * in-memory copy.
     */
    private var isCountedIn: Boolean by PrefDelegate(context, false, "LanguageAdditionSurveyPrefs")
}
