/*
 * A Compose-backed View that stacks three headline-and-body pairs from string resources in a
 * top-aligned column, with each headline in its own accent colour and each body in white. It also
 * exposes an onClick lambda held in Compose state, which callers can replace from the View side.
 */
package com.jalveno.app.ui.feature.onboarding.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.ui.feature.onboarding.R
import theme.AppTheme

class SplashInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Because the lambda is held by mutableStateOf, any composable that reads it recomposes when
     * it is replaced; the default is a no-op, so calling it before it is assigned does nothing.
     */
    private var onClickState: () -> Unit by mutableStateOf({})

    /**
     * A public accessor over onClickState; its type is inferred from the getter as () -> Unit.
     */
    var onClick
        get() = onClickState
        set(value) {
            onClickState = value
        }

    @Composable
    override fun Content() {
        ChMainTheme {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Headline colours are parsed from hex on each composition; for a six-digit value
                // parseColor returns an ARGB int with full alpha, which Color(Int) converts.
                Text(
                    text = stringResource(R.string.n),
                    color = Color(android.graphics.Color.parseColor("#59FFD6")),
                    style = AppTheme.typography.headline,
                )
                // Each body sits 2.dp under its headline, and each later headline starts 16.dp
                // below the previous body, which groups the text into visible pairs.
                Text(
                    text = stringResource(R.string.j),
                    modifier = Modifier.padding(top = 2.dp),
                    color = Color.White,
                    style = AppTheme.typography.body,
                )
                Text(
                    text = stringResource(R.string.o),
                    modifier = Modifier.padding(top = 16.dp),
                    color = Color(android.graphics.Color.parseColor("#8FFF90")),
                    style = AppTheme.typography.headline,
                )
                Text(
                    text = stringResource(R.string.k),
                    modifier = Modifier.padding(top = 2.dp),
                    color = Color.White,
                    style = AppTheme.typography.body,
                )
                Text(
                    text = stringResource(R.string.p),
                    modifier = Modifier.padding(top = 16.dp),
                    color = Color(android.graphics.Color.parseColor("#C8FF48")),
                    style = AppTheme.typography.headline,
                )
                Text(
                    text = stringResource(R.string.l),
                    modifier = Modifier.padding(top = 2.dp),
                    color = Color.White,
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}
