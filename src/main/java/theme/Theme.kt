package theme

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design theme's values for the composition that [MainTheme] wraps. */
object AppTheme {
  val colors: AppColors
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

  val typography: Typography
    @Composable @ReadOnlyComposable get() = LocalTypography.current
}

val LocalAppColors = staticCompositionLocalOf { lightAppColors }

/** Static local whose fallback is the all-default Typography. */
val LocalTypography = staticCompositionLocalOf { Typography() }

/** The space a screen leaves at its bottom for the navigation bar. */
data class ScreenPadding(val bottomNavHeight: Dp = 0.dp)

/** Dynamic local; MainTheme provides the animated bottom padding, readers outside it get none. */
val LocalScreenPadding = compositionLocalOf { ScreenPadding() }

/** HAVE_INTERNET is the default in both MainTheme and ConnectionStateLocal. */
enum class ConnectionState { HAVE_INTERNET, NO_INTERNET }

val ConnectionStateLocal = compositionLocalOf { ConnectionState.HAVE_INTERNET }

class SkeletonAnimations {
  /** A loading placeholder: the shape's colour goes back and forth to the highlight every 500 ms. */
  @Composable
  fun skeletonModifier(shape: Shape = RoundedCornerShape(8.dp)): Modifier {
    val colors = AppTheme.colors
    val color by rememberInfiniteTransition(label = "skeleton").animateColor(
      initialValue = colors.backgroundSecondary,
      targetValue = colors.strokePrimary,
      animationSpec = infiniteRepeatable(tween(500, easing = LinearEasing), RepeatMode.Reverse),
      label = "skeleton",
    )
    return Modifier.background(color, shape)
  }
}

/** Static local: every reader gets the one shared SkeletonAnimations unless a provider supplies another. */
val AnimationsLocal = staticCompositionLocalOf { SkeletonAnimations() }

/**
 * Provides the colours (dark with the system's night mode), typography, the bottom padding and the
 * connection state. The padding is 56 dp for the bottom bar, and 0 while the keyboard is open and
 * hides the bar; each direction animates with its own spec.
 */
@Composable
fun MainTheme(
  isKeyboardOpen: Boolean = false,
  connectionState: ConnectionState = ConnectionState.HAVE_INTERNET,
  content: @Composable () -> Unit,
) {
  val bottomPadding by animateDpAsState(
    targetValue = if (isKeyboardOpen) 0.dp else 56.dp,
    animationSpec = if (isKeyboardOpen) spring(visibilityThreshold = Dp.VisibilityThreshold) else tween(),
    label = "Animated screen bottom padding",
  )
  val providers = buildList {
    add(LocalAppColors provides if (isSystemInDarkTheme()) darkAppColors else lightAppColors)
    add(LocalScreenPadding provides ScreenPadding(bottomPadding))
    add(ConnectionStateLocal provides connectionState)
    // Previews get a clipboard that holds no text.
    if (LocalInspectionMode.current) add(LocalClipboardManager provides EmptyClipboard)
  }
  CompositionLocalProvider(*providers.toTypedArray(), content = content)
}

private object EmptyClipboard : ClipboardManager {
  override fun getText(): AnnotatedString? = null
  override fun setText(annotatedString: AnnotatedString) = Unit
}

/** The style with the platform's default font padding back. */
fun TextStyle.withDefaults(): TextStyle = copy(platformStyle = null)

fun TextStyle.toTextStyle(): TextStyle = this

fun TextStyle.emphasized(): TextStyle = copy(fontWeight = FontWeight.Bold)
