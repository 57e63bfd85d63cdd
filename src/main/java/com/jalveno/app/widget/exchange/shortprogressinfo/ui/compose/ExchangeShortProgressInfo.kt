/*
 * Draws the widget as a button whose content is a row, holding the styled step label and a
 * trailing icon, with a full-width progress bar below it. Every value shown comes from the view
 * state, so the composable keeps no state of its own, and clicks go straight to onClick.
 * previewState builds a fixed sample at fraction 1/3 using the same template and span pattern as
 * the view model's WalletAddress case.
 */
package com.jalveno.app.widget.exchange.shortprogressinfo.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.text.SearchDirection
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.widget.exchange.shortprogressinfo.R
import com.jalveno.app.widget.exchange.shortprogressinfo.ui.ExchangeShortProgressInfoViewState
import theme.AppTheme

/**
 * Draws from state alone; onClick is handed to the button that wraps all content, so a tap
 * anywhere on the widget triggers it, not just on the icon.
 */
@Composable
public fun ExchangeShortProgressInfo(
    state: ExchangeShortProgressInfoViewState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Colors are resolved here because colorResource is a composable call; e2 fills the button and
    // content becomes its default content color.
    val bgColor = colorResource(id = R.color.e2)
    val contentColor = colorResource(id = R.color.content)

    // contentPadding is emptied so the progress bar can reach the button edges; the row below adds
    // 16 dp horizontal and 10 dp vertical padding around the text and icon only.
    ContentButtonCustom(
        contentPadding = PaddingValues(),
        modifier = modifier,
        backgroundColor = bgColor,
        contentColor = contentColor,
        onClick = onClick,
        showBorder = false
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes the text take only the width left after the icon is measured,
                // so the icon keeps its place at the end; gray400 is the base color, and the span
                // recolors the fraction to gray500.
                SpannableText(
                    text = state.text,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.body1,
                    color = colorResource(id = R.color.gray400)
                )
                // Takes 24 dp of width in total, 8 dp start padding plus the 16 dp icon, and is
                // tinted gray400 to match the label.
                Icon(
                    painter = painterResource(id = R.drawable.il_triangle_right_10),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                    tint = colorResource(id = R.color.gray400)
                )
            }
            // Placed outside the padded row, so it spans the full button width under the text.
            ProgressBar(
                state = state.progressBarState,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Builds a fixed sample state at fraction 1/3 with ProgressBarState(1, 3); as in the view model,
 * the span text must repeat the template argument.
 */
fun previewState() = ExchangeShortProgressInfoViewState(
    text = SpannableString(
        text = TextResource.fromRes(R.string.exchange_progress_bar_template,
            "1/3"
        ),
        spans = persistentListOf(
            Span.Color(
                text = "1/3",
                colorId = R.color.gray500,
                searchDirection = SearchDirection.EndToStart
            )
        )
    ),
    progressBarState = ProgressBarState(1, 3)
)
