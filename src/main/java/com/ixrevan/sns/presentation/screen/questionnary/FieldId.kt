/*
 * Identifies a questionnaire field by section and item ids, which Gson maps by the serialized
 * names.
 */
package com.ixrevan.sns.presentation.screen.questionnary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FieldId constructor(
    @SerializedName("sectionId") val sectionId: String?,
    @SerializedName("itemId") val itemId: String?,
)
