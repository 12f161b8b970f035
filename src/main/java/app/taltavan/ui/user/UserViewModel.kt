package app.taltavan.ui.user

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DateHelper
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.ResultState
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.ActivePayouts
import app.taltavan.data.model.ApplyStreamerBody
import app.taltavan.data.model.Avatar
import app.taltavan.data.model.Balance
import app.taltavan.data.model.ContractResponse
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.InterestResponse
import app.taltavan.data.model.KycApplyBody
import app.taltavan.data.model.LanguageMcqs
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.LanguageUpdateModel
import app.taltavan.data.model.LevelDetails
import app.taltavan.data.model.MediaFile
import app.taltavan.data.model.MediaFileBody
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.OnboardModel
import app.taltavan.data.model.ProfileInterests
import app.taltavan.data.model.ReportBody
import app.taltavan.data.model.StreamerEarningsModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerProfileBody
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.UploadSuccess
import app.taltavan.data.model.User
import app.taltavan.data.model.UserDetailBody
import app.taltavan.data.model.VideoModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.upload.SchedulerProvider
import app.taltavan.data.repository.upload.UploadRepositoryImpl
import app.taltavan.data.repository.user.UserRepository
import app.taltavan.ui.home.fragments.DiscoverFragment
import app.taltavan.ui.login.LoginActivity
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Receives its repositories, dispatchers and Rx schedulers by Hilt injection, together with
 * accountId as a String. accountId is converted with toLong wherever a numeric user id is needed,
 * so a value that is not a number throws NumberFormatException at that point. Members marked
 * internal are read and written by the top-level upload functions at the end of the file, which
 * live outside the class.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    internal val userRepository: UserRepository,
    internal val uploadRepository: UploadRepositoryImpl,
    private val accountRepository: AccountRepository,
    internal val dispatchers: DispatcherProvider,
    private val scheduler: SchedulerProvider,
    val accountId: String
) : BaseViewModel() {


    /**
     * The userId in the body is always overwritten with accountId, so whatever the caller put
     * there is ignored. Loading is set synchronously, before any coroutine starts. When the avatar
     * is empty or already contains https, the body is saved as it is. Any other value, such as
     * /sdcard/a.jpg, is treated as a local file: it is uploaded first and the profile is then
     * saved with the returned url. Both branches end in Success(body) or Failure.
     */
    fun updateProfile(user: UserDetailBody) {
        user.userId = accountId.toLong()
        _userEvent.value = UserEvent.Loading
        Timber.i("avatar ${user.avatar}")
        // Avatar is a local path rather than a remote URL
        if(!user.avatar.contains("https") && user.avatar.isNotEmpty()) {
            viewModelScope.launch {
                uploadAvatarThenSaveProfile(user, this@UserViewModel)
            }

        } else {
            viewModelScope.launch(dispatchers.main) {
                saveProfile(user, this@UserViewModel)
            }
        }
    }

    /**
     * Upload progress and upload-step outcomes, separate from userEvent. It uses postValue, so it
     * can be written from the IO dispatcher inside uploadOne. LiveData delivers only the last
     * value posted before the main thread runs, so quick successive progress values may reach
     * observers as a single value.
     */
    private val _result = MutableLiveData<ResultState<Double>>()
    val result: LiveData<ResultState<Double>>
        get() = _result

    /**
     * The single write path for result. The Rx subscribers, the upload helpers and submitStreamer
     * all report through it.
     */
    internal fun setResult(result: ResultState<Double>) {
        _result.postValue(result)
    }

    /**
     * A null path does nothing. Each progress emission is posted as onLoading(progress). A
     * completed stream posts onSuccess and an error posts onError, so an observer sees loading
     * values followed by exactly one of the two. The subscription is added to compositeDisposable,
     * inherited from BaseViewModel. The url is only logged, at exactly 100.0.
     */
    fun uploadFile(filePath: String?) {
        filePath?.let {
            compositeDisposable.add(
                uploadRepository.uploadImage(filePath)
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.ui())
                    .subscribe(
                        { status: UploadSuccess ->
                            Timber.e("progress ${status.progress}")
                            // The comparison is exact, so only an emission whose progress is
                            // exactly 100.0 is logged with its url.
                            if (status.progress == 100.0) {
                                Timber.e("progress ${status.url}")
                            }
                            setResult(ResultState.onLoading(status.progress))
                        },
                        { error ->
                            Timber.e("error $error")
                            setResult(ResultState.onError(error))
                        },
                        {
                            setResult(ResultState.onSuccess())
                        }
                    )
            )
        }
    }

    /**
     * The fields from here to homeSavedLanguages are screen state kept in the view model, so they
     * survive configuration changes. Of them, the methods in this file use only onBoardModel,
     * avatar, streamerModel, streamerId, fromDate, toDate, balance, isLoading, isLastPage, fromId
     * and mediaList.
     */
    var newFile: File? = null
    val tagsIds: ArrayList<Int> = ArrayList()
    val saveLanguages: ArrayList<LanguageResponse> = ArrayList()
    val saveCountries: ArrayList<CountryModel> = ArrayList()
    val filterAndSortList: ArrayList<String> = ArrayList()
    /**
     * Filled step by step during onboarding. submitStreamer and applyForStreamer read it. The age
     * proof subscriber writes idProof, the audition subscriber writes auditionVideo, and
     * uploadProfilePicFiles writes profilePic. saveOnboard stores the whole object as JSON.
     */
    var onBoardModel: OnboardModel = OnboardModel()

    val genderList = arrayOf("MALE", "FEMALE")
    var avatar: String? = null
    var streamerModel: StreamerModel? = null
    /**
     * -1 until a screen sets it. fetchMediaList passes it to getStreamerMediaList when
     * fromPhotoTab is true, so it must hold the shown streamer's id before such a call.
     */
    var streamerId: Long = -1
    /**
     * Starts at Empty. A StateFlow keeps only its latest value, so when two events are set one
     * right after the other without a suspension between them, as in getMediaList and deleteMedia,
     * a collector may receive only the second.
     */
    internal val _userEvent = MutableStateFlow<UserEvent>(UserEvent.Empty)
    val userEvent: StateFlow<UserEvent>
        get() = _userEvent
    /** The user last found by [getSearchedUserInfo] (SearchUserActivity). */
    val searchedUserInfo = userEvent.map { (it as? UserEvent.SearchUserSuccess)?.user }
    /**
     * Read only by getStreamerEarning. Each one left null is replaced by today's date for that
     * request without being stored, so a later call still sees null.
     */
    var fromDate: String? = null
    var toDate: String? = null
    var isCountryViewExpanded = false
    var isLanguageViewExpanded = false
    var user: User? = null
    var isEdit: Boolean = false
    var isRejected: Boolean = false
    var becomeStreamer: Boolean = false

    var genderChange: String? = null
    var dobChange: String? = null
    var userModel: User? = null
    var currentScore: Float = 0.0f
    var balance: Balance? = null
    /**
     * Written by fetchMediaList. isLoading is true only while the repository call is in flight.
     * isLastPage becomes true once a page returns fewer items than the page size.
     */
    var isLoading = false
    var isLastPage = false
    /**
     * Paging cursor for fetchMediaList. -1 asks for the first page. After each non-empty page it
     * is set to the id of the page's last item, and a forced refresh puts it back to -1.
     */
    var fromId: Long = -1
    /**
     * The gallery accumulated across pages. fetchMediaList clears it when loading a first page and
     * appends to it otherwise.
     */
    var mediaList: ArrayList<MediaFile> = ArrayList()
    var isHomeLanguageViewExpanded = false
    var homeSavedLanguages: ArrayList<LanguageResponse> = ArrayList()

    /**
     * paths are the new local files, prevList the picture urls already saved, and originalList the
     * user's arrangement mixing both. arrange uses originalList to keep the chosen order. nonLive
     * sends the result to the user profile together with gcmId; otherwise it goes to the streamer
     * profile.
     */
    fun uploadProfileQueue(
        originalList: List<String>,
        paths: List<String>, prevList: List<String> = ArrayList(),
        nonLive: Boolean = false,
        gcmId: String = "",

    ) {
        // The work is handed to uploadProfilePictures in viewModelScope, so it is cancelled when
        // this view model is cleared.
        viewModelScope.launch {
            uploadProfilePictures(paths, prevList, this@UserViewModel, nonLive, gcmId, originalList)
        }
    }

    /**
     * Uploads the given videos and sends all their urls, joined by commas, as the streamer
     * profile's videos. The other profile fields are passed as null.
     */
    fun uploadIntroQueue(
        paths: List<String>
    ) {
        viewModelScope.launch {
            uploadIntroVideos(paths, this@UserViewModel)
        }

    }

    /**
     * First step of the streamer application. The pictures are uploaded and arranged, then
     * uploadIdProofs uploads the changed ID proof sides, and applyForStreamer sends everything. A
     * failed upload reports Failure and stops the chain, so no application is sent. frontChange
     * and backChange say which sides in idProofs are new files.
     */
    fun uploadQueue(
        originalList: List<String>,
        paths: List<String>, aboutMe: String,
        idProofs: List<String>,
        realName: String,
        nickName: String,
        dob: String, prevList: List<String> = ArrayList(), prevIdProofs: List<String> = ArrayList(),
        frontChange: Boolean,
        backChange: Boolean
    ) {
        viewModelScope.launch {
            uploadImagesThenIdProofs(
                paths, prevList, this@UserViewModel, aboutMe, idProofs, realName, nickName,
                dob, prevIdProofs, frontChange, backChange, originalList
            )
        }
    }

    /**
     * Called from uploadImagesThenIdProofs with images already uploaded and joined, and with
     * videos always empty there. It only moves the work into viewModelScope, where
     * uploadIdProofsThenApply runs the ID proof step.
     */
    internal fun uploadIdProofs(
        images: String,
        videos: String,
        aboutMe: String,
        idProofs: List<String>,
        realName: String,
        nickName: String,
        dob: String,
        prevIdProofs: List<String> = ArrayList(),
        frontChange: Boolean,
        backChange: Boolean
    ) {

        viewModelScope.launch {

            uploadIdProofsThenApply(
                prevIdProofs, idProofs, this@UserViewModel,
                images, videos, aboutMe, realName, nickName, dob, frontChange, backChange
            )


        }

    }

    /**
     * Builds the application from the arguments plus the referral code, languages, interests,
     * gender and audition video held in onBoardModel. A null gender is sent as FEMALE. The outcome
     * goes only to userEvent, as StreamerSuccess or Failure; result is not touched here, unlike in
     * submitStreamer.
     */
    internal fun applyForStreamer(
        images: String,
        videos: String, aboutMe: String, idProofs: String, realName: String, nickName: String,
        dob: String
    ) {

        viewModelScope.launch(dispatchers.main) {
            // ApplyStreamerBody takes videos before images, the reverse of this method's parameter
            // order, so the positional arguments must be kept in this sequence.
            val body = ApplyStreamerBody(aboutMe, videos, images, accountId.toLong(),
                idProofs, realName, nickName, dob, onBoardModel.referralCode,
                onBoardModel.languages, onBoardModel.interests, onBoardModel.gender ?: "FEMALE",
                auditionVideo = onBoardModel.auditionVideo)
            Timber.e("apply for streamer $body")
            when (val response = userRepository.applyForStreamer(body)) {
                is Resource.Success -> {
                    response.data?.let {
                        _userEvent.value = UserEvent.StreamerSuccess(it)
                    }
                }
                else -> {
                    response.message?.let {
                        _userEvent.value = UserEvent.Failure(it)
                    }
                }
            }
        }
    }


    /**
     * Sends the application built from onBoardModel, which the onboarding screens have filled.
     * Unlike applyForStreamer, it also posts to result: onContinue on success and onError
     * otherwise. A screen that watches only result therefore still moves on or stops.
     */
    private fun submitStreamer(
        auditionVideo: String?,
        images: String?,
        videos: String?,
        nickName: String?,
        dob: String?
    ) {
        viewModelScope.launch(dispatchers.main) {
            val body =
                ApplyStreamerBody(
                    onBoardModel.bio.orEmpty(),
                    videos,
                    images,
                    accountId.toLong(),
                    onBoardModel.idProof,
                    onBoardModel.realName,
                    nickName,
                    dob,
                    onBoardModel.referralCode,
                    onBoardModel.languages,
                    onBoardModel.interests,
                    onBoardModel.gender ?: "FEMALE",
                    auditionVideo = auditionVideo
                )
            Timber.e("apply for streamer $body")
            val response = userRepository.applyForStreamer(body)
            when (response) {
                is Resource.Success -> {
                    setResult(ResultState.onContinue())
                    val result = response.data
                    result?.let { data ->
                        _userEvent.value = UserEvent.StreamerSuccess(data)
                    }
                }
                else -> {
                    // The error posted here only marks the step as failed; the reason the user
                    // sees travels in the Failure event that follows.
                    setResult(ResultState.onError(Throwable("")))
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }

    /**
     * The picture uploads are arranged and sent as a streamer profile update together with aboutMe
     * and nickName; videos are passed as null.
     */
    fun uploadForProfile(
        originalList: List<String>,
        paths: List<String>,
        aboutMe: String,
        nickName: String,
        prevList: List<String> = arrayListOf()
    ) {
        viewModelScope.launch {
            uploadProfileFiles(paths, prevList, this@UserViewModel, aboutMe, nickName, originalList)
        }
    }

    /**
     * Unlike uploadForProfile, the arranged pictures are saved through the user profile endpoint,
     * in one body with the other fields. A successful save is reported as Success carrying that
     * body.
     */
    fun uploadForUserProfile(
        dob: String,
        gender: String,
        avatar: String,
        gcmId: String,
        originalList: List<String>,
        paths: List<String>,
        aboutMe: String,
        nickName: String,
        prevList: List<String> = arrayListOf()
    ) {
        viewModelScope.launch {
            uploadUserProfileFiles(paths, prevList, nickName, avatar, dob, gcmId, gender, aboutMe, this@UserViewModel, originalList)
        }
    }

    /**
     * Each caller fills only what it changed. uploadProfilePictures passes images,
     * uploadIntroVideos passes videos, and uploadProfileFiles passes images, aboutMe and nickName;
     * the remaining fields are null.
     */
    internal fun updateStreamerProfile(
        images: String?,
        videos: String?,
        aboutMe: String?,
        nickName: String?
    ) {
        viewModelScope.launch(dispatchers.main) {
            updateStreamerProfileEntry(aboutMe, videos, images, nickName, this@UserViewModel)
        }
    }

    /**
     * paths are new ID proof files and bankPicPaths new wallet screenshots. prevList and
     * prevListWallet are urls kept in front of the new ones. onboardModelScreen makes the upload
     * step end with onContinue instead of onSuccess.
     */
    fun uploadForKycDetails(
        paths: List<String>,
        bankPicPaths: List<String>,
        panNumber: String?,
        realName: String,
        bankAccountNumber: String,
        ifsc: String,
        prevList: List<String> = arrayListOf(),
        prevListWallet: List<String> = arrayListOf(),
        onboardModelScreen: Boolean = false,
        gstNumber: String? = null,
        bankCodeType: String? = null,
        bankAccountType: String? = null,
        nameOfBank: String? = null
    ) {
        viewModelScope.launch {
            uploadKycFiles(
                paths, bankPicPaths, prevList, prevListWallet, onboardModelScreen, this@UserViewModel,
                bankAccountNumber, ifsc, realName, panNumber, gstNumber, bankCodeType,
                bankAccountType, nameOfBank
            )
        }
    }

    /**
     * Every value comes from onBoardModel, with nulls turned into empty strings. The audition
     * subscriber calls this after storing the audition url during onboarding, so the url it just
     * set is part of the body.
     */
    fun submitStreamerInfo() {
        submitStreamer(
            auditionVideo = onBoardModel.auditionVideo.orEmpty(),
            images = onBoardModel.profilePic.orEmpty(),
            videos = onBoardModel.introVideo.orEmpty(),
            nickName = onBoardModel.nickName.orEmpty(),
            dob = onBoardModel.dob.orEmpty()
        )
    }

    /**
     * Only the first path is uploaded, and an empty list throws NoSuchElementException from
     * first(). With update true, the url is sent to updateAuditionVideoUrl. Otherwise
     * userActionScreen chooses between updating the url and storing it in onBoardModel to submit
     * the application. AuditionVideoUploadSubscriber performs this choice.
     */
    fun uploadAuditionVideo(
        paths: List<String>,
        update: Boolean = false,
        userActionScreen: Boolean = false
    ) {
        viewModelScope.launch {
            uploadAuditionFiles(paths, update, userActionScreen)
        }
    }

    /**
     * Only the first path is uploaded, and first() throws on an empty list.
     * AgeProofUploadSubscriber decides whether the url is sent to the server, stored in
     * onBoardModel, or both.
     */
    fun uploadAgeProof(
        paths: List<String>,
        update: Boolean = false,
        userActionScreen: Boolean = false
    ) {
        viewModelScope.launch {
            uploadAgeProofFiles(paths, update, userActionScreen)
        }
    }

    /**
     * All given files are uploaded and their urls, joined by commas, become
     * onBoardModel.profilePic before the screen is told to continue.
     */
    fun uploadProfilePic(paths: List<String>) {
        viewModelScope.launch {
            uploadProfilePicFiles(paths, this@UserViewModel)
        }
    }

    /**
     * uploadedFiles and savedPaths are the caller's own lists; each successfully uploaded file
     * appends its url and its path to them, so the caller can read them back afterwards. uploading
     * runs once before the first upload. mediaType is passed to the server with every entry.
     */
    fun uploadImage(
        paths: ArrayList<String>,
        uploadedFiles: ArrayList<String> = arrayListOf(),
        savedPaths: ArrayList<String> = arrayListOf(),
        mediaType: String = "IMAGE",
        uploading: () -> Unit = { }
    ) {
        viewModelScope.launch {
            uploadImageFiles(paths, uploadedFiles, this@UserViewModel, savedPaths, mediaType, uploading)
        }
    }

    /**
     * The outcome goes only to the callbacks. onComplete receives the url and onError the
     * exception, and no UserEvent is emitted. Progress still appears on result while the file
     * uploads.
     */
    fun uploadTicketMedia(
        filePath: String,
        uploading: () -> Unit = { },
        onComplete: (url: String) -> Unit,
        onError: (th: Throwable) -> Unit
    ) {
        viewModelScope.launch {
            uploadTicketFile(uploading, this@UserViewModel, filePath, onError, onComplete)
        }
    }

    /**
     * Every path is uploaded, but only the first url is sent as the review. An empty list sends
     * nothing.
     */
    fun uploadReviewScreenshot(paths: List<String>) {
        viewModelScope.launch {
            uploadReviewFiles(paths, this@UserViewModel)
        }
    }

    /**
     * Called once per uploaded file by uploadImageFiles, each call in its own coroutine. The local
     * path travels along so that MediaUploadSuccess or Failure can tell the screen which file the
     * reply belongs to.
     */
    internal fun addMediaFile(
        path: String?,
        url: String?,
        thumbnailImage: String?,
        mediaType: String?
    ) {
        viewModelScope.launch {
            addMediaFileEntry(url, thumbnailImage, mediaType, this@UserViewModel, path)
        }
    }

    /**
     * Emits UserReviewSuccess with the server's reply, or Failure with its message.
     */
    internal fun uploadUserReview(url: String?) {
        viewModelScope.launch(dispatchers.main) {
            val response = userRepository.uploadUserReview(url)
            when (response) {
                is Resource.Success -> {
                    response.data?.let {
                        _userEvent.value = UserEvent.UserReviewSuccess(it)
                    }
                }
                else -> {
                    response.message?.let {
                        _userEvent.value = UserEvent.Failure(it)
                    }
                }
            }
        }
    }

    /**
     * Null bank account numbers and IFSC codes become empty strings here, because updateKycEntry
     * trims them and expects non-null values. The other optional fields are passed on unchanged.
     */
    internal fun updateKycDetails(
        idProof: String?,
        walletScreenshot: String?,
        panNumber: String?,
        realName: String?,
        bankAccountNumber: String?,
        ifsc: String?,
        gstNumber: String? = null,
        bankCodeType: String?,
        bankAccountType: String?,
        nameOfBank: String?
    ) {
        viewModelScope.launch(dispatchers.main) {
            updateKycEntry(
                panNumber, bankAccountNumber.orEmpty(), ifsc.orEmpty(),
                gstNumber, idProof, realName, bankAccountType, bankCodeType,
                nameOfBank, walletScreenshot
            )
        }
    }

    /**
     * Success is reported as StreamerSuccess, the same event used by the application, KYC,
     * withdrawal and profile updates. A screen has to know which request it made to read it.
     */
    fun updateBankDetails(account: String, ifsc: String) {
        viewModelScope.launch(dispatchers.main) {
            val response = userRepository.updateBankDetails(account, ifsc)
            when (response) {
                is Resource.Success -> {
                    response.data?.let { data ->
                        _userEvent.value = UserEvent.StreamerSuccess(data)
                    }
                }
                else -> {

                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }
    /**
     * The two requests run one after the other, not in parallel. streamerModel and balance are
     * stored before the event is built. If either piece of data is null, the launch returns and
     * the event stays Loading, although the fields have already been overwritten. For example,
     * details with data and a balance of null leave balance null and emit nothing.
     */
    fun getStreamerDetails(streamerId: Long) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            // Details first, then the wallet balance; both must succeed to report details
            val streamerDetailsResult = userRepository.getStreamerDetails(streamerId)
            val userWalletBalanceResult = accountRepository.getUserWalletBalance()
            if (streamerDetailsResult is Resource.Success && userWalletBalanceResult is Resource.Success) {
                streamerModel = streamerDetailsResult.data
                balance = userWalletBalanceResult.data
                _userEvent.value = UserEvent.StreamerDetailsSuccess(
                    streamerDetailsResult.data ?: return@launch,
                    userWalletBalanceResult.data ?: return@launch
                )
            } else {
                // The message of whichever call failed; when neither has one the event stays
                // Loading and nothing further is emitted.
                _userEvent.value = UserEvent.Failure(streamerDetailsResult.message ?: userWalletBalanceResult.message ?: return@launch)
            }
        }
    }

    /**
     * FollowSuccess carries the follow flag that was requested, not a value from the server.
     * followUser emits the same event.
     */
    fun followStreamer(follow: Boolean, streamerId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val followStreamer = userRepository.followStreamer(follow, streamerId)
            if (followStreamer is Resource.Success) {
                _userEvent.value = UserEvent.FollowSuccess(follow)
            } else {
                _userEvent.value = UserEvent.Failure(followStreamer.message ?: return@launch)
            }
        }
    }

    /**
     * Emits StreamerNotifiedOnWhatsAppSuccess with the server's reply. A success without data, or
     * a failure without a message, emits nothing.
     */
    fun notifyStreamerOnWhatsapp(streamerId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val notifyStreamerOnWhatsapp = userRepository.notifyStreamerOnWhatsapp(streamerId)
            if (notifyStreamerOnWhatsapp is Resource.Success) {
                _userEvent.value =
                    UserEvent.StreamerNotifiedOnWhatsAppSuccess(notifyStreamerOnWhatsapp.data
                        ?: return@launch)
            } else {
                _userEvent.value =
                    UserEvent.Failure(notifyStreamerOnWhatsapp.message ?: return@launch)
            }
        }
    }

    /**
     * Reports through the same FollowSuccess as followStreamer, so the screen cannot tell from the
     * event which kind of account was followed.
     */
    fun followUser(follow: Boolean, userId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val followUser = userRepository.followUser(follow, userId)
            if (followUser is Resource.Success) {
                _userEvent.value = UserEvent.FollowSuccess(follow)
            } else {
                _userEvent.value = UserEvent.Failure(followUser.message ?: return@launch)
            }
        }
    }

    /**
     * BlockSuccess carries the id passed in, letting the screen remove that streamer without
     * further data.
     */
    fun blockStreamer(streamerId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val blockStreamer = userRepository.blockStreamer(streamerId)
            if (blockStreamer is Resource.Success) {
                _userEvent.value = UserEvent.BlockSuccess(streamerId)
            } else {
                _userEvent.value = UserEvent.Failure(blockStreamer.message ?: return@launch)
            }
        }
    }

    /**
     * Unlike unhideStreamer, no Loading is set first.
     */
    fun hideStreamer(streamerId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val hideStreamer = userRepository.hideStreamer(streamerId)
            if (hideStreamer is Resource.Success) {
                _userEvent.value = UserEvent.HideSuccess(streamerId)
            } else {
                _userEvent.value = UserEvent.Failure(hideStreamer.message ?: return@launch)
            }
        }
    }

    /**
     * The flag on DiscoverFragment is set before UnhideSuccess is emitted, so it is already true
     * by the time any collector reacts to the event.
     */
    fun unhideStreamer(streamerId: Long) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.main) {
            val unhideStreamer = userRepository.unhideStreamer(streamerId)
            if (unhideStreamer is Resource.Success) {
                DiscoverFragment.resume = true
                _userEvent.value = UserEvent.UnhideSuccess(streamerId)
            } else {
                _userEvent.value = UserEvent.Failure(unhideStreamer.message ?: return@launch)
            }
        }
    }

    /**
     * message is sent together with the streamer id. The server's reply is passed on as
     * UserRequestingUnblockSuccess.
     */
    fun sendUnblockRequestToStreamer(streamerId: Long, message: String) {
        viewModelScope.launch(dispatchers.main) {
            val sendUnblockRequestToStreamer =
                userRepository.sendUnblockRequestToStreamer(streamerId, message)
            if (sendUnblockRequestToStreamer is Resource.Success) {
                _userEvent.value =
                    UserEvent.UserRequestingUnblockSuccess(sendUnblockRequestToStreamer.data
                        ?: return@launch)
            } else {
                _userEvent.value =
                    UserEvent.Failure(sendUnblockRequestToStreamer.message ?: return@launch)
            }
        }
    }

    /**
     * Inside the coroutine, the name important refers to the repository's response, not to the
     * Boolean argument. The event carries only the chat id, not the flag.
     */
    fun markChat(important: Boolean, chatId: Long) {
        viewModelScope.launch(dispatchers.main) {
            val important = userRepository.markChat(important, chatId)
            if (important is Resource.Success) {
                _userEvent.value = UserEvent.ChatMarkSuccess(chatId)
            } else {
                _userEvent.value = UserEvent.Failure(important.message ?: return@launch)
            }
        }
    }
    /**
     * Does nothing when isVideoList is false. The request runs on the IO dispatcher and the
     * success event is set on the main dispatcher. A failure is set straight from the IO
     * coroutine, which a StateFlow accepts from any thread.
     */
    fun getVideoList(isVideoList: Boolean, role: String) {
        if (!isVideoList) return
        viewModelScope.launch(dispatchers.io) {
            when (val response = accountRepository.getVideoList(role)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        handleVideoListSuccess(response)
                    }
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    /**
     * ChatDeleteSuccess carries the id passed in; the response data is not used.
     */
    fun deleteChat(chatId: Long) {
        viewModelScope.launch(dispatchers.main) {
            when (val response = userRepository.deleteChat(chatId)) {
                is Resource.Success -> {
                    response.data
                    _userEvent.value = UserEvent.ChatDeleteSuccess(chatId)
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    /**
     * Runs the report on the main dispatcher. sendReportRequest builds the body and maps the reply
     * to ReportSuccess or Failure.
     */
    fun sendReport(streamerId: Long, section: String?, issue: String) {
        viewModelScope.launch(dispatchers.main) {
            sendReportRequest(streamerId, section, issue)
        }
    }

    /**
     * Only a success has an effect. The event is set on the main dispatcher, and App.setAvatars
     * then runs on the IO dispatcher with the same list. A failure emits nothing and leaves App
     * unchanged.
     */
    fun getAvatars() {
        viewModelScope.launch(dispatchers.io) {
            val response = userRepository.getAvatars()
            if (response is Resource.Success) {
                val avatars = response.data
                withContext(dispatchers.main) {
                    handleAvatarsSuccess(response)
                }
                App.setAvatars(avatars)
            }
        }
    }

    /**
     * complete is not sent to the server; it only travels into UserSuccess so the screen can tell
     * which kind of call it asked for. UserSuccess carries a random field, so the same details
     * fetched twice are still emitted twice.
     */
    fun getUserDetails(complete: Boolean = false) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.io) {
            when (val response = accountRepository.getUserDetails()) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        handleUserDetailsSuccess(response, complete)
                    }
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    /**
     * Fetches another user's details by id and reports them as UserDetailsSuccess, separate from
     * the signed-in user's UserSuccess.
     */
    fun getUserDetailsForStreamer(userId: Long) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.io) {
            when (val response = userRepository.getUserDetailsForStreamer(userId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        handleStreamerUserDetailsSuccess(response)
                    }
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    /**
     * A success becomes SearchUserSuccess, which searchedUserInfo maps to the found user. Any
     * other event, including Loading set here, maps it to null.
     */
    fun getSearchedUserInfo(searchId: Long) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.io) {
            when (val response = userRepository.getSearchedUserInfo(searchId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        handleSearchedUserInfoSuccess(response)
                    }
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    /**
     * The dates are read when the method is called, not when the request runs. If fromDate is set
     * and toDate is null, the range runs from fromDate to today.
     */
    fun getStreamerEarning() {
        _userEvent.value = UserEvent.Loading
        // Unset dates fall back to today without being stored
        val fd = fromDate ?: DateHelper.getTodayDate()
        val td = toDate ?: DateHelper.getTodayDate()
        viewModelScope.launch(dispatchers.main) {
            when (val response = userRepository.getStreamerEarning(fd, td)) {
                is Resource.Success -> {
                    response.data?.let {
                        _userEvent.value = UserEvent.StreamerEarningSuccess(it)
                    }
                }
                else -> response.message?.let { message ->
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }


    /**
     * The bean amount is sent as it is. Success is reported as StreamerSuccess with the server's
     * reply, set on the main dispatcher; a failure is set from the IO coroutine.
     */
    fun withdrawAmount(beans: Int) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.io) {
            when (val result = accountRepository.withdrawAmount(beans)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        result.data?.let { _userEvent.value = UserEvent.StreamerSuccess(it) }
                    }
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }

    }

    /**
     * Same outcome shape as withdrawAmount, but on the default viewModelScope dispatcher.
     */
    fun transferBeansToAgency(beans: Int) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = accountRepository.transferBeansToAgency(beans)) {
                is Resource.Success -> {
                    val statusModel = result.data ?: return@launch
                    _userEvent.value = UserEvent.StreamerSuccess(statusModel)
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    /**
     * Resets the event to Empty, the same effect as resetSuccessEvent. A collector then sees
     * Empty, and a later event equal to the previous one is emitted again.
     */
    fun emptyState() {
        _userEvent.value = UserEvent.Empty
    }

    /**
     * A success emits nothing, so the current event is left as it was; only a failure with a
     * message reaches the UI.
     */
    fun resetStreamerStatus() {
        viewModelScope.launch(dispatchers.io) {
            when (val result = userRepository.resetStreamerStatus()) {
                is Resource.Success -> {

                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }

    }

    /**
     * Same effect as emptyState.
     */
    fun resetSuccessEvent() {
        _userEvent.value = UserEvent.Empty
    }

    /**
     * Posts onReset to result so a finished upload state is not shown again when the screen
     * observes it next.
     */
    fun resetUploadSuccessEvent() {
        setResult(ResultState.onReset())
    }

    /**
     * When LoginActivity.isNewUIApp is false, the success event is held back for 2200 ms after the
     * reply arrives, so Loading stays visible that much longer. The delay is cancelled together
     * with viewModelScope.
     */
    fun sendHiMessage(id: Long) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = userRepository.sendHiMessage(id)) {
                is Resource.Success -> {
                    if (!LoginActivity.isNewUIApp) {
                        delay(2200)
                    }
                    val groupModel: GroupModel = result.data ?: return@launch
                    _userEvent.value = UserEvent.SendHiSuccess(groupModel)
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    /**
     * The user passed in is returned inside SendHiStreamerSuccess, so the screen knows which user
     * the new group belongs to.
     */
    fun sendHiStreamerMessage(user: User) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = userRepository.sendHiStreamerMessage(user.id)) {
                is Resource.Success -> {
                    val groupModel: GroupModel = result.data ?: return@launch
                    _userEvent.value = UserEvent.SendHiStreamerSuccess(groupModel, user)
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }

    }

    /**
     * A Resource.Error resets the event to Empty rather than emitting Failure. Any other
     * non-success result is ignored.
     */
    fun showAndHideMyCity(showCity: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            when (userRepository.hideShowMyCity(showCity)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        _userEvent.value = UserEvent.ShowCitySuccess(showCity)
                    }
                }

                is Resource.Error -> {
                    _userEvent.value = UserEvent.Empty
                }

                else -> {}
            }
        }
    }

    /**
     * HideAgeSuccess carries the requested flag. Unlike showAndHideMyCity, a failure with a
     * message is reported as Failure.
     */
    fun showAndHideAge(hideAge: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            when (val result = userRepository.hideShowAge(hideAge)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        _userEvent.value = UserEvent.HideAgeSuccess(hideAge)
                    }
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    /**
     * Emits InterestListSuccess with the full list, or Failure with the server's message.
     */
    fun getInterestList() {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = userRepository.getInterestList()) {
                is Resource.Success -> {
                    val list = result.data ?: return@launch
                    _userEvent.value = UserEvent.InterestListSuccess(list)
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }

    fun getLanguageList() {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val result = userRepository.getLanguageList()) {
                is Resource.Success -> {
                    val list = result.data ?: return@launch
                    _userEvent.value = UserEvent.LanguageListSuccess(list)
                }

                else -> {
                    val message: String = result.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(message)
                }
            }
        }
    }
    /**
     * A success without data, or a failure without a message, leaves the event at Loading.
     */
    fun getCountryList() {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.getCountryList()) {
                is Resource.Success -> {
                    _userEvent.value = UserEvent.CountryListSuccess(res.data ?: return@launch)
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    /**
     * The questions are fetched for one language id and passed on as LanguageTestMcqListSuccess.
     */
    fun getStreamerLanguageTestQuestions(languageId: Long) {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.getStreamerLanguageTestQuestions(languageId)) {
                is Resource.Success -> {
                    _userEvent.value = UserEvent.LanguageTestMcqListSuccess(res.data ?: return@launch)
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    /**
     * No Loading is set, so the current event stays until the reply arrives.
     */
    fun getProfileInterest() {
        viewModelScope.launch {
            when (val res = accountRepository.getProfileInterest()) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        getProfileInterestSuccess(res)
                    }
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Receives only Success values from getProfileInterest, so the type check always passes and
     * the list is handed on as ProfileInterestSuccess.
     */
    private fun getProfileInterestSuccess(resource: Resource<*>) {
        if (resource !is Resource.Success) return
        @Suppress("UNCHECKED_CAST")
        (resource.data as? ArrayList<ProfileInterests>)?.let { _userEvent.value = UserEvent.ProfileInterestSuccess(it) }

    }

    fun addInterest(interestId: Int) {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.addInterest(interestId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        addInterestSuccess(res)
                    }
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    private fun addInterestSuccess(resource: Resource<Boolean>) {
        if (resource !is Resource.Success) return


    }

    fun removeInterest(interestId: Int) {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.removeInterest(interestId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        removeInterestSuccess(res)
                    }
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    private fun removeInterestSuccess(resource: Resource<Boolean>) {
        if (resource !is Resource.Success) return


    }

    fun addLanguage(languageId: Int) {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.addLanguage(languageId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        addLanguageSuccess(res)
                    }
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    private fun addLanguageSuccess(resource: Resource<Boolean>) {
        if (resource !is Resource.Success) return


    }

    /**
     * A success hands its data to addLanguageV2Success, which emits StreamerPassedLanguageTest.
     */
    fun addLanguageV2(languageUpdateModel: LanguageUpdateModel) {
        _userEvent.value = UserEvent.Loading

        viewModelScope.launch {
            when (val res = userRepository.addLanguageV2(languageUpdateModel)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        addLanguageV2Success(res)
                    }
                }

                else -> {
                    _userEvent.value = UserEvent.Failure(res.message ?: return@launch)
                }
            }
        }
    }

    /**
     * Emits nothing when the result carries no data.
     */
    private fun addLanguageV2Success(resource: Resource<SuccessModel>) {
        if (resource !is Resource.Success) return
        resource.data?.let { _userEvent.value = UserEvent.StreamerPassedLanguageTest(it) }

    }

    fun removeLanguage(languageId: Int) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val response =  userRepository.removeLanguage(languageId)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        removeLanguageSuccess(response)
                    }
                }
                else -> {
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }
    /**
     * userType is passed straight to the repository; the level list comes back as
     * UserLevelDetailsSuccess.
     */
    fun getLevelDetails(userType: String) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val response =  userRepository.getLevelDetails(userType)) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        getLevelDetailsSuccess(response)
                    }
                }
                else -> {
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }



    /**
     * add chooses between adding and removing the tag. The request and its TagSuccess or Failure
     * run in updateTag.
     */
    fun setTag(tagId: Int, add: Boolean) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            updateTag(add, this@UserViewModel, tagId)
        }
    }

    /**
     * Used by AuditionVideoUploadSubscriber once an audition upload finishes, for updates and on
     * the user action screen. No Loading is set.
     */
    fun updateAuditionVideoUrl(url : String) {
        viewModelScope.launch(dispatchers.main) {
            when (val response =  userRepository.updateAuditionVideoUrl(url)) {

                is Resource.Success -> {
                    response.data?.let { _userEvent.value = UserEvent.AuditionVideoUploadSuccess(it) }
                }

                else -> {
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }

    fun updateProfileUrl(url : String) {
        viewModelScope.launch(dispatchers.main) {
            when (val response =  userRepository.updateProfilePic(url)) {

                is Resource.Success -> {
                    response.data?.let { _userEvent.value = UserEvent.IdProofUploadSuccess(it) }
                }

                else -> {
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }

    /**
     * Used by AgeProofUploadSubscriber to send an uploaded ID proof url to the server.
     */
    fun updateIdProofUrl(url : String) {
        viewModelScope.launch(dispatchers.main) {
            when (val response =  userRepository.updateIdProofUrl(url)) {

                is Resource.Success -> {
                    response.data?.let { _userEvent.value = UserEvent.IdProofUploadSuccess(it) }
                }

                else -> {
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }

    /**
     * role is passed straight to the repository; the referred users arrive as ReferralSuccess.
     */
    fun getReferralList(role: String){
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val response =  userRepository.getReferralList(role)) {
                is Resource.Success -> {
                    response.data?.let { _userEvent.value = UserEvent.ReferralSuccess(it) }
                }

                else -> {
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }

    fun getStreamerReferralListOfStreamers(){
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val response =  userRepository.getStreamerReferralListOfStreamers()) {
                is Resource.Success -> {
                    response.data?.let { _userEvent.value = UserEvent.ReferredStreamersSuccess(it) }
                }

                else -> {
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }

    fun getStreamerReferralListOfAgents(){
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val response =  userRepository.getStreamerReferralListOfAgents()) {
                is Resource.Success -> {
                    response.data?.let { _userEvent.value = UserEvent.ReferredAgentsSuccess(it) }
                }

                else -> {
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }

    /**
     * Stores onBoardModel as Gson JSON under the key ON_BOARD. Whatever reads it back has to use
     * that key and the OnboardModel type.
     */
    fun saveOnboard(context: Context){
        SharedPref.setString(context, "ON_BOARD", Gson().toJson(onBoardModel))
    }
    /**
     * Each path is handled on its own, so a missing file or a thrown exception only affects that
     * entry and the loop goes on. Outcomes are only printed to standard output; nothing is
     * returned or reported to the UI.
     */
    private fun deleteFiles(paths: List<String>) {
        paths.forEach { path ->
            try {
                if (path.isNotEmpty()) {
                    val file = File(path)
                    if (file.exists()) {
                        if (file.delete()) println("File deleted: $path")
                        else println("Failed to delete file: $path")
                    } else {
                        println("File not found: $path")
                    }
                } else {
                    println("Invalid path: $path")
                }
            } catch (e: SecurityException) {
                println("Permission denied to delete: $path")
            } catch (e: Exception) {
                println("Error deleting file: $path - ${e.message}")
            }
        }
    }

    /**
     * UnblockSuccess carries the server's reply rather than the streamer id, unlike BlockSuccess.
     */
    fun unblockStreamer(streamerId: Long) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.main) {
            when (val response = userRepository.unblockStreamer(streamerId)) {
                is Resource.Success -> {
                    val success = response.data ?: return@launch
                    _userEvent.value = UserEvent.UnblockSuccess(success)
                }
                else -> {
                    val error = response.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(error)
                }
            }
        }
    }

    /**
     * Loading and then MediaItemLoading are set in a row. Since only the latest value is kept,
     * collectors mostly see MediaItemLoading. delay waits one second before the request.
     * fromPhotoTab loads the streamerId gallery instead of the user's own. customPageSize replaces
     * the page size of 20.
     */
    fun getMediaList(
        delay: Boolean = false,
        fromMediaScreen: Boolean = false,
        fromPhotoTab: Boolean = false,
        forceRefresh: Boolean = false,
        customPageSize: Int? = null
    ) {
        _userEvent.value = UserEvent.Loading
        _userEvent.value = UserEvent.MediaItemLoading
        viewModelScope.launch {
            fetchMediaList(delay, customPageSize, fromMediaScreen, fromPhotoTab, this@UserViewModel, forceRefresh)
        }
    }

    /**
     * Same request as getUserDetails, reported as UserSuccessFragment instead of UserSuccess, so
     * both can listen on the same flow and tell the replies apart.
     */
    fun getUserDetailsForFragment() {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.io) {
            when (val response = accountRepository.getUserDetails()) {
                is Resource.Success -> {
                    withContext(dispatchers.main) {
                        userDetailsFragmentSuccess(response)
                    }
                }
                else -> {
                    val error = response.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(error)
                }
            }
        }
    }

    /**
     * The MediaFile passed in, not server data, is returned in MediaDeleteSuccess, so the screen
     * can remove exactly that item.
     */
    fun deleteMedia(mediaFile: MediaFile) {
        _userEvent.value = UserEvent.Loading
        _userEvent.value = UserEvent.MediaItemDeletionLoading
        viewModelScope.launch(dispatchers.main) {
            when (val response = userRepository.deleteMedia(mediaFile.id)) {
                is Resource.Success -> {
                    _userEvent.value = UserEvent.MediaDeleteSuccess(mediaFile)
                }
                else -> {
                    val error = response.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(error)
                }
            }
        }
    }

    /**
     * A success is passed on even when its data is null, because ContractSuccess accepts a
     * nullable ContractResponse.
     */
    fun getContract() {
        viewModelScope.launch {
            when (val response = userRepository.getContract()) {
                is Resource.Success -> {
                    val data = response.data
                    _userEvent.value = UserEvent.ContractSuccess(data)
                }
                else -> {
                    val error = response.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(error)
                }
            }
        }
    }

    /**
     * A success without data is treated like a failure: the server's message, if any, is emitted
     * as Failure.
     */
    fun getActivePayouts() {
        viewModelScope.launch {
            when (val response = userRepository.getActivePayouts()) {
                is Resource.Success -> {
                    val data = response.data ?: kotlin.run {
                        val error = response.message ?: return@launch
                        _userEvent.value = UserEvent.Failure(error)
                        return@launch
                    }
                    _userEvent.value = UserEvent.ActivePayoutListSuccess(data)
                }
                else -> {
                    val error = response.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(error)
                }
            }
        }
    }

    /**
     * Each handler runs on the main dispatcher and emits its event only when the response has
     * data.
     */
    private fun handleVideoListSuccess(response: Resource<ArrayList<VideoModel>>) {
        response.data?.let { _userEvent.value = UserEvent.VideoListSuccess(it) }
    }

    private fun handleAvatarsSuccess(response: Resource<ArrayList<Avatar>>) {
        response.data?.let { _userEvent.value = UserEvent.AvatarSuccess(it) }
    }

    private fun handleUserDetailsSuccess(response: Resource<Metadata>, complete: Boolean) {
        response.data?.let { _userEvent.value = UserEvent.UserSuccess(it, complete) }
    }

    private fun handleStreamerUserDetailsSuccess(response: Resource<User>) {
        response.data?.let { _userEvent.value = UserEvent.UserDetailsSuccess(it) }
    }

    private fun handleSearchedUserInfoSuccess(response: Resource<User>) {
        response.data?.let { _userEvent.value = UserEvent.SearchUserSuccess(it) }
    }

    /**
     * Called inside sendReport's main-dispatcher coroutine. It wraps the three values in a
     * ReportBody and maps the reply to ReportSuccess or Failure.
     */
    private suspend fun sendReportRequest(streamerId: Long, section: String?, issue: String) {
        when (val response = userRepository.sendReport(ReportBody(streamerId, section, issue))) {
            is Resource.Success -> response.data?.let { _userEvent.value = UserEvent.ReportSuccess(it) }
            else -> response.message?.let { _userEvent.value = UserEvent.Failure(it) }
        }
    }

    private fun getLevelDetailsSuccess(response: Resource<ArrayList<LevelDetails>>) {
        response.data?.let { _userEvent.value = UserEvent.UserLevelDetailsSuccess(it) }
    }

    private fun removeLanguageSuccess(resource: Resource<Boolean>) {
        if (resource !is Resource.Success) return
    }

    private fun userDetailsFragmentSuccess(result: Resource<Metadata>) {
        result.data?.let { _userEvent.value = UserEvent.UserSuccessFragment(it) }
    }

    /**
     * first() throws NoSuchElementException on an empty list, so callers must pass at least one
     * path. The upload runs on the Rx IO scheduler, and its emissions are delivered on the Android
     * main thread to AgeProofUploadSubscriber.
     */
    private fun uploadAgeProofFiles(
        paths: List<String>,
        update: Boolean,
        userActionScreen: Boolean
    ) {
        val p: String? = paths.first()
        if (p != null) {
            uploadRepository.uploadImage(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AgeProofUploadSubscriber(this, update, userActionScreen))
        }
    }

    /**
     * Same shape as uploadAgeProofFiles, but AuditionVideoUploadSubscriber receives the emissions.
     */
    private fun uploadAuditionFiles(
        paths: List<String>,
        update: Boolean,
        userActionScreen: Boolean
    ) {
        val p: String? = paths.first()
        if (p != null) {
            uploadRepository.uploadImage(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuditionVideoUploadSubscriber(this, update, userActionScreen))
        }
    }

    /**
     * The account number, IFSC, PAN and GST values are trimmed of surrounding whitespace before
     * sending, and a null real name is sent as an empty string. The outcome is StreamerSuccess or
     * Failure.
     */
    private suspend fun updateKycEntry(
        panNumber: String?,
        bankAccountNumber: String,
        ifsc: String,
        gstNumber: String?,
        idProof: String?,
        realName: String?,
        bankAccountType: String?,
        bankCodeType: String?,
        nameOfBank: String?,
        walletScreenshot: String?
    ) {
        val body = KycApplyBody(
            panNumber?.trim(),
            idProof,
            realName.orEmpty(),
            ifsc.trim(),
            bankAccountNumber.trim(),
            accountId.toLong(),
            gstNumber?.trim(),
            bankAccountType,
            bankCodeType,
            nameOfBank, walletScreenshot
        )
        Timber.e("kyc streamer $body")
        val result = userRepository.applyStreamerKyc(body)
        if (result is Resource.Success) {
            result.data?.let { _userEvent.value = UserEvent.StreamerSuccess(it) }
        } else result.message?.let { _userEvent.value = UserEvent.Failure(it) }
    }

    /**
     * Each emission first posts its progress. Only the final one, at exactly 100.0 and with a
     * non-empty url, decides the next step. With update true, the url is only sent to the server.
     * Otherwise it is stored in onBoardModel.idProof; onboarding then posts onContinue, while the
     * user action screen also sends the url and posts onSuccess. onComplete posts nothing, so
     * result keeps the value set in onNext.
     */
    internal class AgeProofUploadSubscriber(
        private val model: UserViewModel,
        private val update: Boolean,
        private val userActionScreen: Boolean
    ) : DisposableSubscriber<UploadSuccess>() {

        override fun onNext(progress: UploadSuccess) {
            // progress set
            model.setResult(ResultState.onLoading(progress.progress))
            if (progress.progress == 100.0) {
                Timber.e("progress url ${progress.url}")
                if (!progress.url.isNullOrEmpty()) {
                    when {
                        update -> model.updateIdProofUrl(progress.url)
                        else -> {
                            model.onBoardModel.idProof = progress.url
                            if(!userActionScreen)
                                model.setResult(ResultState.onContinue())
                            else {
                                model.updateIdProofUrl(progress.url)
                                model.setResult(ResultState.onSuccess())
                            }
                        }
                    }
                }
            }
        }

        override fun onComplete() {
            //nothing
        }

        /**
         * A null throwable is replaced so that onError always receives an exception.
         */
        override fun onError(throwable: Throwable?) {
            model.setResult(ResultState.onError(throwable ?: Throwable("Error")))
        }
    }

    /**
     * Takes the same three branches as the age proof subscriber. During onboarding it stores
     * onBoardModel.auditionVideo and calls submitStreamerInfo, whose body reads that field. Unlike
     * the age proof subscriber, onComplete always posts onSuccess. So during onboarding result
     * receives onSuccess before submitStreamer later posts onContinue or onError.
     */
    internal class AuditionVideoUploadSubscriber(
        private val model: UserViewModel,
        private val update: Boolean,
        private val userActionScreen: Boolean
    ) :
        DisposableSubscriber<UploadSuccess>() {

        override fun onNext(progress: UploadSuccess) {
            // progress set
            model.setResult(ResultState.onLoading(progress.progress))
            if (progress.progress == 100.0) {
                Timber.e("progress url ${progress.url}")
                if (!progress.url.isNullOrEmpty()) {
                    when {
                        update -> model.updateAuditionVideoUrl(progress.url)
                        else -> {
                            if (userActionScreen) {
                                model.setResult(ResultState.onSuccess())
                                model.updateAuditionVideoUrl(progress.url)
                            } else {
                                // Must run before submitStreamerInfo, which builds the application
                                // body from onBoardModel.
                                model.onBoardModel.auditionVideo = progress.url
                                model.submitStreamerInfo()
                            }
                        }
                    }

                }
            }
        }

        override fun onComplete() {
            model.setResult(ResultState.onSuccess())
        }

        override fun onError(throwable: Throwable?) {
            model.setResult(ResultState.onError(throwable ?: Throwable("Error")))
        }
    }

    /**
     * These are the states pushed to the UI through _userEvent. Because it is a StateFlow, an
     * event that equals the current value is not emitted again; events that carry a random field
     * never equal an earlier one, so a repeated result is still delivered.
     */
    sealed class UserEvent {
        object Loading : UserEvent()
        object Empty : UserEvent()
        object MediaItemLoading : UserEvent()
        object MediaItemDeletionLoading : UserEvent()

        /**
         * path is set by addMediaFileEntry, so a gallery screen can tell which local file failed.
         * failureType is left empty by every caller in this file.
         */
        data class Failure(
            val error: String,
            val failureType: String = "",
            val path: String? = null,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class UnblockSuccess(val data: SuccessModel) : UserEvent()

        data class ContractSuccess(
            val data: ContractResponse?,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class MediaDeleteSuccess(
            val mediaFile: MediaFile,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class ActivePayoutListSuccess(val data: ActivePayouts) : UserEvent()
        data class AuditionVideoUploadSuccess(val data: SuccessModel) : UserEvent()
        data class AvatarSuccess(val data: ArrayList<Avatar>) : UserEvent()
        data class BlockSuccess(val streamerId: Long) : UserEvent()

        data class InterestListSuccess(val data: ArrayList<InterestResponse>) : UserEvent()

        data class CountryListSuccess(val data: ArrayList<CountryModel>) : UserEvent()

        data class LanguageListSuccess(val data: ArrayList<LanguageResponse>) : UserEvent()

        data class LanguageTestMcqListSuccess(val data: ArrayList<LanguageMcqs>) : UserEvent()

        data class BonusSuccess(val data: UserDetailBody, val bonusAmt: Int) : UserEvent()

        data class ChatMarkSuccess(val chatId: Long) : UserEvent()

        data class ChatDeleteSuccess(val chatId: Long) : UserEvent()

        data class FollowSuccess(val follow: Boolean) : UserEvent()

        data class HideAgeSuccess(val hideAge: Boolean) : UserEvent()

        data class HideSuccess(val streamerId: Long) : UserEvent()

        data class IdProofUploadSuccess(val data: SuccessModel) : UserEvent()

        /**
         * refresh is true when the page started from fromId -1, telling the screen to replace its
         * items instead of appending them. forceRefresh repeats the caller's flag.
         */
        data class MediaListSuccess(
            val list: ArrayList<MediaFile>,
            val refresh: Boolean = false,
            val forceRefresh: Boolean = false,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()
        /**
         * localFile is the path the user picked, letting the screen swap its local preview for the
         * saved entry.
         */
        data class MediaUploadSuccess(
            val mediaFile: MediaFile,
            val localFile: String,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()
        data class SearchUserSuccess(val user: User) : UserEvent()
        data class SendHiSuccess(val data: GroupModel) : UserEvent()
        data class ReportSuccess(val data: SuccessModel) : UserEvent()
        data class ShowCitySuccess(val showCity: Boolean) : UserEvent()
        data class SendHiStreamerSuccess(val data: GroupModel, val user: User) : UserEvent()
        data class StreamerDetailsSuccess(val data: StreamerModel, val userBalance: Balance) : UserEvent()
        data class ReferredStreamersSuccess(val list: ArrayList<User>) : UserEvent()
        data class ReferredAgentsSuccess(val list: ArrayList<User>) : UserEvent()
        data class ReferralSuccess(val list: ArrayList<User>) : UserEvent()
        data class ProfileInterestSuccess(val data: ArrayList<ProfileInterests>) : UserEvent()

        data class TagSuccess(val data: SuccessModel) : UserEvent()
        data class StreamerPassedLanguageTest(val data: SuccessModel) : UserEvent()
        data class StreamerSuccess(val data: SuccessModel) : UserEvent()
        data class StreamerEarningSuccess(val list: ArrayList<StreamerEarningsModel>) : UserEvent()
        data class Success(val data: UserDetailBody) : UserEvent()
        data class UserSuccess(
            val data: Metadata,
            val complete: Boolean = false,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class UserSuccessFragment(
            val data: Metadata,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class UserReviewSuccess(val data: SuccessModel) : UserEvent()
        data class UserDetailsSuccess(val data: User) : UserEvent()
        data class UserLevelDetailsSuccess(val level: ArrayList<LevelDetails>) : UserEvent()

        data class UnhideSuccess(val streamerId: Long) : UserEvent()
        data class VideoListSuccess(val data: ArrayList<VideoModel>) : UserEvent()
        data class UserRequestingUnblockSuccess(val data: SuccessModel) : UserEvent()
        data class StreamerNotifiedOnWhatsAppSuccess(val success: SuccessModel) : UserEvent()
    }
}

/*
 * The upload and save steps the view model hands its work to. Each takes the view model, reports
 * upload progress through its result, and ends with the event the step's screen waits for.
 */

/** Uploads one local file, showing the progress in the view model's result; gives back the file's url. */
private suspend fun uploadOne(vm: UserViewModel, path: String): String = withContext(vm.dispatchers.io) {
    // Runs on the IO dispatcher and blocks that thread until the upload stream finishes. Each
    // emission posts its progress to result. The url of the last emission is returned, or an empty
    // string when it is null. An upload error is thrown out of blockingLast, and so is a stream
    // that emits nothing.
    vm.uploadRepository.uploadImage(path)
        .doOnNext { vm.setResult(ResultState.onLoading(it.progress)) }
        .blockingLast().url.orEmpty()
}

/** Uploads the files one after another; if one fails, the error is reported and null returned. */
private suspend fun uploadAll(vm: UserViewModel, paths: List<String>): List<String>? = try {
    // Uploads run one at a time in list order. The first exception stops the rest, so for [a, b,
    // c] with b failing, a is uploaded, c is never tried, and both result and userEvent report the
    // error. An empty list returns an empty list without touching result.
    paths.map { uploadOne(vm, it) }
} catch (e: Exception) {
    vm.setResult(ResultState.onError(e))
    vm._userEvent.value = UserViewModel.UserEvent.Failure(e.message ?: e.toString())
    null
}

/**
 * The pictures in the order the user arranged them ([originalList]: earlier urls and new local
 * files), each new file replaced by its url; without an order, the earlier ones come first.
 */
private fun arrange(originalList: List<String>, prevList: List<String>, paths: List<String>, urls: List<String>): String {
    // The new paths are paired with their urls in upload order. With originalList [u1, /p/a, u2],
    // prevList [u1, u2], paths [/p/a] and urls [ua], the result is u1,ua,u2. An entry that is
    // neither a new path nor an earlier url is dropped. With an empty originalList, the same input
    // gives u1,u2,ua.
    val uploaded = paths.zip(urls).toMap()
    val list = if (originalList.isEmpty()) prevList + urls
    else originalList.mapNotNull { uploaded[it] ?: it.takeIf { url -> url in prevList } }
    return list.joinToString(",")
}

/**
 * Success carries the body that was sent, not a reply from the server, so the screen sees the
 * values it submitted.
 */
private suspend fun saveProfile(user: UserDetailBody, vm: UserViewModel) {
    when (val response = vm.userRepository.updateUserDetails(user)) {
        is Resource.Success -> vm._userEvent.value = UserViewModel.UserEvent.Success(user)
        else -> response.message?.let { vm._userEvent.value = UserViewModel.UserEvent.Failure(it) }
    }
}

/** The avatar is a local file: it is uploaded first and the profile saved with its url. */
private suspend fun uploadAvatarThenSaveProfile(user: UserDetailBody, vm: UserViewModel) {
    // The uploaded url replaces only the avatar in a copy of the body; every other field is saved
    // as the caller set it.
    val url = uploadAll(vm, listOf(user.avatar))?.first() ?: return
    saveProfile(user.copy(avatar = url), vm)
}

/** A non-live app user's pictures go to the user profile (with the device's push id); a streamer's to the streamer profile. */
private suspend fun uploadProfilePictures(
    paths: List<String>, prevList: List<String>, vm: UserViewModel, nonLive: Boolean, gcmId: String,
    originalList: List<String>
) {
    val images = arrange(originalList, prevList, paths, uploadAll(vm, paths) ?: return)
    // For the user profile, only the avatar held in vm.avatar, the push id and the arranged images
    // are set in the new body.
    if (nonLive) saveProfile(UserDetailBody(vm.accountId.toLong(), vm.avatar.orEmpty(), gcmId = gcmId, images = images), vm)
    else vm.updateStreamerProfile(images, null, null, null)
}

private suspend fun uploadIntroVideos(paths: List<String>, vm: UserViewModel) {
    // Earlier videos are not merged in: the saved list becomes just the newly uploaded ones.
    val videos = (uploadAll(vm, paths) ?: return).joinToString(",")
    vm.updateStreamerProfile(null, videos, null, null)
}

private suspend fun uploadImagesThenIdProofs(
    paths: List<String>, prevList: List<String>, vm: UserViewModel, aboutMe: String, idProofs: List<String>,
    realName: String, nickName: String, dob: String, prevIdProofs: List<String>, frontChange: Boolean,
    backChange: Boolean, originalList: List<String>
) {
    val images = arrange(originalList, prevList, paths, uploadAll(vm, paths) ?: return)
    // The pictures are already joined here, and videos go on as an empty string to the ID proof
    // step.
    vm.uploadIdProofs(images, "", aboutMe, idProofs, realName, nickName, dob, prevIdProofs, frontChange, backChange)
}

/** The new ID proof files (the changed sides, front first) are uploaded; an unchanged side keeps the earlier one. */
private suspend fun uploadIdProofsThenApply(
    prevIdProofs: List<String>, idProofs: List<String>, vm: UserViewModel, images: String, videos: String,
    aboutMe: String, realName: String, nickName: String, dob: String, frontChange: Boolean, backChange: Boolean
) {
    val urls = uploadAll(vm, idProofs) ?: return
    // idProofs must hold exactly the changed sides, front first. With frontChange only, idProofs
    // [f] and prevIdProofs [oldF, oldB], the result is [url of f, oldB]. With both changed,
    // idProofs [f, b] gives [url of f, url of b].
    val proofs = (if (frontChange) urls.take(1) else prevIdProofs.take(1)) +
        (if (backChange) urls.takeLast(1) else prevIdProofs.drop(1))
    vm.applyForStreamer(images, videos, aboutMe, proofs.joinToString(","), realName, nickName, dob)
}

private suspend fun uploadProfileFiles(
    paths: List<String>, prevList: List<String>, vm: UserViewModel, aboutMe: String, nickName: String,
    originalList: List<String>
) {
    val images = arrange(originalList, prevList, paths, uploadAll(vm, paths) ?: return)
    vm.updateStreamerProfile(images, null, aboutMe, nickName)
}

private suspend fun uploadUserProfileFiles(
    paths: List<String>, prevList: List<String>, nickName: String, avatar: String, dob: String, gcmId: String,
    gender: String, aboutMe: String, vm: UserViewModel, originalList: List<String>
) {
    val images = arrange(originalList, prevList, paths, uploadAll(vm, paths) ?: return)
    saveProfile(UserDetailBody(vm.accountId.toLong(), avatar, nickName, dob, gender, gcmId, aboutMe, images), vm)
}

private suspend fun updateStreamerProfileEntry(
    aboutMe: String?, videos: String?, images: String?, nickName: String?, vm: UserViewModel
) {
    when (val response = vm.userRepository.updateStreamerProfile(StreamerProfileBody(aboutMe, videos, images, nickName))) {
        is Resource.Success -> response.data?.let { vm._userEvent.value = UserViewModel.UserEvent.StreamerSuccess(it) }
        else -> response.message?.let { vm._userEvent.value = UserViewModel.UserEvent.Failure(it) }
    }
}

/** ID proof and wallet screenshots are uploaded after the earlier ones, then the KYC is sent. */
private suspend fun uploadKycFiles(
    paths: List<String>, bankPicPaths: List<String>, prevList: List<String>, prevListWallet: List<String>,
    onboardModelScreen: Boolean, vm: UserViewModel, bankAccountNumber: String, ifsc: String, realName: String,
    panNumber: String?, gstNumber: String?, bankCodeType: String?, bankAccountType: String?, nameOfBank: String?
) {
    // Earlier urls come first, then the new ones: prevList [p1] and paths [n1] give p1 followed by
    // the url of n1. The two lists are uploaded separately, so if a wallet upload fails after the
    // ID proofs have gone up, nothing is sent.
    val idProof = (prevList + (uploadAll(vm, paths) ?: return)).joinToString(",")
    val wallet = (prevListWallet + (uploadAll(vm, bankPicPaths) ?: return)).joinToString(",")
    // The upload step ends as soon as the files are up, before the KYC request is sent. That
    // request's own outcome arrives later as StreamerSuccess or Failure.
    vm.setResult(if (onboardModelScreen) ResultState.onContinue() else ResultState.onSuccess())
    vm.updateKycDetails(
        idProof, wallet, panNumber, realName, bankAccountNumber, ifsc, gstNumber, bankCodeType,
        bankAccountType, nameOfBank
    )
}

/** The onboarding profile picture: its url goes into the onboarding model and the screen goes on. */
private suspend fun uploadProfilePicFiles(paths: List<String>, vm: UserViewModel) {
    // Every url is joined into profilePic. A failed upload leaves the field as it was and posts no
    // onContinue.
    vm.onBoardModel.profilePic = (uploadAll(vm, paths) ?: return).joinToString(",")
    vm.setResult(ResultState.onContinue())
}

/** Each file is uploaded and added to the gallery (empty entries are skipped); the caller's lists get the urls and the paths done. */
private suspend fun uploadImageFiles(
    paths: ArrayList<String>, uploadedFiles: ArrayList<String>, vm: UserViewModel, savedPaths: ArrayList<String>,
    mediaType: String, uploading: () -> Unit
) {
    uploading()
    // Empty paths are skipped. Each file is uploaded on its own, and a failure returns at once:
    // files done before it stay in the caller's lists and have their entries added, but onSuccess
    // is not posted. addMediaFile starts a separate coroutine per file, so the server entries are
    // created while later uploads continue.
    for (path in paths.filter { it.isNotEmpty() }) {
        val url = uploadAll(vm, listOf(path))?.first() ?: return
        uploadedFiles.add(url)
        savedPaths.add(path)
        vm.addMediaFile(path, url, null, mediaType)
    }
    vm.setResult(ResultState.onSuccess())
}

private suspend fun uploadTicketFile(
    uploading: () -> Unit, vm: UserViewModel, filePath: String, onError: (th: Throwable) -> Unit,
    onComplete: (url: String) -> Unit
) {
    uploading()
    // Errors from the upload go only to onError; result keeps the last progress posted and no
    // Failure event is set.
    val url = try {
        uploadOne(vm, filePath)
    } catch (e: Exception) {
        return onError(e)
    }
    onComplete(url)
}

private suspend fun uploadReviewFiles(paths: List<String>, vm: UserViewModel) {
    // Returns quietly when the upload fails or yields no url.
    vm.uploadUserReview((uploadAll(vm, paths) ?: return).firstOrNull() ?: return)
}

private suspend fun addMediaFileEntry(
    url: String?, thumbnailImage: String?, mediaType: String?, vm: UserViewModel, path: String?
) {
    // A Failure carries the local path, so the screen can mark the file whose entry was not saved.
    when (val response = vm.userRepository.addMediaFile(MediaFileBody(url, thumbnailImage, mediaType))) {
        is Resource.Success -> response.data?.let {
            vm._userEvent.value = UserViewModel.UserEvent.MediaUploadSuccess(it, path.orEmpty())
        }
        else -> response.message?.let { vm._userEvent.value = UserViewModel.UserEvent.Failure(it, path = path) }
    }
}

/**
 * Emits TagSuccess with the server's reply, or Failure with its message.
 */
private suspend fun updateTag(add: Boolean, vm: UserViewModel, tagId: Int) {
    when (val response = vm.userRepository.updateTag(tagId, add)) {
        is Resource.Success -> response.data?.let { vm._userEvent.value = UserViewModel.UserEvent.TagSuccess(it) }
        else -> response.message?.let { vm._userEvent.value = UserViewModel.UserEvent.Failure(it) }
    }
}

/**
 * The next page of gallery media after [UserViewModel.fromId]: the streamer's own, or on a profile's
 * photo tab the shown streamer's. A forced refresh starts again from the first page.
 */
private suspend fun fetchMediaList(
    delay: Boolean, customPageSize: Int?, fromMediaScreen: Boolean, fromPhotoTab: Boolean, vm: UserViewModel,
    forceRefresh: Boolean
) {
    // The reset must happen before refresh is computed, so a forced load is also treated as a
    // first page. With a page size of 20, a page of 20 items keeps isLastPage false and moves
    // fromId to the last item's id, while a page of 7 sets isLastPage true. A failure leaves
    // fromId and mediaList unchanged, so the same page can be requested again.
    if (delay) kotlinx.coroutines.delay(1000)
    if (forceRefresh) vm.fromId = -1
    val pageSize = customPageSize ?: 20
    val refresh = vm.fromId == -1L
    vm.isLoading = true
    val response = if (fromPhotoTab) vm.userRepository.getStreamerMediaList(vm.streamerId, vm.fromId, pageSize)
    else vm.userRepository.getMediaList(vm.fromId, pageSize)
    vm.isLoading = false
    when (response) {
        is Resource.Success -> {
            val list = response.data ?: arrayListOf()
            if (refresh) vm.mediaList.clear()
            vm.mediaList.addAll(list)
            vm.isLastPage = list.size < pageSize
            // An empty page leaves fromId unchanged, and isLastPage is already true because 0 is
            // below the page size.
            list.lastOrNull()?.let { vm.fromId = it.id }
            vm._userEvent.value = UserViewModel.UserEvent.MediaListSuccess(list, refresh, forceRefresh)
        }
        else -> response.message?.let { vm._userEvent.value = UserViewModel.UserEvent.Failure(it) }
    }
}
