/*
 * Keeps each survey's status in one JSON map in shared preferences and answers status lookups. The
 * Moshi adapter converts the whole Survey-to-SurveyStatus map to JSON and back. It is handed to a
 * PrefDelegate, under key surveyStatuses in questionnaire_prefs, as the serialize and deserialize
 * functions. saveStatus reads the map, changes one entry and assigns it back. getStatus falls back
 * to INITIAL for a survey never saved.
 */
package com.jalveno.app.sdk.feature.questionnaire.data.repository

import android.content.Context
import com.jalveno.app.sdk.api.questionnaire.entity.Survey
import com.jalveno.app.sdk.feature.questionnaire.data.entity.SurveyStatus
import com.jalveno.app.sdk.feature.questionnaire.domain.repository.QuestionnaireDataRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject

internal class QuestionnaireDataRepositoryImpl @Inject constructor(
    context: Context,
) : QuestionnaireDataRepository {

    private val moshi: JsonAdapter<Map<Survey, SurveyStatus>> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(Types.newParameterizedType(Map::class.java, Survey::class.java, SurveyStatus::class.java))

    private var surveyStatuses: MutableMap<Survey, SurveyStatus> by PrefDelegate(
        context = context,
        defaultValue = mutableMapOf(),
        target = "questionnaire_prefs",
        key = "surveyStatuses",
        deserialize = { (moshi.fromJson(it) ?: mapOf()).toMutableMap() },
        serialize = { moshi.toJson(it) },
    )

    override fun saveStatus(survey: Survey, status: SurveyStatus) {
        // Assigning back goes through the delegate's setter, which is where serialize runs; changing
        // the map in place alone never calls it.
        surveyStatuses = surveyStatuses.also {
            it[survey] = status
        }
    }

    override fun getStatus(survey: Survey): SurveyStatus = surveyStatuses[survey] ?: SurveyStatus.INITIAL

}
