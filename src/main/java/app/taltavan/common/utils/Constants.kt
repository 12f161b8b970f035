package app.taltavan.common.utils

/** Fixed value sets the app sends to its backend by name. */
object Constants {
    /** How the backend delivers a login OTP (sent as the `medium`). */
    enum class SMS_TYPE { SMS, WHATSAPP }

    /** The kinds of account a login or call is made as. */
    enum class ROLE { USER, STREAMER, AGENT }
}
