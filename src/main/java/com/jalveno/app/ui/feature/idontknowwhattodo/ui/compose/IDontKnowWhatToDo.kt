/*
 * Builds a full-screen help screen with a close icon at the top, a scrolling column of step cards
 * and fixed notes, and a close button that floats at the bottom. IDontKnowWhatToDo is the entry
 * point. It passes state to StepsDescription, which draws one Step card per entry, then adds
 * ImportantNotes and the learn-more button. The top-nav close icon and the floating button both
 * call the same onBack callback, while onLearnMore reaches only TapHereToLearnButton. The only
 * remembered value is the scroll position.
 */
package com.jalveno.app.ui.feature.idontknowwhattodo.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.FirstLineStartIconText
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.idontknowwhattodo.R
import com.jalveno.app.ui.feature.idontknowwhattodo.ui.IDontKnowWhatToDoStepState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

/**
 * What it shows depends only on state and the two callbacks. The scroll state is created inside
 * ScaffoldLayout's content lambda, so it lives only as long as that content stays in composition.
 */
@Composable
internal fun IDontKnowWhatToDo(
    state: IDontKnowWhatToDoStepState,
    onBack: () -> Unit,
    onLearnMore: () -> Unit
) {

    // defaultWindowPadding comes before background, so the screen colour fills only the area
    // inside that padding.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .background(colorResource(id = R.color.screen_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopNav(
            navigationIcon = {
                Close(
                    onClick = onBack
                )
            }
        )
        // The content lambda receives bottomBarSize in pixels and turns it into dp with the
        // current density. For example, a 168 px bar at density 2.0 becomes 84 dp, which gives a
        // bottom padding of 100 dp.
        ScaffoldLayout(
            modifier = Modifier.fillMaxSize(),
            floatingButtons = {
                PrimaryButtonL(
                    text = stringResource(id = R.string.action_close),
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    onClick = onBack
                )
            },
            content = { bottomBarSize ->
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .optionalPadding(
                            horizontal = 16.dp,
                            top = 16.dp,
                            // keeps the last item above the bottom bar
                            bottom = 16.dp + with(LocalDensity.current) { bottomBarSize.toDpSize().height }
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The heading is centred because the parent column uses CenterHorizontally,
                    // while the cards below it set fillMaxWidth and span the full width.
                    Text(
                        text = stringResource(id = R.string.steps_title),
                        modifier = Modifier
                            .padding(bottom = 8.dp),
                        color = colorResource(id = R.color.text_primary),
                        style = AppTheme.typography.heading
                    )
                    // Cards appear in the order of state.steps, and an empty list leaves no gap
                    // between the heading and the notes.
                    StepsDescription(state)
                    // The notes are fixed in code and do not depend on state.
                    ImportantNotes()

                    TapHereToLearnButton(onLearnMore)
                }
            }
        )
    }
}

/**
 * The padding, border and padding chain puts a 16 dp gap outside the rounded border and another 16
 * dp between the border and the text.
 */
@Composable
private fun ImportantNotes() {
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .border(1.dp, colorResource(id = R.color.notes_border), RoundedCornerShape(8.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,

        ) {
        Text(
            text = stringResource(id = R.string.important_notes_title),
            color = colorResource(id = R.color.text_primary),
            style = AppTheme.typography.title
        )
        // The first note is built with TextResource.fromRes and the extra argument "ExampleSwap",
        // and the other two with toTextResource and no argument. Wrapping them in a persistent
        // list gives the ImmutableList type that Notes requires.
        Notes(persistentListOf(
            TextResource.fromRes(R.string.note_first, "ExampleSwap"),
            R.string.note_second.toTextResource(),
            R.string.note_third.toTextResource(),
        ))
    }
}

@Composable
private fun Notes(notes: ImmutableList<TextResource>) {
    // Each note becomes its own row with 8 dp above it, so three notes add 24 dp of spacing, and
    // an empty list draws nothing.
    notes.forEach {
        FirstLineStartIconText(
            text = it,
            iconRes = R.drawable.ic_note_bullet,
            modifier = Modifier
                .padding(top = 8.dp),
            spacing = 6.dp,
            textStyle = AppTheme.typography.body,
            textColor = colorResource(id = R.color.text_primary),
        )
    }
}

/**
 * Draws one step as a card with an icon, a title and a description, plus an uppercase step label
 * in a small badge.
 */
@Composable
private fun Step(
    @DrawableRes icon: Int,
    stepTitle: TextResource,
    title: TextResource,
    description: TextResource
) {

    // Box places both children at its top-start corner, and the later child is drawn on top. The
    // card is pushed 8 dp down, but the label is not, so the label sits across the card's upper
    // edge and starts 16 dp from the left.
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
    ) {

        // The 8 dp top padding sits outside the background, so the badge area above the card stays
        // transparent. The later 16 dp padding sets the inner margin around the icon and text.
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.card_background), RoundedCornerShape(8.dp))
                .padding(16.dp)
        ) {
            val (dotsImage, titleText, descriptionText) = createRefs()

            // The icon is a fixed 54 dp square pinned to the card's top-left corner. If the text
            // is shorter than 54 dp, the card's height follows the icon.
            Image(
                painter = painterResource(id = icon),
                modifier = Modifier
                    .constrainAs(dotsImage) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .size(54.dp)
                    .clip(RoundedCornerShape(8.dp))
            )

            // The text starts 8 dp after the icon, plus 4 dp of padding, which gives a 12 dp gap.
            // fillToConstraints sets the width to the space between the icon and the card's end,
            // so long titles wrap instead of pushing past the edge.
            Text(
                text = asString(title),
                modifier = Modifier
                    .constrainAs(titleText) {
                        start.linkTo(dotsImage.end, 8.dp)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    }
                    .padding(start = 4.dp),
                color = colorResource(id = R.color.text_primary),
                style = AppTheme.typography.title
            )

            // The description is linked to the bottom of the title with a 4 dp gap, so a title
            // that wraps onto more lines moves the description down.
            Text(
                text = asString(description),
                modifier = Modifier
                    .constrainAs(descriptionText) {
                        start.linkTo(dotsImage.end, 8.dp)
                        end.linkTo(parent.end)
                        top.linkTo(titleText.bottom, 4.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(start = 4.dp),
                color = colorResource(id = R.color.text_primary),
                style = AppTheme.typography.caption
            )
        }
        // step label drawn over the top edge of the card
        Text(
            text = asString(stepTitle).uppercase(),
            modifier = Modifier
                .padding(start = 16.dp)
                .background(
                    colorResource(R.color.badge_background),
                    RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 4.dp, vertical = 2.dp),
            color = colorResource(id = R.color.text_primary),
            style = AppTheme.typography.label
        )

    }
}

@Composable
private fun ColumnScope.StepsDescription(state: IDontKnowWhatToDoStepState) {
    // Each item's four fields are passed to Step unchanged, one card per item.
    state.steps.forEach { data ->
        Step(
            icon = data.icon,
            stepTitle = data.stepTitle,
            title = data.title,
            description = data.description,
        )
    }
}

@Composable
private fun TapHereToLearnButton(onClick: () -> Unit) {
    // clip comes before background, so the fill gets the 6 dp rounded corners. The 16 dp top
    // padding is applied first, so it stays outside the clipped area and the touch target.
    SimpleButton(
        modifier = Modifier
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(6.dp))
            .fillMaxWidth()
            .background(colorResource(id = R.color.card_background)),
        onClick = onClick,
        content = {
            Text(text = stringResource(id = R.string.tap_here_to_learn))
        }
    )
}
