/*
 * Exercises the upload flows of UserViewModel: profile edits, streamer pictures and application,
 * onboarding, KYC, gallery media and ticket attachments. Most tests run a call through event and
 * check the UserEvent it returns, then read what the backend stored for user 1 through me.
 * Assertions compare stored(...) with the content given to file(...), so a match shows which
 * uploaded file ended up in a field. Tests that need no event poll results or callbacks with
 * awaitMain instead.
 */
package app.taltavan.ui.user

import app.taltavan.awaitMain
import app.taltavan.common.utils.ResultState.Status
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.MediaFile
import app.taltavan.data.model.OnboardModel
import app.taltavan.data.model.UserDetailBody
import app.taltavan.stub.Backend
import app.taltavan.ui.user.UserViewModel.UserEvent
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile edits, uploads, the streamer application and KYC, gallery media. */
@RunWith(RobolectricTestRunner::class)
class UserViewModelUploadsTest : UserViewModelTestBase() {

    @Test fun editProfileUploadsALocalAvatarFirst() {
        // The avatar is a local file, which is uploaded before the profile update, so the avatar
        // field holds the upload and the new name is saved.
        val e = event { updateProfile(UserDetailBody(0, file("face"), name = "Asha K")) }
        assertTrue(e is UserEvent.Success)
        assertEquals("face", stored(me.fields["avatar"]))
        assertEquals("Asha K", Backend.state.users.getValue(1).name)
    }

    @Test fun uploadFileEndsInSuccess() {
        vm.uploadFile(file("x".repeat(50_000)))
        awaitMain { results.lastOrNull() == Status.SUCCESS }
        // The backend holds exactly one file, 50,000 bytes long.
        assertEquals(50_000, Backend.state.accounts.files.values.single().size)
    }

    @Test fun anEmptyFileIsRefused() {
        vm.uploadFile(file(""))
        // An empty file ends in ERROR, and nothing is stored.
        awaitMain { results.lastOrNull() == Status.ERROR }
        assertTrue(Backend.state.accounts.files.isEmpty())
    }

    @Test fun streamerPicturesKeepTheOrderTheUserGaveThem() {
        val old = "https://img.taltavan.invalid/1/old.jpg"
        val new = file("new")
        // The pictures mix a new local file and an old URL. Only the new one is uploaded, and the
        // comma-joined images keep the given order with the old URL unchanged.
        assertTrue(event { uploadForProfile(listOf(new, old), listOf(new), "Hello", "Ash", listOf(old)) } is UserEvent.StreamerSuccess)
        val images = (me.fields["images"] as String).split(",")
        assertEquals(listOf("new", old), listOf(stored(images[0]), images[1]))
        assertEquals("Hello", me.fields["aboutMe"])
        assertEquals("Ash", me.fields["nickName"])
    }

    @Test fun userProfilePicturesGoToTheUserProfile() {
        val pic = file("me")
        event { uploadForUserProfile("2000-01-01", "MALE", "https://a/1.png", "gcm-1", listOf(pic), listOf(pic), "Hi", "Ash") }
        assertEquals("me", stored(me.fields["images"]))
        assertEquals(listOf("2000-01-01", "MALE", "gcm-1"), listOf(me.fields["dob"], me.fields["gender"], me.fields["gcmId"]))
    }

    @Test fun nonLiveProfileQueueSavesThePicturesWithThePushId() {
        vm.avatar = "https://a/2.png"
        // The avatar is set on the view model before the queue runs, and with nonLive the pictures
        // are saved together with the push id gcm-2.
        event { uploadProfileQueue(emptyList(), listOf(file("p")), nonLive = true, gcmId = "gcm-2") }
        assertEquals("p", stored(me.fields["images"]))
        assertEquals("gcm-2", me.fields["gcmId"])
    }

    @Test fun introVideoIsUploadedToTheStreamerProfile() {
        event { uploadIntroQueue(listOf(file("intro"))) }
        assertEquals("intro", stored(me.fields["videos"]))
    }

    @Test fun applyAsStreamerOnceUntilTheStatusIsReset() {
        // The same application is sent three times. The second is refused until
        // resetStreamerStatus clears the status, and the third then succeeds.
        val apply = { event { uploadQueue(emptyList(), listOf(file("pic")), "About", listOf(file("front"), file("back")), "Asha Rao", "Ash", "2000-01-01", frontChange = true, backChange = true) } }
        assertTrue(apply() is UserEvent.StreamerSuccess)
        val body = me.application!!
        assertEquals(listOf("front", "back"), body.idProofs!!.split(",").map { stored(it) })
        assertEquals("pic", stored(body.images))
        assertEquals("Application already submitted", failure(apply()))
        vm.resetStreamerStatus()
        awaitMain { me.streamerStatus == null }
        assertTrue(apply() is UserEvent.StreamerSuccess)
    }

    @Test fun aNewBackSideKeepsTheEarlierFront() {
        val front = "https://img.taltavan.invalid/1/front.jpg"
        // With frontChange false, the earlier front URL is kept, while the back is replaced by the
        // new upload.
        event { uploadQueue(emptyList(), emptyList(), "About", listOf(file("back")), "Asha Rao", "Ash", "2000-01-01",
            prevIdProofs = listOf(front, "https://img.taltavan.invalid/1/back.jpg"), frontChange = false, backChange = true) }
        val proofs = me.application!!.idProofs!!.split(",")
        assertEquals(listOf(front, "back"), listOf(proofs[0], stored(proofs[1])))
    }

    @Test fun onboardingStepsEndInTheApplication() {
        // The steps depend on their order: the profile picture ends in CONTINUE, the age proof
        // fills idProof, saveOnboard stores the model as JSON under ON_BOARD, and the audition
        // video submits the application.
        vm.onBoardModel = OnboardModel(bio = "Bio", realName = "Asha Rao", gender = "FEMALE", languages = "1")
        vm.uploadProfilePic(listOf(file("selfie")))
        awaitMain { results.lastOrNull() == Status.CONTINUE }
        vm.uploadAgeProof(listOf(file("proof")))
        awaitMain { vm.onBoardModel.idProof != null }
        vm.saveOnboard(app)
        assertEquals(vm.onBoardModel.idProof, Gson().fromJson(SharedPref.getString(app, "ON_BOARD"), OnboardModel::class.java).idProof)
        vm.uploadAuditionVideo(listOf(file("audition")))
        awaitMain { me.application != null }
        val body = me.application!!
        assertEquals(listOf("selfie", "proof", "audition"), listOf(stored(body.images), stored(body.idProofs), stored(body.auditionVideo)))
        assertEquals("Bio", body.aboutMe)
    }

    @Test fun uploadsOnTheActionScreenUpdateTheProfile() {
        // With update set, each upload goes to its own profile field and gives its own success
        // event.
        assertTrue(event { uploadAgeProof(listOf(file("id")), update = true) } is UserEvent.IdProofUploadSuccess)
        assertEquals("id", stored(me.fields["idProof"]))
        assertTrue(event { uploadAuditionVideo(listOf(file("aud")), update = true) } is UserEvent.AuditionVideoUploadSuccess)
        assertEquals("aud", stored(me.fields["auditionVideo"]))
        event { updateProfileUrl("https://img/p.jpg") }
        assertEquals("https://img/p.jpg", me.fields["profilePic"])
    }

    @Test fun galleryUploadListAndDelete() {
        val uploaded = arrayListOf<String>()
        vm.uploadImage(arrayListOf(file("one"), file("two")), uploaded)
        // Waits until both URLs are known and the latest MediaUploadSuccess is for the second
        // file.
        awaitMain { uploaded.size == 2 && (vm.userEvent.value as? UserEvent.MediaUploadSuccess)?.mediaFile?.url == uploaded[1] }
        assertEquals(listOf("one", "two"), uploaded.map { stored(it) })
        // With a page size of 1, two calls return successive pages. The second is not a refresh,
        // and mediaList holds both items.
        val first = event { getMediaList(customPageSize = 1) } as UserEvent.MediaListSuccess
        assertEquals(listOf(uploaded[0]), first.list.map(MediaFile::url))
        val next = event { getMediaList(customPageSize = 1) } as UserEvent.MediaListSuccess
        assertEquals(listOf(uploaded[1]), next.list.map(MediaFile::url))
        assertTrue(!next.refresh && vm.mediaList.size == 2)
        // Deleting the first item leaves only the second on the backend.
        assertTrue(event { deleteMedia(first.list[0]) } is UserEvent.MediaDeleteSuccess)
        assertEquals(listOf(uploaded[1]), Backend.state.accounts.media.map { it.url })
    }

    @Test fun ticketAttachmentHandsBackItsUrl() {
        var url: String? = null
        // The URL comes back through onComplete, while an empty file goes to onError.
        vm.uploadTicketMedia(file("screen"), onComplete = { url = it }, onError = {})
        awaitMain { url != null }
        assertEquals("screen", stored(url))
        var error: Throwable? = null
        vm.uploadTicketMedia(file(""), onComplete = {}, onError = { error = it })
        awaitMain { error != null }
    }

    @Test fun reviewScreenshotIsSubmitted() {
        assertTrue(event { uploadReviewScreenshot(listOf(file("review"))) } is UserEvent.UserReviewSuccess)
        assertEquals("review", stored(me.fields["reviewScreenshot"]))
    }

    @Test fun kycWithProofsThenBankDetails() {
        // The PAN and account number are trimmed, and the KYC record gets streamer id 1. A blank
        // account number is refused with its message, and updateBankDetails then changes the IFSC.
        val e = event { uploadForKycDetails(listOf(file("pan")), listOf(file("wallet")), " ABCDE1234F ", "Asha Rao", " 1234567890 ", "SBIN0000001") }
        assertTrue(e is UserEvent.StreamerSuccess)
        val kyc = me.kyc!!
        assertEquals(listOf("ABCDE1234F", "1234567890", 1L), listOf(kyc.panNumber, kyc.bankAccountNo, kyc.streamerId))
        assertEquals(listOf("pan", "wallet"), listOf(stored(kyc.idProof), stored(kyc.walletScreenshot)))
        assertEquals("Enter your bank account number", failure(event { uploadForKycDetails(emptyList(), emptyList(), null, "A", " ", "X") }))
        assertTrue(event { updateBankDetails("999", "HDFC0000002") } is UserEvent.StreamerSuccess)
        assertEquals("HDFC0000002", me.fields["ifsc"])
    }
}
