/*
 * Holds what the info screen shows: the body text and a type that picks the loading, join or swap
 * layout.
 */
package com.jalveno.app.widget.safepal.info.ui

internal data class SafepalInfoViewState(
    val bodyText: String,
    val type: Type,
) {
    enum class Type {
        LOADING,
        JOIN_THE_DRAW,
        SWAP_CRYPTO,
    }

    companion object {

        /**
         * Builds a state without the view model's sources. The defaults are sample promo text and
         * the join layout.
         */
        fun create(
            bodyText: String = """
                • Win 1 of 250 Limited Edition hardware wallets
                • 10 winners selected every week
                • Make any crypto-to-crypto swap to enter an ongoing raffle
                • No entry limit — every additional swap gives you another chance to win
                • Each new raffle begins on Monday, once last week's winners have been announced
            """.trimIndent(),
            type: Type = Type.JOIN_THE_DRAW,
        ): SafepalInfoViewState {
            return SafepalInfoViewState(
                bodyText = bodyText,
                type = type,
            )
        }
    }
}
