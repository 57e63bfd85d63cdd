/*
 * Converts between JSON objects and CurrencyDto by mapping twenty named keys to constructor
 * arguments and handing each value to a Moshi adapter chosen by its type. fromJson walks the
 * object once and matches each key against the options table by index. It stores values in local
 * variables, and only after the closing brace does it check the seven required fields and build
 * the DTO. toJson writes the same keys back in table order. The table order and the when-branch
 * indexes must stay in step, since position i in the table selects branch i.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CurrencyDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrencyDto>() {
  /**
   * Position matters here: "ticker" is at index 1, so it lands in the `1 ->` branch. A new key
   * must be appended here, given a branch with its index, and written in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "ticker", "fullName", 
      "enabled", "enabledFrom", "enabledTo", "fixRateEnabled", "extraIdName", "popularTo", "addressUrl", 
      "transactionUrl", "image", "colorImage", "fixedTime", "protocol", "network", "blockchain",
      "notifications", "colorNetwork", "coin")

  /**
   * Reads the three required string fields (name, ticker, fullName); the last argument is only a
   * field label that Moshi uses in its messages.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by all four required boolean flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

  /**
   * Used for every optional string field, where a null result is accepted.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "extraIdName")

  /**
   * Boxed Integer type, so the optional popularTo can come back as null.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Integer::class.java, emptySet(), "popularTo")

  /**
   * Boxed Long type, so the optional fixedTime can come back as null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long::class.java, emptySet(), "fixedTime")

  private val notificationsAdapter: JsonAdapter<NotificationsDto> = moshi.adapter(NotificationsDto::class.java, emptySet(), "notifications")

  private val colorNetworkAdapter: JsonAdapter<ColorNetwork> = moshi.adapter(ColorNetwork::class.java, emptySet(), "colorNetwork")

  override fun fromJson(reader: JsonReader): CurrencyDto {
    // Every field starts as null, so after the loop null on a required field means its key never
    // appeared; for optional fields, an absent key and an explicit null end the same way.
    var name: String? = null
    var ticker: String? = null
    var fullName: String? = null
    var enabled: Boolean? = null
    var enabledFrom: Boolean? = null
    var enabledTo: Boolean? = null
    var fixRateEnabled: Boolean? = null
    var extraIdName: String? = null
    var popularTo: Int? = null
    var addressUrl: String? = null
    var transactionUrl: String? = null
    var image: String? = null
    var colorImage: String? = null
    var fixedTime: Long? = null
    var protocol: String? = null
    var network: String? = null
    var blockchain: String? = null
    var notifications: NotificationsDto? = null
    var colorNetwork: ColorNetwork? = null
    var coin: String? = null

    reader.beginObject()
    // Keys may come in any order; if a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields reject an explicit JSON null at once, with an exception that names the
        // field and the reader path.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> ticker = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticker", "ticker", reader)
        2 -> fullName = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName", "fullName", reader)
        3 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
        4 -> enabledFrom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabledFrom", "enabledFrom", reader)
        5 -> enabledTo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabledTo", "enabledTo", reader)
        6 -> fixRateEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixRateEnabled", "fixRateEnabled", reader)
        // Optional fields keep whatever the adapter returns, including null.
        7 -> extraIdName = stringAdapter.fromJson(reader)
        8 -> popularTo = integerAdapter.fromJson(reader)
        9 -> addressUrl = stringAdapter.fromJson(reader)
        10 -> transactionUrl = stringAdapter.fromJson(reader)
        11 -> image = stringAdapter.fromJson(reader)
        12 -> colorImage = stringAdapter.fromJson(reader)
        13 -> fixedTime = longAdapter.fromJson(reader)
        14 -> protocol = stringAdapter.fromJson(reader)
        15 -> network = stringAdapter.fromJson(reader)
        16 -> blockchain = stringAdapter.fromJson(reader)
        17 -> notifications = notificationsAdapter.fromJson(reader)
        18 -> colorNetwork = colorNetworkAdapter.fromJson(reader)
        19 -> coin = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so both the name and its whole value
          // (even a nested object or array) are skipped before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Required keys that never appeared are reported here, after endObject, in argument order; for
    // example, an object with only "name" and "ticker" fails on fullName first.
    return CurrencyDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
        fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        enabledFrom = enabledFrom ?: throw Util.missingProperty("enabledFrom", "enabledFrom", reader),
        enabledTo = enabledTo ?: throw Util.missingProperty("enabledTo", "enabledTo", reader),
        fixRateEnabled = fixRateEnabled ?: throw Util.missingProperty("fixRateEnabled", "fixRateEnabled", reader),
        extraIdName = extraIdName,
        popularTo = popularTo,
        addressUrl = addressUrl,
        transactionUrl = transactionUrl,
        image = image,
        colorImage = colorImage,
        fixedTime = fixedTime,
        protocol = protocol,
        network = network,
        blockchain = blockchain,
        notifications = notifications,
        colorNetwork = colorNetwork,
        coin = coin)
  }

  /**
   * Writes all twenty names in table order on every call; null optional values are passed to their
   * adapters, so how they appear depends on those adapters and on the writer.
   */
  override fun toJson(writer: JsonWriter, value_: CurrencyDto?) {
    if (value_ == null) {
      // A null DTO is rejected here; callers that need null output must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)

    writer.name("ticker")
    nameAdapter.toJson(writer, value_.ticker)

    writer.name("fullName")
    nameAdapter.toJson(writer, value_.fullName)

    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)

    writer.name("enabledFrom")
    booleanAdapter.toJson(writer, value_.enabledFrom)

    writer.name("enabledTo")
    booleanAdapter.toJson(writer, value_.enabledTo)

    writer.name("fixRateEnabled")
    booleanAdapter.toJson(writer, value_.fixRateEnabled)

    writer.name("extraIdName")
    stringAdapter.toJson(writer, value_.extraIdName)

    writer.name("popularTo")
    integerAdapter.toJson(writer, value_.popularTo)

    writer.name("addressUrl")
    stringAdapter.toJson(writer, value_.addressUrl)

    writer.name("transactionUrl")
    stringAdapter.toJson(writer, value_.transactionUrl)

    writer.name("image")
    stringAdapter.toJson(writer, value_.image)

    writer.name("colorImage")
    stringAdapter.toJson(writer, value_.colorImage)

    writer.name("fixedTime")
    longAdapter.toJson(writer, value_.fixedTime)

    writer.name("protocol")
    stringAdapter.toJson(writer, value_.protocol)

    writer.name("network")
    stringAdapter.toJson(writer, value_.network)

    writer.name("blockchain")
    stringAdapter.toJson(writer, value_.blockchain)

    writer.name("notifications")
    // Nested values are delegated to the adapter Moshi returned for their type.
    notificationsAdapter.toJson(writer, value_.notifications)

    writer.name("colorNetwork")
    colorNetworkAdapter.toJson(writer, value_.colorNetwork)

    writer.name("coin")
    stringAdapter.toJson(writer, value_.coin)

    writer.endObject()
  }

  override fun toString(): String {
    return StringBuilder(33).append("GeneratedJsonAdapter(").append("CurrencyDto").append(')').toString()
  }
}
