package com.jalveno.app.sdk.feature.buy.calculator.data.network.entity

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2
import f30.x_2

import g30.b_2

class FiatOffersResponseJsonAdapter(moshi: t_2) : h_2<FiatOffersResponse>() {
	/**
	 * The only key read is "offers".
	 */
	private val options = m_2.a_2.a("offers")
	private val offersAdapter: h_2<List<OfferDto>> = moshi.f(x_2.j(List::class.java, OfferDto::class.java), emptySet(), "offers")
	
	override fun b(reader: m_2): FiatOffersResponse {
		reader.d()
		var localOffers: List<OfferDto>? = null
		while (reader.l()) {
			when (reader.Y(options)) {
				-1 -> {
					// Skips an unknown name and its value, so extra fields are tolerated.
					reader.f0()
					reader.u0()
				}
				// An explicit null for "offers" throws.
				0 -> localOffers = offersAdapter.b(reader) ?: throw b_2.w("offers", "offers", reader)
			}
		}
		reader.g()
		// A missing "offers" key throws as well. Offers has no default.
		return FiatOffersResponse(localOffers ?: throw b_2.o("offers", "offers", reader))
	}
	
	override fun i(writer: q_2, value_: FiatOffersResponse?) {
		this.writeOffersResponse(writer, value_)
	}
	
	fun writeOffersResponse(writer: q_2, value_: FiatOffersResponse?) {
		// Null values are rejected here. A nullable value must be wrapped with nullSafe().
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.d()
		writer.s("offers")
		offersAdapter.i(writer, value_.offers)
		writer.k()
	}
	
	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(")
		append("FiatOffersResponse")
		append(')')
	}
}
