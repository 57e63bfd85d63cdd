/*
 * Renders the questionnaire banner and animates it in and out from QuestionnaireViewState. Its
 * palette is chosen from the system dark-mode setting, not from AppTheme. The card is one
 * clickable surface holding a row with an image and two text lines. A separate close button is
 * overlaid in its top-right corner. All behaviour comes from the onClick and onClose callbacks;
 * the only state remembered here is the close button's interaction source.
 */
package com.jalveno.app.widget.questionnaire.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import com.jalveno.app.widget.questionnaire.R
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewState
import theme.AppTheme

/**
 * Used when the system is in light mode; only background and text differ from the dark palette.
 */
private val LightBannerColors = QuestionnaireBannerColors(
    background = Color(0xFFC4D9FE),
    text = Color(0xFF0A0A0A),
    closeButtonBackground = Color(0x4DFFFFFF),
    closeIcon = Color.White,
)

/**
 * Used in dark mode; shares the translucent close-button background and white icon with the light
 * palette.
 */
private val DarkBannerColors = QuestionnaireBannerColors(
    background = Color(0xFF1F3C94),
    text = Color(0xFFF5F5F5),
    closeButtonBackground = Color(0x4DFFFFFF),
    closeIcon = Color.White,
)

/**
 * Banner опитування: кольорова картка з іконкою зліва, двома рядками тексту та кнопкою Close
 * у правому верхньому куті. Весь банер клікабельний, Close має окремий callback.
 *
 * @param state поточний стан: `None` — нічого не показується (AnimatedVisibility з fade +
 *   expandVertically/shrinkVertically); інакше — рендер banner-а.
 * @param modifier зовнішній Modifier banner-а.
 * @param onClose тап по кнопці Close.
 * @param onClick тап по банеру.
 */
@Composable
internal fun Questionnaire(
    state: QuestionnaireViewState,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onClick: () -> Unit,
) {
    // Any state other than None counts as visible. Expanding from and shrinking toward the top
    // makes content below the banner slide rather than jump.
    AnimatedVisibility(
        visible = state != QuestionnaireViewState.None,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        // This is re-read on each recomposition, so switching the system theme swaps palettes
        // without keeping any state.
        val colors = bannerColors()
        // The caller's modifier comes first, so any padding it carries lies outside the rounded
        // card. Clip is applied before background so the fill follows the 8dp corners.
        SimpleButton(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(color = colors.background),
            clickColor = colors.background,
            onClick = onClick
        ) {
            // The Box lets the close button overlay the row instead of taking a slot in it.
            Box(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The square is 56dp, and the image is also 56dp with Crop, so it fills the
                    // square. Any overflow is cut by clipToBounds.
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clipToBounds(),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_questionnaire),
                            modifier = Modifier.size(56.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // weight(1f) gives the text whatever width remains after the 56dp image. With
                    // the row's 16dp padding, the 32dp end padding stops the text 48dp from the
                    // card edge. The close button spans 8dp to 32dp from that edge, so the two
                    // never overlap.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp, end = 32.dp)
                    ) {
                        // Title and subtitle are fixed resources; neither reads the state, which
                        // only controls visibility.
                        Text(
                            text = stringResource(R.string.questionnaire_title),
                            color = colors.text,
                            style = AppTheme.typography.title,
                        )
                        Text(
                            modifier = Modifier.padding(top = 2.dp),
                            text = stringResource(R.string.questionnaire_subtitle),
                            color = colors.text,
                            style = AppTheme.typography.subtitle,
                        )
                    }
                }

                // Modifier order matters here: alignment and padding place the button, then size,
                // clip and background shape it. Because clickable comes last, the tap area is the
                // 24dp circle. With indication null, a tap gives no visual feedback.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 8.dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(color = colors.closeButtonBackground)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClose
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Tinted from the palette so the icon color follows the same theme choice as
                    // the card.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        modifier = Modifier,
                        tint = colors.closeIcon,
                    )
                }
            }
        }
    }
}

/**
 * Marked ReadOnlyComposable because it only reads the current configuration through
 * isSystemInDarkTheme and creates no composition state.
 */
@ReadOnlyComposable
@Composable
private fun bannerColors(): QuestionnaireBannerColors =
    if (isSystemInDarkTheme()) DarkBannerColors else LightBannerColors
