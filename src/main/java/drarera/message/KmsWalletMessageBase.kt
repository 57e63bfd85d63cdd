/*
 * Empty sealed root class; the compiler restricts where subclasses may be declared.
 */
package drarera.message

sealed class KmsWalletMessageBase()
