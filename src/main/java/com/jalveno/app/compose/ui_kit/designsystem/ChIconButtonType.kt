package com.jalveno.app.compose.ui_kit.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color

/**
 * Визуальный тип icon-кнопки.
 *
 * Пресеты берут цвета из токенов палитры темы.
 */
sealed interface ChIconButtonType {

    /**
     * Основной сплошной. Фон `primaryButtonEnabled`, лоадер `primaryButtonIcon`.
     * Disabled — `primaryButtonDisabled`. Ripple — `primaryButtonRipple`.
     */
    data object Primary : ChIconButtonType

    /**
     * Вторичный сплошной. Фон `secondaryButtonEnabled`, лоадер `secondaryButtonIcon`.
     * Disabled — `secondaryButtonDisabled`.
     */
    data object Secondary : ChIconButtonType

    /**
     * Контурный. Прозрачный фон, тонкий бордер `outlineBorder`, лоадер
     * в `defaultIcon`. Ripple — `defaultRipple`.
     */
    data object Outline : ChIconButtonType

    /**
     * Без рамки и фона — только иконка. `defaultIcon` цвет, `defaultRipple`.
     */
    data object Borderless : ChIconButtonType

    /**
     * Полностью кастомный вариант — все параметры задаются снаружи.
     *
     * @property backgroundColor цвет фона.
     * @property border опциональная рамка (для контурного вида).
     * @property iconColor цвет лоадера; при `Color.Unspecified` — `defaultIcon`.
     * @property rippleColor цвет индикации нажатия, по умолчанию `defaultRipple`.
     */
    data class Custom(
        val backgroundColor: Color,
        val border: BorderStroke? = null,
        val iconColor: Color = Color.Unspecified,
        val rippleColor: Color? = null,
    ) : ChIconButtonType
}
