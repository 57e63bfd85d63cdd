/*
 * Offers two public alerts, info and warning, which pick a background color, an icon and a text
 * color from AppTheme and pass everything else to the private AlertNew. AlertNew turns a
 * TextResource into text during composition and lays it out like Alert, but with 10dp corners and
 * 8dp padding.
 */
package com.jalveno.app.compose.ui_kit.alerts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import theme.AppTheme

@Composable
fun AlertInfo(
    modifier: Modifier = Modifier,
    resource: TextResource,
) {
    // textStyle is not passed here, so the info alert uses AlertNew's bodyMedium default.
    AlertNew(
        modifier = modifier,
        backgroundColor = AppTheme.colors.bannerContainer,
        iconRes = R.drawable.N,
        textColor = AppTheme.colors.bannerContent,
        resource = resource,
    )
}

@Composable
fun AlertWarning(
    modifier: Modifier = Modifier,
    resource: TextResource,
) {
    // Same shape as AlertInfo; only the background, icon and text color differ.
    AlertNew(
        modifier = modifier,
        backgroundColor = AppTheme.colors.yellow,
        iconRes = R.drawable.a1,
        textColor = AppTheme.colors.textOnAccent,
        resource = resource,
    )
}

/**
 * Only AlertInfo and AlertWarning call this, and both pass textColor, so for them the textStyle
 * default is the only one that takes effect.
 */
@Composable
private fun AlertNew(
    modifier: Modifier = Modifier,
    resource: TextResource,
    backgroundColor: Color,
    @DrawableRes iconRes: Int,
    textStyle: TextStyle = AppTheme.typography.bodyMedium,
    textColor: Color = AppTheme.colors.text,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(backgroundColor)
            .padding(vertical = 8.dp, horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(id = iconRes),
        )
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterVertically),
            text = asString(resource),
            color = textColor,
            style = textStyle,
        )
    }
}
