// Replacement server (stand-in for the app's backend), written from the app's API calls: phone
// login with an OTP (auth/2/login/phone, auth/1/login/phone/confirm), token refresh and sign-out,
// the profile (auth/1/profile, its activity), ads subscription, device meta and the push token.
package ru.ralvodex.mozen.stubserver

import java.time.format.DateTimeFormatter

private const val OTP_TRIES = 3

fun StubServer.authRoutes() {
    route("POST /api/auth/2/login/phone", auth = false) {
        val phone = normalizePhone(str("phone"))
        val earlier = state.attempts.values.count { it.phone == phone }
        state.attempts.values.removeIf { it.phone == phone }
        val attempt = OtpAttempt(state.nextId("attempt"), phone, state.otpCode(), state.now().plusMinutes(5), OTP_TRIES)
        state.attempts[attempt.id] = attempt
        println("stub-server: OTP for $phone is ${attempt.code}")
        // The first code goes by SMS; a resend is made by a call.
        json("otpTransport" to if (earlier == 0) "sms" else "call", "attemptId" to attempt.id)
    }

    route("POST /api/auth/1/login/phone/confirm", auth = false) {
        val attempt = state.attempts[str("attemptId")]
        if (attempt == null || attempt.expiresAt.isBefore(state.now())) throw ApiError(400, "InvalidOtpCode", "The code has expired, request a new one")
        if (str("code") != attempt.code) {
            attempt.triesLeft--
            if (attempt.triesLeft == 0) {
                state.attempts.remove(attempt.id)
                throw ApiError(403, "Forbidden", "Too many wrong codes, request a new one")
            }
            throw ApiError(400, "InvalidOtpCode", "Wrong code")
        }
        state.attempts.remove(attempt.id)
        val user = state.userByPhone(attempt.phone)
            ?: User(state.nextId("user"), attempt.phone, null, optStr("refId")).also { state.users += it }
        val (access, refresh) = state.issueTokens(Session(state.nextId("session"), user, header("X-Device-ID")), server.accessTtl)
        json("access" to access, "refresh" to refresh)
    }

    route("POST /api/auth/1/refresh", auth = false) {
        val old = state.refreshTokens[str("refresh")]
        if (old == null || old.expiresAt.isBefore(state.now())) throw ApiError(401, "RefreshTokenExpired", "Session expired, sign in again")
        // The refresh token rotates; access tokens already out stay valid until they expire.
        state.refreshTokens.values.removeIf { it.session == old.session }
        val (access, refresh) = state.issueTokens(old.session, server.accessTtl)
        json("access" to access, "refresh" to refresh)
    }

    // The app signs out without a token, so the sessions of the calling device end.
    route("GET /api/auth/1/signout", auth = false) {
        val device = header("X-Device-ID")
        if (device != null) {
            val sessions = (state.accessTokens.values.map { it.session } + state.refreshTokens.values.map { it.session }).filter { it.deviceId == device }
            sessions.toSet().forEach { state.revoke(it) }
        }
        null
    }

    route("GET /api/auth/1/profile") {
        json("name" to user.name, "phone" to user.phone, "rid" to user.rid, "valid_to" to user.validTo?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }

    // A new name comes back with a new token pair for the same session.
    route("POST /api/auth/1/profile") {
        user.name = str("name").trim()
        state.refreshTokens.values.removeIf { it.session == session }
        val (access, refresh) = state.issueTokens(session, server.accessTtl)
        json(
            "refresh" to refresh, "access" to access, "phone" to user.phone, "name" to user.name, "rid" to user.rid,
            "valid_to" to user.validTo?.toLocalDate()?.toString(),
        )
    }

    // Deletion takes effect after 30 days; restore cancels it.
    route("PATCH /api/auth/1/profile/activity") {
        when (str("action")) {
            "delete" -> user.validTo = state.now().plusDays(30)
            "restore" -> user.validTo = null
            else -> throw badRequest("action must be delete or restore")
        }
        null
    }

    fun ads(user: User) = json(
        "userId" to user.id, "adsSubscribe" to user.adsSubscribe,
        "adsUpdatedAt" to user.adsUpdatedAt?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
    )
    route("GET /api/gateway/1/notifications/push/subscription-ads") { ads(user) }
    route("PATCH /api/gateway/1/notifications/push/subscription-ads") {
        user.adsSubscribe = bool("adsSubscribe")
        user.adsUpdatedAt = state.now()
        ads(user)
    }

    route("POST /api/gateway/1/telemetry/devicemeta") {
        val meta = body.optJSONObject("meta") ?: throw badRequest("Missing field: meta")
        user.deviceMeta[header("X-Device-ID") ?: "unknown"] = meta.keys().asSequence().associateWith { meta.getString(it) }
        null
    }

    route("POST /api/gateway/1/notifications/push/subscription") {
        user.pushToken = str("pushToken")
        null
    }
}
