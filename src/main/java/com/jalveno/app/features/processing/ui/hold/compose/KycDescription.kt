/*
 * Draws a rounded grey card saying KYC is not verified, with a clickable email span inside the
 * text and a full-width button beneath it. The card holds no state. Tapping the span fires
 * onEmailClick and tapping the button fires onButtonClick, both supplied by the caller.
 */
package com.jalveno.app.features.processing.ui.hold.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme
import theme.toTextStyle

/**
 * The caller's modifier comes first and the background after it, so any padding the caller adds
 * stays outside the grey card.
 */
@Composable
fun KycDescription(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    onEmailClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.black_100),
                shape = RoundedCornerShape(8.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The description string is formatted with one argument, and the single span pairs the
        // Processing_Hold_Send_Email text with green_800 and onEmailClick.
        SpannableText(
            text = SpannableString(
                text = TextResource.fromRes(R.string.Kyc_NotVerified_Description, "security@company.example"),
                spans = persistentListOf(
                    Span.Clickable(
                        text = stringResource(R.string.Processing_Hold_Send_Email),
                        colorId = R.color.green_800,
                        onClick = onEmailClick,
                    ),
                ),
            ),
            modifier = Modifier
                .optionalPadding(horizontal = 16.dp, top = 16.dp)
                .fillMaxWidth(),
            style = AppTheme.typography.body.toTextStyle(),
        )
        // Background black_100 and 8 dp corners match the card's own colour and shape, so the
        // button blends into it; contentPadding of 16, 12, 16 and 16 dp sets the label inset.
        ContentButtonCustom(
            contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            backgroundColor = colorResource(id = R.color.black_100),
            contentColor = colorResource(id = R.color.black_300),
            cornerRadius = 8.dp,
            onClick = onButtonClick,
            content = {
                Text(text = stringResource(id = R.string.Processing_Hold_Button))
            },
        )
    }
}
