/*
 * Draws one labelled detail line for a transaction: an optional 24dp icon on the left, then a
 * column with a caption above a value line. Callers pass values as lambdas, which are read while
 * composing. The value line has three forms. When isFlagged() is true it shows a skeleton box.
 * Otherwise expanded picks either a ConstraintLayout, where the title fills the width up to the
 * network badge, or a plain Row that places the title, extraContent, the badge and bottomContent
 * side by side.
 */
package com.jalveno.app.compose.feature.transactions

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import theme.AppTheme
import theme.AnimationsLocal

/**
 * A null networkType hides the badge and a null iconRes hides the icon. skeletonSize defaults to
 * DpSize.Zero, so the skeleton box takes no space unless the caller sets a size.
 */
@Composable
fun TransactionDetail(
    text: @Composable () -> String,
    title: () -> String,
    modifier: Modifier = Modifier,
    extraContent: @Composable () -> Unit = {},
    networkType: () -> String? = { null },
    iconRes: () -> Int? = { null },
    bottomContent: @Composable () -> Unit = {},
    isFlagged: () -> Boolean = { false },
    skeletonSize: DpSize = DpSize.Zero,
    subtitle: () -> String? = { null },
    label: () -> String? = { null },
    expanded: Boolean = false
) {
    // Top alignment keeps the icon level with the caption rather than centering it across both
    // lines.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // Placeholder modifier used while the value is shown as a skeleton
        val skeletonModifier = AnimationsLocal.current.skeletonModifier()

        // When iconRes returns null, the icon and its 16dp end padding are left out, so the column
        // starts at the row's start.
        iconRes()?.let { resId ->
            Image(
                painter = painterResource(id = resId),
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(24.dp)
            )
        }

        Column {
            Text(
                text = text(),
                color = colorResource(R.color.detail_label),
                style = AppTheme.typography.body
            )

            // The 6dp top padding separates the value line from the caption above it.
            Row(
                modifier = Modifier.padding(top = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only isFlagged() is the target state, so flipping it animates between skeleton
                // and value. A change in expanded alone does not start a transition.
                AnimatedContent(targetState = isFlagged()) { flagged ->
                    if (flagged) {
                        // With the default DpSize.Zero this box has zero width and height.
                        Box(
                            modifier = skeletonModifier.size(skeletonSize)
                        )
                    } else if (expanded) {
                        // ConstraintLayout lets the title be measured against the badge's position
                        // instead of its own text width.
                        ConstraintLayout {
                            val (titleRef, networkRef) = createRefs()

                            Text(
                                modifier = Modifier.constrainAs(titleRef) {
                                    start.linkTo(parent.start)
                                    top.linkTo(parent.top)
                                    // Ending the title at the badge's start keeps a long title
                                    // from running under the badge; without a badge it ends at
                                    // the parent's end.
                                    end.linkTo(if (networkType() != null) networkRef.start else parent.end)
                                    // fillToConstraints gives the title exactly the width between
                                    // the parent start and the badge, or the parent end.
                                    width = Dimension.fillToConstraints
                                },
                                text = title(),
                                color = colorResource(R.color.detail_value),
                                style = AppTheme.typography.body,
                            )

                            // The badge is placed only for a non-null network type, which matches
                            // the branch in the title's end link above.
                            networkType()?.let {
                                NetworkTypeBadge(
                                    it,
                                    Modifier
                                        .padding(start = 4.dp)
                                        .constrainAs(networkRef) {
                                            // Linking both top and bottom to the parent centers
                                            // the badge vertically against the title's height.
                                            end.linkTo(parent.end)
                                            top.linkTo(parent.top)
                                            bottom.linkTo(parent.bottom)
                                        },
                                    subtitle(),
                                    label()
                                )
                            }
                        }
                    } else {
                        // In this form the title is measured at its own width, with no limit that
                        // keeps it clear of the badge.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = title(),
                                color = colorResource(R.color.detail_value),
                                style = AppTheme.typography.body,
                            )
                            // extraContent and bottomContent are composed only in this
                            // non-expanded branch. The skeleton and expanded forms never show
                            // them.
                            extraContent()
                            networkType()?.let {
                                NetworkTypeBadge(
                                    it,
                                    Modifier.padding(start = 4.dp),
                                    subtitle(),
                                    label()
                                )
                            }
                            // Despite its name, bottomContent sits at the end of this same
                            // horizontal row, not below it.
                            bottomContent()
                        }
                    }
                }
            }
        }
    }
}
