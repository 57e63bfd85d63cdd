/*
 * Builds the content of a bottom sheet: a drag handle, a square logo tile, a centered title, a
 * description with one styled, tappable phrase, and a row of two equal-width buttons. The caller
 * supplies both click callbacks and owns what they do. onSecondaryClick is wired to two places,
 * the secondary button and the clickable span in the description. The description is formatted
 * with CST_SFP, and every span is keyed by that same constant, so the argument and the spans must
 * change together.
 */
package com.jalveno.app.widget.buywalletaddress.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.presentation.compose.withMaxWidth
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.R
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonIcon
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

/**
 * The opt-in is needed because BottomSheetDefaults.DragHandle is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DontHaveAWalletSafepal(
    modifier: Modifier = Modifier,
    onSecondaryClick: () -> Unit,
    onPrimaryClick: () -> Unit,
) {
    val textColor = AppTheme.colors.onSurface
    // The span list is remembered with onSecondaryClick and textColor as keys. It is rebuilt only
    // when one of them changes, so a new callback or a theme color change is never hidden behind a
    // cached list. persistentListOf gives an immutable list, which Compose can treat as stable.
    val terms = remember(onSecondaryClick, textColor) {
        persistentListOf(
            Span.Clickable(CST_SFP, R.color.text_link, onSecondaryClick),
            Span.Weight(CST_SFP, FontWeight.SemiBold),
            Span.Color(CST_SFP, color = textColor),
        )
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .withMaxWidth()
            .optionalPadding(horizontal = 32.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The handle sits above the inner column, so the 32dp spacing applies only between the
        // logo, the text block and the button row.
        BottomSheetDefaults.DragHandle()
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SafepalWalletLogo()
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(R.string.safepal_no_wallet_title),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title
                )
                // The string resource receives CST_SFP as its format argument. The clickable,
                // weight and color spans all carry that same key.
                SpannableText(
                    SpannableString(TextResource.fromRes(R.string.safepal_no_wallet_description, CST_SFP), terms),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                )
            }
            //region btns
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons share one size. Each button has weight 1f, so the 12dp gap is taken
                // out first and the rest is split evenly. For example, a 320dp row gives each
                // button 154dp.
                val size = ChButtonSize.L
                ChButton(
                    size,
                    ChButtonType.SECONDARY,
                    stringResource(R.string.safepal_no_wallet_secondary_button),
                    onSecondaryClick,
                    Modifier.weight(1f),
                    icon = ChButtonIcon.ResId(resId = R.drawable.ic_button_secondary)
                )
                ChButton(
                    size,
                    ChButtonType.PRIMARY,
                    stringResource(R.string.safepal_no_wallet_primary_button),
                    onPrimaryClick,
                    Modifier.weight(1f)
                )
            }
            //endregion
        }
    }
}

/**
 * The logo box is clipped before the background is drawn, so the fill follows the 10dp rounded
 * corners. If the background came first, it would be painted as a plain square.
 */
@Composable
private fun SafepalWalletLogo(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(80.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The image is 50dp wide and 62dp tall, centered in the 80dp tile. That leaves 15dp on
        // each side and 9dp above and below.
        val logoSize = 50.dp
        Image(
            painterResource(R.drawable.ic_safepal_logo),
            Modifier
                .width(logoSize)
                .height(62.dp)
        )
    }
}

/**
 * This private key ties the description's format argument to its spans.
 */
private const val CST_SFP = "Acme@SFP"
/**
 * This is the fill color of the logo tile, used only by SafepalWalletLogo.
 */
private val backgroundColor = Color(0xFF4A21EF)
