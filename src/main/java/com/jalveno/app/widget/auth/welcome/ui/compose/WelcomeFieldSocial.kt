/*
 * Draws one rounded, tinted row for a social sign-in choice: an icon, a column with a VIP label, a
 * title and an optional subtitle, and an arrow. ConstraintLayout places all three in a row. Each
 * is linked between the parent top and a shared bottom barrier, so they line up vertically against
 * the tallest item. When showProgress is true, a Progress composable is added below that barrier,
 * centred horizontally.
 */
package com.jalveno.app.widget.auth.welcome.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.badges.VipStatusLabel
import com.jalveno.app.widget.auth.welcome.R
import theme.AppTheme
import theme.toTextStyle

@Composable
internal fun WelcomeFieldSocial(modifier: Modifier = Modifier, @DrawableRes iconRes: Int, showProgress: Boolean,
                                title: TextResource, isVip: Boolean, subtitle: TextResource? = null) {
    // Clip comes before background so the fill takes the 8dp rounded shape. Padding comes after
    // background, so the 16dp sits inside the coloured area rather than around it.
    ConstraintLayout(modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.welcome_field_background))
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        val (icon, t, s, p) = createRefs()
        // The progress indicator is placed below the tallest of the icon, texts and arrow
        val barrier = createBottomBarrier(icon, t, s)
        Image(
            painter = painterResource(iconRes),
            modifier = Modifier
                .size(40.dp)
                .constrainAs(icon) {
                    // Linking top to the parent and bottom to the barrier centres the 40dp icon
                    // against the tallest sibling.
                    top.linkTo(parent.top)
                    bottom.linkTo(barrier)
                    start.linkTo(parent.start)
                    end.linkTo(t.start)
                }
        )
        Column(modifier = Modifier
                .constrainAs(t) {
                    top.linkTo(parent.top)
                    bottom.linkTo(barrier)
                    start.linkTo(icon.end, 8.dp)
                    end.linkTo(s.start, 8.dp)
                    // fillToConstraints makes the column span the gap between the icon plus 8dp
                    // and the arrow minus 8dp. A long title then wraps inside that gap instead of
                    // pushing the arrow out of the row.
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth()
        ) {
            VipStatusLabel(isVip)
            sizedSpacer(height = 2.dp)
            Text(text = asString(title), color = colorResource(R.color.welcome_field_title), style = AppTheme.typography.body1.toTextStyle())
            // With a null subtitle, its 2dp spacer is skipped too, so no gap is left under the
            // title.
            if (subtitle != null) {
                sizedSpacer(height = 2.dp)
                Text(text = asString(subtitle), color = colorResource(R.color.welcome_field_subtitle), style = AppTheme.typography.caption.toTextStyle())
            }
        }
        Image(
                painter = painterResource(R.drawable.ic_welcome_field_arrow),
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(s) {
                        top.linkTo(parent.top)
                        bottom.linkTo(barrier)
                        start.linkTo(t.end)
                        end.linkTo(parent.end)
                    },
                alignment = Alignment.Center
        )
        // The barrier is built only from icon, t and s, so showing or hiding the progress leaves
        // the top row's layout unchanged.
        if (showProgress) {
            Progress(modifier = Modifier
                    .padding(top = 16.dp)
                    .constrainAs(p) {
                        top.linkTo(barrier)
                        centerHorizontallyTo(parent)
                    })
        }
    }
}
