/*
 * Sixteen base colours must be given to build a palette, and every other role takes its default
 * from one of them. A Kotlin default may refer to an earlier parameter, so a palette can still
 * pass its own value for a role such as primary or border. critical20 is the only role that
 * changes its base: it is the negative colour at 20% opacity. MainTheme provides darkAppColors
 * when the system is in night mode and lightAppColors otherwise.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours by role. The roles after the first block default to the base colour they
 * follow, so a palette names only its base colours.
 */
data class AppColors(
  val textPrimary: Color,
  val textSecondary: Color,
  val textTertiary: Color,
  val textOnAccent: Color,
  val background: Color,
  val backgroundSecondary: Color,
  val surface: Color,
  val accent: Color,
  val secondary: Color,
  val negative: Color,
  val yellow: Color,
  val grey: Color,
  val strokePrimary: Color,
  val divider: Color,
  val defaultRipple: Color,
  val bannerContainer: Color,
  val text: Color = textPrimary,
  val contentPrimary: Color = textPrimary,
  val onSurface: Color = textPrimary,
  val onBackground: Color = textPrimary,
  val bannerContent: Color = textPrimary,
  val labelText: Color = textSecondary,
  val sectionHeader: Color = textSecondary,
  val defaultIcon: Color = textSecondary,
  val primary: Color = accent,
  val textAccent: Color = accent,
  val controlActive: Color = accent,
  val progressIndicator: Color = accent,
  val primaryButtonIcon: Color = textOnAccent,
  val textNegative: Color = negative,
  val critical20: Color = negative.copy(alpha = 0.2f),
  val outline: Color = strokePrimary,
  val border: Color = strokePrimary,
  val cardBackground: Color = backgroundSecondary,
  val bottomSheetBackground: Color = surface,
)

/**
 * LocalAppColors falls back to this palette outside MainTheme. Its accent and textOnAccent values
 * match the dark palette's, so primary, textAccent, controlActive, progressIndicator and
 * primaryButtonIcon are the same in both palettes.
 */
val lightAppColors = AppColors(
  textPrimary = Color(0xFF1A1A1A),
  textSecondary = Color(0xFF6B6B6B),
  textTertiary = Color(0xFF9E9E9E),
  textOnAccent = Color(0xFFFFFFFF),
  background = Color(0xFFFFFFFF),
  backgroundSecondary = Color(0xFFF2F3F5),
  surface = Color(0xFFFFFFFF),
  accent = Color(0xFF10B981),
  secondary = Color(0xFFD1FAE5),
  negative = Color(0xFFE53935),
  yellow = Color(0xFFFFC107),
  grey = Color(0xFF9E9E9E),
  strokePrimary = Color(0xFFE0E0E0),
  divider = Color(0xFFEEEEEE),
  defaultRipple = Color(0x1F000000),
  bannerContainer = Color(0xFFE8F5E9),
)

/**
 * This palette's negative differs from the light one's, so textNegative and critical20 also differ
 * between the two.
 */
val darkAppColors = AppColors(
  textPrimary = Color(0xFFF2F2F2),
  textSecondary = Color(0xFFA6A6A6),
  textTertiary = Color(0xFF7A7A7A),
  textOnAccent = Color(0xFFFFFFFF),
  background = Color(0xFF121212),
  backgroundSecondary = Color(0xFF1E1E1E),
  surface = Color(0xFF1E1E1E),
  accent = Color(0xFF10B981),
  secondary = Color(0xFF064E3B),
  negative = Color(0xFFEF5350),
  yellow = Color(0xFFFFCA28),
  grey = Color(0xFF757575),
  strokePrimary = Color(0xFF333333),
  divider = Color(0xFF2A2A2A),
  defaultRipple = Color(0x1FFFFFFF),
  bannerContainer = Color(0xFF1B3A2A),
)
