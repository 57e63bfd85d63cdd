/*
 * Renders a two-row action menu inside the app's main theme. Each row is a full-width button
 * showing an icon and a label in one shared tint, and a tap on it calls a callback from the
 * caller. AlertOperations chooses the strings, icons and colours for the rows and wires up the
 * callbacks. AlertOperationItem lays out one row and adds a divider beneath it unless told not to.
 */
package com.jalveno.app.ui.feature.alertslist.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.Spacer
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtons
import theme.ChTheme

@Composable
fun AlertOperations(
	pair: String,
	onSecondClick: () -> Unit,
	onThirdClick: () -> Unit,
	onFirstClick: () -> Unit
) {
	ChMainTheme {
		Column(
			modifier = Modifier
				.background(colorResource(R.color.b))
		) {
			// This first row sends taps to onSecondClick and keeps the default divider, which
			// separates it from the row below.
			AlertOperationItem(
				text = stringResource(R.string.l),
				icon = R.drawable.w,
				color = colorResource(R.color.U),
				onClick = onSecondClick
			)
			// The pair is uppercased before it is formatted into the label, so "btcusdt" shows as
			// "BTCUSDT". The divider is turned off because this is the last row.
			AlertOperationItem(
				text = stringResource(
					R.string.e,
					pair.uppercase()
				),
				icon = R.drawable.c,
				color = colorResource(R.color.i),
				showDivider = false,
				onClick = onFirstClick
			)
		}
	}
}

/**
 * Icon and text are tinted with the same colour so each row reads as one unit. The 56 dp preferred
 * minimum height gives every row the same touch target.
 */
@Composable
private fun AlertOperationItem(
	text: String,
	@DrawableRes icon: Int,
	color: Color,
	showDivider: Boolean = true,
	onClick: () -> Unit
) {
	Column {
		ContentButtons(
			contentPadding = PaddingValues(horizontal = 16.dp),
			modifier = Modifier
				.fillMaxWidth(),
			minHeight = ButtonHeight.Preferred(56.dp),
			contentColor = colorResource(R.color.d),
			onClick = onClick
		) {
			Icon(
				painter = painterResource(icon),
				modifier = Modifier.size(24.dp),
				tint = color
			)
			Spacer(width = 8.dp)
			Text(
				text = text,
				color = color,
				style = ChTheme.typography.subheadHuge
			)
		}
		if (showDivider) {
			Divider(color = colorResource(R.color.d))
		}
	}
}
