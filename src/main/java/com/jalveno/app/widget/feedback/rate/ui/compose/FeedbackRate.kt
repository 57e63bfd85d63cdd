/*
 * Draws a five-icon rating prompt from a view state and reports which icon was tapped. The
 * Available state shows a bordered card with a title and five FeedbackRateButton icons, the
 * Unavailable state hands off to the caller's slot, and any other state draws nothing. The buttons
 * only report taps: their fill comes from state.rate, so the caller must put the new rating into
 * state before the icons change.
 */
package com.jalveno.app.widget.feedback.rate.ui.compose

import android.os.VibrationEffect
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.rememberVibrator
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.R
import com.jalveno.app.widget.feedback.rate.ui.FeedbackRateViewState
import theme.AppTheme

@Composable
internal fun FeedbackRate(
    state: FeedbackRateViewState,
    modifier: Modifier = Modifier,
    unavailableContent: @Composable () -> Unit,
    onRatingSelected: (rating: Int) -> Unit,
) {
    // Taken once, above the when, so all five click lambdas share this vibrator.
    val vibrator = rememberVibrator()

    // The Box takes a fresh Modifier, not the caller's, so animateContentSize eases size changes
    // between the card, the unavailable content and nothing. The caller's modifier shapes only the
    // Available card.
    Box(
        modifier = Modifier.animateContentSize()
    ) {
        when (state) {
            is FeedbackRateViewState.Available -> {
                // The caller's modifier comes before the border and padding, so the 16 dp padding
                // sits inside the border.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .then(
                            Modifier
                                .border(
                                    1.dp,
                                    colorResource(R.color.feedback_rate_inactive),
                                    RoundedCornerShape(8.dp)
                                )
                                .padding(16.dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.feedback_rate_title),
                        color = colorResource(R.color.feedback_rate_title),
                        style = AppTheme.typography.body
                    )
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // A button is lit when its number is at most state.rate, so rate 3 lights
                        // buttons 1 to 3 and rate 0 lights none.
                        for (rating in 1..5) {
                            // The rating is reported before the vibration. createOneShot runs 6 ms
                            // at amplitude 150 on the 1 to 255 scale.
                            FeedbackRateButton(
                                isSelected = rating <= state.rate,
                                onClick = {
                                    onRatingSelected(rating)
                                    // Short haptic feedback on selection
                                    vibrator.vibrate(VibrationEffect.createOneShot(6, 150))
                                }
                            )
                        }
                    }
                }
            }
            is FeedbackRateViewState.Unavailable -> unavailableContent()
            else -> Unit
        }
    }
}

@Composable
private fun FeedbackRateButton(
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Selection changes only the tint. The inactive tint matches the card border.
    ContentButtonCustom(
        contentPadding = PaddingValues(6.dp),
        modifier = modifier.padding(4.dp),
        backgroundColor = colorResource(R.color.feedback_rate_button_background),
        onClick = onClick,
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_feedback_rate),
                modifier = Modifier.size(40.dp),
                tint = colorResource(if (isSelected) R.color.feedback_rate_active else R.color.feedback_rate_inactive)
            )
        }
    )
}
