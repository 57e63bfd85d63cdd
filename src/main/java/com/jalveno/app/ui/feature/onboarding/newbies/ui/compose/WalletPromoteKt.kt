/*
 * Builds a scrollable onboarding page with a picture, a title and a description, and adds a
 * continue button only when showButton is true. As on the payment step, a width-capped Column is
 * pinned to the top centre of a Box, and the picture's largest size is set in pixels and converted
 * to dp. The button's outline uses a ShaderBrush whose gradient is built for the size it is drawn
 * at. Taps on the button go straight to the caller's onClick.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.core.graphics.toColorInt
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.contentButtonCustom
import com.jalveno.app.ui.feature.onboarding.newbies.R
import app.theme.ThemeAccessors

@Composable
fun WalletPromote(
    modifier: Modifier = Modifier,
    showButton: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // widthIn comes before fillMaxWidth, so the column fills the available width only up to
        // 512.dp. The bottom padding leaves room below the last item when the page is scrolled to
        // its end.
        Column(
            modifier = Modifier
                .paddingWithDimensions(bottom = 16.dp, horizontal = 16.dp)
                .widthIn(max = 512.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            val imageModifier = Modifier.align(Alignment.CenterHorizontally)
            // Image bounds are given in pixels
            val imageMaxHeight = with(LocalDensity.current) { 567.toDp() }
            // At density 2.0, the 642 by 567 pixel bounds become 321 by 283.5 dp, and sizeIn only
            // stops the picture from growing past them.
            val imageMaxWidth = with(LocalDensity.current) { 642.toDp() }
            Image(
                painterResource(R.drawable.wallet_promote_image),
                imageModifier
                    .sizeIn(
                        maxWidth = imageMaxWidth,
                        maxHeight = imageMaxHeight
                    ),
            )

            Text(
                modifier = Modifier
                    .padding(top = 32.dp)
                    .align(Alignment.Start),
                text = stringResource(R.string.wallet_promote_title),
                color = Color.White,
                style = ThemeAccessors.typography.titleMedium
            )

            Text(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.Start),
                text = stringResource(R.string.wallet_promote_description),
                color = Color.White,
                style = ThemeAccessors.typography.bodyMedium
            )

            // When showButton turns false, the button and its remembered colour list and brush
            // leave the composition. They are built again the next time it turns true.
            if (showButton) {
                // Remembering the list keeps one instance across recompositions, so
                // remember(colors) below keeps returning the same brush instead of making a new
                // one each time.
                val colors = remember {
                    listOf(
                        Color("#59FFD6".toColorInt()),
                        Color("#C8FF48".toColorInt())
                    )
                }

                // Gradient runs from the bottom-left to the top-right corner
                val borderBrush = remember(colors) {
                    object : ShaderBrush() {
                        /**
                         * The shader is built for the size of the area being painted, so the
                         * gradient fits the button's own bounds. For a 300 by 48 px outline it
                         * runs from (0, 48) to (300, 0). Because colorStops is null, the two
                         * colours are spread evenly along that line, and Clamp holds the end
                         * colours past those points.
                         */
                        override fun createShader(size: Size): Shader {
                            return LinearGradientShader(
                                from = Offset(
                                    0f,
                                    size.height
                                ),
                                to = Offset(
                                    size.width,
                                    0f
                                ),
                                colors = colors,
                                colorStops = null,
                                tileMode = TileMode.Clamp
                            )
                        }
                    }
                }

                // padding comes before border, so the outline is drawn around the button itself
                // and not around the 24.dp gap above it. The border shape uses the same 12.dp
                // radius that is passed as borderRadius.
                contentButtonCustom(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .border(
                            width = 1.dp,
                            brush = borderBrush,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .fillMaxWidth(),
                    containerColor = Color("#242424".toColorInt()),
                    contentColor = Color("#065B3B".toColorInt()),
                    borderRadius = 12.dp,
                    onClick = onClick,
                    buttonPadding = PaddingValues(
                        horizontal = 16.dp,
                        vertical = 12.dp
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.continue_),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            style = ThemeAccessors.typography.labelLarge
                        )
                    }
                )
            }
        }
    }
}
