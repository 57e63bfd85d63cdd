package drarera.message

/**
 * A callback of [SdkCallbacks] wrapped by the request it answers: MessageHandler picks the one for each request and
 * calls its handler; a null handler means the app registered none for that request.
 */
sealed class HandlerSet {
    class Empty(val handler: Nothing?) : HandlerSet()
    class SetupCompleteHandler(val handler: ((AuthTokenRequestPayload) -> Unit)?) : HandlerSet()
    class CompletedHandler(val handler: (() -> Unit)?) : HandlerSet()
    class UnsupportedRegionHandler(val handler: (() -> Unit)?) : HandlerSet()
    class WalletCreatedHandler(val handler: (() -> Unit)?) : HandlerSet()
    class LoginHandler(val handler: ((OnLoginRequestPayload) -> Unit)?) : HandlerSet()
    class InitiateDepositHandler(
        val handler: ((OnInitiateDepositRequestPayload) -> OnInitiateDepositResponsePayload?)?
    ) : HandlerSet()
    class CheckoutHandler(val handler: ((TransactionCreatedPayload) -> Unit)?) : HandlerSet()
    class DepositHandler(val handler: ((OnTransactionCompletedRequestPayload) -> Unit)?) : HandlerSet()
}
