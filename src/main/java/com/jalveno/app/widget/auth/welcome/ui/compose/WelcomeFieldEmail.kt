/*
 * Draws a rounded, padded card holding an icon, a VIP status label stacked over a hint text, and a
 * trailing image, all laid out by one ConstraintLayout. The icon, text and trailing image link to
 * each other horizontally and all reach down to a shared bottom barrier. While loading, a progress
 * element is added beneath that barrier.
 */
package com.jalveno.app.widget.auth.welcome.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.badges.VipStatusLabel
import com.jalveno.app.widget.auth.welcome.R
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import theme.AppTheme
import theme.toTextStyle

/**
 * iconRes must be a drawable id, since it goes to painterResource; hint is resolved to a string on
 * each composition.
 */
@Composable
internal fun WelcomeFieldEmail(
    modifier: Modifier = Modifier,
    iconRes: Int,
    loading: Boolean,
    hint: TextResource,
    isVip: Boolean,
) {
    // Clip comes before background so the fill gets rounded corners, and padding comes after it so
    // the 16dp inset stays inside the coloured area.
    ConstraintLayout(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.fieldBackground))
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        // The spinner reference is created even when loading is false and it is never attached.
        val (icon, field, label, hintRef, spinner) = createRefs()
        // Lower edge shared by the icon, the text and the trailing image
        val barrier = createBottomBarrier(icon, field, hintRef)

        Image(
            painter = painterResource(id = iconRes),
            modifier = Modifier
                .size(40.dp)
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(barrier)
                    start.linkTo(parent.start)
                    // Icon end to field start, together with field start to icon end, ties the two
                    // pieces to each other horizontally.
                    end.linkTo(field.start)
                }
        )

        VipStatusLabel(
            isVip = isVip,
            modifier = Modifier.constrainAs(label) {
                top.linkTo(parent.top)
                // The label sits 2dp above the text and starts at the same 8dp offset from the
                // icon, so the two stay left-aligned.
                bottom.linkTo(field.top, margin = 2.dp)
                start.linkTo(icon.end, margin = 8.dp)
                width = Dimension.fillToConstraints
            },
        )

        Text(
            text = asString(hint),
            color = colorResource(R.color.fieldText),
            style = AppTheme.typography.body.toTextStyle(),
            modifier = Modifier
                .constrainAs(field) {
                    // The text hangs from the label's bottom, so a taller label pushes the text
                    // down.
                    top.linkTo(label.bottom)
                    bottom.linkTo(barrier)
                    start.linkTo(icon.end, margin = 8.dp)
                    end.linkTo(hintRef.start, margin = 8.dp)
                    // The width fills the space between the icon and the trailing image, so a long
                    // hint wraps instead of overlapping either one.
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth(),
        )

        Image(
            painter = painterResource(R.drawable.fieldTrailingIcon),
            modifier = Modifier
                .size(24.dp)
                .constrainAs(hintRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(barrier)
                    start.linkTo(field.end)
                    end.linkTo(parent.end)
                },
            alignment = Alignment.CenterEnd,
        )

        if (loading) {
            Progress(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .constrainAs(spinner) {
                        // Anchoring to the barrier puts the spinner below whichever of the icon,
                        // text or trailing image reaches lowest.
                        top.linkTo(barrier)
                        centerHorizontallyTo(parent)
                    },
            )
        }
    }
}
