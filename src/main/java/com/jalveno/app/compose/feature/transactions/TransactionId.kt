/*
 * Draws a clickable transaction-ID block. ContentButtonL wraps a column that holds a caption label
 * and, below it, a row with the ID text and a 16 dp image. The ID string comes from a lambda
 * rather than a plain value.
 */
package com.jalveno.app.compose.feature.transactions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R.color
import com.jalveno.app.compose.R.drawable
import com.jalveno.app.compose.R.string
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonL
import theme.AppTheme

/**
 * The caller's modifier goes only to the outer button, and each inner layout starts from a fresh
 * Modifier.
 */
@Composable
fun TransactionId(
    transactionIdProvider: () -> String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
) {
    ContentButtonL(
        onClick = onClick,
        modifier = modifier,
        content = {
            Column(modifier = Modifier) {
                Text(
                    text = stringResource(string.s2),
                    color = colorResource(color.h),
                    style = AppTheme.typography.caption
                )
                // The 4 dp top padding separates this row from the label above it.
                Row(
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    // The provider is called inside the content lambda, so the ID is read only
                    // when ContentButtonL runs that lambda.
                    Text(
                        text = transactionIdProvider(),
                        color = colorResource(color.i),
                        style = AppTheme.typography.caption
                    )
                    // Padding comes before size, so the 6 dp start gap adds to the 16 dp box
                    // rather than shrinking it. The image takes 22 dp of row width and is centered
                    // vertically against the ID text.
                    Image(
                        painterResource(drawable.A),
                        Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 6.dp)
                            .size(16.dp)
                    )
                }
            }
        }
    )
}
