/*
 * Shows the auth info disclaimer string as caption text in the disclaimer color, with 16 dp
 * padding on every side. Unlike AccessToBenefitsDisclaimer, it draws no border and uses the
 * caption style rather than body.
 */
package com.jalveno.app.ui.feature.auth.ui.auth.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.withDefaults
import com.jalveno.app.ui.feature.auth.R

@Composable
fun AuthInfoDisclaimer() {
    Text(
        text = stringResource(R.string.auth_info_disclaimer),
        modifier = Modifier.padding(16.dp),
        color = colorResource(R.color.disclaimer_text),
        style = AppTheme.typography.caption.withDefaults()
    )
}
