package app.taltavan.ui.user

import androidx.lifecycle.viewModelScope
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.ActivePayouts
import app.taltavan.data.model.Avatar
import app.taltavan.data.model.ContractResponse
import app.taltavan.data.model.MediaFile
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.user.UserRepository
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class UserViewModel(
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val dispatchers: DispatcherProvider
) : BaseViewModel() {
    private var streamerId: Long = 0
    private lateinit var _userEvent: MutableStateFlow<UserEvent>

    /**
     * These are the states pushed to the UI through _userEvent. Because it is a StateFlow, an
     * event that equals the current value is not emitted again.
     */
    sealed class UserEvent {
        object Loading : UserEvent()
        object MediaItemLoading : UserEvent()
        object MediaItemDeletionLoading : UserEvent()
        data class Failure(val message: String) : UserEvent()
        data class UnblockSuccess(val data: SuccessModel) : UserEvent()
        data class ContractSuccess(val data: ContractResponse?) : UserEvent()
        data class MediaDeleteSuccess(val mediaFile: MediaFile) : UserEvent()
        data class ActivePayoutListSuccess(val data: ActivePayouts) : UserEvent()
        data class AuditionVideoUploadSuccess(val data: SuccessModel) : UserEvent()
        data class AvatarSuccess(val data: ArrayList<Avatar>) : UserEvent()
        data class BlockSuccess(val streamerId: Long) : UserEvent()
    }

    /**
     * Each path is handled on its own. Exceptions are caught per path, so one bad file does not
     * stop the rest. Results are only printed, never reported to the caller.
     */
    private fun deleteFiles(paths: List<String>) {
        paths.forEach { path ->
            try {
                // An empty string is skipped rather than passed to File.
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
     * Loading is set synchronously before the request starts, so the UI reacts even if the
     * coroutine is delayed.
     */
    fun unblockStreamer(streamerId: Long) {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.main) {
            when (val response = userRepository.unblockStreamer(streamerId)) {
                is Resource.Success -> {
                    // A Success with null data emits nothing, so the state stays at Loading.
                    val success = response.data ?: return@launch
                    _userEvent.value = UserEvent.UnblockSuccess(success)
                }
                else -> {
                    // A failure without a message emits nothing, so the state stays at Loading.
                    val error = response.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(error)
                }
            }
        }
    }

    fun getMediaList(
        delay: Boolean = false,
        fromMediaScreen: Boolean = false,
        fromPhotoTab: Boolean = false,
        forceRefresh: Boolean = false,
        customPageSize: Int? = null
    ) {
        _userEvent.value = UserEvent.Loading
        // StateFlow keeps only its latest value, so a collector that reads after both writes sees
        // MediaItemLoading and never Loading.
        _userEvent.value = UserEvent.MediaItemLoading
        viewModelScope.launch {
            fetchMediaList(delay, customPageSize, fromMediaScreen, fromPhotoTab, this@UserViewModel, forceRefresh)
        }
    }

    fun getUserDetailsForFragment() {
        _userEvent.value = UserEvent.Loading
        viewModelScope.launch(dispatchers.io) {
            when (val response = accountRepository.getUserDetails()) {
                is Resource.Success -> {
                    // The request runs on the io dispatcher; the result is handed to
                    // userDetailsFragmentSuccess on the main dispatcher.
                    withContext(dispatchers.main) {
                        userDetailsFragmentSuccess(this@UserViewModel, response)
                    }
                }
                else -> {
                    val error = response.message ?: return@launch
                    _userEvent.value = UserEvent.Failure(error)
                }
            }
        }
    }

    fun deleteMedia(mediaFile: MediaFile) {
        _userEvent.value = UserEvent.Loading
        _userEvent.value = UserEvent.MediaItemDeletionLoading
        viewModelScope.launch(dispatchers.main) {
            when (val response = userRepository.deleteMedia(mediaFile.id)) {
                is Resource.Success -> {
                    // The event carries the caller's MediaFile rather than anything from the
                    // response, so the UI can remove exactly that item.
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
     * There is no Loading state here; the only output is the result event.
     */
    fun getContract() {
        viewModelScope.launch {
            when (val response = userRepository.getContract()) {
                is Resource.Success -> {
                    // The contract may be null on success and is passed on as is, unlike the other
                    // calls, which drop a null payload.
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

    fun getActivePayouts() {
        viewModelScope.launch {
            when (val response = userRepository.getActivePayouts()) {
                is Resource.Success -> {
                    // A Success that carries no data is reported as a failure if a message exists;
                    // otherwise nothing is emitted.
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
}
