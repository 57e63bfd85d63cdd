/*
 * Draws a fixed bottom-sheet body about usual rates. From top to bottom it shows a cropped banner
 * image, a title, two bulleted steps, an info alert and a full-width button. Every text comes from
 * string resources, so the layout takes no state. Its only input is the onGotItClick callback. The
 * private TextRow draws each bulleted step line.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.withMaxWidth
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.alerts.AlertInfo
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import theme.AppTheme

@Composable
fun UsualRateDetails(
  onGotItClick: () -> Unit,
) {
  // The top padding is 32dp, while the other sides are 16dp, which leaves extra room above the
  // image.
  Column(
    modifier = Modifier
      .padding(
        start = 16.dp,
        top = 32.dp,
        end = 16.dp,
        bottom = 16.dp,
      )
      .withMaxWidth(),
  ) {
    // Height is fixed at 172dp and Crop fills that box, cutting off overflow; the clip after the
    // size rounds the corners of the cropped result.
    Image(
      painter = painterResource(id = R.drawable.img_rates_vip_bottom_sheet),
      modifier = Modifier
        .fillMaxWidth()
        .height(172.dp)
        .clip(RoundedCornerShape(20.dp)),
      contentScale = ContentScale.Crop,
    )
    // Gaps are 24dp around the image-to-title and alert-to-button breaks and 16dp between the
    // title, steps and alert.
    sizedSpacer(height = 24.dp)
    Text(
      text = stringResource(id = R.string.BadUsual_Improved_BottomSheet_Title),
      color = AppTheme.colors.onSurface,
      style = AppTheme.typography.h6,
    )
    sizedSpacer(height = 16.dp)
    TextRow(text = stringResource(id = R.string.BadUsual_Improved_BottomSheet_Step_1))
    sizedSpacer(height = 16.dp)
    TextRow(text = stringResource(id = R.string.BadUsual_Improved_BottomSheet_Step_2))
    sizedSpacer(height = 16.dp)
    // Unlike the steps, the banner is passed as a TextResource rather than a resolved String.
    AlertInfo(resource = R.string.BadUsual_Improved_BottomSheet_Banner.toTextResource())
    sizedSpacer(height = 24.dp)
    // The button is always enabled and only forwards the click, so closing the sheet is up to the
    // caller.
    PrimaryButtonL(
      text = stringResource(id = R.string.Action_GotIt),
      modifier = Modifier.fillMaxWidth(),
      enabled = true,
      onClick = onGotItClick,
    )
  }
}

@Composable
private fun TextRow(text: String) {
  // Centering vertically keeps the bullet level with a single-line step text.
  Row(
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Round bullet in front of the step text
    Box(
      modifier = Modifier
        .padding(horizontal = 10.dp)
        .size(3.dp)
        .clip(CircleShape)
        .background(color = AppTheme.colors.onSurface)
    )
    Text(
      text = text,
      color = AppTheme.colors.onSurface,
      style = AppTheme.typography.body2,
    )
  }
}
