package app.taltavan.stub

import app.taltavan.data.model.OtpModel

/**
 * The home list's own calls: verifying the signed-in user's number with an OTP that
 * login/trigger-otp-v1 sent (LoginRoutes' [LoginRoutes.Login.otps]); the verified number is
 * kept in [Verified.mobiles].
 */
object ListRoutes {
    class Verified {
        /** user id -> "+<dialing code><mobile>" */
        val mobiles = mutableMapOf<Long, String>()
    }

    val routes = listOf(
        Route("POST", "user/international/verify-mobile") { c ->
            val body = c.body(OtpModel::class.java)
            val phone = body.dialingCode.orEmpty() + body.mobileNumber
            val sent = c.state.login.otps.find { it.requestId == body.requestId && !it.used && it.phone == phone }
                ?: return@Route error(400, "OTP expired, please request a new one")
            if (sent.code != body.otp) return@Route error(400, "Invalid OTP")
            sent.used = true
            c.state.verified.mobiles[c.user.id] = phone
            ok(mapOf("id" to c.user.id, "mobile" to phone, "userType" to "USER", "streamer" to false, "newUser" to false))
        },
    )
}
