/*
 * Reports the questionnaire feature as enabled; the check is a constant true.
 */
package com.jalveno.app.sdk.feature.questionnaire.utils

internal fun isEnabled(): Boolean {
    return true
}
