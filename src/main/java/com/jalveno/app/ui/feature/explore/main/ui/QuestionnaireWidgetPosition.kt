/*
 * Two fixed slots for the questionnaire widget: after the watchlist or after news.
 */
package com.jalveno.app.ui.feature.explore.main.ui

internal enum class QuestionnaireWidgetPosition {
    AFTER_WATCHLIST,
    AFTER_NEWS
}
