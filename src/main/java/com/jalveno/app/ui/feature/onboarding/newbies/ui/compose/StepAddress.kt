/*
 * Renders the address step of the new-user onboarding as a column of white title, white
 * description and an illustration anchored to the end edge. The column is capped in width, centred
 * by the outer Box and scrollable. On tablets, as reported by isTablet, a separate drawable and
 * larger image bounds are used. The caller's modifier reaches only the outer Box, and the content
 * depends on nothing but resources and the tablet check.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.isTablet
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.ui.feature.onboarding.newbies.R
import designsystem.AppTheme

@Composable
internal fun StepAddress(modifier: Modifier = Modifier) = Box(
    modifier = modifier,
    contentAlignment = Alignment.Center,
) {
    // widthIn comes before fillMaxWidth, so the column fills the width only up to 512 dp; on an
    // 800 dp wide screen it is 512 dp wide and the Box centres it with 144 dp on each side. The
    // scroll state is remembered, so the position survives recomposition.
    Column(
        modifier = Modifier
            .optionalPadding(null, null, null, null, 16.dp)
            .widthIn(max = 512.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.onboarding_address_title),
            modifier = Modifier.padding(top = 40.dp).align(Alignment.CenterHorizontally),
            color = Color.White,
            style = AppTheme.typography.title,
        )
        Text(
            text = stringResource(R.string.onboarding_address_description),
            modifier = Modifier.padding(top = 16.dp).align(Alignment.CenterHorizontally),
            color = Color.White,
            style = AppTheme.typography.body,
        )

        weightSpacer(weight = 1f)

        // Image bounds are given in pixels and converted with the current density.
        val maxHeight = with(LocalDensity.current) {
            // At density 3.0 the phone cap of 993 px becomes 331 dp, and at 2.0 it becomes 496.5
            // dp, so the dp cap shrinks as density rises.
            if (isTablet()) 996.toDp() else 993.toDp()
        }
        val maxWidth = with(LocalDensity.current) {
            // isTablet is checked separately here, for the height and for the drawable, and each
            // check picks the tablet value when it is true.
            if (isTablet()) 1368.toDp() else 942.toDp()
        }
        val image = if (isTablet()) {
            R.drawable.onboarding_address_tablet
        } else {
            R.drawable.onboarding_address
        }
        // End alignment overrides the column's centring for this child only. sizeIn sets only
        // upper bounds, so the image may lay out smaller than the caps but never larger.
        Image(
            painter = painterResource(id = image),
            modifier = Modifier
                .padding(top = 48.dp)
                .align(Alignment.End)
                .sizeIn(maxWidth = maxWidth, maxHeight = maxHeight),
        )
    }
}
