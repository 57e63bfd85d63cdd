/*
 * Serializable point plus accuracy; latitude and longitude are written under the keys lat and lon.
 */
package com.ixrevan.sns.internal.features.data.model.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Location(
    @SerialName("lat") val latitude: Double,
    @SerialName("lon") val longitude: Double,
    val accuracy: Float,
)
