package app.taltavan.common.utils

/** Fixed value sets the app sends to its backend by name. */
object Constants {
    /** How the backend delivers a login OTP (sent as the `medium`). */
    enum class SMS_TYPE { SMS, WHATSAPP }

    /** The kinds of account a login or call is made as. */
    enum class ROLE { USER, STREAMER, AGENT }

    /** The kinds of chat message (a message's `messageType`). */
    enum class CHAT_TYPE { TEXT, GIFT_REQUEST, GIFT_SENT, LOCKED_IMAGE, AUDIO, LOCATION, IMAGE, VIDEO, CONTACT, DOCUMENT, VIDEO_CALL, AUDIO_CALL, USER_ACTION }
}
