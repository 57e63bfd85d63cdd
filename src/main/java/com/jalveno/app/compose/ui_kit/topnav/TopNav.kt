/*
 * Builds a top bar as a Column painted with the background colour. Inside it sit a transparent,
 * flat TopAppBar row (navigation icon, middle title or custom content, accessory, actions), then
 * optional content below, a divider and an animated no-internet card. The title's text layout
 * callback sets the remembered expanded flag. When the bar is centred, that flag changes the bar's
 * height and vertical padding on the next recomposition. The no-internet card is composed only
 * when showNoInternet is true, and its visibility follows the ConnectionState read from
 * ConnectionStateLocal.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.text.SpannableText
import theme.ConnectionState
import theme.ConnectionStateLocal
import theme.AppTheme

/**
 * Passing null for divider removes the default Divider. A title with no titleAlign is aligned
 * Start when a navigation icon is present and Center otherwise.
 */
@Composable
fun TopNav(
    modifier: Modifier = Modifier,
    backgroundColor: Color = colorResource(id = R.color.top_nav_background),
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    middleContent: MiddleContent? = null,
    titleStyle: TextStyle = AppTheme.typography.title,
    titleAccessory: (@Composable RowScope.() -> Unit)? = null,
    belowContent: (@Composable ColumnScope.() -> Unit)? = null,
    divider: (@Composable () -> Unit)? = { Divider() },
    isCentered: Boolean = false,
    showNoInternet: Boolean = false,
) {
    /* Set once the title overflows or needs more than one line */
    var expanded by remember { mutableStateOf(false) }
    // Applied both above and below the bar's content, so an expanded centred bar grows by twice
    // this amount.
    val verticalPadding = 8.dp

    /* Top bar background colour */
    Column(modifier = modifier.background(color = backgroundColor)) {
        /* Top bar, taller when the title is expanded */
        TopAppBar(
            modifier = if (isCentered && expanded) {
                // 64dp plus 8dp times 2 gives an 80dp bar, with 8dp vertical content padding.
                Modifier.height(height = 64.dp + verticalPadding * 2)
            } else {
                // Stays 64dp whenever isCentered is false, even if the title wraps, so a two-line
                // title must fit without vertical padding.
                Modifier.height(height = 64.dp)
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
            contentPadding = PaddingValues(
                horizontal = 8.dp,
                vertical = if (isCentered && expanded) verticalPadding else 0.dp
            )
        ) {
            /* Navigation icon */
            navigationIcon?.invoke()

            /* Middle content */
            when (middleContent) {
                // With no middle content, nothing takes the weighted space, so the actions follow
                // directly after the navigation icon.
                null -> Unit
                is MiddleContent.Title -> {
                    // The weight takes the row's remaining width, which keeps the actions at the
                    // trailing edge; longer titles are cut to two lines with an ellipsis.
                    SpannableText(
                        text = middleContent.text,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(weight = 1f),
                        style = titleStyle,
                        color = colorResource(id = R.color.top_nav_title),
                        textAlign = middleContent.titleAlign
                            ?: if (navigationIcon != null) TextAlign.Start else TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        onTextLayout = { textLayoutResult ->
                            if (!expanded) {
                                // The guard only lets the flag go from false to true. Once set,
                                // later layouts are skipped, so the bar stays tall even if the
                                // text becomes shorter. A single line that is ellipsized also
                                // counts as overflow.
                                expanded = textLayoutResult.hasVisualOverflow || textLayoutResult.lineCount > 1
                            }
                        }
                    )
                }
                is MiddleContent.Custom -> {
                    // Custom content gets the same weighted slot but never sets expanded, so the
                    // bar keeps its non-expanded height.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(weight = 1f),
                        horizontalArrangement = middleContent.horizontalArrangement,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The supplied content is laid out with the arrangement from MiddleContent
                        // and centred vertically.
                        middleContent.content()
                    }
                }
            }

            /* Content after the title */
            titleAccessory?.invoke(this)

            /* Actions */
            actions?.invoke()
        }

        /* Under the top bar */
        belowContent?.invoke(this)

        /* Divider */
        divider?.invoke()

        /* No internet notice */
        if (showNoInternet) {
            // The card grows from its bottom edge when the state becomes NO_INTERNET and shrinks
            // back toward it when the state changes.
            AnimatedVisibility(
                visible = ConnectionStateLocal.current == ConnectionState.NO_INTERNET,
                enter = expandVertically(expandFrom = Alignment.Bottom),
                exit = shrinkVertically(shrinkTowards = Alignment.Bottom),
            ) {
                // Spans the full width below the divider.
                Card(modifier = Modifier.fillMaxWidth()) {
                }
            }
        }
    }
}
