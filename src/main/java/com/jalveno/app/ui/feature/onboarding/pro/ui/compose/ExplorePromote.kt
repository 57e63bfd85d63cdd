/*
 * Builds one onboarding page in which an illustration, a white title and two white bulleted points
 * are stacked in a vertically scrolling column. The caller's modifier sizes the outer Box, which
 * centres the column inside it. The column caps its width, so on wide screens the content forms a
 * centred strip, and it scrolls when the content is taller than the space.
 */
package com.jalveno.app.ui.feature.onboarding.pro.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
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

@Composable
internal fun ExplorePromote(modifier: Modifier = Modifier) {
    // Centring matters only when the Box is wider than the 512dp-capped column; otherwise the
    // column already spans the width.
    Box(modifier, contentAlignment = Alignment.Center) {

        // Padding comes before widthIn, so the 512dp cap applies to the area inside the 16dp side
        // padding. fillMaxHeight precedes verticalScroll, so the scroll viewport takes the Box's
        // full height while the content inside may grow taller and scroll.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, bottom = 16.dp)
                .widthIn(max = 512.dp)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {

            // The illustration is limited to its size in pixels
            Image(
                painter = painterResource(R.drawable.onboarding_pro_explore_image),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .sizeIn(
                        maxWidth = with(LocalDensity.current) { 903.toDp() },
                        maxHeight = with(LocalDensity.current) { 840.toDp() }
                    )
            )

            // The title aligns to the start edge while the image above it is centred, so text and
            // illustration line up differently on wide layouts.
            Text(
                text = stringResource(R.string.onboarding_pro_explore_title),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.Start),
                color = Color.White,
                style = ThemeAccessors.typography.title
            )

            // Both bullet rows use the same icon, 4dp size, 11dp spacing and white colouring. They
            // differ only in their string and top gap, where 16dp here separates the list from the
            // title.
            FirstLineStartIconText(
                text = R.string.onboarding_pro_explore_first_point.toTextResource(),
                iconRes = R.drawable.onboarding_pro_list_bullet,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.Start),
                iconSize = 4.dp,
                iconTint = Color.White,
                spacing = 11.dp,
                textStyle = ThemeAccessors.typography.body,
                textColor = Color.White
            )

            // An 8dp top gap keeps the second point closer to the first than the first is to the
            // title.
            FirstLineStartIconText(
                text = R.string.onboarding_pro_explore_second_point.toTextResource(),
                iconRes = R.drawable.onboarding_pro_list_bullet,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.Start),
                iconSize = 4.dp,
                iconTint = Color.White,
                spacing = 11.dp,
                textStyle = ThemeAccessors.typography.body,
                textColor = Color.White
            )
        }
    }
}
