/*
 * Enumerates a survey's stored outcome; isInitial is true only for INITIAL, the default before
 * saving.
 */
package com.jalveno.app.sdk.feature.questionnaire.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SurveyStatus {
    INITIAL,
    REFUSED_BY_USER,
    FAILED_PERMANENT,
    SUCCESSFUL,
    ;

    val isInitial: Boolean
        get() = this == INITIAL
}
