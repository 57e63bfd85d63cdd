package drarera.message

/**
 * A private constructor means only subclasses declared inside this class body can extend it.
 */
sealed class SealedBase private constructor()
