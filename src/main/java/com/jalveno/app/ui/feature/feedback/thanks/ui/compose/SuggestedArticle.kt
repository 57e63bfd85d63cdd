/*
 * Renders one suggested article as a card: ContentButtons supplies the clickable frame, colours,
 * padding and row layout, and its content lambda places a 54 dp image beside a column holding the
 * title and body text. The state object supplies the image resource, two text resources resolved
 * through getString, and the id reported back when the card is clicked.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.getString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtons
import com.jalveno.app.ui.feature.feedback.thanks.R
import theme.AppTheme

/**
 * Display a single suggested article as a clickable card with its image, title and text
 */
@Composable
internal fun SuggestedArticle(
    state: SuggestedArticleState,
    modifier: Modifier = Modifier,
    onClick: (Long) -> Unit,
) {
    // The card is always drawn unselected, and a click forwards only state.id, so the caller
    // identifies the article by its id rather than by the state object.
    ContentButtons(
        backgroundColor = colorResource(id = R.color.suggested_article_background),
        borderColor = colorResource(id = R.color.suggested_article_border),
        contentPadding = PaddingValues(16.dp),
        modifier = modifier,
        isSelected = false,
        spacing = 8.dp,
        verticalAlignment = Alignment.Top,
        onClick = { onClick(state.id) },
        content = {
            Image(painter = painterResource(id = state.imageId), modifier = Modifier.size(54.dp))

            Column(
                modifier = Modifier.padding(start = 8.dp),
            ) {
                Text(
                    text = state.title.getString(),
                    color = colorResource(id = R.color.suggested_article_title),
                    style = AppTheme.typography.title,
                )

                // The body uses its own colour resource and theme style, and its 6 dp top padding
                // separates it from the title.
                Text(
                    text = state.text.getString(),
                    color = colorResource(id = R.color.suggested_article_text),
                    modifier = Modifier.padding(top = 6.dp),
                    style = AppTheme.typography.body,
                )
            }
        }
    )
}
