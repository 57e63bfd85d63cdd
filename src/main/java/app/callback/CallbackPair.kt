/*
 * Holds two optional callbacks, each taking Any; either one may be left null.
 */
package app.callback

class CallbackPair(
	val onStart: ((Any) -> Unit)? = null,
	val onStop: ((Any) -> Unit)? = null,
)
