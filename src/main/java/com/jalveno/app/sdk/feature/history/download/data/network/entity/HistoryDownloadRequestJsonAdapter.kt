package com.jalveno.app.sdk.feature.history.download.data.network.entity

import f30.h_2
import f30.m_2
import f30.q_2
import f30.t_2

class HistoryDownloadRequestJsonAdapter(moshi: t_2) : h_2<HistoryDownloadRequest>() {
    private val options: m_2.a_2 = m_2.a_2.a()

    override fun toString() = "GeneratedJsonAdapter(HistoryDownloadRequest)"

    /**
     * Skips every unmatched name and its value, and always returns a new request whatever the
     * input holds.
     */
    override fun b(reader: m_2): HistoryDownloadRequest {
        reader.d()
        while (reader.l()) {
            if (reader.Y(options) == -1) {
                reader.f0()
                reader.u0()
            }
        }
        reader.g()

        return HistoryDownloadRequest()
    }

    override fun i(writer: q_2, value_: HistoryDownloadRequest?) {
        l(writer, value_)
    }

    /**
     * A null value throws rather than being written; the object written has no properties.
     */
    fun l(writer: q_2, value_: HistoryDownloadRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.k()
    }
}
