package app.taltavan.ui.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.StreamerRoutes
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The streamer's profile (the account tab's profile entry) against the backend stand-in, as streamer 1 "Asha". */
@RunWith(RobolectricTestRunner::class)
class MyProfileActivityTest {
    /**
     * A getter, so each access reads the account of the backend started in setUp rather than one
     * captured earlier.
     */
    private val account get() = Backend.state.accounts.of(1)

    @Before fun setUp() {
        startBackend()
        // Account 1 becomes a streamer profile before the screen loads; the about-me text is later
        // checked as the field's initial value.
        Backend.state.streamers.profiles[1] = StreamerRoutes.Profile("STREAMER")
        account.fields["aboutMe"] = "Hello"
    }

    @After fun stop() = Backend.stop()

    /**
     * Runs the main looper's queued tasks, so clicks and results posted to it take effect before
     * the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open() = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get().also { screen ->
        awaitMain { screen.binding.name.text.toString() == "Asha" }
    }

    /** Picks the list dialog's item [which] once it shows [count] items. */
    private fun pickFromList(count: Int, which: Int) {
        // The dialog may not be showing yet, so this waits until the latest dialog lists exactly
        // count items; performItemClick with a null view then selects by position.
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == count }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, which.toLong())
        idle()
    }

    @Test fun savesTheNameAboutMeAndANewPicture() {
        val screen = open()
        val b = screen.binding
        assertEquals("Hello", b.aboutMe.text.toString())
        b.name.setText("Asha Rao")
        b.aboutMe.setText("I sing")
        b.photoPickerProfilePic.findViewById<View>(R.id.add_button).performClick()
        idle()
        // The add button opens a two-item chooser, and item 1 starts an activity for a result,
        // which the next lines answer with a three-byte file.
        pickFromList(2, 1)
        val request = shadowOf(screen).nextStartedActivityForResult
        val picture = File(screen.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()
        b.submitBtn.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "Profile updated" }
        assertEquals("Asha Rao", Backend.state.users.getValue(1).name)
        assertEquals("I sing", account.fields["aboutMe"])
        val url = account.fields["images"] as String
        assertEquals(3, Backend.state.accounts.files.getValue(url).size)
        // After saving, the picker shows the stored URL instead of the local file.
        awaitMain { b.photoPickerProfilePic.selectedPictures == listOf(url) }
        assertEquals("Asha Rao", b.name.text.toString())
    }

    @Test fun savesTheSwitchesALanguageAnInterestAndATag() {
        // The account starts with language 1, so dialog item 0 adds language 2, and closing the
        // first chip leaves only language 2.
        account.languages += 1
        val screen = open()
        val b = screen.binding
        b.ageBtn.performClick()
        // The age button stores the string true under hideAge, while the city button stores a
        // boolean under displayCity.
        awaitMain { b.ageStatusTxt.text == screen.getString(R.string.profile_age_hidden) }
        assertEquals("true", account.fields["hideAge"])
        b.cityBtn.performClick()
        awaitMain { account.fields["displayCity"] == true }

        b.editLanguage.performClick()
        pickFromList(2, 0)
        awaitMain { account.languages.toList() == listOf(1, 2) }
        (b.selectedLanguageGroup.getChildAt(0) as Chip).performCloseIconClick()
        awaitMain { account.languages.toList() == listOf(2) }
        assertEquals("English", (b.selectedLanguageGroup.getChildAt(0) as Chip).text.toString())

        b.editInterest.performClick()
        // The interest dialog lists three items, and position 2 adds interest 3.
        pickFromList(3, 2)
        awaitMain { account.interests.toList() == listOf(3) }

        // chipLayout holds two children; the tag chips sit in the ChipGroup at index 1, and
        // clicking its first chip tags the account with tag 1.
        awaitMain { b.chipLayout.childCount == 2 }
        ((b.chipLayout.getChildAt(1) as ChipGroup).getChildAt(0) as Chip).performClick()
        awaitMain { account.tags.toList() == listOf(1) }
    }
}
