package app.taltavan.ui.user

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.ResultState
import app.taltavan.data.model.ApplyStreamerBody
import app.taltavan.data.model.OnboardModel
import app.taltavan.data.repository.user.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class UserViewModel(
    private val userRepository: UserRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {
    /**
     * Must be assigned before submitStreamerInfo or submitStreamer runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onBoardModel: OnboardModel

    /**
     * Holds only the latest event, and a StateFlow drops a new value equal to the current one, so
     * two identical Failure messages in a row are not emitted twice.
     */
    private val _userEvent = MutableStateFlow<UserEvent?>(null)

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
            // Every non-success Resource, not only an explicit error, takes the failure branch.
            when (response) {
                is Resource.Success -> {
                    // The continue state is set even when the success payload is null, in which
                    // case no StreamerSuccess event follows.
                    setResult(ResultState.onContinue())
                    val result = response.data
                    result?.let { data ->
                        _userEvent.value = UserEvent.StreamerSuccess(data)
                    }
                }
                else -> {
                    // The error state is set with an empty message; the readable text only reaches
                    // observers through UserEvent.Failure, and only when the response carries a
                    // message.
                    setResult(ResultState.onError(Throwable("")))
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }

    fun uploadForProfile(
        originalList: List<String>,
        paths: List<String>,
        aboutMe: String,
        nickName: String,
        prevList: List<String> = arrayListOf()
    ) {
        viewModelScope.launch {
            // The view model itself is passed in so the upload helper can report results through
            // it; the launch ties the upload to viewModelScope, so it is cancelled when the view
            // model is cleared.
            uploadProfileFiles(paths, prevList, this@UserViewModel, aboutMe, nickName, originalList)
        }
    }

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

    private fun updateStreamerProfile(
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
     * prevList and prevListWallet default to empty lists, meaning no earlier proof or wallet
     * images are carried over unless the caller supplies them.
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
     * Every optional onboarding field is sent as an empty string rather than null, so the request
     * body always carries these keys.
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

    fun uploadAuditionVideo(
        paths: List<String>,
        update: Boolean = false,
        userActionScreen: Boolean = false
    ) {
        viewModelScope.launch {
            uploadAuditionFiles(paths, this@UserViewModel, update, userActionScreen)
        }
    }

    fun uploadAgeProof(
        paths: List<String>,
        update: Boolean = false,
        userActionScreen: Boolean = false
    ) {
        viewModelScope.launch {
            uploadAgeProofFiles(paths, this@UserViewModel, update, userActionScreen)
        }
    }

    fun uploadProfilePic(paths: List<String>) {
        viewModelScope.launch {
            uploadProfilePicFiles(paths, this@UserViewModel)
        }
    }

    /**
     * The lists are ArrayLists passed straight through, so the upload helper may add to the
     * caller's own uploadedFiles and savedPaths.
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
     * onComplete receives the uploaded file's URL and onError the cause; nothing is written to the
     * event flow for this upload.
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

    fun uploadReviewScreenshot(paths: List<String>) {
        viewModelScope.launch {
            uploadReviewFiles(paths, this@UserViewModel)
        }
    }

    private fun addMediaFile(
        path: String?,
        url: String?,
        thumbnailImage: String?,
        mediaType: String?
    ) {
        viewModelScope.launch {
            addMediaFileEntry(url, thumbnailImage, mediaType, this@UserViewModel, path)
        }
    }

    private fun uploadUserReview(url: String?) {
        viewModelScope.launch(dispatchers.main) {
            val response = userRepository.uploadUserReview(url)
            when (response) {
                is Resource.Success -> {
                    // A success without data emits nothing, so observers cannot tell it apart from
                    // a call that has not finished.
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

    private fun updateKycDetails(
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
                panNumber, bankAccountNumber, ifsc, this@UserViewModel,
                gstNumber, idProof, realName, bankAccountType, bankCodeType,
                nameOfBank, walletScreenshot
            )
        }
    }

    fun updateBankDetails(account: String, ifsc: String) {
        viewModelScope.launch(dispatchers.main) {
            val response = userRepository.updateBankDetails(account, ifsc)
            when (response) {
                is Resource.Success -> {
                    // A successful bank update is reported with the same StreamerSuccess event
                    // used by the streamer application, so observers cannot tell the two apart by
                    // event type.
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
}
