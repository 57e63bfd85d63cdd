/*
 * Lays out the reward details screen as a stateless composable: a top bar with a close icon sits
 * above a scrollable, centred column with an image, a heading, a description and two buttons. All
 * behaviour comes in through the three callbacks, so the caller decides what back, close and
 * learn-more do. The only state kept here is the scroll position.
 */
package com.jalveno.app.ui.feature.referralprogram.rewarddetails.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.R
import com.jalveno.app.compose.R as ComposeR
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.base.presentation.compose.defaultWindowPadding

@Composable
internal fun RewardDetailsContent(
	onBackClick: () -> Unit,
	onCloseClick: () -> Unit,
	onLearnMoreClick: () -> Unit
) {
	// defaultWindowPadding is applied before fillMaxSize, so the whole screen, top bar included,
	// sits inside that padding.
	Column(modifier = Modifier.defaultWindowPadding().fillMaxSize()) {
		TopNav(
			middleContent = MiddleContent.Title(stringResource(ComposeR.string.reward_details_title).spannableString),
			navigationIcon = { Close(onClick = onBackClick) }
		)
		// weight(1f) gives this column all the height left under the top bar, and verticalScroll
		// lets it scroll when its content is taller, for example on small screens or with large
		// fonts.
		Column(
			Modifier
				.weight(1f)
				.verticalScroll(rememberScrollState())
				.padding(horizontal = 16.dp)
				.fillMaxWidth(),
			horizontalAlignment = Alignment.CenterHorizontally
		) {

			Spacer(Modifier.height(16.dp))
			// Fit keeps the whole image visible, scaled to full width at its own aspect ratio, and
			// clip rounds its corners by 20dp.
			Image(
				painterResource(R.drawable.img_reward_details),
				modifier = Modifier
					.fillMaxWidth()
					.clip(RoundedCornerShape(20.dp)),
				contentScale = ContentScale.Fit
			)
			Text(
				stringResource(ComposeR.string.reward_details_heading),
				modifier = Modifier.padding(top = 24.dp),
				color = colorResource(ComposeR.color.text_primary),
				style = MaterialTheme.typography.titleLarge,
				textAlign = TextAlign.Center
			)

			// The description's two placeholders are filled with the fixed strings "10" and "200",
			// so changing those values means editing this call rather than the resource.
			Text(
				stringResource(ComposeR.string.reward_details_description, "10", "200"),
				modifier = Modifier.padding(top = 12.dp),
				color = colorResource(ComposeR.color.text_secondary),
				style = MaterialTheme.typography.bodyMedium,
				textAlign = TextAlign.Center
			)
			// This button uses onCloseClick, which is a separate callback from the top bar's
			// onBackClick, even though a caller may wire both to the same action.
			ChButton(
				size = ChButtonSize.L,
				type = ChButtonType.SECONDARY,
				text = stringResource(ComposeR.string.close),
				onClick = onCloseClick,
				modifier = Modifier
					.padding(top = 24.dp)
					.fillMaxWidth()
			)
			ChButton(
				size = ChButtonSize.L,
				type = ChButtonType.TEXT,
				text = stringResource(ComposeR.string.learn_more),
				onClick = onLearnMoreClick,
				modifier = Modifier
					.padding(top = 8.dp, bottom = 24.dp)
					.fillMaxWidth()
			)
		}
	}
}
