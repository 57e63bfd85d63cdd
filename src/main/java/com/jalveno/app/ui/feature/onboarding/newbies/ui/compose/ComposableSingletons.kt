/*
 * Holds composable lambdas for the wallet promo card as object fields, so each is created once and
 * the same instance is reused. The row content is exposed through the WalletPromoteKt getter, and
 * a separate lambda draws WalletPromote at full width on a dark Surface.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui.compose

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.ui.feature.onboarding.newbies.R
import theme.AppTheme

internal object ComposableSingletons {

    // Row content of the wallet promo card: icon, title with subtitle, and the action label.
    private val lambda: @Composable RowScope.() -> Unit = {
        Image(painterResource(R.drawable.ic_wallet_promote), Modifier.size(48.dp))
        Column(modifier = Modifier.padding(start = 8.dp).weight(1f)) {
            // The Column's weight(1f) gives the title and subtitle all row width left after the
            // 48dp icon and the padded action label, which keeps the label at the row's end.
            Text(
                text = stringResource(R.string.wallet_promote_title),
                color = Color.White,
                style = AppTheme.typography.title
            )
            // The subtitle sits 2dp below the title and, like it, is drawn white.
            Text(
                text = stringResource(R.string.wallet_promote_subtitle),
                modifier = Modifier.padding(top = 2.dp),
                color = Color.White,
                style = AppTheme.typography.subtitle
            )
        }
        Text(
            text = stringResource(R.string.wallet_promote_action),
            modifier = Modifier.padding(start = 12.dp),
            color = Color(AndroidColor.parseColor("#9FECC9")),
            style = AppTheme.typography.action
        )
    }

    /**
     * Returns the single stored lambda, so every caller gets the same instance.
     */
    val WalletPromoteKt: @Composable RowScope.() -> Unit
        get() = lambda

    /**
     * Calls WalletPromote with availability fixed to true and a click handler that does nothing.
     */
    private val lambda2: @Composable () -> Unit = {
        WalletPromote(Modifier.fillMaxWidth(), true, {})
    }

    /**
     * Wraps lambda2 in a Surface using the same dark color as the onboarding screen's background.
     */
    private val walletCardNotEmpty: @Composable (Boolean) -> Unit = {
        Surface(
            color = Color(AndroidColor.parseColor("#040305")),
            content = lambda2
        )
    }
}
