/*
 * Shows a legal notice drawn with Compose inside a classic Android view hierarchy. The view keeps
 * three tap handlers in Compose state, and Content wraps the private composable in ChMainTheme.
 * The composable draws a full-width divider above a text with three clickable links, each wired to
 * the handler currently set on the view. Because the handlers are state-backed, host code can
 * assign them after inflation and the next recomposition binds the new lambdas to the links.
 */
package com.jalveno.app.ui.feature.onboarding.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.ui.feature.onboarding.R
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

internal class SplashLegal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {
    /**
     * Reading this in composeLegalContent subscribes that composition, so a later assignment
     * recomposes the text with the new onClick; it starts as a bound reference to a no-op method.
     */
    var termsButtonClick: () -> Unit by mutableStateOf(::defaultTermsClick)
    var privacyButtonClick: () -> Unit by mutableStateOf(::defaultPrivacyClick)
    var amlKycButtonClick: () -> Unit by mutableStateOf(::defaultAmlKycClick)

    @Composable
    override fun Content() = ChMainTheme {
        // Passes the view itself, so the composable reads the live state-backed properties rather
        // than a snapshot taken here.
        composeLegalContent(this)
    }

    /**
     * No-op defaults mean a tap before the host assigns a handler does nothing instead of failing.
     */
    private fun defaultTermsClick() {}
    private fun defaultPrivacyClick() {}
    private fun defaultAmlKycClick() {}
}

@Composable
private fun composeLegalContent(
    splashLegal: SplashLegal,
) {
    Column {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(android.graphics.Color.parseColor("#3B3B3B"))
        )
        // All three links share the same link color; each gets its own localized string and takes
        // its onClick from the view at composition time, while the rest of the text uses
        // splash_legal_text.
        SpannableText(
            text = SpannableString(
                text = R.string.splash_legal_text.toTextResource(),
                spans = persistentListOf(
                    Span.Clickable(
                        text = stringResource(R.string.splash_legal_terms),
                        colorId = R.color.splash_legal_link,
                        onClick = splashLegal.termsButtonClick
                    ),
                    Span.Clickable(
                        text = stringResource(R.string.splash_legal_privacy),
                        colorId = R.color.splash_legal_link,
                        onClick = splashLegal.privacyButtonClick
                    ),
                    Span.Clickable(
                        text = stringResource(R.string.splash_legal_aml_kyc),
                        colorId = R.color.splash_legal_link,
                        onClick = splashLegal.amlKycButtonClick
                    )
                )
            ),
            modifier = Modifier
                .padding(top = 8.dp),
            style = AppTheme.typography.body,
            color = colorResource(R.color.splash_legal_text)
        )
    }
}
