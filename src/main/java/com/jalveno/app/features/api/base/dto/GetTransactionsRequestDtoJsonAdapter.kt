/*
 * Reads and writes GetTransactionsRequestDto as a JSON object of eight optional fields. toJson
 * writes all eight names every time, so unset fields appear as JSON null. fromJson records in a
 * bit mask which keys were present. When all eight were seen, it calls the ordinary constructor.
 * Otherwise it calls, through reflection, the constructor that takes the mask and supplies the
 * declared defaults for absent fields. That constructor is looked up once and then kept in
 * constructorCache.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetTransactionsRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetTransactionsRequestDto>() {
    /**
     * The position in this list is both the index that selectName returns and the bit cleared in
     * the mask: limit is bit 0 and dateTo is bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limit", "offset", "currency",
        "address", "extraId", "transId", "dateFrom", "dateTo")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, since limit and offset are
     * Int?.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "limit")

    /**
     * One adapter serves all six String fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    @Volatile
    private var constructorCache: Constructor<GetTransactionsRequestDto>? = null

    /**
     * Null fields are passed straight to the adapters and come out as JSON null. A null value_
     * throws.
     */
    override fun toJson(writer: JsonWriter, value_: GetTransactionsRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        this.integerAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        this.integerAdapter.toJson(writer, value_.offset)
        writer.name("currency")
        this.stringAdapter.toJson(writer, value_.currency)
        writer.name("address")
        this.stringAdapter.toJson(writer, value_.address)
        writer.name("extraId")
        this.stringAdapter.toJson(writer, value_.extraId)
        writer.name("transId")
        this.stringAdapter.toJson(writer, value_.transId)
        writer.name("dateFrom")
        this.stringAdapter.toJson(writer, value_.dateFrom)
        writer.name("dateTo")
        this.stringAdapter.toJson(writer, value_.dateTo)
        writer.endObject()
    }

    /**
     * Unlike GetFixRateResultDtoJsonAdapter, nothing here is required, and an explicit JSON null
     * is accepted like any other value.
     */
    override fun fromJson(reader: JsonReader): GetTransactionsRequestDto {
        var limit: Int? = null
        var offset: Int? = null
        var currency: String? = null
        var address: String? = null
        var extraId: String? = null
        var transId: String? = null
        var dateFrom: String? = null
        var dateTo: String? = null
        // Each property read clears its bit; bits still set fall back to the constructor defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, the name and its value are skipped and no bit changes.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears bit 0. For example, {"limit":null} counts limit as
                    // present, with the value null.
                    limit = this.integerAdapter.fromJson(reader)
                    // 0xfffffffe has only bit 0 clear. Each later branch clears the next bit:
                    // 0xfffffffd clears bit 1, and so on up to 0xffffff7f for bit 7.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    offset = this.integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    currency = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    address = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    extraId = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    transId = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    dateFrom = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    dateTo = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // When all eight keys are seen, bits 0 to 7 are clear and the mask equals 0xffffff00. A
        // body of only {"limit":10} leaves 0xfffffffe and takes the reflective path below.
        if (mask == 0xffffff00.toInt()) {
            return GetTransactionsRequestDto(
                limit = limit,
                offset = offset,
                currency = currency,
                address = address,
                extraId = extraId,
                transId = transId,
                dateFrom = dateFrom,
                dateTo = dateTo
            )
        }
        // The parameter types are the eight fields, then an int mask, then the marker type. If the
        // data class fields change, this list must change with them, or getDeclaredConstructor
        // throws NoSuchMethodException.
        val localConstructor: Constructor<GetTransactionsRequestDto> =
            this.constructorCache ?: GetTransactionsRequestDto::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }
        // Set bits tell the constructor which arguments to replace with their declared defaults.
        // The final null fills the marker parameter.
        return localConstructor.newInstance(
            limit,
            offset,
            currency,
            address,
            extraId,
            transId,
            dateFrom,
            dateTo,
            mask,
            null
        )
    }

    /**
     * The capacity of 47 is 21 + 25 + 1, the exact length of the label.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GetTransactionsRequestDto").append(')')
    }
}
