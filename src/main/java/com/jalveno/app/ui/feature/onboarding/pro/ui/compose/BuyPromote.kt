/*
 * Renders the second onboarding page promoting purchases as a centered, width-capped, vertically
 * scrolling column. The column holds a hero image, a white title and two bulleted points. The
 * outer Box takes the caller's modifier and positions the column within it. The children stack
 * from the top in a fixed order with fixed gaps.
 */
package com.jalveno.app.ui.feature.onboarding.pro.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.padding
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.FirstLineStartIconText
import com.jalveno.app.ui.feature.onboarding.pro.R
import app.theme.ThemeAccessors

/**
 * Stateless: the output depends only on the modifier, resources, theme and the current density.
 */
@Composable
fun BuyPromote(modifier: Modifier = Modifier) {
    // TopCenter pins the column to the top of the Box and centers it horizontally whenever the Box
    // is wider than the 512.dp cap.
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // The width cap comes before fillMaxWidth, so a 400.dp screen gives a 400.dp column and an
        // 800.dp screen gives 512.dp. Scrolling comes after the cap, so tall content scrolls
        // inside the Box. The image caps of 840 and 933 pass through the current density; at
        // density 2.0 they become 420.dp and 466.5.dp.
        Column(
            modifier = Modifier
                .padding(null, null, null, 16.dp, 16.dp)
                .widthIn(max = 512.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // the image bounds are given in pixels
            Image(
                painterResource(R.drawable.img_buy_promote),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .sizeIn(
                        maxHeight = with(LocalDensity.current) { 840.toDp() },
                        maxWidth = with(LocalDensity.current) { 933.toDp() }
                    )
            )
            // A 24.dp top gap separates the title from the image. Padding is applied before align,
            // so the gap stays outside the aligned text.
            Text(stringResource(R.string.onboarding_pro_buy_title), color = Color.White, style = ThemeAccessors.typography.title,
                modifier = Modifier.padding(top = 24.dp).align(Alignment.Start))
            // The named modifier sits in its declared position, which lets the positional
            // arguments after it compile. This point gets a 16.dp gap below the title.
            FirstLineStartIconText(R.string.onboarding_pro_buy_point_first.toTextResource(), R.drawable.ic_promote_bullet,
                modifier = Modifier.padding(top = 16.dp).align(Alignment.Start),
                4.dp, Color.White, 11.dp, ThemeAccessors.typography.body, textColor = Color.White)
            // This point matches the first one except for an 8.dp top gap, so the two points sit
            // closer together than the first point sits to the title.
            FirstLineStartIconText(R.string.onboarding_pro_buy_point_second.toTextResource(), R.drawable.ic_promote_bullet,
                modifier = Modifier.padding(top = 8.dp).align(Alignment.Start),
                4.dp, Color.White, 11.dp, ThemeAccessors.typography.body, textColor = Color.White)
        }
    }
}
