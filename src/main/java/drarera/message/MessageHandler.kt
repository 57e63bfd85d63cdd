/*
 * Decodes JSON text from a MessageChannel into protocol messages. It answers requests with resolve
 * or reject replies on the same channel and settles pending outgoing requests when the other side
 * responds. The init block hooks handleMessage to the channel. handleMessage filters by app, then
 * routes each message to handshake, handleRequest or handleResponse. A successful handshake sets
 * version and appVersion. From then on, appVersion picks the callback set from callbacksByVersion
 * and is stamped on every reply.
 */
package drarera.message

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * callbacksByVersion is looked up by the negotiated appVersion; when it is null, every request
 * other than the handshake falls back to HandlerSet.Empty(null). setupCompleteHandler runs on each
 * successful handshake with the agreed appVersion.
 */
@Suppress("MagicNumber", "EmptyFunctionBlock")
class MessageHandler(
    private val appProtocol: AppProtocol,
    private val role: SdkRole,
    private val callbacksByVersion: Map<Float, SdkCallbacks>? = null,
    private val logEnabled: Boolean = false,
    private val setupCompleteHandler: ((AppProtocolProps) -> Unit)? = null,
    val channel: MessageChannel
) {

    /**
     * Becomes true only after a successful handshake, and a later rejected handshake does not
     * reset it.
     */
    private var handshakeComplete = false
    /**
     * Replaced by the highest scale shared with DefaultScales during a handshake; a rejected
     * handshake leaves its earlier value in place.
     */
    private var version = 1.0f // initial handshake version always 1.0f
    /**
     * Until a handshake succeeds, 1.0f is both the key used to choose callbacks in handleRequest
     * and the version field on every reply.
     */
    private var appVersion = 1.0f // initial handshake version always 1.0f
    /**
     * Tracks outgoing requests by correlation id; handleResponse acts only on ids that it reports
     * as pending.
     */
    private val pendingRequests = PendingRequests()
    private val sessionId = generateSessionId()

    // Json config and serializers config
    private val json = Json {
        // The value of the "action" key in incoming JSON picks which registered subclass is
        // decoded; an action with no registered subclass makes decoding throw, and handleMessage
        // catches and logs that.
        classDiscriminator = "action"
        // ignoreUnknownKeys lets messages carry extra fields without failing to decode, isLenient
        // accepts loosely formatted JSON, and encodeDefaults writes properties even when they hold
        // their default value.
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        serializersModule = SerializersModule {
            // The subclasses listed here are the only concrete types that decoding as
            // DrareRaMessage can produce.
            polymorphic(DrareRaMessage::class) {
                subclass(
                    DrareRaOnTransactionCompletedRequestMessage::class,
                    DrareRaOnTransactionCompletedRequestMessage.serializer()
                )
                subclass(
                    DrareRaOnTransactionCreatedRequestMessage::class,
                    DrareRaOnTransactionCreatedRequestMessage.serializer()
                )
                subclass(DrareRaOnInitiateDepositRequestMessage::class, DrareRaOnInitiateDepositRequestMessage.serializer())
                subclass(DrareRaOnLoginRequestMessage::class, DrareRaOnLoginRequestMessage.serializer())
                subclass(DrareRaOnAuthTokenRequestMessage::class, DrareRaOnAuthTokenRequestMessage.serializer())
                subclass(
                    DrareRaOnKmsWalletCreatedResolveMessage::class,
                    DrareRaOnKmsWalletCreatedResolveMessage.serializer()
                )
                subclass(
                    DrareRaOnSwapsCustomerSetupCompleteRequestMessage::class,
                    DrareRaOnSwapsCustomerSetupCompleteRequestMessage.serializer()
                )
                subclass(
                    UnsupportedRegionRequestMessage::class,
                    UnsupportedRegionRequestMessage.serializer()
                )
                subclass(HandshakeRequestMessage::class, HandshakeRequestMessage.serializer())
            }

            // Applies wherever this Json instance handles a ResolveMessage polymorphically.
            polymorphic(ResolveMessage::class) {
                subclass(DrareRaResolveMessage::class, DrareRaResolveMessage.serializer())
                subclass(HandshakeResolveMessage::class, HandshakeResolveMessage.serializer())
                subclass(
                    DrareRaOnInitiateDepositResolveMessage::class,
                    DrareRaOnInitiateDepositResolveMessage.serializer()
                )
                subclass(
                    DrareRaOnTransactionCompletedResolveMessage::class,
                    DrareRaOnTransactionCompletedResolveMessage.serializer()
                )
                subclass(
                    DrareRaOnTransactionCreatedResolveMessage::class,
                    DrareRaOnTransactionCreatedResolveMessage.serializer()
                )
                subclass(DrareRaOnLoginResolveMessage::class, DrareRaOnLoginResolveMessage.serializer())
                subclass(
                    DrareRaOnKmsWalletCreatedResolveMessage::class,
                    DrareRaOnKmsWalletCreatedResolveMessage.serializer()
                )
                subclass(
                    UnsupportedRegionResolveMessage::class,
                    UnsupportedRegionResolveMessage.serializer()
                )
                subclass(
                    DrareRaOnSwapsCustomerSetupCompleteResolveMessage::class,
                    DrareRaOnSwapsCustomerSetupCompleteResolveMessage.serializer()
                )
                subclass(OnAuthResolveMessage::class, OnAuthResolveMessage.serializer())
            }
        }
    }

    init {
        // Registering here means messages are handled from construction on, with no separate start
        // call; each received text goes straight to handleMessage.
        channel.onMessage {
            handleMessage(it)
        }
    }

    /**
     * Null when logging is off, so every logger?. call in this class does nothing and errors are
     * dropped with no trace.
     */
    private val logger: SdkLogger? = if (logEnabled) SdkLogger(ConsoleLogSink()) else null

    private fun generateSessionId(): String {
        // Uses an alphabet of 36 symbols (digits and lowercase letters); ten random picks give
        // 36^10 possible ids.
        val chars = ('0'..'9') + ('a'..'z')
        return (1..10)
            .map { chars.random() }
            .joinToString("")
    }

    // highest version offered by the other side that is also supported here
    private fun findCommonVersion(versions: List<Float>, supported: List<Float>): Float? {
        // Example: offered [3.0, 1.0, 2.0] with supported [1.0, 2.0] filters to [1.0, 2.0], sorts,
        // and returns 2.0. No overlap leaves an empty list, and lastOrNull gives null. Matching
        // uses exact Float equality.
        return versions.filter { supported.contains(it) }.sorted().lastOrNull()
    }

    /**
     * The same rule applied against DefaultScales.getScales(). It picks the highest shared scale, or
     * null if there is none.
     */
    private fun findScale(scales: List<Float>): Float? {
        return scales.filter { DefaultScales.getScales().contains(it) }.sorted().lastOrNull()
    }

    /**
     * Needs both a shared scale and a shared app protocol version. If either is missing, the
     * request is rejected, and version, appVersion and handshakeComplete keep their earlier
     * values.
     */
    private fun handshake(message: HandshakeRequestMessage) {
        val scale = findScale(message.payload.supportedVersions)
        val protocolVersion = findCommonVersion(message.payload.supportedAppVersions, appProtocol.versions)

        if (scale != null && protocolVersion != null) {
            // Both fields are set before sendResolve, so the resolve already carries the new
            // appVersion in its version field. The payload's version holds the scale.
            version = scale
            appVersion = protocolVersion
            sendResolve(
                message.correlationId,
                DrareRaHandshakeResolvePayload(
                    version = version,
                    appVersion = appVersion
                )
            )
            // The flag and setupCompleteHandler change only after the resolve is sent; if sending
            // throws, handleRequest's catch logs it and neither step runs.
            handshakeComplete = true
            setupCompleteHandler?.invoke(
                AppProtocolProps(appVersion)
            )
        } else {
            // The reject goes out with the previous appVersion, which is 1.0f before any
            // successful handshake.
            sendReject(
                message.correlationId,
                RejectPayload(
                    message = "Protocol version not supported",
                    code = SdkError.ProtocolVersionNotSupported
                )
            )
        }
    }

    private fun handleMessage(text: String) {
        try {
            // Malformed JSON, a missing or unregistered action, or fields that don't fit the
            // chosen subclass all make this throw into the catch below.
            val message = json.decodeFromString<DrareRaMessage>(text)
            // A message must have drareraSdk set and carry this protocol's appName. Anything
            // else is dropped with no log and no reply.
            if (!isForThisApp(message)) {
                return // silently drop message
            }
            // Requests and responses take separate paths; a decoded type that is neither is only
            // logged, and no reply is sent.
            when (message) {
                is RequestMessageType -> handleRequest(message)
                is ResponseMessage -> handleResponse(message)
                else -> logger?.error("Received unknown message type: $text")
            }
        } catch (e: Throwable) {
            // This catch also covers handleResponse, so a failure there is logged under the same
            // text. Nothing is sent back to the other side.
            logger?.error("Failed to deserialize message: $text, error: ${e.message}")
        }
    }

    private fun isForThisApp(message: DrareRaMessage): Boolean {
        return message.drareraSdk && message.appName == appProtocol.name
    }

    private fun handleRequest(message: RequestMessageType) {
        logger?.info("Received request message: $message")

        try {
            // A handshake is accepted at any time, even after one has completed, and it negotiates
            // both versions again.
            when (message) {
                is HandshakeRequestMessage -> {
                    handshake(message)
                }

                else -> {
                    // choose the right callbacks based on protocol version
                    val handlers = handlersFor(callbacksByVersion, appVersion, message)
                    // Every branch below follows the same order. A handler set of the wrong
                    // HandlerSet subtype ends handling with no reply at all. A null handler gets a
                    // NoHandlerForAction reject, and a thrown error gets an ErrorHandlingAction
                    // reject. Only a normal return sends a resolve.
                    when (message) {
                        is DrareRaOnInitiateDepositRequestMessage -> {
                            val h = (handlers as? HandlerSet.InitiateDepositHandler) ?: return
                            val handler = h.handler
                            if (handler == null) {
                                rejectNoHandler(message)
                                return
                            }
                            // A null result is turned into an SdkException inside the try. The
                            // catch below then sends it as an ErrorHandlingAction reject whose
                            // text includes "No deposit ID returned".
                            val response = try {
                                handler(message.payload)
                                    ?: throw SdkException(
                                        "No deposit ID returned",
                                        SdkError.NoDepositIdReturnedFromOnInitiateDepositHandler
                                    )
                            } catch (e: Throwable) {
                                rejectError(message, e)
                                return
                            }
                            // Only this branch resolves with data; the others acknowledge with a
                            // null payload.
                            val payload = OnInitiateDepositResponsePayload(response.depositId)
                            sendResolve(message.correlationId, payload)
                        }

                        is DrareRaOnKmsWalletCreatedRequestMessage -> {
                            val h = (handlers as? HandlerSet.WalletCreatedHandler) ?: return
                            val handler = h.handler
                            if (handler == null) {
                                rejectNoHandler(message)
                                return
                            }
                            try {
                                handler()
                            } catch (e: Throwable) {
                                rejectError(message, e)
                                return
                            }
                            sendResolve(message.correlationId)
                        }

                        is DrareRaOnAuthTokenRequestMessage -> {
                            // The handler comes from callbacks.setupCompleteHandler through
                            // handlersFor, and the request payload is passed to it.
                            val h = (handlers as? HandlerSet.SetupCompleteHandler) ?: return
                            val handler = h.handler
                            if (handler == null) {
                                rejectNoHandler(message)
                                return
                            }
                            try {
                                handler(message.payload)
                            } catch (e: Throwable) {
                                rejectError(message, e)
                                return
                            }
                            sendResolve(message.correlationId)
                        }

                        is DrareRaOnLoginRequestMessage -> {
                            val h = (handlers as? HandlerSet.LoginHandler) ?: return
                            val handler = h.handler
                            if (handler == null) {
                                rejectNoHandler(message)
                                return
                            }
                            try {
                                handler(message.payload)
                            } catch (e: Throwable) {
                                rejectError(message, e)
                                return
                            }
                            sendResolve(message.correlationId)
                        }

                        is DrareRaOnSwapsCustomerSetupCompleteRequestMessage -> {
                            val h = (handlers as? HandlerSet.CompletedHandler) ?: return
                            val handler = h.handler
                            if (handler == null) {
                                rejectNoHandler(message)
                                return
                            }
                            try {
                                handler()
                            } catch (e: Throwable) {
                                rejectError(message, e)
                                return
                            }
                            sendResolve(message.correlationId)
                        }

                        is UnsupportedRegionRequestMessage -> {
                            val h = (handlers as? HandlerSet.UnsupportedRegionHandler) ?: return
                            val handler = h.handler
                            if (handler == null) {
                                rejectNoHandler(message)
                                return
                            }
                            try {
                                handler()
                            } catch (e: Throwable) {
                                rejectError(message, e)
                                return
                            }
                            sendResolve(message.correlationId)
                        }

                        is DrareRaOnTransactionCompletedRequestMessage -> {
                            // The handler comes from callbacks.resultHandler, which must be a
                            // HandlerSet.DepositHandler for this branch to run.
                            val h = (handlers as? HandlerSet.DepositHandler) ?: return
                            val handler = h.handler
                            if (handler == null) {
                                rejectNoHandler(message)
                                return
                            }
                            try {
                                handler(message.payload)
                            } catch (e: Throwable) {
                                rejectError(message, e)
                                return
                            }
                            sendResolve(message.correlationId)
                        }

                        is DrareRaOnTransactionCreatedRequestMessage -> {
                            // The handler comes from callbacks.checkoutHandler; any other subtype
                            // ends handling here with no reply.
                            val h = (handlers as? HandlerSet.CheckoutHandler) ?: return
                            val handler = h.handler
                            if (handler == null) {
                                rejectNoHandler(message)
                                return
                            }
                            try {
                                handler(message.payload)
                            } catch (e: Throwable) {
                                rejectError(message, e)
                                return
                            }
                            sendResolve(message.correlationId)
                        }

                        else -> rejectNoHandler(message)
                    }
                }
            }
        } catch (e: Throwable) {
            // Each handler call has its own catch, so this is reached when building or sending a
            // reply throws. The failure is only logged, and the sender gets no reply.
            logger?.error("Error handling request message: ${e.message}")
        }
    }

    private fun handleResponse(message: ResponseMessage) {
        logger?.info("Received response message: $message")

        // Responses whose correlationId pendingRequests does not report as pending are dropped,
        // and only the info line above records them.
        if (!pendingRequests.isPending(message.correlationId)) {
            return // silently drop
        }

        when (message) {
            is DrareRaResolveMessage -> {
                // The payload can be null for resolves that carry no data; it is passed to
                // completePending either way.
                pendingRequests.completePending(message.correlationId, message.payload)
            }

            is DrareRaRejectMessage -> {
                // The other side's message becomes the exception message. Its error code is not
                // kept and is replaced by UnknownError.
                pendingRequests.failPending(
                    message.correlationId,
                    SdkException(message.payload.getMessage(), SdkError.UnknownError)
                )
            }

            else -> {
                // A ResponseMessage that is neither a resolve nor a reject still settles the
                // pending request, as a failure.
                pendingRequests.failPending(
                    message.correlationId,
                    SdkException("Unknown message type", SdkError.UnknownError)
                )
            }
        }
    }

    /**
     * Maps each request type to one SdkCallbacks property, and the branch in handleRequest then
     * checks that the HandlerSet has the subtype it expects. The lookup uses exact Float keys, so
     * a negotiated appVersion of 2.0f needs a 2.0f key. A null map or a missing key yields
     * HandlerSet.Empty(null).
     */
    private fun handlersFor(
        callbacksByVersion: Map<Float, SdkCallbacks>?,
        version: Float,
        message: RequestMessageType
    ): HandlerSet {
        val callbacks = callbacksByVersion?.get(version) ?: return HandlerSet.Empty(null)
        return when (message) {
            is DrareRaOnAuthTokenRequestMessage -> callbacks.setupCompleteHandler
            is DrareRaOnSwapsCustomerSetupCompleteRequestMessage -> callbacks.completedHandler
            is UnsupportedRegionRequestMessage -> callbacks.sessionHandler
            is DrareRaOnKmsWalletCreatedRequestMessage -> callbacks.loginHandler
            is DrareRaOnLoginRequestMessage -> callbacks.depositHandler
            is DrareRaOnInitiateDepositRequestMessage -> callbacks.quoteHandler
            is DrareRaOnTransactionCreatedRequestMessage -> callbacks.checkoutHandler
            is DrareRaOnTransactionCompletedRequestMessage -> callbacks.resultHandler
            else -> HandlerSet.Empty(null)
        }
    }

    /**
     * Sent when a callback slot is empty or when the action has no branch in handleRequest.
     */
    private fun rejectNoHandler(message: RequestMessageType) {
        sendReject(
            message.correlationId,
            RejectPayload(
                message = "Handler specified is not implemented.",
                code = SdkError.NoHandlerForAction
            )
        )
    }

    /**
     * The exception message is passed to the other side inside the reject payload's message.
     */
    private fun rejectError(message: RequestMessageType, e: Throwable) {
        // A null exception message appears as the text null in the reject, following Kotlin string
        // templates.
        sendReject(
            message.correlationId,
            RejectPayload(
                message = "Error while handling given action. Error: ${e.message}",
                code = SdkError.ErrorHandlingAction
            )
        )
    }

    /**
     * drareraSdk and appName are set to match what isForThisApp checks on incoming messages.
     */
    private fun sendReject(correlationId: String, payload: RejectPayload) {
        // appVersion is read at send time, so replies sent before a successful handshake carry
        // 1.0f.
        val rejectMessage = DrareRaRejectMessage(
            type = MessageType.reject,
            appName = appProtocol.name,
            correlationId = correlationId,
            drareraSdk = true,
            version = appVersion,
            payload = payload
        )
        logger?.info("Sending reject message: $rejectMessage")
        channel.send(
            json.encodeToString(DrareRaRejectMessage.serializer(), rejectMessage)
        )
    }

    /**
     * payload defaults to null for replies that only acknowledge a request; handshake and
     * initiate-deposit are the only callers here that pass one.
     */
    private fun sendResolve(correlationId: String, payload: ResolvePayload? = null) {
        val resolveMessage = DrareRaResolveMessage(
            type = MessageType.resolve,
            appName = appProtocol.name,
            correlationId = correlationId,
            drareraSdk = true,
            version = appVersion,
            payload = payload
        )
        logger?.info("Sending resolve message: $resolveMessage")
        // If channel.send throws, the exception propagates up to the caller, and for requests it
        // is logged by handleRequest's catch.
        channel.send(
            json.encodeToString(DrareRaResolveMessage.serializer(), resolveMessage)
        )
    }
}
