/*
 * Draws a fixed skeleton of one provider card: a rounded card holding a circle placeholder beside
 * a column with one wide bar over four small blocks. It keeps no state and takes only a modifier,
 * so every call renders the same layout. All placeholder shapes share the card_content color and
 * sit on the card_background fill.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.jalveno.app.ui.feature.buy.calculator.R

@Composable
fun ProviderLoading(modifier: Modifier = Modifier) {
    // The caller's modifier comes before background, so any size or padding it sets sits outside
    // the rounded fill.
    Box(
        modifier = modifier
            .background(
                color = colorResource(R.color.card_background),
                shape = RoundedCornerShape(12.dp),
            )
    ) {
        // Padding is applied before height, so the 40dp is the inner content height and the row is
        // 40 + 2 × 18 = 76dp tall overall.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp, 18.dp)
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = colorResource(R.color.card_content),
                        shape = CircleShape,
                    )
            )
            Column(
                Modifier.padding(start = 8.dp),
            ) {
                // Upper bar, 104 by 18dp, with slightly rounded corners.
                Box(
                    modifier = Modifier
                        .size(104.dp, 18.dp)
                        .background(
                            color = colorResource(R.color.card_content),
                            shape = RoundedCornerShape(2.dp),
                        )

                )
                // Four 32dp blocks with 4dp gaps make this row 4 × 32 + 3 × 4 = 140dp wide.
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Placeholder blocks, each with its own end padding on top of the row spacing
                    repeat(4) {
                        Box(
                            modifier = Modifier
                                .size(32.dp, 20.dp)
                                .background(
                                    color = colorResource(R.color.card_content),
                                    shape = RoundedCornerShape(2.dp),
                                )
                                .padding(end = 4.dp),
                        )
                    }
                }
            }
        }
    }
}
