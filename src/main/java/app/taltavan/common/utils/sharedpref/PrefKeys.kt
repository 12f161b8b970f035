/*
 * Holds the string keys under which preference values are stored, as compile-time constants
 * grouped by blank lines. Each value is a plain string literal, and all the values in this object
 * differ from one another, so no two constants point at the same entry. Nearly every value equals
 * its constant's name; IS_LIVE and IS_NOT_LIVE are the exceptions. The type of value stored under
 * a key is set by the code that reads and writes it, not here.
 */
package app.taltavan.common.utils.sharedpref

/**
 * Declared as an object with only const vals, so it holds no state and needs no setup before its
 * keys are used.
 */
object PrefKeys {
    /**
     * Being const, this string is copied into each caller at compile time; changing the literal
     * leaves data saved under the old string unread, while renaming only the constant keeps it.
     */
    const val CURRENT_LIST_VIEW_TYPE = "CURRENT_LIST_VIEW_TYPE"
    const val THREE_PIC_UI = "THREE_PIC_UI"

    //Shared Pref keys
    const val APP_OPEN_COUNT = "APP_OPEN_COUNT"
    const val CHAT_COUNT = "CHAT_COUNT"
    const val START_TIME = "START_TIME"
    const val ENABLE_SCREENSHOTS = "ENABLE_SCREENSHOTS"

    /**
     * Kept as separate strings from USER_BET_AMOUNT below, so each of the three amounts is saved
     * and read on its own.
     */
    const val TEEN_PATTI_GAME_USER_BET_AMOUNT = "TEEN_PATTI_GAME_USER_BET_AMOUNT"
    const val RACE_GAME_USER_BET_AMOUNT = "RACE_GAME_USER_BET_AMOUNT"
    const val USER_BET_AMOUNT = "USER_BET_AMOUNT"
    const val RATING_GIVEN = "RATING_GIVEN"
    const val IS_VIP = "IS_VIP"
    const val GIFT_COUNTS = "GIFT_COUNTS"
    const val SCREEN_UNLOCK_COUNT = "SCREEN_UNLOCK_COUNT"

    const val SELECTED_GENDER = "SELECTED_GENDER"

    const val DEVICE_LOGIN = "DEVICE_LOGIN"

    const val IS_PAYMENT_APP_MODE = "IS_PAYMENT_APP_MODE"
    const val IS_PHONE_PE = "IS_PHONE_PE"
    /**
     * The stored string is "LIVE", not the constant's name.
     */
    const val IS_LIVE = "LIVE"
    const val IS_EASE_BUZZ = "IS_EASE_BUZZ"
    const val RUPEE_TO_BEAN = "RUPEE_TO_BEAN"
    const val USD_TO_BEAN = "USD_TO_BEAN"
    const val IS_RAZORPAY = "IS_RAZORPAY"
    const val GOOGLE_LOGIN = "GOOGLE_LOGIN"
    const val TRUE_CALLER_LOGIN = "TRUE_CALLER_LOGIN"
    const val ALLOW_AGENCY_CREATION = "ALLOW_AGENCY_CREATION"
    const val BOT_FILE = "BOT_FILE"

    const val REFERRER = "REFERRER"
    const val NEW_GST_UI = "NEW_GST_UI"
    const val SUPPORT_CHAT_ONLY_FOR_VIP = "SUPPORT_CHAT_ONLY_FOR_VIP"
    const val DISABLE_SUPPORT_CHAT = "DISABLE_SUPPORT_CHAT"
    const val SHOW_SUPPORT_CHAT = "SHOW_SUPPORT_CHAT"
    /**
     * The wrap is only layout; the value is one literal equal to the constant's name.
     */
    const val BLOCK_LIVESTREAM_UNPAID_USER_MESSAGE =
        "BLOCK_LIVESTREAM_UNPAID_USER_MESSAGE"
    const val TERMS_AND_CONDITIONS = "TERMS_AND_CONDITIONS"
    const val PRIVACY_POLICY = "PRIVACY_POLICY"
    const val PRICING_POLICY = "PRICING_POLICY"
    const val CONTENT_MODERATION_POLICY = "CONTENT_MODERATION_POLICY"
    const val GRIEVANCE_FORM_URL = "GRIEVANCE_FORM_URL"
    const val COMMUNITY_GUIDELINES = "COMMUNITY_GUIDELINES"
    const val COMPLIANCE_STATEMENT = "COMPLIANCE_STATEMENT"
    const val ACCOUNT_ID = "ACCOUNT_ID"
    const val IS_ADMIN = "IS_ADMIN"
    const val LANGUAGE_APP_OPEN_COUNT = "LANGUAGE_APP_OPEN_COUNT"
    const val LANGUAGE_HIDE_POPUP = "LANGUAGE_HIDE_POPUP"
    const val RTC_PROVIDER = "RTC_PROVIDER"
    const val RTC_WEB_LINK = "RTC_WEB_LINK"
    const val AUTH_TOKEN = "AUTH_TOKEN"
    const val USER_ROLE = "USER_ROLE"
    const val STREAMER_PHOTO_TAB_LOCKED = "STREAMER_PHOTO_TAB_LOCKED"
    const val FIREBASE_OTP = "FIREBASE_OTP"
    const val OTP_LOGIN = "OTP_LOGIN"
    const val WHATS_APP_OTP = "WHATS_APP_OTP"
    const val MOBILE_NUMBER_VERIFIED = "MOBILE_NUMBER_VERIFIED"
    const val USER_DETAILS_AVAILABLE = "USER_DETAILS_AVAILABLE"
    const val STREAMER_STATUS = "STREAMER_STATUS"
    const val FIRST_RECHARGE_DONE = "FIRST_RECHARGE_DONE"
    const val PREMIUM_USER_WALLET_BALANCE = "PREMIUM_USER_WALLET_BALANCE"
    const val LIVE_STREAMING = "LIVE_STREAMING"
    const val VERIFICATION_APP_OPEN_COUNT = "VERIFICATION_APP_OPEN_COUNT"
    const val VERIFICATION_HIDE_POPUP = "VERIFICATION_HIDE_POPUP"
    const val DISCLAIMER_TEXT = "DISCLAIMER_TEXT"
    const val HOUSE_CUT = "HOUSE_CUT"
    const val CHAT_GIFT_EARNING_LIMIT = "CHAT_GIFT_EARNING_LIMIT"

    const val INTEREST_KEY_TEXT = "INTEREST_KEY_TEXT"
    const val ON_BOARD = "ON_BOARD"
    const val FACE_DETECTION_ENABLED = "FACE_DETECTION_ENABLED"
    const val LOGGING_ENABLED = "LOGGING_ENABLED"
    const val FACE_DETECTION_FREQUENCY = "FACE_DETECTION_FREQUENCY"
    const val FACE_DETECTION_DURATION = "FACE_DETECTION_DURATION"
    const val TICKETS = "TICKETS"
    const val VIP_PLAN = "VIP_PLAN"
    const val USER_LEVEL_TO_UNLOCK_GAMES = "USER_LEVEL_TO_UNLOCK_GAMES"
    const val CURRENT_USER_LEVEL = "CURRENT_USER_LEVEL"
    const val TO_AGE = "TO_AGE"
    const val FROM_AGE = "FROM_AGE"
    const val VIP_DISCOUNT = "VIP_DISCOUNT"

    const val VIP_UNLOCK_AMOUNT = "VIP_UNLOCK_AMOUNT"
    const val UNLOCK_CHAT_DAYS = "UNLOCK_CHAT_DAYS"
    const val UNLOCK_CHAT = "UNLOCK_CHAT"
    const val MESSAGE_UNLOCK_AMOUNT = "MESSAGE_UNLOCK_AMOUNT"

    /**
     * The stored string is "IS_LIVE", which is the name of the constant above, so a text search
     * for "IS_LIVE" finds this key's value, while IS_LIVE itself stores under "LIVE".
     */
    const val IS_NOT_LIVE = "IS_LIVE"
    const val USER_COUNTRY = "USER_COUNTRY"
    const val USER_COUNT_IN_ROOM = "USER_COUNT_IN_ROOM"
    const val ADJUST_ADID = "ADJUST_ADID"
    const val ACTIVE_GAMES_IN_LIVESTREAM = "ACTIVE_GAMES_IN_LIVESTREAM"
    const val ACTIVE_GAMES_IN_VIDEO_CALL = "ACTIVE_GAMES_IN_VIDEO_CALL"
    const val IS_COHOST_ENABLED = "IS_COHOST_ENABLED"
    const val NAV_CHANGE_REFLECTED = "NAV_CHANGE_REFLECTED"
    const val USE_WEB_VIEW_LIVESTREAM = "USE_WEB_VIEW_LIVESTREAM"
    const val USE_WEB_VIEW_VIDEO_CALL = "USE_WEB_VIEW_VIDEO_CALL"
    const val UNBLOCK_REQUEST_CHARGE = "UNBLOCK_REQUEST_CHARGE"
    const val UNLOCKED_PICS_COUNT = "UNLOCKED_PICS_COUNT"
    const val OTP_WAIT_TIME = "OTP_WAIT_TIME"

    /**
     * Only the key is fixed here; how the saved value is encoded is up to the code that writes it.
     */
    const val LOGIN_RESPONSE = "LOGIN_RESPONSE"
    const val INTERNET_BANDWIDTH_CONFIG = "INTERNET_BANDWIDTH_CONFIG"
    const val RACE_GAME_SOUND_ENABLED = "RACE_GAME_SOUND_ENABLED"
    const val MAX_BET_AMOUNT = "MAX_BET_AMOUNT"
    const val USER_LANGUAGES = "USER_LANGUAGES"
    const val AGENT_BROADCAST_CHAT_ID = "AGENT_BROADCAST_CHAT_ID"
    const val STREAMER_BROADCAST_CHAT_ID = "STREAMER_BROADCAST_CHAT_ID"
    const val NOTIFICATION_CHAT_ID = "NOTIFICATION_CHAT_ID"
    const val SUPPORT_CHAT_ID = "SUPPORT_CHAT_ID"
    /**
     * As with other wrapped keys, the value is a single literal matching the constant's name.
     */
    const val LAST_NON_IMPORTANT_NOTIFICATION_SAVE_TIME =
        "LAST_NON_IMPORTANT_NOTIFICATION_SAVE_TIME"
    const val NON_IMPORTANT_NOTIFICATION_TIME_GAP =
        "NON_IMPORTANT_NOTIFICATION_TIME_GAP"
    /**
     * A new key must use a string not already taken in this object, or it would share an entry
     * with the existing key.
     */
    const val LIST_EMPTY = "LIST_EMPTY"

    const val ATTRIBUTION_FETCH_COUNT = "ATTRIBUTION_FETCH_COUNT"
    const val IP_DETAILS = "IP_DETAILS"
    const val LUDO_BET_AMOUNTS = "LUDO_BET_AMOUNTS"
    const val USER_IS_INDIAN = "USER_IS_INDIAN"
    const val CALL_PING_DURATION = "CALL_PING_DURATION"
    const val USE_GAME_WALLET = "USE_GAME_WALLET"
    const val REMOTE_USER_CAMERA_STATE = "REMOTE_USER_CAMERA_STATE"
    const val CAMERA_SWITCH_BTN_CLICK = "CAMERA_SWITCH_BTN_CLICK"
    const val MUTE_BTN_CLICK = "MUTE_BTN_CLICK"
    const val VIDEO_MUTE_BTN_CLICK = "VIDEO_MUTE_BTN_CLICK"
    const val VIDEO_SCREEN_MESSAGE_TIME = "VIDEO_SCREEN_MESSAGE_TIME"

    const val SPEAKER_BTN = "SPEAKER_BTN"

    /**
     * This key and the next are separate strings, so their two values are stored independently.
     */
    const val LIVESTREAM_LOCKED_SCREEN_SHOW_COUNT =
        "LIVESTREAM_LOCKED_SCREEN_SHOW_COUNT"
    const val LIVESTREAM_LOCKED_LAST_SHOWN_DATE_KEY =
        "LIVESTREAM_LOCKED_LAST_SHOWN_DATE_KEY"
    const val LIVESTREAM_SWIPE_GUIDE_SHOWN = "LIVESTREAM_SWIPE_GUIDE_SHOWN"

    const val ADJUST_ADVERTISEMENT_ID = "ADJUST_ADVERTISEMENT_ID"
    const val ADJUST_TRACKING_ENABLED = "ADJUST_TRACKING_ENABLED"
    const val ADJUST_CONFIG = "ADJUST_CONFIG"
    const val SELECTED_COUNTRY = "SELECTED_COUNTRY"
    const val SELECTED_LANGUAGE = "SELECTED_LANGUAGE"
    const val SELECTED_SORT_BY = "SELECTED_SORT_BY"
    const val PRIORITY_CALL_CONFIG = "PRIORITY_CALL_CONFIG"
    const val LATEST_CALL_ID = "LATEST_CALL_ID"

    const val LOCATION_PERMISSION_ASKED = "LOCATION_PERMISSION_ASKED"
    const val LAST_KNOWN_LAT = "LAST_KNOWN_LAT"
    const val LAST_KNOWN_LON = "LAST_KNOWN_LON"
    const val SHOW_NEARBY_TAB = "SHOW_NEARBY_TAB"
    const val SHOW_USER_LOCATION = "SHOW_USER_LOCATION"
    const val ADDRESS_CHANGED = "ADDRESS_CHANGED"
    const val SHIPPING_DETAILS = "SHIPPING_DETAILS"

    const val SHOW_LOW_RATE = "SHOW_LOW_RATE"
    const val SHOW_GAMES = "SHOW_GAMES"
    const val SHOW_PAID_USERS = "SHOW_PAID_USERS"
    const val HIDE_PREMIUM_STREAMERS = "HIDE_PREMIUM_STREAMERS"
    const val HIDE_MY_LANGUAGE_STREAMERS = "HIDE_MY_LANGUAGE_STREAMERS"
    const val HIDE_STREAMER_PICS = "HIDE_STREAMER_PICS"
    const val HIDE_FAKE_TAB = "HIDE_FAKE_TAB"

    const val HIDE_CALL_RATE = "HIDE_CALL_RATE"
    const val HIDE_CALL_RATE_30_STREAMERS = "HIDE_CALL_RATE_30_STREAMERS"
    const val SHOW_BONUS = "SHOW_BONUS"

    const val APP_ACCESS = "APP_ACCESS"

    /**
     * Wrapped for length only; the literal matches the name exactly.
     */
    const val PRIORITY_CALL_DISCLAIMER_DIALOG_SHOW_COUNT =
        "PRIORITY_CALL_DISCLAIMER_DIALOG_SHOW_COUNT"
    const val WATCH_VIDEO_PERCENTAGE = "WATCH_VIDEO_PERCENTAGE"

    const val PLINKO_WEB_URL = "PLINKO_WEB_URL"

    const val MIN_LEVEL_TO_PLAY_LUDO_GAME_IN_VIDEO_CALL = "MIN_LEVEL_TO_PLAY_LUDO_GAME_IN_VIDEO_CALL"
    const val DURATION_IN_SECONDS_TO_ENABLE_LUDO_GAME = "DURATION_IN_SECONDS_TO_ENABLE_LUDO_GAME"
    const val MIN_USER_BALANCE_TO_CALL_IN_MINUTES = "MIN_USER_BALANCE_TO_CALL_IN_MINUTES"
    const val LOCK_CHAT_MESSAGES_AFTER_FREE_PERIOD = "LOCK_CHAT_MESSAGES_AFTER_FREE_PERIOD"
    const val INTERNATIONAL_STREAMERS_ENABLED = "INTERNATIONAL_STREAMERS_ENABLED"
    const val TALKTIME_CURRENCY_SIGN = "TALKTIME_CURRENCY_SIGN"
    const val MISSED_USER_PENALTY_TIMEOUT = "MISSED_USER_PENALTY_TIMEOUT"

    /**
     * The only value here that begins with "PREF_KEY_", and it still equals its constant's name.
     */
    const val PREF_KEY_APP_AUTO_START = "PREF_KEY_APP_AUTO_START"

    /**
     * Added last with the same naming rule, value equal to the name; new keys follow the same form
     * unless an existing stored string must be kept.
     */
    const val TECNO_ISSUE_DETECTED = "TECNO_ISSUE_DETECTED"
}
