/*
 * Draws one selectable feedback tag as a custom content button holding a label and a trailing
 * icon. Every visual property is picked from buttonState: colors come from resources and pass
 * through animateColorAsState, so a state change fades instead of jumping, and the Chosen state
 * also switches the label to an emphasized style. A click hands the unchanged FeedbackTagState
 * back to the caller. No selection is kept here, so any change of state has to come from the
 * caller supplying a new FeedbackTagState.
 */
package com.jalveno.app.widget.feedback.tags.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import androidx.compose.foundation.layout.Arrangement
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme as Theme
import theme.emphasized

@Composable
fun FeedbackTag(
    state: FeedbackTagState,
    modifier: Modifier = Modifier,
    onClick: (FeedbackTagState) -> Unit
) {
    // All eight colors are read up front, and the branches below choose between them by
    // buttonState; the variable names do not follow the resource names, so trace each color by its
    // resource id.
    val chosenBackground = colorResource(R.color.tag_background)
    val notChosenBackground = colorResource(R.color.tag_content)
    val labelColorBase = colorResource(R.color.tag_icon)
    val iconColorBase = colorResource(R.color.tag_text)
    val titleBase = colorResource(R.color.tag_text_chosen)
    val contentBase = colorResource(R.color.tag_background_chosen)
    val titleAlt = colorResource(R.color.tag_content_chosen)
    val iconAlt = colorResource(R.color.tag_icon_chosen)

    // Chosen and NotChosen both reach the button as IDLE, and only Disabled maps to DISABLED, so
    // selection is shown solely through the colors and text style below.
    val actualState = when (state.buttonState) {
        FeedbackTagButtonState.Chosen -> ButtonState.IDLE
        FeedbackTagButtonState.NotChosen -> ButtonState.IDLE
        FeedbackTagButtonState.Disabled -> ButtonState.DISABLED
    }
    val backgroundColor = if (state.buttonState == FeedbackTagButtonState.Chosen) {
        chosenBackground
    } else {
        chosenBackground
    }
    // Each animateColorAsState call keeps its own animation across recompositions; for example,
    // switching a tag from NotChosen to Chosen animates its background from tag_background to
    // tag_background_chosen.
    val animButtonBackgroundColor = animateColorAsState(
        if (state.buttonState == FeedbackTagButtonState.Chosen) {
            contentBase
        } else {
            backgroundColor
        }
    )
    val animContentColor = animateColorAsState(
        if (state.buttonState == FeedbackTagButtonState.Chosen) {
            titleAlt
        } else {
            notChosenBackground
        }
    )
    // animIconColor is used for the label text and animTitleColor tints the icon, the reverse of
    // what the names suggest.
    val animIconColor = animateColorAsState(
        if (state.buttonState == FeedbackTagButtonState.Chosen) {
            titleBase
        } else {
            iconColorBase
        }
    )
    val animTitleColor = animateColorAsState(
        if (state.buttonState == FeedbackTagButtonState.Chosen) {
            iconAlt
        } else {
            labelColorBase
        }
    )
    val textStyle = when (state.buttonState) {
        FeedbackTagButtonState.Chosen -> Theme.typography.label.emphasized()
        FeedbackTagButtonState.NotChosen -> Theme.typography.label
        FeedbackTagButtonState.Disabled -> Theme.typography.label
    }
    ContentButtonCustom(
        state = actualState,
        modifier = modifier,
        contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
        onClick = {
            onClick(state)
        },
        contentColor = animContentColor.value,
        backgroundColor = animButtonBackgroundColor.value,
        loading = false,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        content = {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // Invisible copy in the chosen style keeps the tag width stable across states
                Text(
                    modifier = Modifier.alpha(0f),
                    text = asString(state.text),
                    style = Theme.typography.label.emphasized(),
                )
                // The visible label is drawn over the hidden copy, and the Box centers it, so a
                // narrower regular-weight label sits in the middle of the emphasized width.
                Text(
                    text = asString(state.text),
                    style = textStyle,
                    color = animIconColor.value,
                )
            }
            Icon(
                modifier = Modifier.padding(start = 1.dp).size(24.dp),
                tint = animTitleColor.value,
                painter = painterResource(state.iconState.iconId)
            )
        },
    )
}
