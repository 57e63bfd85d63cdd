package com.ixrevan.sns.core.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixrevan.log.LogManager
import com.ixrevan.log.logError
import com.ixrevan.log.logTag

/**
 * Sealed class represents events from server
 * [type] - message type
 */
internal sealed class SNSMessage(@SerializedName("type") val type: String) {

    /**
     * Message from server
     */
    sealed class ServerMessage(type: Type) : SNSMessage(type.type) {

        companion object ServerMessageParser {
            /**
             * Never throws. Blank input returns Empty, an unrecognized type returns Unknown with
             * that type, and any exception during parsing returns Unknown(null).
             */
            fun parse(gson: Gson, message: String): ServerMessage {
                return try {
                    if (message.isNotBlank()) {
                        // Malformed JSON makes Gson throw, and the catch below handles it. A
                        // literal "null" body gives a null sMessage, so reading its type throws
                        // and also ends in Unknown(null).
                        val sMessage = gson.fromJson(message, RawServerMessage::class.java)
                        when (sMessage.type) {
                            // These are singletons, so callers compare them by identity and no
                            // payload is read.
                            Type.CANCEL_VERIFY_MOBILE_PHONE_TAN.type -> CancelVerifyMobilePhoneTan
                            Type.VERIFY_MOBILE_PHONE_TAN.type -> VerifyMobilePhoneTan
                            Type.STEP_CHANGE.type -> {
                                // A missing payload is allowed here. StepChange is still returned,
                                // with a null payload.
                                StepChange(sMessage.payload?.let {
                                    gson.fromJson(it, StepChange.Payload::class.java)
                                })
                            }
                            Type.COMPLETED.type -> {
                                // A missing payload gives Completed with payload null, so readers
                                // must not assume applicantCompleted is available.
                                Completed(sMessage.payload?.let { gson.fromJson(it, Completed.Payload::class.java) })
                            }
                            Type.MODERATOR_NAME.type -> {
                                // ModeratorName.payload is non-null, so a payload that Gson turns
                                // into null gives Unknown carrying the received type instead of a
                                // ModeratorName.
                                ModeratorName(gson.fromJson(sMessage.payload, ModeratorName.Payload::class.java)
                                    ?: return Unknown(sMessage.type)
                                )
                            }
                            Type.READY_FOR_SCREENSHOT.type -> {
                                // The payload is handed to Gson without a null check, and the
                                // resulting ScreenShotPayload may be null, which the nullable
                                // property accepts.
                                ReadyForScreenshot(gson.fromJson(sMessage.payload, ScreenShotPayload::class.java))
                            }
                            Type.MAKE_SCREENSHOT.type -> {
                                MakeScreenshot(gson.fromJson(sMessage.payload, ScreenShotPayload::class.java))

                            }
                            Type.CANCEL_SCREENSHOT.type -> CancelScreenshot
                            Type.UPDATE_REQUIRED_ID_DOCS.type -> UpdateRequiredIdDocs
                            Type.APPLICANT_LEVEL_CHANGE.type -> {
                                ApplicantLevelChange(
                                    sMessage.payload?.let {
                                        gson.fromJson(it, ApplicantLevelChange.Payload::class.java)
                                    }
                                )
                            }
                            Type.APPLICANT_STATUS_CHANGE.type -> {
                                ApplicantStatusChange(
                                    sMessage.payload?.let {
                                        gson.fromJson(it, ApplicantStatusChange.Payload::class.java)
                                    }
                                )
                            }
                            Type.APPLICANT_ACTION_STATUS_CHANGE.type -> {
                                ApplicantActionStatusChange(
                                    sMessage.payload?.let {
                                        gson.fromJson(it, ApplicantActionStatusChange.Payload::class.java)
                                    }
                                )

                            }
                            Type.WELCOME.type -> Welcome
                            // Same direct pass-through as the screenshot messages. The nullable
                            // payload property absorbs a null result.
                            Type.ADDED_ID_DOC.type ->
                                AddedIdDoc(gson.fromJson(sMessage.payload, AddedIdDoc.Payload::class.java))
                            Type.APPLICANT_IMAGE_REVIEWED.type ->
                                ApplicantImageReviewed(
                                    gson.fromJson(sMessage.payload, ApplicantImageReviewed.Payload::class.java)
                                )
                            Type.APPLICANT_QUEUE_STATUS.type -> {
                                ApplicantQueueStatus(
                                    gson.fromJson(sMessage.payload, ApplicantQueueStatus.Payload::class.java)
                                )
                            }
                            else -> {
                                // Logged at verbose level only. The raw type string is kept in
                                // Unknown so callers can still tell which type arrived.
                                LogManager.v(logTag(this), "unknown message: $message")
                                Unknown(sMessage.type)
                            }
                        }
                    } else {
                        Empty
                    }
                } catch (e: Exception) {
                    // Every parse failure collapses to Unknown(null), so the original type is
                    // lost. Callers can only tell a failure from an unknown type by the null
                    // messageType.
                    LogManager.logError(logTag(this), "Can't parse server message=$message", e)
                    Unknown(
                        null
                    )
                }
            }
        }

        /**
         * Message that requires verification of user phone number
         */
        object VerifyMobilePhoneTan : ServerMessage(Type.VERIFY_MOBILE_PHONE_TAN)

        /**
         * Hides id verification by mobile dialog
         */
        object CancelVerifyMobilePhoneTan : ServerMessage(Type.CANCEL_VERIFY_MOBILE_PHONE_TAN)

        /**
         * Message from backend
         * Contains an object describing the moderator. Fields:
         * - [name] - string, name of the moderator
         */
        data class ModeratorName(val payload: Payload) : ServerMessage(Type.MODERATOR_NAME) {

            /**
             * Moderator name
             * [name] - string, name of the moderator
             */
            data class Payload(@SerializedName("name") val name: String?)
        }

        /**
         * Message from backend
         * Verification process was completed.
         */
        class Completed(val payload: Payload? = null) : ServerMessage(Type.COMPLETED) {

            /**
             * [applicantCompleted] - whether the applicant has been completed
             */
            data class Payload(@SerializedName("applicantCompleted") val applicantCompleted: Boolean?)
        }

        /**
         * Message from server
         * Client is ready for screen capture.
         */
        data class ReadyForScreenshot(val payload: ScreenShotPayload?) : ServerMessage(Type.READY_FOR_SCREENSHOT)

        /**
         * Message from server
         * Make screenshot or upload a photo.
         */
        data class MakeScreenshot(val payload: ScreenShotPayload?) : ServerMessage(Type.MAKE_SCREENSHOT)

        /**
         * Message from server
         * Hides the pin screen
         */
        object CancelScreenshot : ServerMessage(Type.CANCEL_SCREENSHOT)

        /**
         * Message from backend
         * Backend can specify which type of IdDocs the applicant need to provide. The Client can request this information
         * upon receiving this event. The event has no payload.
         */
        object UpdateRequiredIdDocs : ServerMessage(Type.UPDATE_REQUIRED_ID_DOCS)

        /**
         * Message from server
         * This event tells the Client that there is a new step.
         */
        data class StepChange(val payload: Payload?) : ServerMessage(Type.STEP_CHANGE) {

            /**
             * [idDocSetType] - string, type of the new step's document set
             */
            data class Payload(val idDocSetType: String?)
        }

        /**
         * Applicant Verification status has changed.
         */
        data class ApplicantStatusChange(val payload: Payload?) :
            ServerMessage(Type.APPLICANT_STATUS_CHANGE) {
            data class Payload(
                val sessionId: String?,
                val status: String?,
                val newToken: String?
            )
        }

        /**
         * Applicant action status has changed.
         */
        data class ApplicantActionStatusChange(val payload: Payload?) :
            ServerMessage(Type.APPLICANT_ACTION_STATUS_CHANGE) {
            data class Payload(
                val sessionId: String?,
                val status: String?,
                val newToken: String?
            )
        }

        /**
         * Applicant verification level has changed.
         */
        data class ApplicantLevelChange(val payload: Payload?) :
            ServerMessage(Type.APPLICANT_LEVEL_CHANGE) {
            data class Payload(
                val levelName: String?,
                val newToken: String?
            )
        }

        /**
         * Document has been added to an applicant's profile
         */
        data class AddedIdDoc(val payload: Payload?) : ServerMessage(Type.ADDED_ID_DOC) {
            data class Payload(
                @SerializedName("imageId") val imageId: String?,
                @SerializedName("sessionId") val sessionId: String?
            )
        }

        /**
         * Sent as soon as the web socket connection is allowed.
         */
        object Welcome : ServerMessage(Type.WELCOME)

        /**
         * Image review has been completed.
         */
        data class ApplicantImageReviewed(val payload: Payload?) :
            ServerMessage(Type.APPLICANT_IMAGE_REVIEWED) {
            data class Payload(
                @SerializedName("newToken") val newToken: String?,
                @SerializedName("sessionId") val sessionId: String?
            )
        }

        /**
         * Server can inform us about user\s position in the queue
         */
        data class ApplicantQueueStatus(val payload: Payload?) :
            ServerMessage(Type.APPLICANT_QUEUE_STATUS) {
            data class Payload(
                @SerializedName("waitTimeSec") val waitTimeSec: Long?,
                @SerializedName("queuePlace") val queuePlace: Long?
            )
        }

        /**
         * A null messageType means the message could not be parsed. Otherwise it holds the
         * unrecognized type string.
         */
        data class Unknown(val messageType: String?) : ServerMessage(Type.UNKNOWN)

        /**
         * Returned only for blank input, never for a message whose type is "empty".
         */
        object Empty : ServerMessage(Type.EMPTY)

        /**
         * Each type string is matched exactly against the incoming "type" field, so renaming one
         * stops that message from parsing. UNKNOWN and EMPTY are never matched. An incoming
         * "unknown" goes to the else branch and becomes Unknown("unknown").
         */
        enum class Type(val type: String) {
            //Message from backend
            //Contains an object describing the moderator. Fields:
            //name string name of moderator
            MODERATOR_NAME("moderatorName"),

            //Message from backend
            //Verification process was completed.
            COMPLETED("completed"),

            //Message from server
            //Client is ready for the screen capture.
            READY_FOR_SCREENSHOT("readyForScreenshot"),

            //Message from server
            //Make screenshot or upload photo.
            MAKE_SCREENSHOT("makeScreenshot"),

            //Message from server
            //Hides pin screen
            CANCEL_SCREENSHOT("cancelScreenshot"),

            //Message from backend
            //Backend can specify which type of IdDocs the applicant need to provide.
            //The Client can request this information upon receiving this event.
            //The event has no payload.
            UPDATE_REQUIRED_ID_DOCS("updateRequiredIdDocs"),

            //Message from server
            //This event tells the Client that there is a new step.
            STEP_CHANGE("stepChange"),

            //Message that requires verification of user phone number
            VERIFY_MOBILE_PHONE_TAN("verifyMobilePhoneTan"),
            //Hides id verification by mobile dialog
            CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),

            //Applicant Verification status has changed.
            APPLICANT_STATUS_CHANGE("applicantStatusChange"),

            //Applicant action status has changed.
            APPLICANT_ACTION_STATUS_CHANGE("applicantActionStatusChange"),

            //Applicant verification level has changed.
            APPLICANT_LEVEL_CHANGE("applicantLevelChange"),

            //Document has been added to an applicant's profile
            ADDED_ID_DOC("addedIdDoc"),

            //Sent as soon as the web socket connection is allowed.
            WELCOME("welcome"),

            //Image review has been completed.
            APPLICANT_IMAGE_REVIEWED("applicantImageReviewed"),

            //Server can inform us about user\s position in the queue
            APPLICANT_QUEUE_STATUS("applicantQueueStatus"),

            //Unknown message type
            UNKNOWN("unknown"),

            //Empty message
            EMPTY("empty"),
        }

        /**
         * Fields are mutable and nullable. Defaults of "" apply only when this class is built from
         * Kotlin with arguments left out. A parcel can still give null for any field.
         */
        data class ScreenShotPayload(
            @SerializedName("type") var type: String? = "",
            @SerializedName("idDocSubType") var idDocSubType: String? = "",
            @SerializedName("country") var country: String? = "",
            @SerializedName("idDocSetType") var idDocSetType: String? = "",
            @SerializedName("variant") var variant: String? = ""
        ) : Parcelable {
            /**
             * Returns 0 because no file descriptors are written to the parcel.
             */
            override fun describeContents(): Int = 0

            /**
             * The write order must match the read order in createFromParcel exactly. For example,
             * writing type, idDocSubType, country, idDocSetType, variant and reading them back in
             * the same order keeps each value in its own field. Swapping two lines on either side
             * silently swaps the values.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(type)
                    writeString(idDocSubType)
                    writeString(country)
                    writeString(idDocSetType)
                    writeString(variant)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ScreenShotPayload> = ScreenShotPayloadCreator()
            }

            /**
             * Expected values for the variant string field. The field itself stays a String, so
             * any other value from the server is stored as is.
             */
            enum class Variant(val value: String) {
                SCREENSHOT("SCREENSHOT"),
                UPLOAD("UPLOAD")
            }

            class ScreenShotPayloadCreator : Parcelable.Creator<ScreenShotPayload> {
                /**
                 * Fields are read with readString in the same order that writeToParcel writes
                 * them, so any change to one side must be made to the other.
                 */
                override fun createFromParcel(parcel: Parcel): ScreenShotPayload {
                    with(parcel) {
                        return ScreenShotPayload(
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            readString()
                        )
                    }
                }

                /**
                 * Returns an array of the requested size filled with nulls, as the
                 * Parcelable.Creator contract requires.
                 */
                override fun newArray(size: Int): Array<ScreenShotPayload?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
