package backend

// Stand-in for the backend's market data (/v1, /v2 market-data: coins, categories, charts, coin
// info), region (/v1/region) and news (/v1/news: providers, articles, favourites). Prices follow a
// fixed smooth curve per coin over time, so changes, charts, highs and lows all come from one source.

import java.math.BigDecimal
import java.math.MathContext
import java.time.Instant
import kotlin.math.PI
import kotlin.math.sin

class Coin(
    val ticker: String, val fullName: String, private val base: Double, val supply: BigDecimal,
    val listedDaysAgo: Int, val popular: Int?, private val swing: Double, private val phase: Double, val turnover: Double,
) {
    fun price(millis: Long): BigDecimal {
        val t = millis / 3_600_000.0
        val f = 1 + swing * sin(2 * PI * t / 216 + phase) + swing / 2 * sin(2 * PI * t / 31 + 2 * phase)
        return BigDecimal(base * f).round(MathContext(8))
    }
}

class Market(private val s: BackendServer) {
    val coins = listOf(
        Coin("btc", "Bitcoin", 60_000.0, BigDecimal(19_700_000), 5000, 1, 0.06, 0.3, 0.03),
        Coin("eth", "Ethereum", 3_000.0, BigDecimal(120_000_000), 3300, 2, 0.08, 1.1, 0.04),
        Coin("usdt", "Tether", 1.0, BigDecimal(110_000_000_000), 3600, 3, 0.001, 2.0, 0.5),
        Coin("bnb", "BNB", 580.0, BigDecimal(150_000_000), 2600, null, 0.05, 2.7, 0.02),
        Coin("sol", "Solana", 150.0, BigDecimal(460_000_000), 1500, 4, 0.12, 0.7, 0.05),
        Coin("xrp", "XRP", 0.6, BigDecimal(55_000_000_000), 4300, 5, 0.09, 4.0, 0.04),
        Coin("doge", "Dogecoin", 0.15, BigDecimal(145_000_000_000), 4000, null, 0.15, 5.1, 0.06),
        Coin("ada", "Cardano", 0.45, BigDecimal(35_000_000_000), 2900, null, 0.1, 3.3, 0.03),
        Coin("trx", "TRON", 0.12, BigDecimal(87_000_000_000), 2800, null, 0.07, 1.9, 0.03),
        Coin("ltc", "Litecoin", 80.0, BigDecimal(75_000_000), 4800, null, 0.08, 0.2, 0.04),
        Coin("xlm", "Stellar", 0.11, BigDecimal(29_000_000_000), 120, null, 0.1, 5.9, 0.02),
    )
    private val categories = listOf("all" to "All", "popular" to "Popular", "gainers" to "Gainers", "losers" to "Losers", "recent" to "Recently added")
    private val periods = mapOf("hour" to HOUR, "day" to DAY, "week" to 7 * DAY, "month" to 30 * DAY, "year" to 365 * DAY)

    /** The country that /v1/region reports for this machine (there is no address to look up on loopback). */
    @Volatile var country = "DE"
    private val countries = mapOf("DE" to "Germany", "US" to "United States", "GB" to "United Kingdom", "BR" to "Brazil", "FR" to "France", "KP" to "North Korea")
    private val blockedCountries = setOf("KP")
    /** Where the sell partner's widget (DrareRa) takes customers. */
    private val sellCountries = setOf("GB", "FR", "BR")

    private val providers = listOf(1L to "Coin Daily", 2L to "Chain Wire", 3L to "Block Ledger")
    private class Article(val id: Long, val provider: Long, val coin: Coin, val at: Long)
    private val articles = ArrayList<Article>()
    private val favourites = HashMap<Long, LinkedHashSet<Long>>()

    init {
        val start = System.currentTimeMillis() / HOUR * HOUR
        for (i in 0 until 90) articles += Article(1000L + i, providers[i % 3].first, coins[i % coins.size], start - i * 3 * HOUR)
    }

    fun coin(ticker: String): Coin? = coins.firstOrNull { it.ticker.equals(ticker, true) }
    fun usd(ticker: String): BigDecimal = coin(ticker)?.price(s.now()) ?: throw notFound("Currency $ticker")

    private fun change(c: Coin, span: Long): BigDecimal {
        val now = s.now()
        val old = c.price(now - span)
        return (c.price(now) - old).multiply(BigDecimal(100)).divide(old, MathContext(6))
    }

    private fun cap(c: Coin, at: Long = s.now()) = c.price(at) * c.supply

    private fun quote(c: Coin) = obj(
        "price" to c.price(s.now()), "percentChange1h" to change(c, HOUR), "percentChange24h" to change(c, DAY),
        "percentChange7d" to change(c, 7 * DAY), "percentChange30d" to change(c, 30 * DAY), "marketCap" to cap(c),
        "marketCapDominance" to (cap(c) * BigDecimal(100)).divide(coins.sumOf { cap(it) }, MathContext(4)).toPlainString(),
    )

    private fun period(c: Call): Long = periods[c.query["period"] ?: "day"] ?: throw invalid("period", "period must be one of ${periods.keys}")

    private fun samples(c: Coin, span: Long, count: Int): List<Pair<Long, BigDecimal>> {
        val now = s.now()
        return (count downTo 0).map { i -> (now - span * i / count).let { t -> t / 1000 to c.price(t) } }
    }

    fun routes() {
        s.route("GET", "/v1/market-data/categories") { _ ->
            categories.mapIndexed { i, (slug, name) -> obj("id" to "${i + 1}", "name" to name, "slug" to slug) }
        }
        s.route("GET", "/v1/market-data/currencies") { c ->
            val span = period(c)
            if ((c.query["convert"] ?: "usd").lowercase() != "usd") throw invalid("convert", "Only usd is supported")
            val search = c.query["search"]?.trim()?.lowercase().orEmpty()
            val found = coins.filter { search.isEmpty() || search in it.ticker || search in it.fullName.lowercase() }
            val list = when (c.query["categorySlug"] ?: "all") {
                "all" -> found.sortedByDescending { cap(it) }
                "popular" -> found.filter { it.popular != null }.sortedBy { it.popular }
                "gainers" -> found.filter { change(it, span).signum() > 0 }.sortedByDescending { change(it, span) }
                "losers" -> found.filter { change(it, span).signum() < 0 }.sortedBy { change(it, span) }
                "recent" -> found.sortedBy { it.listedDaysAgo }
                else -> throw notFound("Category ${c.query["categorySlug"]}")
            }
            list.page(c.query["limit"]?.toIntOrNull() ?: 50, c.query["offset"]?.toIntOrNull()).map { coin ->
                obj(
                    "name" to coin.ticker, "ticker" to coin.ticker, "fullName" to coin.fullName, "protocol" to coin.ticker.uppercase(),
                    "colorImage" to "${s.url}/images/${coin.ticker}.svg", "quotes" to obj("USD" to quote(coin)),
                    "priceHistory" to samples(coin, span, 24).map { (t, p) -> obj("price" to p, "timestamp" to t) },
                )
            }
        }
        s.route("GET", "/v1/market-data/currencies/{ticker}/chart") { c ->
            val coin = coin(c.params.getValue("ticker")) ?: throw notFound("Currency ${c.params["ticker"]}")
            val span = period(c)
            samples(coin, span, when (span) { HOUR -> 60; DAY -> 96; 7 * DAY -> 168; 30 * DAY -> 120; else -> 365 })
                .map { (t, p) -> mapOf(t.toString() to p) }
        }
        s.route("GET", "/v2/market-data/currencies/{ticker}") { c ->
            val coin = coin(c.params.getValue("ticker")) ?: throw notFound("Currency ${c.params["ticker"]}")
            val year = samples(coin, 365 * DAY, 365).map { it.second }
            val network = s.exchange.currencies.filter { it.coin == coin.ticker }
            obj(
                "name" to coin.ticker, "ticker" to coin.ticker, "enabledFrom" to network.isNotEmpty(), "enabledTo" to network.isNotEmpty(),
                "fixRateEnabled" to network.any { it.fixRate },
                "shortInfo" to "${coin.fullName} (${coin.ticker.uppercase()}) has ${coin.supply.toPlainString()} coins in circulation.",
                "fullInfoUrl" to "${s.url}/coins/${coin.ticker}", "websiteUrl" to "${s.url}/coins/${coin.ticker}/site",
                "whitepaperUrl" to "${s.url}/coins/${coin.ticker}/whitepaper", "quotes" to obj("USD" to quote(coin)),
                "marketStatistics" to obj(
                    "marketCap" to cap(coin), "ath" to year.max(), "atl" to year.min(),
                    "volume24h" to (cap(coin) * BigDecimal(coin.turnover)).round(MathContext(8)), "percentChange24h" to change(coin, DAY),
                    "totalSupply" to coin.supply, "marketDominance" to (cap(coin) * BigDecimal(100)).divide(coins.sumOf { cap(it) }, MathContext(4)),
                ),
            )
        }
        s.route("POST", "/v1/region") { _ ->
            val open = country !in blockedCountries
            obj(
                "country_code" to country, "country_name" to (countries[country] ?: country),
                "is_exchange_enabled" to open, "is_buy_enabled" to (open && s.buy.countrySupported(country)), "is_sell_enabled" to (open && country in sellCountries),
            )
        }
        s.route("GET", "/v1/news/providers") { _ ->
            providers.map { (id, name) ->
                val last = articles.filter { it.provider == id }.maxOf { it.at }
                obj("providerId" to id, "name" to name, "lastUpdateDate" to iso(last), "iconUrl" to "${s.url}/images/news-$id.svg", "updatedAt" to iso(last))
            }
        }
        s.route("POST", "/v1/news") { c ->
            val ids = c.list("ids").mapNotNull { it.toLongOrNull() }
            val from = instant(c, "startDate")
            val to = instant(c, "endDate")
            val ticker = c.str("ticker")
            val list = articles.filter {
                (ids.isEmpty() || it.provider in ids) && it.at in from..to && (ticker == null || it.coin.ticker.equals(ticker, true))
            }
            obj("list" to list.page(c.int("limit") ?: 50, c.int("offset")).map(::article))
        }
        s.route("POST", "/v1/news/get-favourites-ids") { c ->
            favourites[c.user().id].orEmpty().reversed().page(c.int("limit"), c.int("offset"))
        }
        s.route("POST", "/v1/news/get-favourites") { c ->
            val ids = favourites[c.user().id].orEmpty().reversed().page(c.int("limit"), c.int("offset"))
            obj("list" to ids.mapNotNull { id -> articles.firstOrNull { it.id == id } }.map(::article))
        }
        s.route("POST", "/v1/news/favourites") { c ->
            val set = favourites.getOrPut(c.user().id) { LinkedHashSet() }
            newsIds(c).forEach { set.remove(it); set.add(it) }
            obj("success" to true)
        }
        s.route("DELETE", "/v1/news/favourites") { c ->
            favourites[c.user().id]?.removeAll(newsIds(c).toSet())
            obj("success" to true)
        }
    }

    private fun newsIds(c: Call): List<Long> = c.list("ids").map { id ->
        id.toLongOrNull()?.takeIf { n -> articles.any { it.id == n } } ?: throw invalid("ids", "Unknown news id $id")
    }

    private fun instant(c: Call, key: String): Long = c.str(key)?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
        ?: throw invalid(key, "$key must be an ISO-8601 instant")

    private fun article(a: Article): Any {
        val before = a.coin.price(a.at - DAY)
        val now = a.coin.price(a.at)
        val move = (now - before).multiply(BigDecimal(100)).divide(before, MathContext(3))
        val name = providers.first { it.first == a.provider }.second
        return obj(
            "id" to a.id, "url" to "${s.url}/news/${a.id}", "publishDate" to iso(a.at), "posterUrl" to "${s.url}/images/news-${a.id}.png",
            "title" to "${a.coin.fullName} ${if (move.signum() >= 0) "gains" else "loses"} ${move.abs().toPlainString()}% in a day",
            "description" to "${a.coin.ticker.uppercase()} traded at ${now.toPlainString()} USD, against ${before.toPlainString()} USD a day earlier.",
            "provider" to obj("name" to name, "iconUrl" to "${s.url}/images/news-${a.provider}.svg"),
        )
    }

    companion object {
        const val HOUR = 3_600_000L
        const val DAY = 24 * HOUR
    }
}
