/*
 * Draws the login screen as a vertical column: a top bar with a centred title and a close button,
 * a divider, the login box and a template widget. One onBack callback serves both the system back
 * press, through BackHandler, and the close button, so both leave the screen the same way. With
 * the default empty onBack, as in switchContent, neither back nor close does anything.
 */
package com.jalveno.app.ui.feature.login.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.ui.feature.login.R
import com.jalveno.app.ui.feature.login.ui.loginbox.LoginBoxRoot
import com.jalveno.app.widget.TemplateWidget
import theme.AppTheme
import theme.withDefaults

@Composable
fun ScreenRoot(
	onBack: () -> Unit = {}
) {
	// With enabled = true, the system back press goes to onBack instead of the default back
	// handling while this composable is shown.
	BackHandler(enabled = true, onBack = onBack)

	Column(
		modifier = Modifier
			.defaultWindowPadding()
			.fillMaxWidth()
			.background(color = colorResource(R.color.screen_background))
	) {
		AppBar(title = stringResource(R.string.login_title), onAction = onBack)

		Divider(color = colorResource(R.color.divider))

		LoginBoxRoot()

		TemplateWidget()
	}
}

@Composable
private fun AppBar(
	title: String,
	onAction: () -> Unit = {}
) {
	// Elevation is 0, so the bar casts no shadow; the Divider below it marks the bar's edge.
	TopAppBar(
		title = { AppBarTitle(title = title) },
		modifier = Modifier.height(64.dp),
		navigationIcon = { AppBarAction(onClick = onAction) },
		backgroundColor = colorResource(R.color.app_bar_background),
		elevation = 0.dp,
	)
}

@Composable
private fun AppBarTitle(title: String) {
	// The text fills the width and is centred. The 10dp start padding moves the centre right by
	// half that, 5dp. A title longer than one line is cut off.
	Text(
		text = title,
		modifier = Modifier
			.fillMaxWidth()
			.padding(start = 10.dp),
		color = colorResource(R.color.app_bar_content),
		textAlign = TextAlign.Center,
		maxLines = 1,
		style = AppTheme.typography.title.withDefaults()
	)
}

@Composable
private fun AppBarAction(onClick: () -> Unit) {
	ContentButtonCustom(
		onClick = onClick,
		contentPadding = PaddingValues(8.dp),
		height = ButtonHeight.Preferred(32.dp),
		backgroundColor = colorResource(R.color.button_background),
		modifier = Modifier.padding(start = 4.dp)
	) {
		// The close icon uses the same colour as the title text.
		val modifier = Modifier.size(24.dp)
		val color = colorResource(R.color.app_bar_content)
		Icon(
			imageVector = Icons.Filled.Close,
			modifier = modifier,
			tint = color
		)
	}
}

/**
 * Wraps ScreenRoot in a Surface and leaves its back callback as the default no-op.
 */
private val switchContent: @Composable (Boolean) -> Unit = {
	Surface {
		ScreenRoot()
	}
}
