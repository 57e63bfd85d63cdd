/*
 * Holds composable lambdas for the movement alert UI. The private icon lambda is the content of
 * the public alert button. The private preview content lays out three MovementAlert screens, and
 * the preview wraps that content in a Surface.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.ui.feature.alertsmovement.ui.ContentViewState
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertCallbacks
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertViewState

internal object ComposableSingletonsMovementAlertKt {
  /**
   * Declared as a RowScope extension so it can be passed straight in as the content of
   * ContentButtonCustom below.
   */
  private val buttonIcon: @Composable RowScope.() -> Unit = {
    Icon(
      icon = painterResource(id = R.drawable.ic_content_button),
      tint = colorResource(id = R.color.content_button_icon),
    )
  }
  /**
   * The caller's modifier comes first and is then given 8dp start padding and a fixed 18dp size.
   * Because size follows padding, the button takes 8 + 18 = 26dp of width and 18dp of height.
   * Content padding is zero, and isLoading is fixed to false, so the spinner state never shows.
   */
  val alertButton: @Composable (Modifier, () -> Unit) -> Unit = { modifier: Modifier, onClick: () -> Unit ->
    ContentButtonCustom(
      contentPadding = PaddingValues((0).dp),
      modifier = modifier.padding(start = (8).dp).size((18).dp),
      textColor = colorResource(id = R.color.content_button_text),
      buttonColor = colorResource(id = R.color.content_button_background),
      isLoading = false,
      padding = (9).dp,
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
      onClick = onClick,
      content = buttonIcon,
    )
  }
  /**
   * Each of the three alerts has weight 1f, so each gets one third of the row width left after the
   * two 16dp gaps.
   */
  private val previewContent: @Composable () -> Unit = {
    Row(
      horizontalArrangement = Arrangement.spacedBy(space = (16).dp),
    ) {
      // The first two screens use the same default data state from ContentViewState.Data.create().
      MovementAlert(
        state = MovementAlertViewState(
          topNavText = R.string.movement_alert_title.toTextResource(),
          content = ContentViewState.Data.create(),
        ),
        modifier = Modifier.weight(weight = 1f),
        callbacks = MovementAlertCallbacks.empty(),
      )
      MovementAlert(
        state = MovementAlertViewState(
          topNavText = R.string.movement_alert_title.toTextResource(),
          content = ContentViewState.Data.create(),
        ),
        modifier = Modifier.weight(weight = 1f),
        callbacks = MovementAlertCallbacks.empty(),
      )
      // The third screen shows the error branch of ContentViewState with a hardcoded message.
      MovementAlert(
        state = MovementAlertViewState(
          topNavText = R.string.movement_alert_title.toTextResource(),
          content = ContentViewState.Error(
            TextResource.hardcoded(
              "There was an error, but we’re already fixing it. Please try again later. ",
            ),
          ),
        ),
        modifier = Modifier.weight(weight = 1f),
        callbacks = MovementAlertCallbacks.empty(),
      )
    }
  }
  /**
   * Wraps the three-screen preview row in a material Surface.
   */
  private val preview: @Composable (Boolean) -> Unit = { forceDarkTheme: Boolean ->
    Surface(content = previewContent)
  }
}
