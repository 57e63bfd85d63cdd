/*
 * Renders a choice between two alert types: a heading above two bordered, tappable rows, each with
 * an icon, a title and a subtitle. AlertTypeChoice lays out the column and passes onFirstClick and
 * onSecondClick straight to the rows. ChoiceButton draws the rounded outline and click area
 * through contentButtonCustom, and ChoiceButtonContent places the icon and texts inside it. Which
 * alert each row starts is decided only by the caller's lambdas.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.nullablePadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.contentButtonCustom
import app.theme.ThemeAccessors

@Composable
fun AlertTypeChoice(
    modifier: Modifier = Modifier,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit
) {
    // The caller's modifier is applied first. background comes before padding, so the surface
    // color also fills the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeAccessors.colors.surface)
            .nullablePadding(top = 24.dp, bottom = 8.dp, horizontal = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.alert_type_choice_title),
            color = colorResource(R.color.text_primary),
            style = ThemeAccessors.typography.headline
        )
        // 26 dp separates the heading from the first row, and 16 dp separates the two rows.
        sizedSpacer(26.dp)
        ChoiceButton(
            R.drawable.alert_type_first_icon,
            R.string.alert_type_first_title,
            R.string.alert_type_first_subtitle,
            modifier = Modifier.fillMaxWidth(),
            onClick = onFirstClick
        )
        sizedSpacer(16.dp)
        ChoiceButton(
            R.drawable.alert_type_second_icon,
            R.string.alert_type_second_title,
            R.string.alert_type_second_subtitle,
            modifier = Modifier.fillMaxWidth(),
            onClick = onSecondClick
        )
    }
}

/**
 * One 6 dp shape is used for both clip and border, so the content and the 1 dp outline follow the
 * same rounded corners.
 */
@Composable
private fun ChoiceButton(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(6.dp)
    val borderColor = colorResource(R.color.choice_border)
    // Top alignment keeps the icon level with the top of the texts when the subtitle runs to more
    // lines.
    contentButtonCustom(
        contentPaddings = PaddingValues(horizontal = 15.dp, vertical = 17.dp),
        modifier = modifier
            .clip(shape)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = shape
            ),
        borderColor = borderColor,
        verticalAlignment = Alignment.Top,
        onClick = onClick
    ) {
        ChoiceButtonContent(iconRes, titleRes, subtitleRes)
    }
}

/**
 * Emits the icon and the text column as siblings; how they are arranged comes from the content
 * scope that contentButtonCustom provides.
 */
@Composable
private fun ChoiceButtonContent(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int
) {
    // The icon is 56 dp square, clipped to 8 dp corners.
    Image(
        painter = painterResource(iconRes),
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .size(56.dp)
    )
    // The start padding leaves 12 dp between the icon and the texts.
    Column(
        Modifier.padding(start = 12.dp)
    ) {
        Text(
            text = stringResource(titleRes),
            color = colorResource(R.color.text_primary),
            style = ThemeAccessors.typography.bodyBold
        )
        // The subtitle sits 5 dp below the title, in the secondary text color and caption style.
        Text(
            text = stringResource(subtitleRes),
            modifier = Modifier.padding(top = 5.dp),
            color = colorResource(R.color.text_secondary),
            style = ThemeAccessors.typography.caption
        )
    }
}
