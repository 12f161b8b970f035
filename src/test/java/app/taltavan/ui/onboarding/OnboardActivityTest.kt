/*
 * Walks the streamer onboarding pager, each test going straight to one page and checking its
 * validation, what reaches the Backend and what the shared UserViewModel's onBoardModel holds
 * afterwards. The activity is built lazily, after start has started the Backend and stored account
 * 1, whose Backend record is read back as me. Pickers are answered by taking the
 * started-for-result request off the activity's shadow and feeding a result back. For the video
 * recorder, a DazzleActivity is actually built from that request and its result passed on. stop
 * clears Dazzle.pickedFile so a file set in one test cannot reach the next.
 */
package app.taltavan.ui.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.custom.ProfilePhotoPickerView
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.home.StreamerHomeActivity
import app.taltavan.ui.onboarding.fragments.StreamerLanguageTest
import app.taltavan.ui.user.UserRegistrationActivity
import app.taltavan.ui.user.UserViewModel
import com.aemerse.dazzle.Dazzle
import com.aemerse.dazzle.DazzleActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A streamer applicant's onboarding as login opens it, page by page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the activity is only built after start has run; JUnit makes a new test instance per
     * test, so each test gets its own screen.
     */
    private val screen by lazy {
        Robolectric.buildActivity(OnboardActivity::class.java, Intent(app, OnboardActivity::class.java)).setup().get()
    }
    private val pager get() = screen.getViewPager()!!
    /**
     * Provided from the activity itself, this is the instance whose onBoardModel the pages fill,
     * as the assertions on vm show.
     */
    private val vm get() = ViewModelProvider(screen)[UserViewModel::class.java]
    private val me get() = Backend.state.accounts.of(1)

    @Before fun start() {
        startBackend()
        SharedPref.setString(app, "ACCOUNT_ID", "1")
    }

    @After fun stop() {
        Dazzle.pickedFile = null
        Backend.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Goes to page [index] and gives its view once the page is on screen. */
    private fun page(index: Int): View {
        pager.currentItem = index
        var page: Fragment? = null
        // The "f" plus index tag follows how FragmentStateAdapter names its fragments by item id.
        // The page only counts once resumed, since a neighbouring page can exist without being
        // current.
        awaitMain { page = screen.supportFragmentManager.findFragmentByTag("f$index"); page?.isResumed == true }
        return page!!.requireView()
    }

    /**
     * The looper is idled after the click so anything the click posted has run before the next
     * assertion.
     */
    private fun View.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun file(text: String) = File.createTempFile("pick", ".jpg").apply { writeText(text) }

    /**
     * Reads the bytes the Backend stored under url as text; getValue throws if nothing was
     * uploaded there, and the !! throws on a null url.
     */
    private fun stored(url: String?) = Backend.state.accounts.files.getValue(url!!).decodeToString()

    /** The picker [screen] opened answers with [file]. */
    private fun answerPicker(file: File) {
        // Takes the most recent for-result launch, so the picker must have been opened just
        // before; the reply carries the temp file as a file Uri.
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The next screen [from] opened, skipping the pickers. */
    private fun nextScreen(from: Activity): Intent {
        var next: Intent? = null
        awaitMain {
            next = shadowOf(from).nextStartedActivity
            // Picker launches are also recorded as started activities, so DazzleActivity intents
            // are skipped until another screen's intent turns up or the queue is empty, in which
            // case the wait tries again.
            while (next != null && next!!.component?.className == DazzleActivity::class.java.name) next = shadowOf(from).nextStartedActivity
            next != null
        }
        return next!!
    }

    @Test fun languagesAreAddedOnceTheirTestIsPassed() {
        val view = page(0)
        val chips = view.findViewById<ChipGroup>(R.id.languageGroupList)
        awaitMain { chips.childCount == 3 }
        view.tap(R.id.next_btn)
        // Next with no language chosen only toasts and stays on page 0.
        assertEquals(app.getString(R.string.onboard_choose_language), toast())
        assertEquals("Hindi", (chips.getChildAt(0) as Chip).apply { performClick() }.text)
        view.tap(R.id.next_btn)
        // The language test is a child fragment of the single fragment in the activity's manager.
        val test = screen.supportFragmentManager.fragments.single().childFragmentManager
            .findFragmentByTag(StreamerLanguageTest.TAG)!!.requireView()
        val options = test.findViewById<RadioGroup>(R.id.radioGroup)
        awaitMain { options.childCount == 3 }
        fun answer(option: Int) = (options.getChildAt(option) as RadioButton).performClick()
        // Two questions: options 0 then 2 give 1 of 2 right and fail, and resubmitting the second
        // with option 1 passes.
        answer(0)
        test.tap(R.id.next_btn)
        answer(2)
        test.tap(R.id.submitBtn)
        awaitMain { toast() == "Test not passed: 1 of 2 answers right" }
        answer(1)
        test.tap(R.id.submitBtn)
        awaitMain { pager.currentItem == 1 }
        // The first chip's language ends up as id 1 on the account and as the string "1" in the
        // model.
        assertEquals(sortedSetOf(1), me.languages)
        assertEquals("1", vm.onBoardModel.languages)
    }

    @Test fun ageProofIsPickedAndUploadedBeforeGoingOn() {
        val view = page(1)
        view.tap(R.id.next_btn)
        assertEquals(app.getString(R.string.onboard_age_proof_required), toast())
        view.tap(R.id.add_video__gallery_btn)
        answerPicker(file("id card"))
        assertTrue(view.findViewById<View>(R.id.image_view).isShown)
        view.tap(R.id.next_btn)
        awaitMain { pager.currentItem == 2 }
        // idProof holds the url of the upload, and the Backend stored the picked file's text under
        // it.
        assertEquals("id card", stored(vm.onBoardModel.idProof))
    }

    @Test fun kycDetailsAreSentBeforeGoingOn() {
        val view = page(2)
        view.tap(R.id.next_btn)
        assertEquals(app.getString(R.string.onboard_real_name_required), toast())
        view.findViewById<EditText>(R.id.real_name).setText("Asha Rao")
        view.findViewById<EditText>(R.id.bankAccountNo).setText("1234567890")
        view.findViewById<EditText>(R.id.ifsc).setText("SBIN0000001")
        view.tap(R.id.next_btn)
        // Both the page change and the KYC record are waited for, as either may land first.
        awaitMain { pager.currentItem == 3 && me.kyc != null }
        assertEquals(listOf("Asha Rao", "1234567890", "SBIN0000001"), me.kyc!!.let { listOf(it.realName, it.bankAccountNo, it.ifsc) })
        assertEquals("Asha Rao", vm.onBoardModel.realName)
    }

    @Test fun profilePictureIsUploadedDeletedAndChosenAgain() {
        val view = page(3)
        val picker = view.findViewById<ProfilePhotoPickerView>(R.id.profile_pic_picker)
        fun pick(text: String) {
            // Item 1 of the dialog this button opens is the choice that starts the picker answered
            // next.
            view.tap(R.id.add_button_x)
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
            idle()
            answerPicker(file(text))
            // An http path means the upload finished and the picker now holds the remote url
            // rather than the local file.
            awaitMain { picker.getProfileImgPath()?.startsWith("http") == true }
        }
        view.tap(R.id.next_btn)
        assertEquals("Please upload your profile picture", toast())
        pick("first")
        assertEquals(listOf("first"), Backend.state.accounts.media.map { stored(it.url) })
        view.tap(R.id.delete_button_x)
        confirmDialog()
        // Confirming the delete removes the upload from Backend media and clears the picker's
        // path.
        awaitMain { Backend.state.accounts.media.isEmpty() && picker.getProfileImgPath() == null }
        pick("second")
        view.tap(R.id.next_btn)
        // No wait is needed here: with a picture in place, next moves to page 4 within the tap's
        // idle.
        assertEquals(4, pager.currentItem)
        assertEquals("second", stored(vm.onBoardModel.profilePic))
    }

    @Test fun auditionVideoIsRecordedRemovedAndTheApplicationSent() {
        val view = page(4)
        fun record() {
            view.tap(R.id.add_video_btn)
            val request = shadowOf(screen).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(DazzleActivity::class.java, request.intent).setup().get()
            // The recorder activity runs from the request, and whatever result code and intent it
            // set are handed back to the onboarding screen.
            shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            idle()
        }
        Dazzle.pickedFile = file("my audition")
        record()
        assertTrue(view.findViewById<View>(R.id.selfie_box).isShown)
        view.tap(R.id.remove_btn)
        confirmDialog()
        assertTrue(view.findViewById<View>(R.id.default_box).isShown)
        assertNull(vm.onBoardModel.auditionVideo)
        // Granted only before the final next, which sends the application; the steps above ran
        // without them.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        view.tap(R.id.next_btn)
        assertEquals("Audition video required", toast())
        record()
        // Page 4 was opened directly, so the language page never ran; the model gets by hand the
        // "1" that page would store, and the application carries it.
        vm.onBoardModel.languages = "1"
        view.tap(R.id.next_btn)
        // nextScreen skips the recorder launches this test started earlier.
        val splash = nextScreen(screen)
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(splash.getBooleanExtra("status_created", false))
        assertEquals("APPLIED", me.streamerStatus)
        assertEquals("my audition", stored(me.application!!.auditionVideo))
        assertEquals("1", me.application!!.languages)
        assertTrue(SharedPref.getBoolean(app, "USER_DETAILS_AVAILABLE"))
        // the launcher now opens the streamer's home, with the application's status
        SharedPref.setString(app, "AUTH_TOKEN", "session-1")
        SharedPref.setString(app, "USER_ROLE", "STREAMER")
        // The splash is launched with the very intent it was sent, so status_created must be
        // passed on to the streamer home.
        val home = nextScreen(Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get())
        assertEquals(StreamerHomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("status_created", false))
    }

    @Test fun aVideoOver15MiBIsCompressedFirst() {
        val view = page(4)
        // 16 shl 20 bytes is 16 MiB, just over the 15 MiB in the test name.
        Dazzle.pickedFile = File.createTempFile("long", ".mp4").apply { writeBytes(ByteArray(16 shl 20)) }
        view.tap(R.id.add_video_btn)
        val request = shadowOf(screen).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(DazzleActivity::class.java, request.intent).setup().get()
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        awaitMain { vm.onBoardModel.auditionVideo != null }
        val compressed = File(vm.onBoardModel.auditionVideo!!)
        // The compressed copy is written to the streamer-media folder under filesDir, and its path
        // replaces the picked one in the model.
        assertEquals(File(app.filesDir, "streamer-media"), compressed.parentFile)
        assertEquals(16L shl 20, compressed.length())
    }

    @Test fun nonLiveOnboardingAndRegistrationSaveTheNameAndStartAgain() {
        // Both forms use the same view ids, so one loop drives each with its own name and checks
        // user 1's record after its save.
        for ((type, name) in listOf(NonLiveOnboardActivity::class.java to "Ravi", UserRegistrationActivity::class.java to "Meera")) {
            val form = Robolectric.buildActivity(type, Intent(app, type)).setup().get()
            form.window.decorView.tap(R.id.profile_form_save)
            assertEquals(app.getString(R.string.onboard_name_required), toast())
            form.findViewById<EditText>(R.id.profile_form_name).setText(name)
            form.window.decorView.tap(R.id.profile_form_save)
            // Validation stops at the first gap: the name alone, then date of birth and gender
            // together.
            assertEquals(app.getString(R.string.onboard_dob_gender_required), toast())
            form.findViewById<EditText>(R.id.profile_form_dob).setText("2000-01-31")
            form.window.decorView.tap(R.id.profile_form_female)
            form.window.decorView.tap(R.id.profile_form_save)
            assertEquals(SplashActivity::class.java.name, nextScreen(form).component!!.className)
            // Each form writes the same user 1 record, so its check runs inside the loop right
            // after its own save.
            assertEquals(name, Backend.state.users.getValue(1).name)
        }
    }
}
