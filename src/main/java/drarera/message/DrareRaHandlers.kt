/*
 * Wraps two optional callbacks in handler objects; either callback may be null, and both handlers
 * can be replaced after construction.
 */
package drarera.message

open class DrareRaHandlers(
    setupCompleteFunction: ((AuthTokenRequestPayload) -> Unit)? = null,
    completedFunction: (() -> Unit)? = null
) {
    var setupCompleteHandler = HandlerSet.SetupCompleteHandler(setupCompleteFunction)
    var completedHandler = HandlerSet.CompletedHandler(completedFunction)
}
