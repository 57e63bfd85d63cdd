/*
 * Renders the agreements sentence as centered caption text in which the terms of use, privacy
 * policy and KYC/AML policy labels are clickable links. Each link's click goes straight to the
 * matching handler in AgreementsCallbacks. The caller's modifier is passed to the text unchanged.
 */
package com.jalveno.app.ui.feature.auth.ui.auth.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppTheme
import theme.withDefaults
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.ui.feature.auth.R
import kotlinx.collections.immutable.persistentListOf

@Composable
fun Agreements(
    callbacks: AgreementsCallbacks,
    modifier: Modifier = Modifier
) {
    // The labels are resolved here into localized strings because the spans take the label text
    // itself rather than a resource id.
    val termOfUse = stringResource(R.string.terms_of_use)
    val privacyPolicy = stringResource(R.string.privacy_policy)
    val kycAmlPolicy = stringResource(R.string.kyc_aml_policy)
    val spannableString = SpannableString(
        text = R.string.agreements_text.toTextResource(),
        spans = persistentListOf(
            Span.Clickable(
                text = termOfUse,
                onClick = callbacks.onOpenTermsOfUse,
                colorId = R.color.link_text
            ),
            Span.Clickable(
                text = privacyPolicy,
                onClick = callbacks.onOpenPrivacyPolicy,
                colorId = R.color.link_text
            ),
            Span.Clickable(
                text = kycAmlPolicy,
                onClick = callbacks.onOpenKycAmlPolicy,
                colorId = R.color.link_text
            ),
        )
    )
    // The caption style has the theme defaults applied and is centered. All three links share the
    // link_text color.
    SpannableText(
        text = spannableString,
        modifier = modifier,
        style = AppTheme.typography.caption.withDefaults(),
        textAlign = TextAlign.Center
    )
}
