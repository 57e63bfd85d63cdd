package backend

// Stand-in for the backend's fiat-to-crypto buying: countries, fiat currencies, providers and
// discounts (/api/getFiat*), offers from each provider (/v3 and /v4 f2c/estimate) priced from the
// market with the provider's fee and limits, and the buy order (/v3/f2c/create-transaction), which
// answers with the provider's checkout address on this server.

import java.math.BigDecimal
import java.math.MathContext
import java.time.Instant
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class Buy(private val s: BackendServer) {
    private class Fiat(val ticker: String, val fullName: String, val perUsd: BigDecimal, val popular: Int?)
    private class Provider(
        val id: Int, val code: String, val rating: Float, val feePercent: BigDecimal, val minUsd: Int, val maxUsd: Int,
        val methods: List<String>, val countries: Set<String>?, val needsCpf: Boolean = false,
    )
    private class Offer(val id: String, val provider: Provider, val from: String, val to: String, val amountFrom: BigDecimal, val amount: BigDecimal, val method: String, val expires: Long)
    private class Discount(val id: String, val start: Long, val end: Long, val amount: String)

    /**
     * Each currency's rate to the US dollar is a fixed number here, so a given fiat amount always
     * converts to the same USD value. Real exchange rates move over time.
     */
    private val fiats = listOf(
        Fiat("usd", "US Dollar", BigDecimal.ONE, 1), Fiat("eur", "Euro", BigDecimal("0.92"), 2), Fiat("gbp", "Pound Sterling", BigDecimal("0.79"), 3),
        Fiat("brl", "Brazilian Real", BigDecimal("5.05"), null), Fiat("cad", "Canadian Dollar", BigDecimal("1.36"), null), Fiat("aud", "Australian Dollar", BigDecimal("1.52"), null),
    )
    private val countries = linkedMapOf("US" to "United States", "GB" to "United Kingdom", "DE" to "Germany", "FR" to "France", "BR" to "Brazil", "CA" to "Canada", "AU" to "Australia")
    private val europe = setOf("GB", "DE", "FR")
    private val providers = listOf(
        Provider(1, "simplex", 4.6f, BigDecimal("4"), 50, 20_000, listOf("card", "googlePay"), countries.keys - "BR"),
        Provider(7, "banxa", 4.3f, BigDecimal("2.5"), 30, 15_000, listOf("card", "sepaBankTransfer"), europe + setOf("US", "AU")),
        Provider(12, "transak", 4.1f, BigDecimal("3"), 20, 5_000, listOf("card", "googlePay", "bank"), null),
        Provider(16, "brla", 4.8f, BigDecimal("1.5"), 10, 10_000, listOf("pix"), setOf("BR"), needsCpf = true),
    )
    private val discounts = listOf(Discount("christmas2023", Instant.parse("2023-12-01T00:00:00Z").toEpochMilli(), Instant.parse("2024-01-08T00:00:00Z").toEpochMilli(), "10"))
    private val offers = HashMap<String, Offer>()
    private val returning = HashMap<Long, MutableSet<Int>>()
    val orders = ArrayList<Map<String, Any?>>()

    fun countrySupported(code: String) = code in countries

    private fun estimate(c: Call, perMethod: Boolean): Any {
        val fiat = fiats.firstOrNull { it.ticker.equals(c.str("from"), true) } ?: throw invalid("from", "Unknown fiat currency ${c.str("from")}")
        val crypto = s.exchange.currency(c.str("to")) ?: throw invalid("to", "Unknown currency ${c.str("to")}")
        val amountFrom = c.dec("amountFrom")?.takeIf { it.signum() > 0 } ?: throw invalid("amountFrom", "amountFrom must be a positive number")
        val country = c.need("country").uppercase()
        if (country !in countries) throw invalid("country", "Buying is not available in $country")
        if (country == "US" && c.str("state").isNullOrBlank()) throw invalid("state", "state is required in the US")
        val usd = amountFrom.divide(fiat.perUsd, MathContext(12))
        val price = s.market.usd(crypto.coin)
        val promo = s.exchange.promo(c.str("promocode"), "f2c")
        val user = c.userOrNull()
        val list = providers.flatMap { p -> (if (perMethod) p.methods else p.methods.take(1)).map { p to it } }.map { (p, method) ->
            val base = obj("key" to if (perMethod) "${p.code}-$method" else p.code, "provider" to obj("id" to p.id, "code" to p.code, "name" to p.code.replaceFirstChar(Char::uppercase)))
            val error = when {
                p.countries != null && country !in p.countries -> obj("type" to "unavailable", "details" to null)
                usd < BigDecimal(p.minUsd) -> obj("type" to "limits", "details" to mapOf("reason" to "min", "min" to (BigDecimal(p.minUsd) * fiat.perUsd)))
                usd > BigDecimal(p.maxUsd) -> obj("type" to "limits", "details" to mapOf("reason" to "max", "max" to (BigDecimal(p.maxUsd) * fiat.perUsd)))
                else -> null
            }
            if (error != null) return@map base.with("error" to error)
            val fee = p.feePercent * BigDecimal(100 - (promo?.percentOff ?: 0)).divide(BigDecimal(100))
            val full = (usd * (BigDecimal.ONE - p.feePercent.movePointLeft(2))).divide(price, MathContext(12)) - crypto.networkFee
            val amount = (usd * (BigDecimal.ONE - fee.movePointLeft(2))).divide(price, MathContext(12)) - crypto.networkFee
            val offer = Offer(randomHex(12), p, fiat.ticker, crypto.ticker, amountFrom, amount, method, s.now() + 10 * 60_000)
            offers[offer.id] = offer
            base.with(
                "offerId" to offer.id, "baseRate" to amount.divide(amountFrom, MathContext(12)), "amount" to amount(amount).toBigDecimal(),
                "fullAmount" to amount(full).toBigDecimal(), "paymentMethod" to obj("method" to method),
                "additionalData" to if (p.needsCpf) obj("fields" to listOf(obj("label" to "CPF"))) else null,
                "userStatus" to if (user != null && p.id in returning[user.id].orEmpty()) "returned" else "new", "labels" to emptyList<String>(),
            )
        }
        val best = list.filter { "amount" in it }.maxByOrNull { (it["amount"] as JsonPrimitive).content.toBigDecimal() }
        return obj("offers" to list.map { if (it === best) it.with("labels" to listOf("optimal")) else it })
    }

    fun routes() {
        s.route("POST", "/api/getFiatCountries") { _ -> countries.map { (code, name) -> obj("name" to name, "code" to code) } }
        s.route("POST", "/api/getFiatCurrencies") { _ ->
            fiats.map { obj("name" to it.ticker, "ticker" to it.ticker, "fullName" to it.fullName, "popularFiat" to it.popular, "image" to "${s.url}/images/${it.ticker}.svg") }
        }
        s.route("POST", "/api/getFiatProviders") { _ -> providers.map { obj("id" to it.id, "name" to it.code.replaceFirstChar(Char::uppercase), "rating" to it.rating) } }
        s.route("POST", "/api/getFiatDiscounts") { _ ->
            discounts.filter { s.now() in it.start until it.end }.map { obj("id" to it.id, "startDate" to iso(it.start), "endDate" to iso(it.end), "amount" to it.amount) }
        }
        s.route("POST", "/v3/f2c/estimate") { c -> estimate(c, false) }
        s.route("POST", "/v4/f2c/estimate") { c -> estimate(c, true) }
        s.route("POST", "/v3/f2c/create-transaction") { c ->
            val user = c.user()
            s.auth.captcha(c)
            val offer = offers[c.need("offerId")]?.takeIf { it.expires > s.now() } ?: throw fail("OFFER_EXPIRED", "The offer has expired, get new offers")
            if (offer.provider.code != c.str("providerCode") || !offer.from.equals(c.str("payinCurrency"), true) || !offer.to.equals(c.str("payoutCurrency"), true))
                throw invalid("offerId", "The offer does not match the order")
            s.exchange.addressError(s.exchange.currency(offer.to), c.str("address"), c.str("extraId"))?.let { throw invalid("address", it) }
            val cpf = ((c.body["additionalData"] as? JsonObject)?.get("cpfCode") as? JsonPrimitive)?.contentOrNull
            if (offer.provider.needsCpf && (cpf == null || !Regex("\\d{11}").matches(cpf.filter(Char::isDigit)))) throw fail("VALIDATION_ERROR", "{\"additionalData.cpfCode\":\"must be valid\"}")
            offers.remove(offer.id)
            returning.getOrPut(user.id) { HashSet() } += offer.provider.id
            val id = randomHex(8)
            orders += mapOf("id" to id, "userId" to user.id, "provider" to offer.provider.code, "from" to offer.from, "to" to offer.to,
                "amountFrom" to offer.amountFrom, "amountTo" to offer.amount, "method" to (c.str("paymentMethod") ?: offer.method), "address" to c.str("address"))
            obj("url" to "${s.url}/checkout/${offer.provider.code}/$id", "faTransactionId" to id)
        }
    }
}
