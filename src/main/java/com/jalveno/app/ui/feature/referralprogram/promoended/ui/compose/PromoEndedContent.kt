/*
 * Lays out the ended-promo screen without state of its own: it renders text, an image and a
 * button, and forwards taps through its two callbacks, so PromoEndedRoot decides what close and
 * explore do. A fixed TopNav with a close icon sits above a scrolling column holding the image, a
 * heading, a description and a full-width primary button.
 */
package com.jalveno.app.ui.feature.referralprogram.promoended.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.resources.R.drawable
import com.jalveno.app.compose.R.color
import com.jalveno.app.compose.R.string
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import theme.AppTheme

/**
 * onClose is bound only to the top-bar close icon and onExploreJalvenoClick only to the bottom
 * button.
 */
@Composable
fun PromoEndedContent(onClose: () -> Unit, onExploreJalvenoClick: () -> Unit) {
    // The outer column fills the screen inside the default window padding and holds the TopNav
    // outside the scroll area, so the top bar stays pinned while only the inner column moves.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopNav(
            navigationIcon = { Close(onClick = onClose) },
            middleContent = MiddleContent.Title(stringResource(string.referral_promo_ended_toolbar_title).spannableString),
        )
        // weight(1f) gives this column all the height left under TopNav. verticalScroll comes
        // before padding, so the 16dp side padding belongs to the scrolled content, and long text
        // on small screens scrolls instead of being cut off.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(24.dp))
            // fillMaxWidth with ContentScale.Fit scales the picture to the column width while
            // keeping its aspect ratio, and the clip rounds its corners by 20dp.
            Image(
                painter = painterResource(drawable.referral_promo_ended_image),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.Fit,
            )
            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(string.referral_promo_ended_title),
                color = colorResource(color.text_primary),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading,
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(string.referral_promo_ended_description),
                color = colorResource(color.text_secondary),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
            // The 24dp bottom padding lies inside the scroll area, so it shows as space under the
            // button once the user scrolls to the end. The label resource is formatted with one
            // argument.
            ChButton(
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                size = ChButtonSize.L,
                type = ChButtonType.PRIMARY,
                text = stringResource(string.referral_promo_ended_explore_button, "Swapora"),
                onClick = onExploreJalvenoClick,
            )
        }
    }
}
