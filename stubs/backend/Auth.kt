package backend

// Stand-in for the backend's accounts (/v3/auth/*, /v3/settings/get-me): anonymous and e-mail
// accounts, salted password hashes, access tokens, RFC 6238 TOTP second factor, captcha demands,
// e-mailed codes and links. Nobody reads mail here: what the server "sends" is kept per address and a
// test reads it with [Auth.lastMail]; a test also tells the server which Google id tokens are whose
// ([Auth.addGoogleIdentity]) and turns on 2FA ([Auth.enableTotp]), as nothing in the app does that.

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Account(val id: Long, var email: String?, val createdAt: Long) {
    val salt = randomHex(8)
    var passwordHash: String? = null
    var totpSecret: ByteArray? = null
    var referredBy: Long? = null
    var abHint = false
    var subscribed = false
    val anonymous get() = email == null
}

class Auth(private val s: BackendServer) {
    private class Pending(val code: String, val expires: Long, val referredBy: Long?, val abHint: Boolean, val subscribe: Boolean)
    private class Link(val accountId: Long, val email: String, val expires: Long, var newPassword: String? = null)

    val accounts = LinkedHashMap<Long, Account>()
    private val tokens = HashMap<String, Long>()
    private val signups = HashMap<String, Pending>()
    private val upgrades = HashMap<String, Link>()
    private val resets = HashMap<String, Link>()
    private val passwordChanges = HashMap<Long, String>()
    private val totpLogins = HashMap<String, Long>()
    private val mailbox = HashMap<String, MutableList<String>>()
    private val googleIdentities = HashMap<String, String>()
    private val failures = HashMap<String, Int>()
    private val usedCaptchaTokens = HashSet<String>()
    private var nextId = 100_001L

    /** When true every call that can ask for a captcha does; otherwise a device is asked after 3 failed checks. */
    @Volatile var captchaAlways = false

    // In-process API for tests.
    fun lastMail(email: String): String? = synchronized(s) { mailbox[email.lowercase()]?.lastOrNull() }
    fun addGoogleIdentity(idToken: String, email: String) = synchronized(s) { googleIdentities[idToken] = email.lowercase() }
    fun enableTotp(email: String): ByteArray = synchronized(s) {
        val a = byEmail(email) ?: error("no account $email")
        ByteArray(20).also { java.security.SecureRandom().nextBytes(it) }.also { a.totpSecret = it }
    }
    fun totp(email: String): String = synchronized(s) { totpCode(byEmail(email)?.totpSecret ?: error("no 2FA for $email"), s.now() / 30_000) }

    fun accountOf(token: String?): Account? = token?.let { tokens[it] }?.let { accounts[it] }
    fun byEmail(email: String): Account? = accounts.values.firstOrNull { it.email == email.lowercase() }

    fun routes() {
        s.route("POST", "/v3/auth/anon/signup") { c ->
            captcha(c)
            newAccount(null).also { it.abHint = c.bool("abHint") ?: false }.let(::session)
        }
        s.route("POST", "/v3/auth/signup") { c ->
            captcha(c)
            val email = email(c)
            if (byEmail(email) != null) throw fail("EMAIL_ALREADY_EXISTS", "An account with this e-mail already exists")
            signups[email] = Pending(randomDigits(6), s.now() + HOUR, c.str("referredBy")?.toLongOrNull(), c.bool("abHint") ?: false, c.bool("subscribeStatus") ?: false)
            mail(email, signups.getValue(email).code)
            obj("success" to true)
        }
        s.route("POST", "/v3/auth/signup/resend") { c ->
            val email = email(c)
            val p = signups[email] ?: throw fail("CONFIRMATION_FAILURE", "No sign-up waits for this e-mail")
            signups[email] = Pending(randomDigits(6), s.now() + HOUR, p.referredBy, p.abHint, p.subscribe)
            mail(email, signups.getValue(email).code)
            obj("success" to true)
        }
        s.route("POST", "/v3/auth/signup/confirm") { c ->
            val email = email(c)
            val p = signups[email]?.takeIf { it.code == c.str("code") && it.expires > s.now() }
                ?: throw fail("CONFIRMATION_FAILURE", "The code is wrong or has expired")
            signups.remove(email)
            val a = newAccount(email).also { it.referredBy = p.referredBy; it.abHint = p.abHint; it.subscribed = p.subscribe }
            session(a)
        }
        s.route("POST", "/v3/auth/anon/upgrade") { c ->
            captcha(c)
            val a = c.user()
            if (!a.anonymous) throw fail("CANT_UPGRADE_ANON_USER", "The account is not anonymous")
            val email = email(c)
            if (byEmail(email) != null) throw fail("EMAIL_ALREADY_EXISTS", "An account with this e-mail already exists")
            a.referredBy = a.referredBy ?: c.str("referredBy")?.toLongOrNull()
            a.subscribed = c.bool("subscribeStatus") ?: false
            link(upgrades, a, email)
            obj("success" to true)
        }
        s.route("POST", "/v3/auth/anon/upgrade/resend") { c ->
            val a = c.user()
            val email = email(c)
            if (upgrades.values.none { it.accountId == a.id && it.email == email }) throw fail("CANT_UPGRADE_ANON_USER", "No upgrade waits for this e-mail")
            link(upgrades, a, email)
            obj("success" to true)
        }
        s.route("POST", "/v3/auth/anon/upgrade/confirm") { c ->
            val link = upgrades.remove(c.need("token"))?.takeIf { it.expires > s.now() }
                ?: throw fail("CANT_UPGRADE_ANON_USER", "The link is wrong or has expired")
            val a = accounts[link.accountId]?.takeIf { it.anonymous } ?: throw fail("CANT_UPGRADE_ANON_USER", "The account can't be upgraded")
            if (byEmail(link.email) != null) throw fail("EMAIL_ALREADY_EXISTS", "An account with this e-mail already exists")
            a.email = link.email
            upgrades.values.removeIf { it.accountId == a.id }
            session(a)
        }
        s.route("POST", "/v3/auth/login") { c -> login(c, c.str("totp")) }
        // The app confirms a login that met NEED_2FA_CODE with {email, totp}: the password was checked then.
        s.route("POST", "/v3/auth/login/confirm-totp") { c ->
            if (c.str("password") != null) return@route login(c, c.need("totp"))
            val a = byEmail(c.need("email"))?.takeIf { (totpLogins[it.email] ?: 0) > s.now() }
                ?: throw fail("INVALID_AUTH_DATA", "No login waits for a 2FA code")
            checkTotp(c, a, c.need("totp"))
            totpLogins.remove(a.email)
            session(a)
        }
        s.route("POST", "/v3/auth/social") { c -> social(c, c.str("totp")) }
        s.route("POST", "/v3/auth/social/confirm-totp") { c -> social(c, c.need("totp")) }
        s.route("POST", "/v3/auth/password-reset") { c ->
            captcha(c)
            requestReset(c, null)
        }
        s.route("POST", "/v3/auth/password-reset/confirm") { c -> confirmReset(c, null) }
        // One path, two steps: {email, totp} finishes the request for a reset link, {code, totp} the new password.
        s.route("POST", "/v3/auth/password-reset/confirm-totp") { c ->
            if (c.str("code") != null) confirmReset(c, c.need("totp")) else requestReset(c, c.need("totp"))
        }
        s.route("POST", "/v3/auth/change-password") { c ->
            val a = c.user()
            captcha(c)
            if (!checkPassword(a, c.need("oldPassword"))) refuse(c, "INVALID_AUTH_DATA", "The password is wrong")
            val newPassword = password(c, "newPassword")
            if (a.totpSecret != null) {
                passwordChanges[a.id] = newPassword
                throw fail("NEED_2FA_CODE", "Enter the 2FA code")
            }
            changePassword(a, newPassword)
        }
        s.route("POST", "/v3/auth/change-password/confirm-totp") { c ->
            val a = c.user()
            val newPassword = passwordChanges[a.id] ?: throw fail("INVALID_AUTH_DATA", "No password change waits for a code")
            checkTotp(c, a, c.need("totp"))
            passwordChanges.remove(a.id)
            changePassword(a, newPassword)
        }
        s.route("DELETE", "/v3/auth/account") { c ->
            val a = c.user()
            captcha(c)
            if (a.anonymous) throw fail("CANT_DELETE_ACCOUNT", "An anonymous account can't be deleted")
            if (!checkPassword(a, c.str("password").orEmpty())) refuse(c, "INVALID_AUTH_DATA", "The password is wrong")
            accounts.remove(a.id)
            tokens.values.removeIf { it == a.id }
            obj("success" to true)
        }
        s.route("POST", "/v3/auth/logout") { c ->
            c.user()
            tokens.remove(c.token)
            obj("success" to true)
        }
        s.route("POST", "/v3/settings/get-me") { c ->
            val a = c.user()
            obj(
                "userId" to a.id, "email" to a.email, "refId" to a.id.toString(),
                "refLink" to "${s.url}/referral_promo?referredBy=${a.id}", "isUnknown" to a.anonymous,
                "isVip" to false, "vipExpiresAt" to null, "abHint" to a.abHint,
                "abHintAssignedAt" to iso(a.createdAt), "abHintStatus" to "usual", "abHintVipExpiresAt" to null,
            )
        }
    }

    private fun newAccount(email: String?) = Account(nextId++, email, s.now()).also { accounts[it.id] = it }

    private fun session(a: Account): Any {
        val token = randomHex(20)
        tokens[token] = a.id
        return obj("userId" to a.id, "accessToken" to token)
    }

    private fun login(c: Call, totp: String?): Any {
        captcha(c)
        val a = byEmail(c.need("email"))?.takeIf { checkPassword(it, c.need("password")) }
            ?: refuse(c, "INVALID_AUTH_DATA", "Wrong e-mail or password")
        if (totp == null && a.totpSecret != null) totpLogins[a.email!!] = s.now() + 10 * 60_000
        checkTotp(c, a, totp)
        return session(a)
    }

    private fun social(c: Call, totp: String?): Any {
        captcha(c)
        val email = googleIdentities[c.need("socialToken")] ?: refuse(c, "INVALID_AUTH_DATA", "The id token is not valid")
        val a = byEmail(email) ?: newAccount(email).also { it.referredBy = c.str("referredBy")?.toLongOrNull() }
        checkTotp(c, a, totp)
        return session(a)
    }

    private fun requestReset(c: Call, totp: String?): Any {
        val email = email(c)
        // An unknown address gets the same answer, so the call tells nobody which addresses exist.
        val a = byEmail(email) ?: return obj("success" to true)
        checkTotp(c, a, totp)
        link(resets, a, email)
        return obj("success" to true)
    }

    private fun confirmReset(c: Call, totp: String?): Any {
        val code = c.need("code")
        val link = resets[code]?.takeIf { it.expires > s.now() } ?: throw fail("CONFIRMATION_FAILURE", "The link is wrong or has expired")
        val a = accounts[link.accountId] ?: throw fail("CONFIRMATION_FAILURE", "The account no longer exists")
        if (c.str("newPassword") != null) link.newPassword = password(c, "newPassword")
        val newPassword = link.newPassword ?: throw invalid("newPassword", "newPassword is required")
        checkTotp(c, a, totp)
        resets.remove(code)
        setPassword(a, newPassword)
        return session(a)
    }

    // The account's sessions stay valid: the app keeps its token after a change (it ignores the one
    // in the answer).
    private fun changePassword(a: Account, newPassword: String): Any {
        setPassword(a, newPassword)
        return session(a)
    }

    private fun link(links: HashMap<String, Link>, a: Account, email: String) {
        val token = randomHex(16)
        links[token] = Link(a.id, email, s.now() + HOUR)
        mail(email, token)
    }

    private fun mail(email: String, text: String) { mailbox.getOrPut(email) { ArrayList() } += text }

    private fun email(c: Call): String = c.need("email").trim().lowercase()
        .takeIf { Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it) } ?: throw invalid("email", "email must be a valid e-mail address")

    private fun password(c: Call, field: String): String = c.need(field).takeIf { p ->
        p.length in 8..64 && p.any { it.isLetter() } && p.any { it.isDigit() }
    } ?: throw invalid(field, "$field must be 8 to 64 characters with letters and digits")

    private fun setPassword(a: Account, password: String) { a.passwordHash = sha256(a.salt + password) }
    private fun checkPassword(a: Account, password: String) = a.passwordHash != null && a.passwordHash == sha256(a.salt + password)

    /** Counts a failed check against the device (3 of them bring a captcha demand) and answers with [code]. */
    private fun refuse(c: Call, code: String, message: String): Nothing {
        failures.merge(c.device, 1, Int::plus)
        throw fail(code, message)
    }

    private fun checkTotp(c: Call, a: Account, totp: String?) {
        val secret = a.totpSecret ?: return
        if (totp == null) throw fail("NEED_2FA_CODE", "Enter the 2FA code")
        val step = s.now() / 30_000
        if (totp != totpCode(secret, step) && totp != totpCode(secret, step - 1)) refuse(c, "INVALID_2FA_CODE", "The 2FA code is wrong")
    }

    /** A captcha token (h-captcha-response) is taken once; the check passes when none is asked for. */
    fun captcha(c: Call) {
        if (!captchaAlways && (failures[c.device] ?: 0) < 3) return
        val token = c.header("h-captcha-response")
        // Any non-blank header value that has not been seen before passes this check. hCaptcha
        // itself verifies a response token on its siteverify endpoint and rejects tokens it did
        // not issue or that have expired, and no such check is made here.
        if (token == null || !usedCaptchaTokens.add(token)) throw fail("NEED_H_CAPTCHA", "Solve the captcha")
        failures.remove(c.device)
    }

    private companion object {
        const val HOUR = 3_600_000L

        fun totpCode(secret: ByteArray, step: Long): String {
            val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret, "HmacSHA1")) }
            val h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
            val o = h[19].toInt() and 15
            val bin = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
                ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
            return "%06d".format(bin % 1_000_000)
        }
    }
}
