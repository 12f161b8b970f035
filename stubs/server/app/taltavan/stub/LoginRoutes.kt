package app.taltavan.stub

import app.taltavan.data.model.LoginDeviceIdModel
import app.taltavan.data.model.OtpModel
import java.util.UUID
import kotlin.random.Random
import okhttp3.mockwebserver.MockResponse

/**
 * The start and login: the app's details, OTPs (by SMS/WhatsApp; the "message" is kept in
 * [Login.otps]), fast-login codes (the push the server would send is kept in [Login.pushes]),
 * Firebase phone tokens. A login finds or makes the account for the number (or device) and opens
 * a session: its auth token then acts as that user.
 */
object LoginRoutes {
    class Otp(val requestId: String, val phone: String, val role: String, val medium: String, val code: String) {
        var used = false
    }

    /** A fast-login code for the device whose FCM id is [gcmId]. */
    class Push(val gcmId: String, val requestId: String, val gcmCode: String) {
        var used = false
    }

    class Account(val userId: Long, val role: String, val mobile: String?)

    class Login {
        /** What login/app-details answers (AppModel's fields); tests may change it. */
        val app = mutableMapOf<String, Any?>(
            "name" to "Taltavan", "live" to true, "otpLogin" to true, "whatsAppOtp" to true,
            "googleLogin" to false, "deviceLogin" to true, "truecallerLogin" to false, "otpWaitTime" to 30,
            "internationalStreamersEnabled" to false, "allowAgencyCreation" to false, "hidePremiumStreamers" to false, "hideStreamerPics" to false,
            "privacyPolicy" to "https://taltavan.invalid/privacy", "termsAndConditions" to "https://taltavan.invalid/terms",
            "pricingPolicy" to "https://taltavan.invalid/pricing", "communityGuidelines" to "https://taltavan.invalid/community",
            "complianceStatement" to "https://taltavan.invalid/compliance", "contentModerationPolicy" to "https://taltavan.invalid/moderation",
            "countries" to listOf(country(1, "India", "IN", "IND", "+91", "INR", 10, 10), country(2, "United Arab Emirates", "AE", "ARE", "+971", "AED", 9, 9)),
        )
        val otps = mutableListOf<Otp>()
        val pushes = mutableListOf<Push>()
        /** "+<dialing code><mobile>" or "device:<id>" -> account. */
        val accounts = mutableMapOf<String, Account>()
    }

    private fun country(id: Long, name: String, code2: String, code3: String, dial: String, currency: String, min: Int, max: Int) =
        mapOf("id" to id, "name" to name, "flagUrl" to "", "code2Digit" to code2, "code3Digit" to code3, "dialingCode" to dial,
            "currency" to currency, "currencyCode" to currency, "minMobileNumberLength" to min, "maxMobileNumberLength" to max, "popular" to true)

    private fun code(digits: Int) = (1..digits).joinToString("") { Random.nextInt(10).toString() }

    /** Logs in to the account under [key], making it (with [role]) when new. */
    private fun session(c: Call, key: String, role: String, mobile: String?, name: String = ""): MockResponse {
        val login = c.state.login
        val existing = login.accounts[key]
        val account = existing ?: Account(c.state.newId(), role, mobile).also {
            login.accounts[key] = it
            c.state.users[it.userId] = Backend.User(it.userId, name, 0.0)
        }
        val user = c.state.users.getValue(account.userId)
        val token = UUID.randomUUID().toString()
        c.state.sessions[token] = user.id
        return ok(mapOf(
            "id" to user.id, "authToken" to token, "userType" to account.role, "streamer" to (account.role == "STREAMER"),
            "name" to user.name.ifEmpty { null }, "mobile" to account.mobile, "newUser" to (existing == null),
            "dob" to c.state.accounts.of(user.id).fields["dob"], "gender" to c.state.accounts.of(user.id).fields["gender"],
        ))
    }

    /** The unused OTP the request names for its number, if [OtpModel.otp] is its code (then used up). */
    private fun checkOtp(c: Call, body: OtpModel): Result<Otp> {
        val sent = c.state.login.otps.find { it.requestId == body.requestId && !it.used && it.phone.endsWith(body.mobileNumber ?: "-") }
            ?: return Result.failure(Exception("OTP expired, please request a new one"))
        if (sent.code != body.otp) return Result.failure(Exception("Invalid OTP"))
        sent.used = true
        return Result.success(sent)
    }

    val routes = listOf(
        Route("GET", "login/app-details") { c -> ok(c.state.login.app + ("packageId" to c.query("packageId"))) },
        Route("POST", "login/trigger-otp-v1") { c ->
            val mobile = c.query("mobile").orEmpty()
            if (!mobile.matches(Regex("\\d{4,17}"))) return@Route error(400, "Enter a valid mobile number")
            val otp = Otp(UUID.randomUUID().toString(), c.query("dialingCode").orEmpty() + mobile, c.query("userRole") ?: "USER",
                c.query("medium") ?: "SMS", code(if (c.query("size") == "4") 4 else 6))
            c.state.login.otps += otp
            ok(mapOf("requestId" to otp.requestId))
        },
        Route("POST", "login/validate-otp-v1") { c ->
            checkOtp(c, c.body(OtpModel::class.java)).fold({ session(c, it.phone, it.role, it.phone) }, { error(400, it.message!!) })
        },
        Route("POST", "login/international/register-agent") { c ->
            val body = c.body(OtpModel::class.java)
            if (body.name.isNullOrBlank()) return@Route error(400, "Enter the agency name")
            checkOtp(c, body).fold({
                if (c.state.login.accounts.containsKey(it.phone)) error(409, "This number already has an account")
                else session(c, it.phone, "AGENT", it.phone, body.name!!)
            }, { error(400, it.message!!) })
        },
        Route("POST", "login/send-gcm-code") { c ->
            val push = Push(c.query("gcmId").orEmpty(), UUID.randomUUID().toString(), code(6))
            c.state.login.pushes += push
            ok(mapOf("requestId" to push.requestId))
        },
        Route("POST", "login/device-v1") { c ->
            val body = c.body(LoginDeviceIdModel::class.java)
            val push = c.state.login.pushes.find { it.requestId == body.requestId && it.gcmCode == body.gcmCode && !it.used }
                ?: return@Route error(400, "Invalid login code")
            push.used = true
            session(c, "device:" + body.deviceId, "USER", null)
        },
        Route("POST", "login/validate-firebase") { c ->
            val body = c.body(OtpModel::class.java)
            val phone = body.countryCode + body.mobileNumber
            // The stub accepts as a Firebase token only the plain text "firebase:" followed by the
            // phone number, checking no signature, whereas a real Firebase ID token is a signed
            // JWT that must be verified with Firebase.
            if (body.payload != "firebase:$phone") return@Route error(401, "Invalid Firebase token")
            session(c, phone, body.userRole ?: "USER", phone)
        },
    )
}
