package com.jalveno.app.compose.ui_kit.designsystem

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * ChIconButton — круглая icon-кнопка.
 *
 * ### Размер
 *
 * | Size | Диаметр | Иконка |
 * |------|---------|--------|
 * | M    | 42dp    | 22dp   |
 * | L    | 48dp    | 24dp   |
 *
 * Иконка всегда по центру.
 *
 * ### Состояние Disabled
 *
 * Прозрачность иконки и лоадера: `1.0f` (enabled) / `0.7f` (disabled).
 * Фон берётся из отдельных disabled-цветов темы для [ChIconButtonType.Primary]
 * и [ChIconButtonType.Secondary].
 * В disabled-состоянии ripple отключён, `onClick` не вызывается.
 *
 * ### Состояние Loading
 *
 * При [loading]=true контент (иконка) плавно заменяется на `CircularProgressIndicator`
 * того же размера, что и иконка. Размер контейнера фиксирован, цвет
 * loader-а совпадает с цветом иконки ([AppTheme.colors.primaryButtonIcon]
 * и т.д.), с учётом alpha из disabled-параметров. Анимация — Crossfade со
 * стандартной спецификацией. Во время загрузки нажатия не обрабатываются.
 *
 * ### Параметры
 *
 * @param size параметры размера — см. [ChIconButtonSize].
 * @param type визуальный тип (цвета фона, бордера, лоадера, рипла).
 * @param icon слот-композабл иконки.
 * @param loading показать ли лоадер вместо иконки (по умолчанию `false`).
 * @param enabled активна ли кнопка (по умолчанию `true`).
 * @param onClick колбэк нажатия.
 * @param modifier Compose-модификатор внешнего контейнера.
 */
@Composable
fun ChIconButton(
    size: ChIconButtonSize,
    type: ChIconButtonType,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    enabled: Boolean = true,
) {
    val shape = CircleShape
    // M leaves 10dp around a 22dp icon ((42 − 22) / 2), and L leaves 12dp.
    val outerSize: Dp = when (size) {
        ChIconButtonSize.M -> 42.dp
        ChIconButtonSize.L -> 48.dp
    }
    val iconSize: Dp = when (size) {
        ChIconButtonSize.M -> 22.dp
        ChIconButtonSize.L -> 24.dp
    }
    // This alpha applies only to the icon and loader; background dimming comes from the disabled
    // colors.
    val alpha = if (enabled) 1f else 0.7f

    val backgroundColor: Color = when (type) {
        is ChIconButtonType.Primary -> when {
            enabled -> AppTheme.colors.accent
            else -> AppTheme.colors.grey
        }
        is ChIconButtonType.Secondary -> when {
            enabled -> AppTheme.colors.backgroundSecondary
            else -> AppTheme.colors.grey
        }
        is ChIconButtonType.Outline,
        is ChIconButtonType.Borderless -> Color.Transparent
        is ChIconButtonType.Custom -> type.backgroundColor
    }
    // Only Outline and Custom can have a border; every other type gets null.
    val border: BorderStroke? = when (type) {
        is ChIconButtonType.Outline -> BorderStroke(1.dp, AppTheme.colors.outline)
        is ChIconButtonType.Custom -> type.border
        else -> null
    }
    val iconColor: Color = when (type) {
        is ChIconButtonType.Primary -> AppTheme.colors.primaryButtonIcon
        is ChIconButtonType.Secondary -> AppTheme.colors.defaultIcon
        is ChIconButtonType.Outline,
        is ChIconButtonType.Borderless -> AppTheme.colors.defaultIcon
        is ChIconButtonType.Custom -> type.iconColor.takeIf { it != Color.Unspecified }
            ?: AppTheme.colors.defaultIcon
    }
    // Secondary, Outline and Borderless all share defaultRipple.
    val rippleColor: Color = when (type) {
        is ChIconButtonType.Primary -> AppTheme.colors.defaultRipple
        is ChIconButtonType.Custom -> type.rippleColor
            ?: AppTheme.colors.defaultRipple
        else -> AppTheme.colors.defaultRipple
    }

    // clip comes before clickable so the ripple stays inside the circle. The border draws over the
    // background, which is drawn as its content.
    val boxModifier = modifier
        .size(outerSize)
        .clip(shape)
        .let { if (border != null) it.border(border, shape) else it }
        .background(backgroundColor, shape)
        .let { base ->
            if (!enabled || loading) base
            else {
                val interaction = remember { MutableInteractionSource() }
                base.clickable(
                    interactionSource = interaction,
                    indication = ripple(color = rippleColor),
                    role = Role.Button,
                    onClick = onClick,
                )
            }
        }

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center,
    ) {
        // Both states sit in a box of iconSize, so the button keeps its size during the crossfade.
        Crossfade(
            targetState = loading,
            label = "ChIconButtonLoading",
        ) { isLoading ->
            Box(
                modifier = Modifier.size(iconSize),
                contentAlignment = Alignment.Center,
            ) {
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(iconSize),
                        color = iconColor.copy(alpha = alpha),
                        strokeWidth = 2.dp,
                    )
                } else {
                    Box(
                        modifier = Modifier.alpha(alpha),
                    ) {
                        icon()
                    }
                }
            }
        }
    }
}
