package ru.ralvodex.mozen.stubserver

import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class StubServerTest {

    private val servers = mutableListOf<StubServer>()

    private fun server(ttl: Duration = Duration.ofMinutes(15)) = StubServer(ttl).start(0).also { servers += it }

    @After
    fun stop() = servers.forEach { it.stop() }

    private fun StubServer.call(method: String, path: String, body: JSONObject? = null, token: String? = null): Pair<Int, JSONObject> {
        val c = URL("$baseUrl/api/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("X-Access-JWT", it) }
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to JSONObject(stream.readBytes().toString(Charsets.UTF_8))
    }

    private fun StubServer.signIn(): JSONObject {
        val attempt = call("POST", "auth/2/login/phone", json("phone" to "+7 999 000-00-01")).second.getString("attemptId")
        return call("POST", "auth/1/login/phone/confirm", json("attemptId" to attempt, "code" to otp(State.SEED_PHONE))).second
    }

    @Test
    fun signInWithOtpGivesTokensAndRefreshRotatesThem() {
        val s = server()
        val attempt = s.call("POST", "auth/2/login/phone", json("phone" to "89990000001")).second.getString("attemptId")
        val wrong = if (s.otp("79990000001") == "0000") "1111" else "0000"
        val (status, error) = s.call("POST", "auth/1/login/phone/confirm", json("attemptId" to attempt, "code" to wrong))
        assertEquals(400 to "InvalidOtpCode", status to error.getString("code"))

        val tokens = s.call("POST", "auth/1/login/phone/confirm", json("attemptId" to attempt, "code" to s.otp("79990000001"))).second
        val claims = JSONObject(String(Base64.getDecoder().decode(tokens.getString("access").split(".")[1])))
        assertEquals("user-1", claims.getString("sub"))

        val (refreshed, fresh) = s.call("POST", "auth/1/refresh", json("refresh" to tokens.getString("refresh")))
        assertEquals(200, refreshed)
        assertNotEquals(tokens.getString("refresh"), fresh.getString("refresh"))
        assertEquals(200, s.call("GET", "auth/1/profile", token = fresh.getString("access")).first)
        val (reused, reusedError) = s.call("POST", "auth/1/refresh", json("refresh" to tokens.getString("refresh")))
        assertEquals(401 to "RefreshTokenExpired", reused to reusedError.getString("code"))
    }

    @Test
    fun authorizedCallWithoutValidTokenGets401WithErrorBody() {
        val s = server()
        val (none, noneError) = s.call("GET", "gateway/2/billing/balances")
        assertEquals(401 to "Unauthorized", none to noneError.getString("code"))
        assertEquals(401 to "Unauthorized", s.call("GET", "gateway/2/billing/balances", token = "a.b.c").let { it.first to it.second.getString("code") })

        val expiring = server(Duration.ZERO)
        val (expired, expiredError) = expiring.call("GET", "gateway/2/billing/balances", token = expiring.signIn().getString("access"))
        assertEquals(401 to "AuthTokenExpired", expired to expiredError.getString("code"))
    }

    @Test
    fun withdrawalLowersTheBalanceAndAppearsInHistory() {
        val s = server()
        val token = s.signIn().getString("access")
        fun parkBalance() = s.call("GET", "gateway/2/billing/balances", token = token).second
            .getJSONArray("balances").getJSONObject(0).getJSONObject("balance").getLong("amount")
        fun withdraw(amount: Long) = s.call("POST", "gateway/1/billing/withdraw/proceed", json(
            "toAccountId" to "card-1", "fromAccountId" to "balance-park-1", "value" to money(amount)), token)
        val before = parkBalance()
        val fee = s.call("POST", "gateway/1/billing/withdraw/fee", json(
            "toAccountId" to "card-1", "fromAccountId" to "balance-park-1", "value" to money(100000)), token).second.getJSONObject("fee").getLong("amount")

        assertEquals(200, withdraw(100000).first)
        assertEquals(before - 100000 - fee, parkBalance())
        val ops = s.call("GET", "gateway/2/billing/balances/balance-park-1/history?limit=20", token = token).second
            .getJSONArray("history").getJSONObject(0).getJSONArray("transactions")
        assertEquals(listOf(fee, 100000L), (0..1).map { ops.getJSONObject(it).getJSONObject("amount").getLong("amount") })

        assertEquals("TooLowWithdraw", withdraw(5000).second.getString("code"))
        assertEquals("NotEnoughMoneyError", withdraw(before).second.getString("code"))
        assertEquals(before - 100000 - fee, parkBalance())
    }
}
