/*
 * Draws a rounded promotional banner with a title block and a row of action buttons, and draws
 * nothing when the state is None. The banner stacks three layers in one Box: a black fill, a
 * background drawable chosen by the Data type, and a padded Column holding the title and the
 * buttons. Buttons watches how the first two button labels lay out; if either wraps or overflows,
 * it flips a remembered flag and recomposes with the first button on its own line. The round third
 * button takes its size from the second button's measured height, which both layouts write into
 * one shared state.
 */
package com.jalveno.app.widget.safepal.banner.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Image as ChImage
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.ui_kit.buttons.core.IconButtonNew
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonIcon
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.widget.safepal.banner.ui.SafepalBannerViewState
import com.jalveno.app.widget.safepal.banner.ui.SafepalBannerViewState.Data.Type
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme
import kotlin.NoWhenBranchMatchedException

@Composable
internal fun SafepalBanner(
    state: SafepalBannerViewState,
    onSwapClick: () -> Unit,
    onJoinClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    onThirdButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape is reused for the outer clip, both background layers and the border, so all their
    // corners line up.
    val shape = RoundedCornerShape(16.dp)
    // None returns before anything is emitted; any state other than Data or None throws, so code
    // below can read state as Data.
    if (state is SafepalBannerViewState.None) return
    if (state !is SafepalBannerViewState.Data) throw NoWhenBranchMatchedException()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape),
    ) {
        // matchParentSize layers do not add to the Box's size, so the banner's height comes only
        // from the padded Column; this black layer fills any area the image leaves uncovered.
        Box(
            modifier = Modifier
                .clip(shape)
                .matchParentSize()
                .background(Color.Black)
        )

        // The two Type cases map to two drawables; a new Type value needs a branch here, in
        // TitleTextBlock and in FirstButton.
        val backgroundImage = when (state.type) {
            Type.JOIN_THE_DRAW -> R.drawable.I1
            Type.SWAP_CRYPTO -> R.drawable.J1
        }

        // FillHeight scales the image to the banner's height and TopEnd pins it to the right edge,
        // so on a wide banner the left side shows the black layer; the 20% alpha border is drawn
        // over the image.
        ChImage(
            painter = painterResource(backgroundImage),
            modifier = Modifier
                .clip(shape)
                .matchParentSize()
                .border(2.dp, AppTheme.colors.primary.copy(alpha = 0.2f), shape),
            alignment = Alignment.TopEnd,
            contentScale = ContentScale.FillHeight
        )

        Column(
            modifier = Modifier.padding(12.dp),
        ) {
            TitleTextBlock(state.type)
            sizedSpacer(14.dp)
            Buttons(
                data = state,
                onJoinClick = onJoinClick,
                onSwapClick = onSwapClick,
                onSecondButtonClick = onSecondButtonClick,
                onThirdButtonClick = onThirdButtonClick,
            )
        }
    }
}

@Composable
private fun TitleTextBlock(
    type: Type,
) {
    // The spacer after the title differs by type (28dp for swap, 8dp for the draw), so the gap
    // above the buttons changes with the type.
    when (type) {
        Type.SWAP_CRYPTO -> {
            Text(
                text = stringResource(R.string.A3),
                style = AppTheme.typography.title.copy(fontWeight = FontWeight.Bold),
                color = AppTheme.colors.primary
            )

            sizedSpacer(4.dp)

            Text(
                text = stringResource(R.string.z3),
                style = AppTheme.typography.body,
                color = AppTheme.colors.primary,
            )

            sizedSpacer(28.dp)
        }

        Type.JOIN_THE_DRAW -> {
            // The string x3 gets one Color span that pairs the y3 text with a fixed light green;
            // the rest keeps the primary color.
            SpannableText(
                text = SpannableString(
                    R.string.x3.toTextResource(),
                    spans =
                        persistentListOf(
                            Span.Color(
                                text = stringResource(R.string.y3),
                                color = Color(0xFFB1FF8C),
                            ),
                        ),
                ),
                style = AppTheme.typography.title.copy(fontWeight = FontWeight.Bold),
                color = AppTheme.colors.primary
            )

            sizedSpacer(8.dp)
        }
    }
}

@Composable
private fun FirstButton(
    modifier: Modifier,
    loading: Boolean,
    type: Type,
    onJoinClick: () -> Unit,
    onSwapClick: () -> Unit,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
) {
    // The type picks both the click handler and the label, so a swap banner never calls
    // onJoinClick and a draw banner never calls onSwapClick.
    val onClick = when (type) {
        Type.JOIN_THE_DRAW -> onJoinClick
        Type.SWAP_CRYPTO -> onSwapClick
    }

    val text = when (type) {
        Type.JOIN_THE_DRAW -> stringResource(id = R.string.n)
        Type.SWAP_CRYPTO -> stringResource(id = R.string.u)
    }

    ChButton(
        size = ChButtonSize.M,
        type = ChButtonType.PRIMARY,
        text = text,
        onClick = onClick,
        modifier = modifier,
        isLoading = loading,
        onTextLayout = onTextLayout,
    )
}

/* In some languages the button text takes more than one line. In that case the first button is placed above the second and third buttons */
@Composable
private fun Buttons(
    data: SafepalBannerViewState.Data,
    onJoinClick: () -> Unit,
    onSwapClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    onThirdButtonClick: () -> Unit,
) {
    val density = LocalDensity.current
    // Holds pixels, not dp. It starts at 42dp in pixels and is replaced by the second button's
    // height once that button is positioned; e.g. at density 2.0 it starts at 84px, and a
    // 96px-tall second button makes it 96px, which is 48dp.
    val buttonWidth = remember {
        mutableIntStateOf(with(density) { 42.dp.toPx() }.toInt())
    }

    // the third button is a square as tall as the second button
    val buttonWidthDp = with(density) { buttonWidth.intValue.toDp() }

    // vertical
    val mExpanded = remember {
        // Works as a one-way latch: the callbacks only set it while it is false, and the vertical
        // layout passes null callbacks, so it stays true for as long as this call stays in
        // composition.
        mutableStateOf(false)
    }

    // The horizontal Row is always composed first; switching to the Column costs one layout of the
    // Row plus a recomposition.
    if (mExpanded.value) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            FirstButton(
                modifier = Modifier.fillMaxWidth(),
                loading = data.isButtonLoading,
                type = data.type,
                onJoinClick = onJoinClick,
                onSwapClick = onSwapClick,
                onTextLayout = null
            )
            // The Row gets no width modifier; the weighted second button takes the space the
            // fixed-size third button leaves.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                SecondButton(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned {
                            // Height, not width, is stored, because the third button is sized to
                            // match the second button's height.
                            buttonWidth.intValue = it.size.height
                        },
                    onClick = onSecondButtonClick,
                    onTextLayout = null,
                )
                ThirdButton(
                    width = buttonWidthDp,
                    onClick = onThirdButtonClick,
                )
            }
        }
    } else {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both text buttons take weight 1f, so they split the width equally after the third
            // button's fixed size and the two 8dp gaps.
            FirstButton(
                modifier = Modifier.weight(1f),
                loading = data.isButtonLoading,
                type = data.type,
                onJoinClick = onJoinClick,
                onSwapClick = onSwapClick,
                onTextLayout = { result ->
                    if (mExpanded.value.not()) {
                        // A two-line label (lineCount 2) or a one-line label cut off at the edge
                        // (hasVisualOverflow) both switch to the vertical layout.
                        mExpanded.value = result.hasVisualOverflow || result.lineCount > 1
                    }
                }
            )
            SecondButton(
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned {
                        buttonWidth.intValue = it.size.height
                    },
                onClick = onSecondButtonClick,
                onTextLayout = { result ->
                    if (mExpanded.value.not()) {
                        // The second button runs the same check, so either label on its own can
                        // trigger the switch.
                        mExpanded.value = result.hasVisualOverflow || result.lineCount > 1
                    }
                },
            )
            ThirdButton(
                width = buttonWidthDp,
                onClick = onThirdButtonClick,
            )
        }
    }
}

@Composable
private fun SecondButton(
    modifier: Modifier,
    onClick: () -> Unit,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    // Unlike the first button, this one shows an icon next to its text, which uses up part of its
    // half of the row.
    ChButton(
        size = ChButtonSize.M,
        type = ChButtonType.OUTLINE,
        text = stringResource(id = R.string.X3),
        onClick = onClick,
        modifier = modifier,
        icon = ChButtonIcon.ResId(resId = R.drawable.l),
        onTextLayout = onTextLayout
    )
}

// square button with the same size as the second button's height
@Composable
private fun ThirdButton(
    width: Dp,
    onClick: () -> Unit,
) {
    // The Box wraps the icon button, so the circular border follows the size set by the padding
    // below.
    Box(
        modifier = Modifier.border(1.dp, AppTheme.colors.border, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The padding is (width − 24dp) / 2 on each side of the 24dp icon; for a 48dp width that
        // gives 12dp on each side.
        IconButtonNew(
            icon = R.drawable.O,
            padding = (width - 24.dp) / 2,
            iconSize = 24.dp,
            tint = AppTheme.colors.primary,
            onClick = onClick
        )
    }
}
