/*
 * Shows a titled panel that offers two alternatives as stacked card buttons. Each card has a
 * bordered, rounded outline with a 56 dp image next to a title and a subtitle. AlertTypeChoice
 * supplies the heading, the spacing and both cards' resources, and gives each card its own
 * callback. ChoiceButton only renders what it receives and forwards its tap. The caller's modifier
 * comes first in the chain, followed by full width, background and margins.
 */
package com.jalveno.app.ui.feature.alertslist.ui.compose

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
import com.jalveno.app.base.presentation.compose.BaseMargin
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.Spacer
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtons
import theme.ChTheme

@Composable
fun AlertTypeChoice(
	modifier: Modifier = Modifier,
	onFirstClick: () -> Unit,
	onSecondClick: () -> Unit
) {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.background(ChTheme.colors.background)
			.BaseMargin(
				horizontal = 24.dp,
				bottom = 8.dp,
				top = 16.dp
			)
	) {
		Text(
			text = stringResource(R.string.U),
			color = colorResource(R.color.i),
			style = ChTheme.typography.headHuge
		)
		Spacer(height = 26.dp)
		// The top card sends taps to onFirstClick; the card below it sends them to onSecondClick.
		ChoiceButton(
			modifier = Modifier
				.fillMaxWidth(),
			icon = R.drawable.z0,
			title = R.string.S,
			subtitle = R.string.R,
			onClick = onFirstClick
		)
		Spacer(height = 16.dp)
		ChoiceButton(
			modifier = Modifier
				.fillMaxWidth(),
			icon = R.drawable.v0,
			title = R.string.H,
			subtitle = R.string.G,
			onClick = onSecondClick
		)
	}
}

@Composable
private fun ChoiceButton(
	@DrawableRes icon: Int,
	@StringRes title: Int,
	@StringRes subtitle: Int,
	modifier: Modifier = Modifier,
	onClick: () -> Unit
) {

	// The clip and the border share the same 6 dp corner radius, so clipped content lines up with
	// the drawn outline. Changing one radius without the other makes them mismatch.
	ContentButtons(
		modifier = modifier
			.clip(RoundedCornerShape(6.dp))
			.border(
				width = 1.dp,
				color = colorResource(R.color.d),
				shape = RoundedCornerShape(6.dp)
			),
		contentColor = colorResource(R.color.d),
		contentPadding = PaddingValues(
			horizontal = 15.dp,
			vertical = 17.dp
		),
		arrangementHorizontal = Alignment.Top,
		onClick = onClick
	) {

		// The image is clipped with 8 dp corners and then fixed at 56 dp square.
		Image(
			modifier = Modifier
				.clip(RoundedCornerShape(8.dp))
				.size(56.dp),
			painter = painterResource(icon)
		)

		// The 12 dp start padding keeps the text column from touching the image.
		Column(
			modifier = Modifier.padding(start = 12.dp)
		) {
			Text(
				text = stringResource(title),
				color = colorResource(R.color.i),
				style = ChTheme.typography.headLarge
			)
			// A 5 dp top padding separates the subtitle from the title. The subtitle uses its own
			// colour and text style.
			Text(
				modifier = Modifier.padding(top = 5.dp),
				text = stringResource(subtitle),
				color = colorResource(R.color.h),
				style = ChTheme.typography.subtitle
			)
		}
	}
}
