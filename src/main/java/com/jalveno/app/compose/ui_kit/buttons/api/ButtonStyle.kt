/*
 * Defines the fixed set of button appearances. Each style bundles a size and shape (ButtonDimens),
 * progress indicator dimens, how content is arranged in the row, a function that maps ButtonState
 * to content opacity, and a theme text style. The sealed root has a private constructor, so every
 * style is one of the nested families Default, DefaultNew, Content, Text and TextNew, and each
 * family takes its defaults from a private companion. A renderer reads the properties and calls
 * getTextStyle during composition. getTextStyle takes the subclass's getPureTextStyle result and
 * passes null straight through when a style sets no text style.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.withDefaults

@Immutable
sealed class ButtonStyle private constructor(
    open val dimens: ButtonDimens,
    open val progressDimens: ProgressDimens,
    open val horizontalArrangement: Arrangement.Horizontal,
    open val verticalAlignment: Alignment.Vertical,
    open val contentOpacity: ((ButtonState) -> Float),
) {
    // The pure style with font padding turned off.
    @Composable
    open fun getTextStyle(): TextStyle? = getPureTextStyle()?.copy(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )

    /**
     * Returns the raw label style, or null when the style sets none, in which case getTextStyle
     * also returns null. It is Composable so implementations can read AppTheme.typography.
     */
    @Composable
    protected abstract fun getPureTextStyle(): TextStyle?

    sealed class Default(
        override val dimens: ButtonDimens,
        override val progressDimens: ProgressDimens = defaultProgressDimens,
        override val horizontalArrangement: Arrangement.Horizontal = defaultHorizontalArrangement,
        override val verticalAlignment: Alignment.Vertical = defaultVerticalAlignment,
        override val contentOpacity: ((ButtonState) -> Float) = DEFAULT_CONTENT_OPACITY,
        open val iconDimens: ButtonIconDimens,
    ) : ButtonStyle(
        dimens = dimens,
        progressDimens = progressDimens,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        contentOpacity = contentOpacity,
    ) {
        @Composable
        override fun getTextStyle(): TextStyle? = super.getTextStyle()

        // Private, so these defaults are visible only inside Default and are used as its
        // constructor defaults.
        private companion object {
            val defaultHorizontalArrangement = Arrangement.Center
            val defaultVerticalAlignment = Alignment.CenterVertically
            val defaultProgressDimens = ProgressDimens()
            val DEFAULT_CONTENT_OPACITY: (ButtonState) -> Float = ButtonState::contentAlpha
        }

        // Preferred height 48dp, corner radius 4dp, padding 24dp horizontal and 12dp vertical. The
        // vertical padding takes 24dp of the 48dp and leaves 24dp for content at the preferred
        // height. The label is labelLarge passed through withDefaults.
        object L : Default(
            dimens = ButtonDimens(
                ButtonHeight.Preferred(48.dp),
                4.dp,
                PaddingValues(24.dp, 12.dp)
            ),
            iconDimens = ButtonIconDimens(24.dp, 4.dp)
        ) {
            @Composable
            override fun getPureTextStyle(): TextStyle = AppTheme.typography.labelLarge.withDefaults()
        }

        // Same shape as L at 40dp: 10dp vertical padding per side leaves 20dp for content. Both
        // sizes share the 4dp corner radius and the same icon dimens.
        object M : Default(
            dimens = ButtonDimens(
                ButtonHeight.Preferred(40.dp),
                4.dp,
                PaddingValues(24.dp, 10.dp)
            ),
            iconDimens = ButtonIconDimens(24.dp, 4.dp)
        ) {
            @Composable
            override fun getPureTextStyle(): TextStyle = AppTheme.typography.labelMedium.withDefaults()
        }
    }

    /**
     * Like Default, but with an inline opacity rule: full opacity when idle, and 0.7 when disabled
     * or loading. The when has no else branch, so a new ButtonState value will not compile here or
     * in TextNew until it is handled.
     */
    sealed class DefaultNew(
        override val dimens: ButtonDimens,
        override val progressDimens: ProgressDimens = defaultProgressDimens,
        override val horizontalArrangement: Arrangement.Horizontal = defaultHorizontalArrangement,
        override val verticalAlignment: Alignment.Vertical = defaultVerticalAlignment,
        override val contentOpacity: ((ButtonState) -> Float) = {
            buttonState: ButtonState -> when (buttonState) {
                ButtonState.IDLE -> 1f
                ButtonState.DISABLED -> 0.7f
                ButtonState.LOADING -> 0.7f
            }
        },
        open val iconDimens: ButtonIconDimens,
    ) : ButtonStyle(
        dimens = dimens,
        progressDimens = progressDimens,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        contentOpacity = contentOpacity,
    ) {
        @Composable
        override fun getTextStyle(): TextStyle? = super.getTextStyle()

        private companion object {
            val defaultHorizontalArrangement = Arrangement.Center
            val defaultVerticalAlignment = Alignment.CenterVertically
            val defaultProgressDimens = ProgressDimens()
        }

        // Corner radius 24dp is half the 48dp preferred height, which rounds the ends fully.
        // Vertical padding of 14dp per side leaves 20dp for content. Unlike Default.L, labelLarge
        // is used as is, without withDefaults.
        data object L : DefaultNew(
            dimens = ButtonDimens(
                heightMode = ButtonHeight.Preferred(48.dp),
                cornersRadius = 24.dp,
                padding = PaddingValues(
                    horizontal = 24.dp,
                    vertical = 14.dp
                )
            ),
            iconDimens = ButtonIconDimens(24.dp, 4.dp)
        ) {
            @Composable
            override fun getPureTextStyle(): TextStyle? = AppTheme.typography.labelLarge
        }
    }

    /**
     * Family for arbitrary content rather than a theme label. Content starts at the leading edge,
     * and opacity comes from woBackgroundContentOpacity. Its members return null from
     * getPureTextStyle, so getTextStyle yields null and no label style is imposed.
     */
    sealed class Content(
        override val dimens: ButtonDimens,
        override val progressDimens: ProgressDimens = defaultProgressDimens,
        override val horizontalArrangement: Arrangement.Horizontal = defaultHorizontalArrangement,
        override val verticalAlignment: Alignment.Vertical = defaultVerticalAlignment,
        override val contentOpacity: ((ButtonState) -> Float) = CONTENT_CONTENT_OPACITY,
    ) : ButtonStyle(
        dimens = dimens,
        progressDimens = progressDimens,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        contentOpacity = contentOpacity,
    ) {
        private companion object {
            val defaultHorizontalArrangement = Arrangement.Start
            val defaultVerticalAlignment = Alignment.CenterVertically
            val defaultProgressDimens = ProgressDimens()
            /**
             * One function reference shared by every Content style unless a constructor argument
             * replaces it.
             */
            val CONTENT_CONTENT_OPACITY = ::woBackgroundContentOpacity
        }

        /**
         * Builds its ButtonDimens from radius, contentPadding and height, and defaults to square
         * corners and wrap-content height. The progress, arrangement, alignment and opacity
         * arguments take effect because they override the inherited properties; Content itself
         * receives only its own defaults for them.
         */
        data class Custom(
            val radius: Dp = 0.dp,
            val contentPadding: PaddingValues,
            val height: ButtonHeight = ButtonHeight.WrapContent,
            override val progressDimens: ProgressDimens = defaultProgressDimens,
            override val horizontalArrangement: Arrangement.Horizontal = defaultHorizontalArrangement,
            override val verticalAlignment: Alignment.Vertical = defaultVerticalAlignment,
            override val contentOpacity: ((ButtonState) -> Float) = CONTENT_CONTENT_OPACITY,
        ) : Content(
            ButtonDimens(
                heightMode = height,
                cornersRadius = radius,
                padding = contentPadding
            ),
        ) {
            @Composable
            override fun getPureTextStyle(): TextStyle? = null
        }

        /**
         * Always wraps content, with square corners and 8dp vertical padding; the caller sets only
         * the horizontal padding. Vertical alignment is not a parameter, so it stays at the
         * family's CenterVertically.
         */
        data class L(
            val horizontalContentPadding: Dp = 0.dp,
            override val progressDimens: ProgressDimens = defaultProgressDimens,
            override val horizontalArrangement: Arrangement.Horizontal = defaultHorizontalArrangement,
            override val contentOpacity: ((ButtonState) -> Float) = CONTENT_CONTENT_OPACITY,
        ) : Content(
            ButtonDimens(
                heightMode = ButtonHeight.WrapContent,
                cornersRadius = 0.dp,
                padding = PaddingValues(horizontalContentPadding, 8.dp)
            ),
        ) {
            @Composable
            override fun getPureTextStyle(): TextStyle? = null
        }
    }

    /**
     * Label-only family with leading alignment and the same opacity function as Content. Its
     * members fall back to labelSmall with withDefaults when no text style is given.
     */
    sealed class Text(
        override val dimens: ButtonDimens,
        override val progressDimens: ProgressDimens = defaultProgressDimens,
        override val horizontalArrangement: Arrangement.Horizontal = defaultHorizontalArrangement,
        override val verticalAlignment: Alignment.Vertical = defaultVerticalAlignment,
        override val contentOpacity: ((ButtonState) -> Float) = TEXT_CONTENT_OPACITY,
    ) : ButtonStyle(
        dimens = dimens,
        progressDimens = progressDimens,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        contentOpacity = contentOpacity,
    ) {
        @Composable
        override fun getTextStyle(): TextStyle? = super.getTextStyle()

        private companion object {
            val defaultHorizontalArrangement = Arrangement.Start
            val defaultVerticalAlignment = Alignment.CenterVertically
            val defaultProgressDimens = ProgressDimens()
            val TEXT_CONTENT_OPACITY = ::woBackgroundContentOpacity
        }

        /**
         * Height is always wrap-content, while radius and padding come from the caller. A non-null
         * pureTextStyle replaces the theme fallback, and vertical alignment stays at the family
         * default.
         */
        data class Custom(
            val radius: Dp = 0.dp,
            val contentPadding: PaddingValues,
            override val progressDimens: ProgressDimens = defaultProgressDimens,
            override val horizontalArrangement: Arrangement.Horizontal = defaultHorizontalArrangement,
            override val contentOpacity: ((ButtonState) -> Float) = TEXT_CONTENT_OPACITY,
            private val pureTextStyle: TextStyle? = null,
        ) : Text(
            dimens = ButtonDimens(
                heightMode = ButtonHeight.WrapContent,
                cornersRadius = radius,
                padding = contentPadding
            )
        ) {
            @Composable
            override fun getPureTextStyle() = pureTextStyle ?: AppTheme.typography.labelSmall.withDefaults()
        }

        /**
         * Same fixed shape as Content.L: square corners, 8dp vertical padding and caller-chosen
         * horizontal padding, plus an optional text style that overrides labelSmall.
         */
        data class L(
            val horizontalContentPadding: Dp = 0.dp,
            override val progressDimens: ProgressDimens = defaultProgressDimens,
            override val horizontalArrangement: Arrangement.Horizontal = defaultHorizontalArrangement,
            override val contentOpacity: ((ButtonState) -> Float) = TEXT_CONTENT_OPACITY,
            private val pureTextStyle: TextStyle? = null,
        ) : Text(
            dimens = ButtonDimens(
                heightMode = ButtonHeight.WrapContent,
                cornersRadius = 0.dp,
                padding = PaddingValues(horizontalContentPadding, 8.dp)
            )
        ) {
            @Composable
            override fun getPureTextStyle() = pureTextStyle ?: AppTheme.typography.labelSmall.withDefaults()
        }
    }

    /**
     * Text buttons that use the same 0.7 dimming for disabled and loading as DefaultNew. Their
     * label fallback is labelLarge without withDefaults, unlike Text.
     */
    sealed class TextNew(
        override val dimens: ButtonDimens,
        override val progressDimens: ProgressDimens = defaultProgressDimens,
        override val horizontalArrangement: Arrangement.Horizontal = defaultHorizontalArrangement,
        override val verticalAlignment: Alignment.Vertical = defaultVerticalAlignment,
        override val contentOpacity: ((ButtonState) -> Float) = {
            buttonState: ButtonState -> when (buttonState) {
                ButtonState.IDLE -> 1f
                ButtonState.DISABLED -> 0.7f
                ButtonState.LOADING -> 0.7f
            }
        },
    ) : ButtonStyle(
        dimens = dimens,
        progressDimens = progressDimens,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        contentOpacity = contentOpacity
    ) {
        @Composable
        override fun getTextStyle(): TextStyle? = super.getTextStyle()

        private companion object {
            val defaultHorizontalArrangement = Arrangement.Start
            val defaultVerticalAlignment = Alignment.CenterVertically
            val defaultProgressDimens = ProgressDimens()
        }

        // Wraps content with a 24dp corner radius and padding of 16dp horizontal and 12dp
        // vertical, using labelLarge.
        data object L : TextNew(
            dimens = ButtonDimens(
                heightMode = ButtonHeight.WrapContent,
                cornersRadius = 24.dp,
                padding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
            )
        ) {
            @Composable
            override fun getPureTextStyle(): TextStyle = AppTheme.typography.labelLarge
        }

        // Centers content by default, unlike the family's Start default. Progress dimens, vertical
        // alignment and opacity are not parameters here, so the TextNew defaults always apply. A
        // null pureTextStyle falls back to labelLarge.
        data class Custom(
            val radius: Dp = 0.dp,
            val contentPadding: PaddingValues,
            override val horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
            private val pureTextStyle: TextStyle? = null,
        ) : TextNew(
            dimens = ButtonDimens(
                heightMode = ButtonHeight.WrapContent,
                cornersRadius = radius,
                padding = contentPadding
            ),
        ) {
            @Composable
            override fun getPureTextStyle() = pureTextStyle ?: AppTheme.typography.labelLarge
        }
    }
}
