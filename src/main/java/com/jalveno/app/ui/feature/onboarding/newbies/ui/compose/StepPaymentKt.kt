/*
 * Builds a scrollable onboarding page with a title and a description above a picture, and
 * isTablet() picks which picture is shown. The outer Box pins a width-capped Column to the top
 * centre, and the texts and image are laid out top to bottom in that Column. The image's largest
 * size is given in pixels and converted to dp for the current screen density.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.jalveno.app.base.presentation.compose.isTablet
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.ui.feature.onboarding.newbies.R
import app.theme.ThemeAccessors

@Composable
fun StepPayment(modifier: Modifier = Modifier) {
    // Centring inside the Box keeps the width-capped column in the middle of screens wider than
    // its cap.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // paddingWithDimensions comes before widthIn, so the 512.dp cap limits only the content
        // inside the padding, and the padding is added outside it.
        Column(
            modifier = Modifier
                .paddingWithDimensions(horizontal = 16.dp)
                .widthIn(max = 512.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .align(Alignment.Start),
                text = stringResource(R.string.step_payment_title),
                color = Color.White,
                style = ThemeAccessors.typography.titleMedium
            )

            Text(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.Start),
                text = stringResource(R.string.step_payment_description),
                color = Color.White,
                style = ThemeAccessors.typography.bodyMedium
            )

            weightSpacer(1f)

            val imageModifier = Modifier
                .padding(top = 48.dp)
                .align(Alignment.CenterHorizontally)

            // Image bounds are given in pixels and differ between tablet and phone layouts
            val imageMaxHeight = with(LocalDensity.current) { if (isTablet()) 996.toDp() else 993.toDp() }
            // toDp divides the pixel count by the screen density, so at density 3.0 the phone
            // picture is capped at 984 / 3 = 328 dp wide and 993 / 3 = 331 dp tall.
            val imageMaxWidth = with(LocalDensity.current) { if (isTablet()) 1353.toDp() else 984.toDp() }

            // sizeIn sets only upper bounds, so the picture may be drawn smaller than these sizes
            // but never larger.
            Image(
                painterResource(if (isTablet()) R.drawable.step_payment_image_tablet else R.drawable.step_payment_image),
                imageModifier
                    .sizeIn(
                        maxWidth = imageMaxWidth,
                        maxHeight = imageMaxHeight
                    ),
            )
        }
    }
}
