package com.ixrevan.sns.presentation.screen.questionnary

import androidx.annotation.Keep
import vb.c_2

@Keep
data class FieldId constructor(
    @c_2("sectionId") val sectionId: String?,
    @c_2("itemId") val itemId: String?,
)
