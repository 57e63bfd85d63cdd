/*
 * Builds the welcome screen in Jetpack Compose: a full-screen box with a top decoration and, drawn
 * over it, a column holding a close button, a two-colour title, a coin animation that fills the
 * leftover height, two action buttons and a legal line with tappable links. Welcome sets
 * LocalAppColors to lightAppColors, and each level then passes the view state and the click
 * callbacks down unchanged. None of these functions keeps state of its own, so what they show
 * depends only on WelcomeViewState flags and the screen constraints. The outer box's width picks a
 * WelcomeSizeClass, and its height scales the decoration, the coin and the spacing.
 */
package com.jalveno.app.ui.feature.welcome.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import com.jalveno.app.ui.feature.welcome.R
import com.jalveno.app.ui.feature.welcome.ui.WelcomeViewState
import theme.LocalAppColors
import theme.lightAppColors

private val backgroundColor = welcomeBackgroundColor
/**
 * accentColor colours the second title part, primaryTextColor the first title part and the close
 * icon, and legalTextColor both the legal text and its link spans.
 */
private val accentColor = Color(0xFF4159AA)
private val primaryTextColor = Color(0xFF0A0A0A)
private val legalTextColor = Color(0xFFFFFFFF)
@Composable
public fun Welcome(
    welcomeState: WelcomeViewState,
    onClose: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit,
    onDisclaimerClick: () -> Unit,
): Unit =
    CompositionLocalProvider(LocalAppColors provides lightAppColors) {
        // Anything inside this block that reads LocalAppColors sees lightAppColors, whatever theme
        // surrounds the screen.
        welcomeContent(
            welcomeState,
            onClose,
            onPrimaryClick,
            onSecondaryClick,
            onPrivacyClick,
            onTermsClick,
            onDisclaimerClick,
        )
    }

@Composable
private fun welcomeContent(
    welcomeState: WelcomeViewState,
    onClose: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit,
    onDisclaimerClick: () -> Unit,
): Unit =
    BoxWithConstraints(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        // The body's children are emitted straight into this BoxWithConstraints, so the hills and
        // the column stack as siblings, and the column is drawn over the hills.
        welcomeBody(
            welcomeState,
            onClose,
            onPrimaryClick,
            onSecondaryClick,
            onPrivacyClick,
            onTermsClick,
            onDisclaimerClick,
            this,
        )
    }

@Composable
private fun welcomeBody(
    welcomeState: WelcomeViewState,
    onClose: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit,
    onDisclaimerClick: () -> Unit,
    scope: BoxWithConstraintsScope,
): Unit {
    // The layout size class is picked from the available width.
    val sizeClass = when {
        // For example, a maxWidth of 359dp gives SMALL, 360 to 599dp gives NORMAL, and 600dp or
        // more gives TABLET.
        scope.maxWidth < 360.dp -> WelcomeSizeClass.SMALL
        scope.maxWidth >= 600.dp -> WelcomeSizeClass.TABLET
        else -> WelcomeSizeClass.NORMAL
    }
    // The full available height is the reference for every height-based size below, including the
    // coin size computed inside the nested box.
    val scale = scope.maxHeight
    // The hills take 36% of the height, capped at 380dp: an 800dp screen gets 288dp, while a
    // 1100dp screen would get 396dp and is clamped to 380dp.
    val hillsHeight = minOf(scale * 0.36f, 380.dp)
    WelcomeHills(
        modifier =
            with(scope) {
                // Aligning to TopCenter needs the box scope, which is why the scope is passed in
                // and entered with with(scope).
                Modifier.fillMaxWidth()
                    .height(hillsHeight)
                    .align(Alignment.TopCenter)
            },
    )

    Column(
        modifier =
            Modifier.fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The close button stops responding while the close action is loading, so it cannot be
        // triggered twice.
        CloseButton(
            modifier = Modifier.align(Alignment.End).padding(top = 0.dp, end = 8.dp),
            enabled = !welcomeState.isCloseLoading,
            onClick = onClose,
        )
        Title(sizeClass, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))

        // weight(1f) gives this box all the height left after the title and the buttons. The
        // bottom padding is 6% of the full height, for example 48dp on an 800dp screen.
        BoxWithConstraints(
            modifier =
                Modifier.weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp)
                    .padding(bottom = (scale * 0.06f)),
            contentAlignment = Alignment.Center,
        ) {
            // Passing this inner scope means the coin is limited by the leftover space, not by the
            // whole screen.
            WelcomeCoinsSection(sizeClass, scale, welcomeState, this)
        }

        ActionButtons(
            sizeClass,
            welcomeState,
            onPrimaryClick,
            onSecondaryClick,
            onPrivacyClick,
            onTermsClick,
            onDisclaimerClick,
        )
    }
}

@Composable
private fun WelcomeCoinsSection(
    sizeClass: WelcomeSizeClass,
    scale: Dp,
    welcomeState: WelcomeViewState,
    scope: BoxWithConstraintsScope,
): Unit {
    // The coin takes the smallest of four limits. On a NORMAL screen 400dp wide and 800dp tall,
    // with a tall enough inner box, the candidates are 388dp, the inner height, 336dp and 548dp,
    // so the result is 336dp.
    val coinSize =
        minOf(scope.maxWidth * coinScaleFor(sizeClass), scope.maxHeight, scale * 0.42f, 548.dp)
    WelcomeCoinsAnimation(shouldPlayVideo = welcomeState.shouldPlayVideo, modifier = Modifier.size(coinSize))
}

@Composable
private fun CloseButton(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
): Unit =
    Box(
        modifier =
            modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is 24dp inside a 40dp circular touch target, and the click ripple is clipped to
        // that circle.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.welcome_close),
            modifier = Modifier.size(24.dp),
            tint = primaryTextColor,
        )
    }

@Composable
private fun Title(
    sizeClass: WelcomeSizeClass,
    modifier: Modifier,
): Unit {
    // Each pair is font size to line height, for example 24sp text on a 28sp line for SMALL.
    val typography =
        when (sizeClass) {
            WelcomeSizeClass.SMALL -> 24.sp to 28.sp
            WelcomeSizeClass.NORMAL -> 34.sp to 41.sp
            WelcomeSizeClass.TABLET -> 40.sp to 44.sp
        }

    // Non-breaking spaces keep each part of the title on a single line.
    val firstPart = stringResource(R.string.welcome_title_first).replace(' ', '\u00A0')
    val secondPart = stringResource(R.string.welcome_title_second).replace(' ', '\u00A0')

    Text(
        text =
            buildAnnotatedString {
                withStyle(SpanStyle(color = primaryTextColor)) {
                    append(firstPart)
                }
                // This plain space is the only breakable space in the title, so the text can wrap
                // only between the two coloured parts, unless a single part is wider than the
                // line.
                append(' ')
                withStyle(SpanStyle(color = accentColor)) {
                    append(secondPart)
                }
            },
        modifier = modifier,
        style =
            TextStyle(
                fontSize = typography.first,
                fontWeight = FontWeight.Bold,
                lineHeight = typography.second,
            ),
    )
}

@Composable
private fun ActionButtons(
    sizeClass: WelcomeSizeClass,
    welcomeState: WelcomeViewState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit,
    onDisclaimerClick: () -> Unit,
): Unit {
    // SMALL screens use the M button size, and every other size class uses L.
    val buttonSize = if (sizeClass == WelcomeSizeClass.SMALL) ChButtonSize.M else ChButtonSize.L
    // The width is capped at 568dp, so on wide screens the buttons stay centred instead of
    // stretching.
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .widthIn(max = 568.dp)
                .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the primary button shows a loading state. The secondary button has no loading flag.
        ChButton(
            size = buttonSize,
            type = ChButtonType.PRIMARY,
            text = stringResource(R.string.welcome_primary_button),
            onClick = onPrimaryClick,
            modifier = Modifier.fillMaxWidth(),
            isLoading = welcomeState.isPrimaryButtonLoading
        )

        ChButton(
            size = buttonSize,
            type = ChButtonType.SECONDARY,
            text = stringResource(R.string.welcome_secondary_button),
            onClick = onSecondaryClick,
            modifier = Modifier.fillMaxWidth(),
        )

        LegalText(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            onPrivacyClick = onPrivacyClick,
            onTermsClick = onTermsClick,
            onDisclaimerClick = onDisclaimerClick,
        )
    }
}

@Composable
private fun LegalText(
    modifier: Modifier,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit,
    onDisclaimerClick: () -> Unit,
): Unit {
    val fullText = stringResource(R.string.welcome_legal_text)
    val privacyText = stringResource(R.string.welcome_privacy_policy)
    val termsText = stringResource(R.string.welcome_terms_of_use)
    val disclaimerText = stringResource(R.string.welcome_disclaimer)
    // Each display word is paired with the callback its link runs, and the words must appear
    // exactly inside welcome_legal_text to become links.
    val builder =
        buildAnnotatedString {
            appendLinks(
                fullText,
                listOf(
                    privacyText to onPrivacyClick,
                    termsText to onTermsClick,
                    disclaimerText to onDisclaimerClick,
                ),
            )
        }
    Text(
        text = builder,
        modifier = modifier,
        color = legalTextColor,
        textAlign = TextAlign.Center,
        style = TextStyle(fontSize = 13.sp, lineHeight = 16.sp),
    )
}

// Appends the full text, turning every link word found in it into a clickable, underlined span.
private fun AnnotatedString.Builder.appendLinks(
    full: String,
    links: List<Pair<String, () -> Unit>>,
): Unit {
    // Only the first occurrence of each word is used, and words not found in the text are dropped.
    // Sorting by position lets a single left-to-right pass rebuild the text.
    val tokens =
        links
            .map { (word, action) -> Triple(word, action, full.indexOf(word)) }
            .filter { it.third >= 0 }
            .sortedBy { it.third }

    // cursor marks the first character of full that has not been appended yet.
    var cursor = 0
    tokens.forEach { (word, action, index) ->
        if (index > cursor) {
            // For example, with full "See A and B" and words B and A, the sorted positions are A
            // at 4 and B at 10. "See " is appended, then A is linked and the cursor moves to 5,
            // then " and " is appended, and B is linked and the cursor moves to 11.
            append(full.substring(cursor, index))
        }
        // The word doubles as the tag, and the lambda calls the paired callback when the span is
        // tapped.
        val link = LinkAnnotation.Clickable(tag = word) { action() }
        withLink(link) {
            withStyle(SpanStyle(color = legalTextColor, textDecoration = TextDecoration.Underline)) {
                append(word)
            }
        }
        // After this step the cursor points past the linked word, so the next gap starts right
        // after it.
        cursor = index + word.length
    }

    // This appends any text after the last link. In the example the cursor is 11, which equals the
    // length, so nothing more is added.
    if (cursor < full.length) {
        append(full.substring(cursor))
    }
}

/**
 * This is the fraction of the coin box's width that the coin may use. SMALL screens use the
 * smallest fraction, and NORMAL screens use almost the full width.
 */
private fun coinScaleFor(sizeClass: WelcomeSizeClass): Float =
    when (sizeClass) {
        WelcomeSizeClass.SMALL -> 0.82f
        WelcomeSizeClass.NORMAL -> 0.97f
        WelcomeSizeClass.TABLET -> 0.9f
    }
