/*
 * Keeps composable lambdas in object fields so every use shares one instance. One is the icon
 * content for the button in Badges; the other is a preview that renders Badges with sample data
 * and a click that does nothing.
 */
package com.jalveno.app.compose.ui_kit.badges

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image

internal object ComposableSingletonsBadges {

  /**
   * The BoxScope receiver fits the content slot that SimpleButton receives, and the 4 dp padding
   * insets the icon inside the clipped round button.
   */
  val iconLambda: @Composable (BoxScope.() -> Unit) = {
            Image(
                painter = painterResource(R.drawable.ic_badges_button),
                modifier = Modifier.padding(4.dp),
            )
        }

  val previewLambda: @Composable ((Boolean) -> Unit) =
        { isDarkTheme ->
            Badges(
                modifier = Modifier
                    .padding(16.dp),
                badges = BadgesPreviewData.previewBadges(),
                onClick = {},
            )
        }
}
