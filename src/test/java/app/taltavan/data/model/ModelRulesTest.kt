/*
 * Parses JSON into the data models with Gson and checks the values the models derive from it.
 * These cover the call details mapped for a role, attribution read from saved preferences, picture
 * lists, live state, languages and KYC wallet screenshots. Robolectric supplies the application
 * for the SharedPref case, and the live check reads a static flag on BaseActivity.
 */
package app.taltavan.data.model

import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.ui.home.BaseActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The models' own rules that screens and calls rest on. */
@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {
    /**
     * Reified so each test names the model type at the call site; Gson fills fields from the
     * matching JSON keys.
     */
    private inline fun <reified T> json(s: String): T = Gson().fromJson(s, T::class.java)

    @Test
    fun callDetailsMapToTheRolesTokenAndTheCallsDuration() {
        val call = """{"id":7,"agoraChannelName":"ch","agoraStreamerToken":"st","agoraUserToken":"ut",
            "callType":"RANDOM","randomCallDuration":30,"streamerId":3,"userId":4,"rate":2.5,
            "chatDetails":{"id":99},"userDetails":{"name":"Ravi","profilePic":"p.jpg","taltavanAdmin":true}}"""
        // For the STREAMER role the token is agoraStreamerToken, name and userName both come from
        // userDetails, and chatId comes from chatDetails.
        val asStreamer = json<VideoDetailModel>(call).mapVideoDetailsToFcmModel("STREAMER")
        assertEquals(FcmModel(videoId = 7, streamerStatus = null, kycStatus = null, userInitiated = false,
            name = "Ravi", token = "st", channel = "ch", streamerId = 3, userId = 4, rate = 2.5, pic = "p.jpg",
            callType = "RANDOM", randomCallDuration = 30, userName = "Ravi", chatId = 99, taltavanAdmin = true),
            asStreamer)
        // With the call type set to null and the USER role, the result holds the user token, the
        // call type REAL and a duration of 10 instead of the 30 that was sent.
        val plain = json<VideoDetailModel>(call.replace("\"RANDOM\"", "null")).mapVideoDetailsToFcmModel("USER")
        assertEquals("ut", plain.token)
        assertEquals("REAL", plain.callType)
        assertEquals(10, plain.randomCallDuration)
    }

    @Test
    fun attributionFromSavedAdjustConfigTakesTheSavedReferrer() {
        val ctx = RuntimeEnvironment.getApplication()
        // With nothing saved yet, the referrer reads not-set.
        assertEquals("not-set", RefererRequest.getAttributionModelFromJson(ctx).referrer)
        SharedPref.setString(ctx, "ADJUST_CONFIG", """{"referrer":"old","network":"Organic"}""")
        // The separate REFERRER entry wins over the referrer inside the saved config, while
        // network still comes from the config.
        SharedPref.setString(ctx, "REFERRER", "utm_source=x")
        val r = RefererRequest.getAttributionModelFromJson(ctx)
        assertEquals("utm_source=x", r.referrer)
        assertEquals("Organic", r.network)
    }

    @Test
    fun streamerPictureAndLiveRules() {
        val s = json<StreamerModel>("""{"id":1,"live":true,"profilePic":"a.jpg,b.jpg","facePic":"f.jpg"}""")
        // facePic is preferred unless forceProfile asks for the first comma-separated profilePic;
        // the full list puts facePic first, then each profile entry.
        assertEquals("f.jpg", s.getProfile())
        assertEquals("a.jpg", s.getProfile(forceProfile = true))
        assertEquals(listOf("f.jpg", "a.jpg", "b.jpg"), s.getProfilePictures())
        // isLive follows the static BaseActivity flag here, even though live is true in the JSON.
        BaseActivity.isLiveStreaming = false
        assertFalse(s.isLive)
        BaseActivity.isLiveStreaming = true
        assertTrue(s.isLive)
    }

    @Test
    fun userLanguagesAndPictures() {
        val u = json<User>("""{"profilePic":"a.jpg,b.jpg","name":"Mia","dob":"","gender":"FEMALE",
            "languages":[{"id":1,"language":"Hindi"},{"id":2,"language":"English"}]}""")
        // Language names come back lowercased, in list order.
        assertEquals(listOf("hindi", "english"), u.selectedLanguages())
        assertEquals("a.jpg", u.getProfile())
        // isDetailEmpty is true here even though name and gender are filled.
        assertTrue(u.isDetailEmpty())
    }

    @Test
    fun kycWalletScreenshotsComeFromItsMetadata() {
        // metadata is a JSON string inside the JSON and is parsed on demand; its walletScreenshot
        // value is split on commas.
        val kyc = json<KycData>("""{"metadata":"{\"codeType\":\"UPI\",\"walletScreenshot\":\"w1.png,w2.png\"}"}""")
        assertEquals(listOf("w1.png", "w2.png"), kyc.getWalletScreenshotPictures())
        // Metadata that cannot be parsed gives null metadata and an empty screenshot list rather
        // than an exception.
        val broken = json<KycData>("""{"metadata":"not json"}""")
        assertNull(broken.getKycMetadata())
        assertEquals(emptyList<String>(), broken.getWalletScreenshotPictures())
    }
}
