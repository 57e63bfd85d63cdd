package backend

// Stand-in for the backend's per-account data: price alerts (/v3/alerts), saved and recent addresses
// (/api/*FavoriteAddress*), notification and push settings (/v3/settings/notifications|pushes), promo
// campaigns and their participants (/v1/promo-campaigns, /v3/promo/participant, referrals), the
// identity-check token (/api/getSumsubToken) and device registration (/api/registerDevice).

import java.math.BigDecimal

class AccountData(private val s: BackendServer) {
    private class Alert(
        val id: String, val userId: Long, var type: String, var ticker: String, var frequency: String, var targetPrice: BigDecimal?,
        var raise: Int?, var drop: Int?, var createdPrice: BigDecimal, var enabled: Boolean, val createdAt: Long, var updatedAt: Long,
    ) {
        var triggeredAt: Long? = null
        var triggeredPrice: BigDecimal? = null
    }
    private class Address(val id: Long, val userId: Long, var currency: String, var address: String, var extraId: String?, var label: String?, val type: String)

    private val alerts = ArrayList<Alert>()
    private val addresses = ArrayList<Address>()
    private var nextAddressId = 1L
    private val settings = HashMap<Long, MutableMap<String, Boolean>>()
    private val campaigns = System.currentTimeMillis().let { mapOf("referral-promo" to ("Refer a friend" to it + 60 * Market.DAY), "safepal-2026-07" to ("Safepal draw" to it + 30 * Market.DAY)) }
    private val participants = HashMap<String, MutableSet<Long>>()
    val devices = HashMap<String, String?>()

    private fun defaults() = mutableMapOf(
        "targetPriceAlert" to true, "priceMovementAlert" to true, "priceChangesPushesEnabled" to true,
        "productUpdatesPushesEnabled" to true, "marketingMessagesPushesEnabled" to false, "operatingSystemPushesEnabled" to true,
    )

    /** Keeps the payout address of a new transaction among the user's recent ones (10 a currency). */
    fun addRecent(user: Account, currency: String, address: String, extraId: String?) {
        addresses.removeIf { it.userId == user.id && it.type == "recent" && it.currency == currency && it.address == address && it.extraId == extraId }
        addresses += Address(nextAddressId++, user.id, currency, address, extraId, null, "recent")
        addresses.filter { it.userId == user.id && it.type == "recent" && it.currency == currency }.dropLast(10).forEach { addresses.remove(it) }
    }

    /** Fires an enabled alert whose condition holds now; once-alerts then switch off, others wait 12 hours or 1 hour. */
    private fun evaluate(a: Alert): Alert {
        val now = s.now()
        val price = s.market.usd(a.ticker)
        val target = a.targetPrice
        val hit = when (a.type) {
            "target" -> target != null && if (a.createdPrice < target) price >= target else price <= target
            else -> a.raise?.let { price >= a.createdPrice * BigDecimal(100 + it).movePointLeft(2) } == true ||
                a.drop?.let { price <= a.createdPrice * BigDecimal(100 - it).movePointLeft(2) } == true
        }
        val rest = if (a.frequency == "12hours") 12 * Market.HOUR else Market.HOUR
        if (a.enabled && hit && (a.triggeredAt?.let { now - it >= rest } != false)) {
            a.triggeredAt = now
            a.triggeredPrice = price
            if (a.frequency == "once") a.enabled = false
        }
        return a
    }

    private fun json(a: Alert) = obj(
        "id" to a.id, "type" to a.type, "ticker" to a.ticker, "createdPrice" to a.createdPrice, "targetPrice" to a.targetPrice,
        "currentPrice" to s.market.usd(a.ticker), "triggeredPrice" to a.triggeredPrice, "isEnabled" to a.enabled, "frequency" to a.frequency,
        "targetPercentDrop" to a.drop, "targetPercentRaise" to a.raise, "triggeredAt" to a.triggeredAt?.let(::iso),
        "createdAt" to iso(a.createdAt), "updatedAt" to iso(a.updatedAt),
    )

    private fun upsert(c: Call, a: Alert?): Alert {
        val type = c.need("type").takeIf { it == "target" || it == "movement" } ?: throw invalid("type", "type must be target or movement")
        val ticker = s.market.coin(c.need("ticker"))?.ticker ?: throw invalid("ticker", "Unknown ticker ${c.str("ticker")}")
        val frequency = c.need("frequency").takeIf { it in setOf("once", "12hours", "everytime") } ?: throw invalid("frequency", "frequency must be once, 12hours or everytime")
        val price = s.market.usd(ticker)
        val target = if (type == "target") c.dec("targetPrice")?.takeIf { it.signum() > 0 && it.compareTo(price) != 0 }
            ?: throw invalid("targetPrice", "targetPrice must be a positive price other than the current one") else null
        val raise = if (type == "movement") c.int("targetPercentRaise")?.also { if (it !in 1..1000) throw invalid("targetPercentRaise", "targetPercentRaise must be 1 to 1000") } else null
        val drop = if (type == "movement") c.int("targetPercentDrop")?.also { if (it !in 1..99) throw invalid("targetPercentDrop", "targetPercentDrop must be 1 to 99") } else null
        if (type == "movement" && raise == null && drop == null) throw invalid("targetPercentRaise", "A movement alert needs targetPercentRaise or targetPercentDrop")
        val now = s.now()
        val alert = a ?: Alert(randomHex(12), c.user().id, type, ticker, frequency, target, raise, drop, price, true, now, now).also { alerts += it }
        alert.type = type; alert.ticker = ticker; alert.frequency = frequency; alert.targetPrice = target; alert.raise = raise; alert.drop = drop
        alert.createdPrice = price; alert.updatedAt = now; alert.triggeredAt = null; alert.triggeredPrice = null
        return alert
    }

    private fun alert(c: Call) = alerts.firstOrNull { it.id == c.params["id"] && it.userId == c.user().id } ?: throw notFound("Alert ${c.params["id"]}")

    private fun address(c: Call) = addresses.firstOrNull { it.id == c.str("id")?.toLongOrNull() && it.userId == c.user().id }
        ?: throw fail("NOT_FOUND", "Address not found")

    private fun checkAddress(c: Call, except: Address?, type: String) {
        val currency = c.need("currency")
        s.exchange.addressError(s.exchange.currency(currency), c.str("address"), c.str("extraId"))?.let { throw fail("INVALID_ADDRESS", it) }
        val extraId = c.str("extraId")?.takeIf { it.isNotBlank() }
        if (addresses.any { it !== except && it.userId == c.user().id && it.type == type && it.currency == currency && it.address == c.str("address") && it.extraId == extraId })
            throw ApiError(422, "DUPLICATE", "This address is already saved", 7)
    }

    private fun icon(currency: String) = "${s.url}/images/$currency.svg"

    private fun campaign(c: Call, code: String?): Pair<String, Long> = campaigns[code] ?: throw notFound("Campaign $code")

    fun routes() {
        s.route("GET", "/v3/alerts") { c ->
            val user = c.user()
            val ticker = c.query["ticker"]
            val list = alerts.filter { it.userId == user.id && (ticker == null || it.ticker.equals(ticker, true)) }.sortedByDescending { it.createdAt }
            obj("items" to list.page(c.query["limit"]?.toIntOrNull(), c.query["offset"]?.toIntOrNull()).map { json(evaluate(it)) })
        }
        s.route("GET", "/v3/alerts/{id}") { c -> json(evaluate(alert(c))) }
        s.route("POST", "/v3/alerts") { c -> json(upsert(c, null)) }
        s.route("PATCH", "/v3/alerts/{id}") { c ->
            val a = alert(c)
            if (c.str("type") != null) json(upsert(c, a)) else {
                a.enabled = c.bool("isEnabled") ?: throw invalid("isEnabled", "isEnabled is required")
                a.updatedAt = s.now()
                if (a.enabled) { a.createdPrice = s.market.usd(a.ticker); a.triggeredAt = null }
                obj("isEnabled" to a.enabled)
            }
        }
        s.route("DELETE", "/v3/alerts/{id}") { c -> alerts.remove(alert(c)); obj("success" to true) }

        s.route("POST", "/api/getFavoriteAddresses") { c ->
            val user = c.user()
            val currency = c.str("currency")?.takeIf { it.isNotBlank() }
            val type = c.str("type") ?: "saved"
            addresses.filter { it.userId == user.id && it.type == type && (currency == null || it.currency == currency) }.reversed().map {
                obj("id" to it.id, "user_id" to it.userId, "address" to it.address, "currency" to it.currency, "extraId" to it.extraId,
                    "iconURL" to icon(it.currency), "label" to it.label, "type" to it.type)
            }
        }
        s.route("POST", "/api/createFavoriteAddress") { c ->
            val user = c.user()
            val type = c.need("type").takeIf { it == "saved" || it == "recent" } ?: throw invalid("type", "type must be saved or recent")
            checkAddress(c, null, type)
            val a = Address(nextAddressId++, user.id, c.need("currency"), c.need("address"), c.str("extraId")?.takeIf { it.isNotBlank() }, c.str("label"), type)
            addresses += a
            obj("id" to a.id, "address" to a.address, "currency" to a.currency, "extraId" to a.extraId, "iconURL" to icon(a.currency), "label" to a.label.orEmpty(), "type" to a.type)
        }
        s.route("POST", "/api/updateFavoriteAddress") { c ->
            val a = address(c)
            checkAddress(c, a, a.type)
            a.currency = c.need("currency"); a.address = c.need("address"); a.extraId = c.str("extraId")?.takeIf { it.isNotBlank() }; a.label = c.str("label")
            obj("id" to a.id, "currency" to a.currency, "address" to a.address, "iconURL" to icon(a.currency), "label" to a.label.orEmpty())
        }
        s.route("POST", "/api/deleteFavoriteAddress") { c -> addresses.remove(address(c)) }

        for (group in listOf("notifications" to listOf("targetPriceAlert", "priceMovementAlert"),
            "pushes" to listOf("priceChangesPushesEnabled", "productUpdatesPushesEnabled", "marketingMessagesPushesEnabled", "operatingSystemPushesEnabled"))) {
            val (name, keys) = group
            s.route("GET", "/v3/settings/$name") { c -> obj(*keys.map { it to settings.getOrPut(c.user().id, ::defaults)[it] }.toTypedArray()) }
            s.route("POST", "/v3/settings/$name") { c ->
                val values = settings.getOrPut(c.user().id, ::defaults)
                keys.forEach { key -> c.bool(key)?.let { values[key] = it } }
                obj(*keys.map { it to values[it] }.toTypedArray())
            }
        }

        s.route("POST", "/v1/promo-campaigns/{code}") { c ->
            val user = c.user()
            val (name, end) = campaign(c, c.params["code"])
            val finished = { id: Long -> s.exchange.transactions.count { it.userId == id && it.status() == "finished" } }
            val invited = s.auth.accounts.values.filter { it.referredBy == user.id }
            val sender = obj("registeredRecipientCount" to invited.size, "finishedRecipientCount" to invited.count { finished(it.id) >= 1 }, "requiredRecipientCount" to 3)
            val recipient = user.referredBy?.let {
                obj("status" to if (finished(user.id) >= 1) "completed" else "processing", "finishedTransactionCount" to finished(user.id),
                    "requiredTransactionCount" to 1, "participationStartedAt" to iso(user.createdAt))
            }
            val type = when {
                recipient == null -> "sender"
                user.anonymous -> "recipient"
                else -> "senderAndRecipient"
            }
            obj("name" to name, "code" to c.params["code"], "campaignEndAt" to iso(end),
                "userPromoData" to obj("userType" to type, "sender" to sender.takeIf { type != "recipient" }, "recipient" to recipient))
        }
        s.route("GET", "/v3/promo/participant") { c ->
            val code = c.query["campaign"]
            campaign(c, code)
            obj("participant" to obj("status" to if (c.user().id in participants[code].orEmpty()) "in" else "out"))
        }
        s.route("POST", "/v3/promo/participant") { c ->
            val code = c.need("campaign")
            val user = c.user()
            if (campaign(c, code).second <= s.now()) throw fail("CAMPAIGN_FINISHED", "The campaign has ended")
            if (user.anonymous) throw fail("REGISTRATION_REQUIRED", "Sign up to take part")
            participants.getOrPut(code) { HashSet() } += user.id
            obj("participant" to obj("status" to "in"))
        }
        s.route("POST", "/api/getSumsubToken") { c -> c.user(); obj("accessToken" to "sbx:${randomHex(24)}") }
        s.route("POST", "/api/registerDevice") { c ->
            val device = c.need("deviceId")
            if (device !in devices) devices[device] = c.str("refId")
            obj("deviceId" to device)
        }
    }
}
