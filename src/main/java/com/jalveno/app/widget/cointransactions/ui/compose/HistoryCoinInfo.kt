/*
 * Draws one coin entry in transaction history as a horizontal row: a small circular icon loaded
 * from a URL, then the coin name, then a subtitle in caption style with the history subtitle
 * colour. Both texts are TextResources turned into strings with the current Context each time the
 * row composes.
 */
package com.jalveno.app.widget.cointransactions.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.widget.cointransactions.R
import theme.AppTheme
import theme.toTextStyle

@Composable
internal fun HistoryCoinInfo(
    modifier: Modifier = Modifier,
    name: TextResource,
    subtitle: TextResource,
    iconUrl: String?,
    fallbackIconUrl: String? = null,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding comes before size, so the 5dp end gap sits outside the 20dp image. Clip comes
        // after size, so the circle matches the 20dp bounds.
        GlideImage(
            url = iconUrl,
            modifier = Modifier
                .padding(end = 5.dp)
                .size(20.dp)
                .clip(CircleShape),
            errorResId = R.drawable.ic_coin_placeholder,
            contentUrl = fallbackIconUrl
        )
        Text(
            text = name.getString(context),
            modifier = Modifier.padding(horizontal = 3.dp),
            style = AppTheme.typography.body.toTextStyle()
        )
        // The subtitle has no padding of its own, so its gap from the name is only the name's 3dp
        // end padding.
        Text(
            text = subtitle.getString(context),
            color = colorResource(id = R.color.history_subtitle),
            style = AppTheme.typography.caption.toTextStyle()
        )
    }
}
