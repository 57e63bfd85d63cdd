/*
 * Holds composable lambdas as fields of a singleton, so each one is created once rather than on
 * every composition. contentLambda lays out a row with a message and a Learn more label, uses only
 * the modifier it is given and ignores its l_2 argument. buttonLambda draws DontKnowWhatToDo with
 * a click handler that does nothing. popupLambda wraps that button in a Surface and ignores its
 * Boolean argument.
 */
package com.jalveno.app.features.processing.ui.instruction.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import theme.AppTheme
import z4.l_2

internal object ComposableSingletonsIDontKnowWhatToDo {
    val contentLambda: @Composable (l_2, Modifier) -> Unit =
        { _, modifier ->
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the message take the free width and wrap, while the Learn more
                // label keeps its own width at the end.
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp).weight(1f),
                    text = stringResource(R.string.I_Dont_Know_What_To_Do_Text),
                    color = colorResource(R.color.black_900),
                    style = AppTheme.typography.body
                )

                Text(
                    modifier = Modifier.padding(start = 10.dp, end = 16.dp),
                    text = stringResource(R.string.I_Dont_Know_What_To_Do_Learn_more),
                    color = colorResource(R.color.v2_green_800),
                    style = AppTheme.typography.body
                )
            }
        }

    private val buttonLambda: @Composable () -> Unit =
        {
            DontKnowWhatToDo(
                modifier = Modifier.padding(16.dp),
                onClick = { /*no-op*/ }
            )
        }

    /**
     * buttonLambda has the type Surface expects for its content, so it is passed directly.
     */
    private val popupLambda: @Composable (Boolean) -> Unit =
        { _ ->
            Surface(content = buttonLambda)
        }
}
