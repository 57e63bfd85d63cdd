/*
 * Keeps composable lambdas as single shared values, with one nested object per transaction screen
 * file. Two private lambdas build sample TransactionDetail rows. Each public wrapper that takes a
 * Boolean passes one of those rows to Surface as its content. The remaining lambdas draw nothing.
 */
package com.jalveno.app.compose.feature.transactions

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.jalveno.app.compose.R

object ComposableSingletons {
    internal object TransactionDetailKt {
        /**
         * Draws nothing, and being a val in an object it is one shared instance for any caller
         * needing an empty slot.
         */
        val emptyComposable34: @Composable () -> Unit = {}

        val emptyComposable37: @Composable () -> Unit = {}

        /**
         * Every argument is a lambda returning a fixed value, including the icon resource.
         */
        private val sendDetailContent: @Composable () -> Unit = {
            TransactionDetail(
                { "You send" },
                { "126 USDT" },
                networkType = { "omni layer" },
                iconRes = { R.drawable.ic_currency_preview },
            )
        }

        // Sample send row on a surface; the Boolean argument is not used
        val previewContentFalse139: @Composable (Boolean) -> Unit = {
            Surface(content = sendDetailContent)
        }

        /**
         * The same kind of row with copyable set, network colours given as hex strings and a long
         * sample address.
         */
        private val addressDetailContent: @Composable () -> Unit = {
            TransactionDetail(
                { "You send" },
                { "0x1075edd8c78ffec8d898efb7__0x1075edd8c78ffec8d898efb7" },
                networkType = { "BTC" },
                iconRes = { R.drawable.ic_currency_preview },
                networkTextColor = { "#744412" },
                networkBackgroundColor = { "#fed8a5" },
                copyable = true,
            )
        }

        // Sample address row with a coloured network tag; the Boolean argument is not used
        val addressPreviewContent: @Composable (Boolean) -> Unit = {
            Surface(content = addressDetailContent)
        }
    }

    /**
     * Holds only no-op lambdas.
     */
    internal object TransactionDetailsKt {
        val emptyComposable60: @Composable () -> Unit = {}

        val emptyComposable144: @Composable () -> Unit = {}

        val emptyComposable193: @Composable () -> Unit = {}
    }
}
