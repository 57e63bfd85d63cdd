/*
 * Error kinds for the SDK, each paired with an upper-snake code string.
 */
package drarera.message;

public enum SdkError {
    NoMessagingEnvironment("NO_VALID_MESSAGING_ENVIRONMENT"),
    NoDepositIdReturnedFromOnInitiateDepositHandler("NO_DEPOSIT_ID_RETURNED_FROM_ON_INITIATE_DEPOSIT_HANDLER"),
    ProtocolVersionNotSupported("PROTOCOL_VERSION_NOT_SUPPORTED"),
    DontInitialiseParent("DONT_INITIALIZE_PARENT"),
    UnsupportedProtocolVersion("UNSUPPORTED_PROTOCOL_VERSION_SELECTED"),
    UnsupportedAppProtocolVersion("UNSUPPORTED_APP_PROTOCOL_VERSION_SELECTED"),
    DeferredValueTimedOut("DEFERRED_VALUE_TIMED_OUT"),
    NoHandlerForAction("NO_HANDLER_FOR_ACTION"),
    ErrorHandlingAction("ERROR_HANDLING_ACTION"),
    UnknownError("UNKNOWN_ERROR");

    /**
     * Codes do not always repeat the constant name; for example UnsupportedProtocolVersion carries
     * "UNSUPPORTED_PROTOCOL_VERSION_SELECTED" and DontInitialiseParent spells its code with a z.
     */
    private final String message;

    SdkError(String message) {
        this.message = message;
    }
}
