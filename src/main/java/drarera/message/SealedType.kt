/*
 * Declares an empty sealed root that SealedOption extends, giving its options a common supertype.
 */
package drarera.message

sealed class SealedType
