/*
 * Embeds Compose text in a View hierarchy: one white, title-styled string from resources, drawn
 * inside ChMainTheme. The @JvmOverloads constructor also exposes the constructor forms that XML
 * inflation uses.
 */
package com.jalveno.app.ui.feature.onboarding.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.ui.feature.onboarding.R
import theme.AppTheme

class SplashDescription @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * AbstractComposeView calls this to build the view's composition once it is attached to a
     * window.
     */
    @Composable
    override fun Content() {
        ChMainTheme {
            Text(
                text = stringResource(R.string.m),
                color = Color.White,
                style = AppTheme.typography.title,
            )
        }
    }
}
