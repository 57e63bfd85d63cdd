/*
 * Draws one payment-provider card from a three-way view state: nothing for None, a shimmer
 * skeleton for Loading, and the full row for Data. ProviderCard only dispatches. ProviderContent
 * builds the row from the icon, the name, a strip of payment-method items and trailing text or
 * labels, then lays offer labels over the top of the card. Those labels report half their measured
 * height back into areaOffset state, and that value shifts the row down so the labels straddle its
 * top edge. ProviderContentRow wraps a custom button in a border picked by providerBorder, and the
 * loading skeleton reuses that same row.
 */
package com.jalveno.app.compose.feature.buy

import android.graphics.Shader
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonHeight
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import theme.AnimationsLocal

/**
 * None emits nothing, so the modifier and outline spacing are dropped and the card takes no space.
 * Loading is given neither isEnabled nor onClick, so the skeleton has no click handler of its own.
 * Data forwards isEnabled, which ProviderContent receives as active.
 */
@Composable
fun ProviderCard(
    state: ProviderCardViewState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.surface,
    outlineWidth: Dp = 0.dp,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    when (state) {
        is ProviderCardViewState.None -> {
        }
        is ProviderCardViewState.Loading -> {
            ProviderLoading(backgroundColor, outlineWidth, modifier)
        }
        is ProviderCardViewState.Data -> {
            ProviderContent(modifier, state, backgroundColor, outlineWidth, isEnabled, onClick)
        }
    }
}

@Composable
private fun ProviderContent(
    modifier: Modifier,
    data: ProviderCardViewState.Data,
    backgroundColor: Color,
    outlineWidth: Dp,
    active: Boolean,
    onClick: () -> Unit,
) {
    // Half of the labels row height; the labels overlap the top edge of the card by this amount
    var areaOffset by remember(data.labels.isEmpty()) { mutableIntStateOf(0) }
    // Because remember is keyed on labels.isEmpty(), the offset resets to 0 when the label list
    // becomes empty. This reset is needed because Labels returns early on an empty list and never
    // calls onWidth, so a stale offset would otherwise remain.
    val areaOffsetDp = with(LocalDensity.current) { areaOffset.toDp() }
    // The top padding is the outline width minus the label overhang, floored at 0. For
    // outlineWidth 12dp and labels 20dp tall (areaOffset 10dp), this gives 2dp here plus 10dp on
    // the row, so the card body still starts 12dp down, as it does with no labels. If the overhang
    // is 16dp, this padding is 0 and the row sits 16dp down. The 0.4 alpha covers the row and the
    // overlaid labels together.
    Box(
        modifier = modifier
            .padding(
                top = if (outlineWidth == 0.dp) 0.dp
                else (outlineWidth - areaOffsetDp).coerceAtLeast(0.dp)
            )
            .alpha(if (data.isEnabled) 1f else 0.4f)
    ) {
        // isActive comes from data.isEnabled and isSelected comes from the active parameter.
        // The row uses them differently: the first drives the button state and the gradient
        // border, the second drives the plain outline.
        ProviderContentRow(
            backgroundColor = backgroundColor,
            modifier = Modifier.padding(top = areaOffsetDp),
            isActive = data.isEnabled,
            isSelected = active,
            onClick = onClick,
        ) {
            // providerIcon goes through painterResource, so it has to be a drawable resource id.
            Image(painterResource(data.providerIcon), Modifier.size(32.dp))
            sizedSpacer(width = 8.dp)
            // The weighted column takes all width left over by the icon and the trailing content,
            // so the trailing item is pushed to the end edge and the name is cut to one line
            // instead of pushing it away.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = data.providerName,
                    color = AppTheme.colors.textPrimary,
                    maxLines = 1,
                    style = AppTheme.typography.small,
                )
                sizedSpacer(height = 4.dp)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Items are drawn in list order, and each entry's type picks one of the three
                    // item composables below.
                    data.paymentMethodsList.forEach {
                        when (val method = it.type) {
                            is PaymentMethodType.Logo -> {
                                // Keyed on ordinal and selection, so the lookup runs once per logo
                                // kind. A logo whose getLogoResId() gives null is skipped, and the 12dp spacing is
                                // then only applied between the items that are drawn.
                                val res = remember(method.ordinal, it.isSelected) { method.getLogoResId(it.isSelected) }
                                if (res != null) {
                                    PaymentMethodLogo(iconRes = res)
                                }
                            }

                            is PaymentMethodType.BankTransfer -> {
                                // countryLogo is handed to painterResource, so it must be a
                                // drawable resource id.
                                PaymentMethodBankTransfer(countryLogo = method.countryLogo)
                            }

                            is PaymentMethodType.More -> {
                                PaymentMethodMore()
                            }
                        }
                    }
                }
            }
            sizedSpacer(width = 8.dp)
            // Trailing content sits inside the row after a fixed 8dp gap. Its Labels variant
            // discards the height report, so only the overlay labels drawn later in the Box can
            // change areaOffset.
            when (val contentState = data.content) {
                is ProviderCardViewState.Data.Content.Labels -> Labels(
                    labels = contentState.labels,
                    onWidth = { }
                )

                is ProviderCardViewState.Data.Content.Text -> Text(
                    text = asString(contentState.text),
                    color = AppTheme.colors.textPrimary,
                    style = if (data.isActive) AppTheme.typography.small
                    else AppTheme.typography.small,
                )
            }
        }
        // These labels are emitted after the row in the same Box, so they draw on top of it at the
        // Box's top-start. Their first frame uses areaOffset 0. onSizeChanged then sets half their
        // height, which recomposes the card with the shifted padding.
        Labels(data.labels, onWidth = { areaOffset = it })
    }
}

@Composable
private fun ProviderContentRow(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    isActive: Boolean = true,
    isWide: Boolean = true,
    isSelected: Boolean = true,
    onClick: () -> Unit = {},
    content: @Composable RowScope.() -> Unit,
) {
    // The border goes on the Box around the button rather than on the button itself. Its 12dp
    // corners match the button's cornerRadius, so the outline follows the button's shape.
    Box(modifier.providerBorder(isActive, isWide, isSelected)) {
        // With no keys, the same lambda instance is passed on every recomposition. It maps the
        // button's DISABLED state to 0.4 content opacity and every other state to full opacity.
        val contentAlpha = remember {
            { buttonState: ButtonState ->
                when (buttonState) {
                    ButtonState.DISABLED -> 0.4f
                    else -> 1f
                }
            }
        }
        // The state is IDLE when isActive is true and DISABLED otherwise. The height is a
        // preferred 68dp, and the padding is 16dp horizontal by 12dp vertical around the content
        // slot.
        ContentButtonCustom(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            modifier = Modifier.fillMaxWidth(),
            state = if (isActive) ButtonState.IDLE else ButtonState.DISABLED,
            height = ButtonHeight.Preferred(68.dp),
            backgroundColor = backgroundColor,
            contentOpacity = contentAlpha,
            cornerRadius = 12.dp,
            onClick = onClick,
            content = content
        )
    }
}

/**
 * The skeleton leaves isActive and isSelected at their true defaults but sets isWide to false.
 * providerBorder therefore draws the solid outline rather than the gradient. The skeleton has no
 * labels, so the full outlineWidth is used as top padding.
 */
@Composable
private fun ProviderLoading(backgroundColor: Color, outlineWidth: Dp, modifier: Modifier = Modifier) {
    ProviderContentRow(
        backgroundColor = backgroundColor,
        modifier = modifier.padding(top = outlineWidth),
        isWide = false,
    ) {
        // A single shimmer modifier is reused by every placeholder. It is applied after clip, so
        // the effect stays inside each circle or rounded bar.
        val shimmer = AnimationsLocal.current.skeletonModifier()
        Box(
            Modifier
                .size(32.dp)
                .clip(CircleShape)
                .then(shimmer)
        )
        sizedSpacer(width = 8.dp)
        Column {
            Box(
                Modifier
                    .size(96.dp, 20.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .then(shimmer)
            )
            sizedSpacer(height = 4.dp)
            Box(
                Modifier
                    .size(56.dp, 20.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .then(shimmer)
            )
        }
        // The weighted spacer pushes the last bar to the end edge, mirroring the weighted column
        // in the real row.
        weightSpacer(1f)
        Box(
            Modifier
                .size(56.dp, 18.dp)
                .clip(RoundedCornerShape(4.dp))
                .then(shimmer)
        )
    }
}

/**
 * The gradient border needs both isActive and isWide, so a loading row never gets it. Otherwise
 * isSelected gives a solid outline-colour stroke, and if that is also false the modifier is
 * returned unchanged with no border. For example, enabled data gives the gradient, while disabled
 * data with active true gives the plain outline.
 */
@Composable
private fun Modifier.providerBorder(
    isActive: Boolean,
    isWide: Boolean,
    isSelected: Boolean,
): Modifier {
    val width = 1.dp
    // Brush.linearGradient with no start or end spans the drawn area diagonally from its top-left
    // to its bottom-right, so the three colours spread across the whole 1dp stroke.
    val brush: Brush = if (isActive && isWide) {
        Brush.linearGradient(
            colors = listOf(
                AppTheme.colors.accent,
                Color(0xFF6FFFCC),
                Color(0xFF7FEE4A),
            )
        )
    } else if (isSelected) {
        SolidColor(AppTheme.colors.outline)
    } else {
        return this
    }
    return border(width, brush, RoundedCornerShape(12.dp))
}

/**
 * An empty list returns before anything is emitted, so onWidth is never called. The callback gets
 * half the measured row height, not its width, and callers use that value as the overhang.
 */
@Composable
private fun Labels(labels: List<OfferLabel>, onWidth: (Int) -> Unit) {
    if (labels.isEmpty()) {
        return
    }
    // The chips are clipped before horizontalScroll, so when they overflow they scroll inside a
    // rounded viewport. The inner 4dp start padding sits inside the scroll and moves with the
    // chips, while the outer 12dp does not.
    Row(
        modifier = Modifier
            .padding(start = 12.dp)
            .onSizeChanged { size -> onWidth(size.height / 2) }
            .clip(RoundedCornerShape(4.dp))
            .horizontalScroll(rememberScrollState())
            .padding(start = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Every label is one chip with 4dp corners and 4dp by 2dp padding around upper-cased text.
        // Only the colours and the background drawing differ.
        labels.forEach {
            when (it) {
                OfferLabel.BestOffer -> {
                    // This chip is clipped and then filled, while the others pass a shape to
                    // background. Both give the same rounded fill.
                    Text(
                        text = stringResource(R.string.label_best_offer).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xFFBFFF40))
                            .padding(
                                horizontal = 4.dp,
                                vertical = 2.dp
                            ),
                        color = AppTheme.colors.textOnAccent,
                        maxLines = 1,
                        style = AppTheme.typography.tiniestM,
                    )
                }

                OfferLabel.GreatPick -> {
                    // Each GreatPick chip gets its own infinite transition. Progress runs linearly
                    // from 0 to 1 over 3000ms, then back, repeating for as long as the chip stays
                    // composed.
                    val transition = rememberInfiniteTransition(label = "")
                    val colorFrom = colorResource(R.color.great_pick_gradient_start)
                    val colorTo = colorResource(R.color.great_pick_gradient_end)
                    val colors = remember {
                        listOf(
                            colorFrom,
                            colorTo,
                        )
                    }
                    val progress by transition.animateFloat(
                        initialValue = 0f,
                        targetValue = 1f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 3000, easing = LinearEasing),
                            repeatMode = RepeatMode.Reverse,
                        ),
                        label = "",
                    )
                    // Horizontal gradient one label wide, shifted by the animated progress
                    val brush = remember(progress) {
                        // A new brush is built each time progress changes. That new brush makes
                        // the background redraw with the shifted shader.
                        object : ShaderBrush() {
                            override fun createShader(size: Size): Shader {
                                // The gradient spans exactly one label width, starting at progress
                                // times that width, and TileMode.Mirror reflects it to the left of
                                // the start. For a label 80px wide at progress 1, the normal run
                                // is 80 to 160 and the mirrored run covers 0 to 80. The chip then
                                // shows colorTo at its left edge and colorFrom at its right edge,
                                // the reverse of progress 0.
                                val startX = size.width * progress
                                val centerY = size.height / 2
                                return LinearGradientShader(
                                    from = Offset(startX, centerY),
                                    to = Offset(startX + size.width, centerY),
                                    colors = colors,
                                    tileMode = TileMode.Mirror,
                                )
                            }
                        }
                    }
                    Text(
                        text = stringResource(R.string.label_great_pick).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .background(brush = brush, shape = RoundedCornerShape(4.dp))
                            .padding(
                                horizontal = 4.dp,
                                vertical = 2.dp
                            ),
                        color = Color.Black,
                        style = AppTheme.typography.tiniestM,
                    )
                }

                OfferLabel.TopPick -> {
                    Text(
                        text = stringResource(R.string.label_top_pick).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .background(
                                color = colorResource(R.color.top_pick_background),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(
                                horizontal = 4.dp,
                                vertical = 2.dp
                            ),
                        color = Color.White,
                        style = AppTheme.typography.tiniestM,
                    )
                }

                // The three discount chips share one background colour and one text colour, and
                // differ only in their string resource.
                OfferLabel.Off75Percent -> {
                    Text(
                        text = stringResource(R.string.label_off_75_percent).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .background(
                                color = colorResource(R.color.discount_label_background),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(
                                horizontal = 4.dp,
                                vertical = 2.dp
                            ),
                        color = colorResource(R.color.discount_label_text),
                        style = AppTheme.typography.tiniestM,
                    )
                }

                OfferLabel.Off50Percent -> {
                    Text(
                        text = stringResource(R.string.label_off_50_percent).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .background(
                                color = colorResource(R.color.discount_label_background),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(
                                horizontal = 4.dp,
                                vertical = 2.dp
                            ),
                        color = colorResource(R.color.discount_label_text),
                        style = AppTheme.typography.tiniestM,
                    )
                }

                OfferLabel.Off25Percent -> {
                    Text(
                        text = stringResource(R.string.label_off_25_percent).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .background(
                                color = colorResource(R.color.discount_label_background),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(
                                horizontal = 4.dp,
                                vertical = 2.dp
                            ),
                        color = colorResource(R.color.discount_label_text),
                        style = AppTheme.typography.tiniestM,
                    )
                }
            }
        }
    }
}

/**
 * The 20dp minimum height matches the 20dp logo height, so bank-transfer items line up with logo
 * items in the same strip. The flag is drawn at 16dp by 12dp with 2dp corners, then followed by
 * the one-line label.
 */
@Composable
private fun PaymentMethodBankTransfer(countryLogo: Int) {
    Row(
        modifier = Modifier.defaultMinSize(minHeight = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(countryLogo),
            Modifier
                .size(16.dp, 12.dp)
                .clip(RoundedCornerShape(2.dp)),
            Color.Unspecified,
        )
        sizedSpacer(width = 4.dp)
        Text(
            text = stringResource(R.string.payment_method_bank_transfer),
            color = colorResource(R.color.bank_transfer_text),
            maxLines = 1,
            style = AppTheme.typography.tinyM,
        )
    }
}

@Composable
private fun PaymentMethodLogo(
    iconRes: Int,
) {
    // Only the height is fixed at 20dp, so logos of different shapes share a common height in the
    // strip.
    Icon(
        painterResource(iconRes),
        Modifier.height(20.dp),
        Color.Unspecified
    )
}

@Composable
private fun PaymentMethodMore() {
    // The text is centred in a box at least 20dp tall, so the "more" item lines up vertically with
    // logo and bank-transfer items.
    Box(
        Modifier.defaultMinSize(minHeight = 20.dp),
        Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.payment_method_more),
            color = colorResource(R.color.payment_method_more_text),
            maxLines = 1,
            style = AppTheme.typography.tinyM,
        )
    }
}
