/*
 * Keeps three composable lambdas that each take a click callback and draw one widget inside a
 * theme, passing the callback through unchanged. The you-won and you-lost widgets use ChTheme,
 * while the welcome bonus uses ChMainTheme. Each lambda calls a private themed wrapper, and that
 * wrapper hands the theme's isDark value to a content function.
 */
package com.jalveno.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.widget.safepal.youlost.SafepalYouLostWidget
import com.jalveno.app.widget.safepal.youwon.SafepalYouWonWidget
import com.jalveno.app.widget.welcomebonus.UserWelcomeBonusWidget

@Suppress("UnusedPrivateProperty", "FunctionName", "FunctionNaming")
object ComposableSingletonsTopFlowKt {
  /**
   * These are stored as vals on an object, so callers get the same lambda instance every time
   * rather than a new one on each use.
   */
  val themedYouWonWidget: @Composable ((onClick: () -> Unit) -> Unit) = { onClick ->
    themeWithYouWonContent(onClick = onClick)
  }

  val themedYouLostWidget: @Composable ((onClick: () -> Unit) -> Unit) = { onClick ->
    themeWithYouLostContent(onClick = onClick)
  }

  val mainThemedWelcomeBonus: @Composable ((onClick: () -> Unit) -> Unit) = { onClick ->
    mainThemeWithWelcomeBonus(onClick = onClick)
  }

  @Composable
  private fun themeWithYouWonContent(onClick: () -> Unit) {
    ChTheme { isDark ->
      youWonContent(isDark, onClick)
    }
  }

  @Composable
  private fun themeWithYouLostContent(onClick: () -> Unit) {
    ChTheme { isDark ->
      youLostContent(isDark, onClick)
    }
  }

  @Composable
  private fun mainThemeWithWelcomeBonus(onClick: () -> Unit) {
    ChMainTheme { isDark ->
      welcomeBonusContent(isDark, onClick)
    }
  }

  @Composable
  private fun welcomeBonusContent(isDark: Boolean, onClick: () -> Unit) {
    // Only the welcome bonus widget is given a full-width modifier, and the two Safepal widgets
    // are given only the callback.
    UserWelcomeBonusWidget(onClick = onClick, modifier = Modifier.fillMaxWidth())
  }

  @Composable
  private fun youWonContent(isDark: Boolean, onClick: () -> Unit) {
    SafepalYouWonWidget(onClick)
  }

  @Composable
  private fun youLostContent(isDark: Boolean, onClick: () -> Unit) {
    SafepalYouLostWidget(onClick)
  }
}
