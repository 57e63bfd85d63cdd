/*
 * Composable button that shows a fixed Amount caption above the given text, with a copy icon at
 * the end. Tapping anywhere on the button passes that same text to onClick. The colours and
 * typography come from app resources and the theme.
 */
package com.jalveno.app.features.processing.ui.instruction.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme

@Composable
fun AmountButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit
) {
    // The lambda captures text, so onClick receives the value shown in the current composition.
    ContentButtonCustom(
        backgroundColor = colorResource(R.color.black_100),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
        onClick = { onClick(text) }
    ) {
        // With weight 1f the column takes the width left after the icon, which keeps the icon
        // pinned at the end even for long amounts.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.Processing_Instruction_Label_Amount),
                color = colorResource(R.color.black_600),
                style = AppTheme.typography.caption
            )
            Text(
                text = text,
                color = colorResource(R.color.black_900),
                style = AppTheme.typography.subtitle
            )
        }
        // The start padding keeps 8dp between the amount text and the icon.
        Icon(
            painter = painterResource(R.drawable.ic_copy_24),
            modifier = Modifier.padding(start = 8.dp),
            tint = colorResource(R.color.green_900)
        )
    }
}
