/*
 * Draws the offline support screen in Compose. A full-size column, padded clear of the status and
 * navigation bars, centers an image with a heading and a description, and places a full-width
 * primary button beneath them. Background, heading and description colors are chosen by whether
 * the Material theme is light, so the screen follows the host's light or dark mode. The composable
 * keeps no state and checks nothing; it only forwards button taps to onClick.
 */
package com.jalveno.app.ui.feature.support.flow.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalveno.app.base.resources.R as ResourcesR
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonNewL
import com.jalveno.app.ui.feature.support.flow.R
import theme.AppTheme

@Composable
internal fun SupportOffline(onClick: () -> Unit) {
    // Read once per composition; all three colors below switch on it together.
    val isLight = MaterialTheme.colors.isLight

    val backgroundColor = if (isLight) Color(0xFFF3F3F3) else Color(0xFF101015)
    val headingColor = Color(if (isLight) 0xFF121212 else 0xFFF4F4F4)
    val descriptionColor = Color(if (isLight) 0xFF4E4E56 else 0xFFC6C7CF)

    // Modifier order matters: background comes before the inset padding, so the color fills behind
    // the system bars while content stays inside them, then 20dp horizontal and 8dp vertical
    // padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = backgroundColor)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(id = ResourcesR.drawable.support_offline_image),
                contentDescription = null,
                modifier = Modifier.size(188.dp)
            )

            // Explicit fontSize and color arguments override the matching values in the headline
            // style, so only the style's other attributes apply.
            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(id = R.string.supportFlowStringFourth),
                fontSize = 40.sp,
                color = headingColor,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline
            )

            Text(
                text = stringResource(id = R.string.supportFlowStringThird),
                fontSize = 18.sp,
                color = descriptionColor,
                modifier = Modifier.padding(top = 12.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
        }
        // Fixed 24dp gap between the text block and the button.
        Spacer(modifier = Modifier.size(24.dp))

        // enabled is always true, so the button never reflects connectivity; any offline handling
        // is left to onClick.
        PrimaryButtonNewL(
            text = stringResource(id = R.string.supportFlowStringFirst),
            onClick = onClick,
            enabled = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
        )
    }
}
