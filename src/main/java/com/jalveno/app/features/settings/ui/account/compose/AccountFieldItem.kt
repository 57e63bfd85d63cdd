/*
 * Draws one full-width rounded row with a 40dp icon and a text label; the caller supplies colours,
 * alignment and style, or theme defaults apply.
 */
package com.jalveno.app.features.settings.ui.account.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.withDefaults
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Image

/**
 * The text style and colour defaults are read from the theme and resources at composition. iconId
 * must be a drawable resource that painterResource can load.
 */
@Composable
fun AccountFieldItem(
  modifier: Modifier = Modifier,
  backgroundColor: Color,
  iconId: Int,
  text: String,
  textAlign: TextAlign = TextAlign.Start,
  textStyle: TextStyle = AppTheme.typography.body.withDefaults(),
  textColor: Color = colorResource(R.color.black_900),
) {
  // Clip comes before background so the fill takes the 8dp rounded shape. Padding comes last so
  // the 16dp inset falls inside the coloured area.
  Row(
    modifier = modifier
      .clip(RoundedCornerShape(8.dp))
      .background(backgroundColor)
      .fillMaxWidth()
      .padding(16.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Image(
      painter = painterResource(iconId),
      modifier = Modifier.size(40.dp),
    )
    // textAlign only works within the label's own width, because the Text has no weight or fill in
    // the Row.
    Text(
      modifier = Modifier.padding(start = 8.dp),
      text = text,
      textAlign = textAlign,
      style = textStyle,
      color = textColor,
    )
  }
}
