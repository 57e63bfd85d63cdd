package backend

// Stand-in for the backend's crypto-to-crypto exchange: the currency list (/v3/c2c/currencies),
// fixed and float estimates from the market prices with fees and limits, address checks, fixed and
// float transactions (/v3/c2c/*/create-transaction, /api/getTransactions, /api/getStatus), the
// history CSV, transaction feedback and promo codes. A transaction's status moves with the clock, one
// step each [stepMillis]: waiting -> confirming -> exchanging -> sending -> finished. The payout
// address asks for another ending when it holds a marker word (lower case, e.g. "bc1qhold..."):
// "hold" stops at hold (as does any exchange worth 15,000 USD or more: identity check), "fail" ends
// failed, "refund" ends refunded, "expire" sends no deposit, so the transaction expires with its pay
// window (15 minutes fixed, 3 hours float).

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class NetCurrency(
    val ticker: String, val coin: String, val network: String, val protocol: String?, val address: Regex,
    private val sample: Triple<String, String, Int>, val extraIdName: String?, val extraId: Regex?,
    val networkFee: BigDecimal, val fixRate: Boolean, val popularTo: Int?, val minutes: Int,
) {
    fun newAddress(): String = sample.first + (1..sample.third).map { sample.second.random() }.joinToString("")
}

class Exchange(private val s: BackendServer) {
    private val b58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"
    private val hex = "0123456789abcdef"
    private val evm = Regex("0x[0-9a-fA-F]{40}")
    private val tron = Regex("T[1-9A-HJ-NP-Za-km-z]{33}")
    val currencies = listOf(
        NetCurrency("btc", "btc", "btc", null, Regex("bc1[a-z0-9]{25,59}|[13][1-9A-HJ-NP-Za-km-z]{25,34}"), Triple("bc1q", hex, 38), null, null, BigDecimal("0.0001"), true, 1, 30),
        NetCurrency("eth", "eth", "eth", null, evm, Triple("0x", hex, 40), null, null, BigDecimal("0.002"), true, 2, 5),
        NetCurrency("usdterc20", "usdt", "eth", "ERC20", evm, Triple("0x", hex, 40), null, null, BigDecimal(5), true, 3, 5),
        NetCurrency("usdttrc20", "usdt", "trx", "TRC20", tron, Triple("T", b58, 33), null, null, BigDecimal(1), true, 4, 3),
        NetCurrency("trx", "trx", "trx", null, tron, Triple("T", b58, 33), null, null, BigDecimal(1), true, null, 3),
        NetCurrency("bnbbsc", "bnb", "bsc", "BEP20", evm, Triple("0x", hex, 40), null, null, BigDecimal("0.0005"), true, null, 3),
        NetCurrency("sol", "sol", "sol", null, Regex("[1-9A-HJ-NP-Za-km-z]{32,44}"), Triple("", b58, 44), null, null, BigDecimal("0.001"), true, 5, 2),
        NetCurrency("xrp", "xrp", "xrp", null, Regex("r[1-9A-HJ-NP-Za-km-z]{24,34}"), Triple("r", b58, 33), "Destination tag", Regex("\\d{1,10}"), BigDecimal("0.25"), true, null, 2),
        NetCurrency("ltc", "ltc", "ltc", null, Regex("ltc1[a-z0-9]{25,59}|[LM3][1-9A-HJ-NP-Za-km-z]{26,33}"), Triple("ltc1q", hex, 38), null, null, BigDecimal("0.001"), true, null, 15),
        NetCurrency("doge", "doge", "doge", null, Regex("D[1-9A-HJ-NP-Za-km-z]{25,34}"), Triple("D", b58, 33), null, null, BigDecimal(2), false, null, 10),
        NetCurrency("ada", "ada", "ada", null, Regex("addr1[a-z0-9]{50,110}"), Triple("addr1q", hex, 56), null, null, BigDecimal(1), false, null, 5),
        NetCurrency("xlm", "xlm", "xlm", null, Regex("G[A-Z2-7]{55}"), Triple("G", "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567", 55), "Memo", Regex(".{1,28}"), BigDecimal("0.01"), false, null, 2),
    )

    private class FixedRate(val from: String, val to: String, val rate: BigDecimal, val expires: Long)
    class Promo(val code: String, val scope: String, val percentOff: Int, val until: Long)
    class Feedback(val rate: Int, val tags: List<String>, val comment: String)
    inner class Tx(
        val id: String, val userId: Long, val type: String, val from: NetCurrency, val to: NetCurrency,
        val amountFrom: BigDecimal, val amountTo: BigDecimal, val rate: BigDecimal, val fee: BigDecimal,
        val payoutAddress: String, val payoutExtraId: String?, val refundAddress: String?, val refundExtraId: String?,
        val promocode: String?, val kyc: Boolean, val createdAt: Long,
    ) {
        val payinAddress = from.newAddress()
        val payinExtraId = if (from.extraId != null) randomDigits(9) else null
        val payTill = createdAt + if (type == "fixed") 15 * 60_000L else 3 * 3_600_000L
        val step get() = ((s.now() - createdAt) / stepMillis).toInt().coerceAtLeast(0)
        val received get() = "expire" !in payoutAddress && step >= 1

        fun status(): String {
            val k = step
            return when {
                "expire" in payoutAddress -> if (s.now() >= payTill) "expired" else "waiting"
                ("hold" in payoutAddress || kyc) && k >= 2 -> "hold"
                "fail" in payoutAddress && k >= 3 -> "failed"
                "refund" in payoutAddress && k >= 3 -> "refunded"
                else -> listOf("waiting", "confirming", "exchanging", "sending").getOrNull(k) ?: "finished"
            }
        }

        /** What the user gets: the locked amount for fixed, the market at exchange time for float. */
        fun payout(): BigDecimal = if (type == "fixed") amountTo else
            (amountFrom * rateAt(from, to, createdAt + 2 * stepMillis) * (BigDecimal.ONE - feeRate(promocode)) - to.networkFee).max(BigDecimal.ZERO)

        fun json(): Any {
            val status = status()
            val sent = status in setOf("sending", "finished")
            // A refund goes back in the source currency, less its network fee, one step after the exchange stopped.
            val refunded = status == "refunded"
            val networkFee = if (refunded) from.networkFee else to.networkFee
            val payoutHash = if (sent) sha256("$id/out") else null
            val refundHash = if (refunded) sha256("$id/refund") else null
            return obj(
                "id" to id, "type" to type, "status" to status, "createdAt" to createdAt / 1000,
                "moneyReceived" to if (received) (createdAt + stepMillis) / 1000 else null,
                "moneySent" to if (status == "finished") (createdAt + 4 * stepMillis) / 1000 else if (refunded) (createdAt + 3 * stepMillis) / 1000 else null,
                "payTill" to iso(payTill), "currencyFrom" to from.ticker, "currencyFromNetworkType" to from.network,
                "currencyTo" to to.ticker, "currencyToNetworkType" to to.network,
                "amountFrom" to if (received) amount(amountFrom) else null, "amountExpectedFrom" to amount(amountFrom),
                "amountTo" to if (sent) amount(payout()) else if (refunded) amount(amountFrom - networkFee) else null, "amountExpectedTo" to amount(amountTo), "rate" to amount(rate),
                "payinAddress" to payinAddress, "payinExtraId" to payinExtraId, "payinExtraIdName" to from.extraIdName,
                "payinHash" to if (received) sha256("$id/in") else null, "payinConfirmations" to if (received) "${minOf(step, 2)}/2" else "0/2",
                "payoutAddress" to payoutAddress, "payoutExtraId" to payoutExtraId, "payoutExtraIdName" to to.extraIdName,
                "payoutHash" to payoutHash, "payoutHashLink" to payoutHash?.let { "${s.url}/explorer/${to.network}/tx/$it" },
                "refundAddress" to refundAddress, "refundExtraId" to refundExtraId, "refundExtraIdName" to from.extraIdName,
                "refundHash" to refundHash, "refundHashLink" to refundHash?.let { "${s.url}/explorer/${from.network}/tx/$it" },
                "totalFee" to amount(fee + networkFee), "networkFee" to amount(networkFee), "jalvenoFee" to amount(fee), "apiExtraFee" to "0",
                "kycRequired" to (status == "hold"), "trackUrl" to "${s.url}/tx/$id", "canPush" to false, "canRefund" to (status == "failed"),
                "fastTransactionBadge" to (to.minutes <= 5), "feeDiscountBadge" to (promo(promocode, "c2c") != null),
                "promoSafepal202602Badge" to false, "betterToCurrencyRateBadge" to null,
            )
        }
    }

    /** How long each status step lasts; a test may shorten it or move the clock with [BackendServer.advance]. */
    @Volatile var stepMillis = 10_000L
    val transactions = ArrayList<Tx>()
    private val fixedRates = HashMap<String, FixedRate>()
    /** The feedback left per transaction id (a test reads what the app sent). */
    val feedback = HashMap<String, Feedback>()
    private val promos = System.currentTimeMillis().let { t ->
        listOf(Promo("WELCOME10", "c2c", 10, t + 90 * Market.DAY), Promo("NOFEE", "c2c", 100, t + 30 * Market.DAY), Promo("BUY5", "f2c", 5, t + 90 * Market.DAY))
    }

    fun currency(ticker: String?): NetCurrency? = currencies.firstOrNull { it.ticker.equals(ticker, true) }
    fun promo(code: String?, scope: String) = promos.firstOrNull { it.code.equals(code, true) && it.scope == scope && it.until > s.now() }
    private fun feeRate(promocode: String?) = (FEE * BigDecimal(100 - (promo(promocode, "c2c")?.percentOff ?: 0))).divide(BigDecimal(100), MathContext(8))

    fun rateAt(from: NetCurrency, to: NetCurrency, at: Long): BigDecimal =
        s.market.coin(from.coin)!!.price(at).divide(s.market.coin(to.coin)!!.price(at), MathContext(12))

    private fun pair(c: Call, fixed: Boolean): Pair<NetCurrency, NetCurrency> {
        val from = currency(c.need("from"))
        val to = currency(c.need("to"))
        if (from == null || to == null || from == to || (fixed && !(from.fixRate && to.fixRate)))
            throw fail("UNSUPPORTED_PAIRS", "The pair ${c.str("from")}/${c.str("to")} is not supported${if (fixed) " at a fixed rate" else ""}")
        return from to to
    }

    /** Limits in the currencies of the pair: 10 USD up to 200,000 USD float or 50,000 USD fixed. */
    private fun limits(from: NetCurrency, to: NetCurrency, fixed: Boolean): Map<String, Any?> {
        val usd = s.market.usd(from.coin)
        val minFrom = BigDecimal(10).divide(usd, MathContext(8))
        val maxFrom = BigDecimal(if (fixed) 50_000 else 200_000).divide(usd, MathContext(8))
        val rate = rateAt(from, to, s.now())
        return mapOf("minFrom" to amount(minFrom), "maxFrom" to amount(maxFrom), "minTo" to amount(minFrom * rate), "maxTo" to amount(maxFrom * rate))
    }

    private fun checkLimits(field: String, value: BigDecimal, min: String, max: String, limits: Map<String, Any?>) {
        if (value < BigDecimal(min)) throw invalid(field, "$field should not be less than $min", limits)
        if (value > BigDecimal(max)) throw invalid(field, "$field should not be bigger than $max", limits)
    }

    /** The message the app matches ("Invalid address" / "Invalid extraId"), or null when the address is good. */
    fun addressError(cur: NetCurrency?, address: String?, extraId: String?): String? = when {
        cur == null -> "Unknown currency"
        address == null || !cur.address.matches(address) -> "Invalid address"
        extraId.isNullOrBlank() -> null
        cur.extraId == null || !cur.extraId.matches(extraId) -> "Invalid extraId"
        else -> null
    }

    private fun checkAddress(field: String, cur: NetCurrency, address: String?, extraId: String?) {
        addressError(cur, address, extraId)?.let { throw invalid(field, it) }
    }

    private fun floatEstimate(c: Call): Any {
        val (from, to) = pair(c, false)
        val amountFrom = c.dec("amount") ?: throw invalid("amount", "amount is required")
        val limits = limits(from, to, false)
        checkLimits("amount", amountFrom, limits["minFrom"] as String, limits["maxFrom"] as String, limits)
        val rate = rateAt(from, to, s.now())
        val noFees = amountFrom * rate
        val promo = promo(c.str("promocode"), "c2c")
        val fee = noFees * feeRate(promo?.code)
        // "estimatedAmountNoFees" is what the app shows as "You get": the amount with the fees taken off, as the
        // exchange created now pays it (float-create below).
        return obj(
            "estimatedAmountNoFees" to amount((noFees - fee - to.networkFee).max(BigDecimal.ZERO)),
            "oldEstimatedAmountNoFees" to null, "statusRates" to null,
            "fee" to amount(fee), "oldJalvenoFee" to promo?.let { amount(noFees * FEE) },
            "rate" to amount(rate), "networkFee" to amount(to.networkFee),
            "sourceNotification" to from.extraIdName?.let { "Send the $it with your deposit" },
            "targetNotification" to to.extraIdName?.let { "Your wallet may need a $it" },
            "arrival" to listOf(to.minutes, 3 * to.minutes),
        )
    }

    /** Prices a fixed exchange from either side; the rate is the market one less 1%, network fee included. */
    private fun fixedAmounts(c: Call, from: NetCurrency, to: NetCurrency, rate: BigDecimal): Pair<BigDecimal, BigDecimal> {
        val limits = limits(from, to, true)
        val byFrom = c.dec("amountFrom")
        val amountFrom = byFrom?.also { checkLimits("amountFrom", it, limits["minFrom"] as String, limits["maxFrom"] as String, limits) }
            ?: c.dec("amountTo")?.let { amountTo ->
                checkLimits("amountTo", amountTo, limits["minTo"] as String, limits["maxTo"] as String, limits)
                (amountTo + to.networkFee).divide(rate, 8, RoundingMode.UP)
            } ?: throw invalid("amountFrom", "amountFrom or amountTo is required")
        val amountTo = amountFrom * rate - to.networkFee
        if (amountTo.signum() <= 0) throw invalid(if (byFrom != null) "amountFrom" else "amountTo", "amount should not be less than ${limits["minFrom"]}", limits)
        return amountFrom to amountTo
    }

    private fun create(c: Call, type: String, from: NetCurrency, to: NetCurrency, amountFrom: BigDecimal, amountTo: BigDecimal, rate: BigDecimal, fee: BigDecimal): Any {
        val user = c.user()
        val tx = Tx(
            randomHex(7), user.id, type, from, to, amountFrom, amountTo, rate, fee, c.need("address"), c.str("extraId")?.takeIf { it.isNotBlank() },
            c.str("refundAddress")?.takeIf { it.isNotBlank() }, c.str("refundExtraId")?.takeIf { it.isNotBlank() },
            c.str("promocode"), amountFrom * s.market.usd(from.coin) >= BigDecimal(15_000), s.now(),
        )
        transactions += tx
        s.account.addRecent(user, to.ticker, tx.payoutAddress, tx.payoutExtraId)
        return obj("id" to tx.id)
    }

    private fun owned(c: Call, id: String?): Tx =
        transactions.firstOrNull { it.id == id && it.userId == c.user().id } ?: throw notFound("Transaction $id")

    fun routes() {
        s.route("GET", "/v3/c2c/currencies") { _ ->
            obj("data" to currencies.map { cur ->
                val name = s.market.coin(cur.coin)!!.fullName
                obj(
                    "name" to cur.ticker, "ticker" to cur.ticker, "fullName" to (cur.protocol?.let { "$name ($it)" } ?: name),
                    "enabled" to true, "enabledFrom" to true, "enabledTo" to true, "fixRateEnabled" to cur.fixRate,
                    "extraIdName" to cur.extraIdName, "popularTo" to cur.popularTo,
                    "addressUrl" to "${s.url}/explorer/${cur.network}/address/", "transactionUrl" to "${s.url}/explorer/${cur.network}/tx/%s",
                    "image" to "${s.url}/images/${cur.ticker}.svg", "colorImage" to "${s.url}/images/${cur.ticker}-color.svg",
                    "fixedTime" to 900_000, "protocol" to (cur.protocol ?: cur.coin.uppercase()), "network" to cur.network,
                    "blockchain" to cur.network, "notifications" to obj(
                        "payin" to cur.extraIdName?.let { "Send ${cur.coin.uppercase()} with the $it shown" },
                        "payout" to cur.extraIdName?.let { "Give the $it if your wallet has one" },
                    ),
                    "colorNetwork" to null, "coin" to cur.coin.uppercase(),
                )
            })
        }
        s.route("POST", "/v3/c2c/float/estimate-exchange") { c -> floatEstimate(c) }
        s.route("POST", "/v3/c2c/fixed/estimate-exchange") { c ->
            val (from, to) = pair(c, true)
            val rate = rateAt(from, to, s.now()) * FIXED_SPREAD
            val (amountFrom, amountTo) = fixedAmounts(c, from, to, rate)
            val id = randomHex(16)
            fixedRates[id] = FixedRate(from.ticker, to.ticker, rate, s.now() + 60_000)
            obj("id" to id, "amountFrom" to amount(amountFrom), "amountTo" to amount(amountTo), "rate" to rate.round(MathContext(12)))
        }
        s.route("POST", "/v3/c2c/float/create-transaction") { c ->
            c.user()
            val (from, to) = pair(c, false)
            val amountFrom = c.dec("amount") ?: throw invalid("amount", "amount is required")
            val limits = limits(from, to, false)
            checkLimits("amount", amountFrom, limits["minFrom"] as String, limits["maxFrom"] as String, limits)
            checkAddress("address", to, c.str("address"), c.str("extraId"))
            val rate = rateAt(from, to, s.now())
            val fee = amountFrom * rate * feeRate(c.str("promocode"))
            create(c, "float", from, to, amountFrom, (amountFrom * rate - fee - to.networkFee).max(BigDecimal.ZERO), rate, fee)
        }
        s.route("POST", "/v3/c2c/fixed/create-transaction") { c ->
            c.user()
            val (from, to) = pair(c, true)
            val locked = fixedRates[c.need("rateId")]?.takeIf { it.expires > s.now() && it.from == from.ticker && it.to == to.ticker }
                ?: throw fail("RATE_EXPIRED", "The fixed rate has expired, get a new estimate")
            checkAddress("address", to, c.str("address"), c.str("extraId"))
            checkAddress("refundAddress", from, c.need("refundAddress"), c.str("refundExtraId"))
            val (amountFrom, amountTo) = fixedAmounts(c, from, to, locked.rate)
            fixedRates.remove(c.str("rateId"))
            create(c, "fixed", from, to, amountFrom, amountTo, locked.rate, amountFrom * locked.rate.divide(FIXED_SPREAD, MathContext(12)) * (BigDecimal.ONE - FIXED_SPREAD))
        }
        s.route("POST", "/api/validateAddress") { c ->
            val error = addressError(currency(c.str("currency")), c.str("address"), c.str("extraId"))
            obj("result" to (error == null), "message" to error)
        }
        s.route("POST", "/api/getTransactions") { c ->
            val user = c.user()
            val from = c.str("dateFrom")?.toLongOrNull()
            val to = c.str("dateTo")?.toLongOrNull()
            transactions.filter { tx ->
                tx.userId == user.id && (c.str("transId") ?: tx.id) == tx.id &&
                    (c.str("currency")?.let { it.equals(tx.from.ticker, true) || it.equals(tx.to.ticker, true) } ?: true) &&
                    (c.str("address") ?: tx.payoutAddress) == tx.payoutAddress && (c.str("extraId") ?: tx.payoutExtraId) == tx.payoutExtraId &&
                    (c.str("status") ?: tx.status()) == tx.status() &&
                    tx.createdAt / 1000 >= (from ?: 0) && tx.createdAt / 1000 <= (to ?: Long.MAX_VALUE)
            }.sortedByDescending { it.createdAt }.page(c.int("limit"), c.int("offset")).map { it.json() }
        }
        s.route("POST", "/api/getStatus") { c -> owned(c, c.str("id")).status() }
        s.route("POST", "/api/getTransactionsHistory") { c ->
            val user = c.user()
            val rows = transactions.filter { it.userId == user.id }.sortedByDescending { it.createdAt }.map { tx ->
                listOf(tx.id, iso(tx.createdAt), tx.status(), tx.type, tx.from.ticker, amount(tx.amountFrom), tx.to.ticker,
                    amount(if (tx.status() == "finished") tx.payout() else tx.amountTo), tx.payinAddress, tx.payoutAddress).joinToString(",")
            }
            Raw("text/csv; charset=utf-8", (listOf("id,createdAt,status,type,currencyFrom,amountFrom,currencyTo,amountTo,payinAddress,payoutAddress") + rows).joinToString("\n", postfix = "\n"))
        }
        s.route("POST", "/api/getTransactionsAvailableForFeedback") { c ->
            val user = c.user()
            c.list("transactionIds").map { id ->
                val tx = transactions.firstOrNull { it.id == id && it.userId == user.id }
                obj("transactionId" to id, "isAvailable" to (tx != null && tx.status() == "finished" && id !in feedback))
            }
        }
        s.route("POST", "/api/createTransactionFeedback") { c ->
            val tx = owned(c, c.str("transactionId"))
            val rate = c.int("rate")?.takeIf { it in 1..5 } ?: throw invalid("rate", "rate must be 1 to 5")
            if (tx.status() != "finished" || tx.id in feedback) throw fail("FEEDBACK_NOT_AVAILABLE", "This transaction takes no feedback")
            feedback[tx.id] = Feedback(rate, c.list("tags"), c.str("comment").orEmpty())
            obj("ok" to true)
        }
        s.route("POST", "/v1/promo-codes/valid") { c ->
            obj("valid" to (promo(c.need("promoKey"), c.need("scope")) != null))
        }
    }

    private companion object {
        val FEE = BigDecimal("0.005")
        val FIXED_SPREAD = BigDecimal("0.99")
    }
}
