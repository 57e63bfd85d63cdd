/*
 * Wraps optional callback lambdas, each defaulting to null, in HandlerSet objects. Two are stored
 * in fields inherited from DrareRaHandlers; the rest become read-only properties.
 */
package drarera.message

class SdkCallbacks(
    onSetupComplete: ((AuthTokenRequestPayload) -> Unit)? = null,
    onCompleted: (() -> Unit)? = null,
    onSession: (() -> Unit)? = null,
    onLogin: (() -> Unit)? = null,
    onDeposit: ((OnLoginRequestPayload) -> Unit)? = null,
    onQuote: ((OnInitiateDepositRequestPayload) -> OnInitiateDepositResponsePayload)? = null,
    onCheckout: ((TransactionCreatedPayload) -> Unit)? = null,
    onResult: ((OnTransactionCompletedRequestPayload) -> Unit)? = null
): DrareRaHandlers(){
    // The base class holds these two handlers; they are set before the rest are created.
    init {
        setupCompleteHandler = HandlerSet.SetupCompleteHandler(onSetupComplete)
        completedHandler = HandlerSet.CompletedHandler(onCompleted)
    }

    /**
     * Each property wraps the constructor parameter at the same position, so each lambda's type
     * must fit its handler.
     */
    val sessionHandler = HandlerSet.UnsupportedRegionHandler(onSession)
    val loginHandler = HandlerSet.WalletCreatedHandler(onLogin)
    val depositHandler = HandlerSet.LoginHandler(onDeposit)
    /**
     * onQuote is the only callback that returns a value: OnInitiateDepositResponsePayload instead
     * of Unit.
     */
    val quoteHandler = HandlerSet.InitiateDepositHandler(onQuote)
    val checkoutHandler = HandlerSet.CheckoutHandler(onCheckout)
    val resultHandler = HandlerSet.DepositHandler(onResult)

}
