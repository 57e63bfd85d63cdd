/*
 * Renders an ExchangeBonusViewState as a vertically scrollable column with an optional image, a
 * title, a description and a primary button. The state is only read, and the button press goes
 * straight to onClick. imageId and showButtonIcon decide whether the image and the button icon
 * appear.
 */
package com.jalveno.app.widget.exchangebonus.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.withMaxWidth
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.R
import com.jalveno.app.widget.exchangebonus.ui.ExchangeBonusViewState
import theme.AppTheme

@Composable
internal fun ExchangeBonus(
    state: ExchangeBonusViewState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier and the scroll state sit on the outer column, so outside sizing
    // applies to the scrolling area and not to the padded content.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Children here are centred horizontally, unlike the outer column, which aligns to the
        // start.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp)
                .withMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When imageId is null, neither the image nor its spacer is emitted, so the title
            // becomes the first child.
            state.imageId?.let {
                // The image has no content description, fits inside its bounds and is clipped to
                // rounded corners.
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .withMaxWidth()
                        .clip(RoundedCornerShape(20.dp)),
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            Text(
                text = asString(state.title),
                color = colorResource(id = R.color.a),
                style = AppTheme.typography.title,
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = asString(state.description),
                color = colorResource(id = R.color.a),
                style = AppTheme.typography.subtitle,
            )
            // The button fills the inner column's width and gets an icon only when showButtonIcon
            // is true.
            PrimaryButtonL(
                text = asString(state.buttonText),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                iconRes = if (state.showButtonIcon) R.drawable.a else null,
                onClick = onClick,
            )
        }
    }
}
