/*
 * Reads and writes FiatOffersResponse with Moshi. It hands the offers list to a list adapter built
 * once from the Moshi instance. Decoding keeps only the offers key, and encoding writes back the
 * same single-key object.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FiatOffersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FiatOffersResponse>() {
	private val options = JsonReader.Options.of("offers")
	private val offersAdapter: JsonAdapter<List<OfferDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, OfferDto::class.java), emptySet(), "offers")
	
	/**
	 * Names that do not match (index -1) are skipped with their values, and a repeated offers key
	 * keeps the last value. A null offers throws unexpectedNull, and an absent one throws
	 * missingProperty after the object ends.
	 */
	override fun fromJson(reader: JsonReader): FiatOffersResponse {
		reader.beginObject()
		var localOffers: List<OfferDto>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> localOffers = offersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offers", "offers", reader)
			}
		}
		reader.endObject()
		return FiatOffersResponse(localOffers ?: throw Util.missingProperty("offers", "offers", reader))
	}
	
	override fun toJson(writer: JsonWriter, value_: FiatOffersResponse?) {
		this.writeOffersResponse(writer, value_)
	}
	
	fun writeOffersResponse(writer: JsonWriter, value_: FiatOffersResponse?) {
		// Null values are rejected here, so a nullable value must be wrapped with nullSafe()
		// before writing.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("offers")
		offersAdapter.toJson(writer, value_.offers)
		writer.endObject()
	}
	
	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(")
		append("FiatOffersResponse")
		append(')')
	}
}
