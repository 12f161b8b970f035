package app.taltavan.ui.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.ResultState
import app.taltavan.data.model.ApplyStreamerBody
import app.taltavan.data.model.Balance
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.MediaFile
import app.taltavan.data.model.OnboardModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.UploadSuccess
import app.taltavan.data.model.User
import app.taltavan.data.model.UserDetailBody
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.upload.SchedulerProvider
import app.taltavan.data.repository.upload.UploadRepositoryImpl
import app.taltavan.data.repository.user.UserRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class UserViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val uploadRepository: UploadRepositoryImpl,
    private val accountRepository: AccountRepository,
    private val dispatchers: DispatcherProvider,
    private val scheduler: SchedulerProvider,
    val accountId: String
) : BaseViewModel() {


    fun updateProfile(user: UserDetailBody) {
        // Throws NumberFormatException if accountId is not a valid long, and this happens before
        // the Loading event is set.
        user.userId = accountId.toLong()
        _userEvent.value = UserEvent.Loading
        Timber.i("avatar ${user.avatar}")
        // Avatar is a local path rather than a remote URL
        if(!user.avatar.contains("https") && user.avatar.isNotEmpty()) {
            viewModelScope.launch {
                updateProfile2(user, this@UserViewModel)
            }

        } else {
            viewModelScope.launch(dispatchers.main) {
                updateProfile1(user, this@UserViewModel)
            }
        }
    }

    private val _result = MutableLiveData<ResultState<Double>>()
    val result: LiveData<ResultState<Double>>
        get() = _result

    private fun setResult(result: ResultState<Double>) {
        // postValue lets the upload callbacks publish from any thread, but back-to-back posts
        // before the main thread runs can collapse so only the latest progress value is seen.
        _result.postValue(result)
    }

    fun uploadFile(filePath: String?) {
        filePath?.let {
            // Adding the subscription to compositeDisposable ties the upload to this view model's
            // cleanup. A null filePath starts no upload and posts no result.
            compositeDisposable.add(
                uploadRepository.uploadImage(filePath)
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.ui())
                    .subscribe(
                        { status: UploadSuccess ->
                            Timber.e("progress ${status.progress}")
                            // Exact equality with 100.0 is the only check; a final progress that
                            // is never exactly 100.0 skips this log.
                            if (status.progress == 100.0) {
                                Timber.e("progress ${status.url}")
                            }
                            // Every progress tick is posted as loading, including the final 100.0;
                            // only the completion callback reports success.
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

    var newFile: File? = null
    val tagsIds: ArrayList<Int> = ArrayList()
    val saveLanguages: ArrayList<LanguageResponse> = ArrayList()
    val saveCountries: ArrayList<CountryModel> = ArrayList()
    val filterAndSortList: ArrayList<String> = ArrayList()
    var onBoardModel: OnboardModel = OnboardModel()

    val genderList = arrayOf("MALE", "FEMALE")
    var avatar: String? = null
    var streamerModel: StreamerModel? = null
    /**
     * -1 serves as the "not set" value for streamerId, as it does for fromId.
     */
    var streamerId: Long = -1
    /**
     * Starts as Empty. Being a StateFlow, setting an event equal to the current one emits nothing
     * new, and late collectors receive only the latest event.
     */
    private val _userEvent = MutableStateFlow<UserEvent>(UserEvent.Empty)
    val userEvent: StateFlow<UserEvent>
        get() = _userEvent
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
    var isLoading = false
    var isLastPage = false
    var fromId: Long = -1
    var mediaList: ArrayList<MediaFile> = ArrayList()
    var isHomeLanguageViewExpanded = false
    var homeSavedLanguages: ArrayList<LanguageResponse> = ArrayList()

    fun uploadProfileQueue(
        originalList: List<String>,
        paths: List<String>, prevList: List<String> = ArrayList(),
        nonLive: Boolean = false,
        gcmId: String = "",

    ) {
        // The work is handed to uploadProfileQueue1 in viewModelScope, so it is cancelled when
        // this view model is cleared.
        viewModelScope.launch {
            uploadProfileQueue1(paths, prevList, this@UserViewModel, nonLive, gcmId, originalList)
        }
    }

    fun uploadIntroQueue(
        paths: List<String>
    ) {
        viewModelScope.launch {
            uploadIntroQueue1(paths, this@UserViewModel)
        }

    }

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
            // Here the argument order differs from this method's parameters: paths and prevList
            // come first and originalList is passed last.
            uploadQueue1(
                paths, prevList, this@UserViewModel, aboutMe, idProofs, realName, nickName,
                dob, prevIdProofs, frontChange, backChange, originalList
            )
        }
    }

    private fun uploadIdProofs(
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

            uploadIdProofs1(
                prevIdProofs, idProofs, this@UserViewModel,
                images, videos, aboutMe, realName, nickName, dob, backChange
            )


        }

    }

    private fun applyForStreamer(
        images: String,
        videos: String, aboutMe: String, idProofs: String, realName: String, nickName: String,
        dob: String
    ) {

        // Runs on the main dispatcher so _userEvent is written from the main thread after the
        // repository call returns.
        viewModelScope.launch(dispatchers.main) {
            val body = ApplyStreamerBody(aboutMe, videos, images, accountId.toLong(),
                idProofs, realName, nickName, dob, onBoardModel.referralCode,
                onBoardModel.languages, onBoardModel.interests, onBoardModel.gender ?: "FEMALE",
                auditionVideo = onBoardModel.auditionVideo)
            Timber.e("apply for streamer $body")
            when (val response = userRepository.applyForStreamer(body)) {
                is Resource.Success -> {
                    // A Success with null data emits no event, leaving _userEvent at whatever it
                    // held before, e.g. Loading.
                    response.data?.let {
                        _userEvent.value = UserEvent.StreamerSuccess(it)
                    }
                }
                else -> {
                    // Any non-Success result is treated as failure, but only when it carries a
                    // message; a null message emits nothing.
                    response.message?.let {
                        _userEvent.value = UserEvent.Failure(it)
                    }
                }
            }
        }
    }


}
