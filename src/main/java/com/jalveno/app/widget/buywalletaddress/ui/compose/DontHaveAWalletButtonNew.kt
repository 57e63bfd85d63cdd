/*
 * Shows a small themed button with the no-wallet label and sends its clicks to the caller's
 * onClick.
 */
package com.jalveno.app.widget.buywalletaddress.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButton

import theme.AppTheme

@Composable
fun DontHaveAWalletButtonNew(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // isLoading is passed as false on every call, so callers of this function cannot put the
    // button into a loading state; padding and corner radius are fixed too.
    ContentButton(
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
        modifier = modifier,
        backgroundColor = AppTheme.colors.buttonBackground,
        contentColor = AppTheme.colors.buttonContent,
        isLoading = false,
        cornerRadius = 8.dp,
        onClick = onClick
    ) {
        // The button's content slot holds only the localized label text.
        Text(text = stringResource(R.string.dont_have_wallet_button))
    }
}
