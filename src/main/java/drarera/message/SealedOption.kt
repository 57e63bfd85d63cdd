package drarera.message

/**
 * Only FirstOption and SecondOption exist, so a when over this type is exhaustive.
 */
sealed class SealedOption : SealedType() {
    object FirstOption : SealedOption()
    object SecondOption : SealedOption()
}
