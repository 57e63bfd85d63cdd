package com.jalveno.app.widget.welcomebonus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.welcomebonus.ui.compose.UserWelcomeBonusRoot

/**
 * Entry point for the User Welcome Bonus widget.
 *
 * @param modifier modifier applied to the root container of the widget.
 * @param onClick callback invoked when the welcome bonus button is tapped.
 */
@Composable
fun UserWelcomeBonusWidget(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // This only forwards its arguments; the root supplies the view model and runs the bonus claim
    // before onClick.
    UserWelcomeBonusRoot(modifier = modifier, onClick = onClick)
}
