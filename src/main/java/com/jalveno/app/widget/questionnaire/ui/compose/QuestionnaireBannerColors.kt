package com.jalveno.app.widget.questionnaire.ui.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Цветовая палитра banner-у опитування.
 */
@Immutable
internal data class QuestionnaireBannerColors(
    val background: Color,
    val text: Color,
    val closeButtonBackground: Color,
    val closeIcon: Color,
)
