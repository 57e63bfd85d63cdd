package drarera.message

/**
 * Only WebViewDialog and CustomTab exist, so a when over this type is exhaustive.
 */
sealed class SealedOption : SealedType() {
    object WebViewDialog : SealedOption()
    object CustomTab : SealedOption()
}
