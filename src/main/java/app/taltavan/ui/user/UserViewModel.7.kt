package app.taltavan.ui.user

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.OnboardModel
import app.taltavan.data.repository.user.UserRepository
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// User-facing operations: language removal, level details, tagging, profile,
// audition and ID proof uploads, referral lists, and saving the onboarding data.
class UserViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    private var onBoardModel: OnboardModel? = null

    // State for UI events (Success, Loading, Failure)
    private val _userEvent = MutableStateFlow<UserEvent>(UserEvent.Empty)

    fun removeLanguage(languageId: Int) {
        // Loading is set before the coroutine starts, so observers see it before any result. As a
        // StateFlow, two equal values in a row reach collectors only once.
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            when (val response =  userRepository.removeLanguage(languageId)) {
                is Resource.Success -> {
                    // The success handler runs on the main dispatcher.
                    withContext(dispatchers.main) {
                        removeLanguageSuccess(response)
                    }
                }
                else -> {
                    // A failure with no message emits nothing, so the state stays at Loading.
                    response.message?.let { message ->
                        _userEvent.value = UserEvent.Failure(message)
                    }
                }
            }
        }
    }
    /**
     * Success and failure follow the same path as removeLanguage. A missing failure message leaves
     * the state at Loading.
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



    fun setTag(tagId: Int, add: Boolean) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch {
            // The view model itself is passed so updateTag can publish its outcome on this
            // instance.
            updateTag(add, this@UserViewModel, tagId)
        }
    }

    fun updateAuditionVideoUrl(url : String) {
        // These URL updates run the repository call from the main dispatcher and set no Loading
        // state first, so the prior event stays visible until the result arrives.
        viewModelScope.launch(dispatchers.main) {
            when (val response =  userRepository.updateAuditionVideoUrl(url)) {

                is Resource.Success -> {
                    // A success with null data emits nothing, so the previous state stays in
                    // place.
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
     * Success emits ReferralSuccess only when data is non-null. Otherwise the state is left at
     * Loading.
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
     * The context is needed only to reach shared preferences. The model is serialized fresh on
     * each call.
     */
    fun saveOnboard(context: Context){
        // Gson writes a null model as the text "null", so this stores that string under "ON_BOARD"
        // until onBoardModel has been assigned.
        SharedPref.setString(context, "ON_BOARD", Gson().toJson(onBoardModel))
    }
}
