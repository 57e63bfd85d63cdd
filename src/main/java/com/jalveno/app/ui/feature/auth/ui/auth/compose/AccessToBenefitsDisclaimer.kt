/*
 * Shows the access-to-benefits disclaimer string as body text in a thin rounded frame. It takes no
 * parameters, so its look comes only from resources and the theme.
 */
package com.jalveno.app.ui.feature.auth.ui.auth.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import com.jalveno.app.ui.feature.auth.R

@Composable
fun AccessToBenefitsDisclaimer() {
    // Held in a val so the border's corners use this 8 dp radius.
    val shape = RoundedCornerShape(8.dp)
    // Modifiers apply from the outside in. The first 16 dp padding keeps the border away from
    // nearby content, and the second keeps the text off the border.
    Text(
        text = stringResource(R.string.access_to_benefits_disclaimer),
        modifier = Modifier
            .padding(16.dp)
            .border(
                width = 1.dp,
                color = colorResource(R.color.disclaimer_border),
                shape = shape
            )
            .padding(16.dp),
        color = colorResource(R.color.disclaimer_text),
        style = AppTheme.typography.body
    )
}
