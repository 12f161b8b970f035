package app.taltavan.ui.call

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.taltavan.App
import app.taltavan.common.base.BaseViewModel
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.Resource
import app.taltavan.data.model.ReviewBody
import app.taltavan.data.model.ReviewTag
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.data.repository.call.CallRepository
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CallViewModel @Inject constructor(
    private val callRepository: CallRepository,
    private val dispatchers : DispatcherProvider,
    private val gson: Gson,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Decoded lazily from the "videoDetails" JSON string in the saved state on first read and then
     * kept in the field; stays null while that key is absent, so each later read retries the
     * lookup.
     */
    var videoDetails: VideoDetailModel? = null
        get() {
            if (field == null) {
                field = savedStateHandle.get<String>("videoDetails")?.let { videoDetailsStr ->
                    gson.fromJson(videoDetailsStr, VideoDetailModel::class.java)
                }
            }
            return field
        }
        private set

    /**
     * A StateFlow drops an event equal to the current value, so two identical events in a row
     * reach collectors only once.
     */
    private val _callEvent: MutableStateFlow<CallEvent> = MutableStateFlow(CallEvent.Empty)

    private val _previewSwitchedFlow : MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun switchPreview(isFrontCamera: Boolean) {
        _previewSwitchedFlow.value = isFrontCamera
    }

    /**
     * Function to request gift
     * @param giftId
     * @param livestreamId
     */
    fun requestGift(giftId: Long, livestreamId: Long? = null) {
        viewModelScope.launch(dispatchers.main) {
            val videoDetails = videoDetails ?: return@launch
            // A missing user id is sent as -1, leaving the repository or server to reject it; the
            // launch ends early when no video details are available.
            when (val response = callRepository.requestGift(videoDetails.userDetails?.id ?: -1L, giftId, livestreamId)) {
                is Resource.Success -> {
                    val success = response.data ?: return@launch

                }
                else -> response.message?.let { _callEvent.value = CallEvent.Failure(it) }
            }
        }
    }

    /**
     * Function to get gifts and gift brackets when they are not cached yet
     */
    fun getGifts() {
        // The fetch is skipped only when a non-empty list is already held, so a cached empty list
        // triggers another request.
        if(App.gifts.isNullOrEmpty()) {
            // Gifts and brackets are fetched in two independent coroutines; either can fail and
            // report on its own while the other still updates its cache.
            viewModelScope.launch(dispatchers.io) {
                when (val response = callRepository.getGifts()) {
                    is Resource.Success -> {
                        App.gifts = response.data
                    }
                    else -> response.message?.let {
                        _callEvent.value = CallEvent.Failure(it)
                    }
                }
            }
        }

        if(App.giftBrackets.isNullOrEmpty()) {
            viewModelScope.launch(dispatchers.io) {
                when (val response = callRepository.getGiftBrackets()) {
                    is Resource.Success -> {
                        App.giftBrackets = response.data
                    }
                    else -> response.message?.let { _callEvent.value = CallEvent.Failure(it) }
                }
            }
        }
    }

    fun getReviewTagList() {
        viewModelScope.launch(dispatchers.main) {
            when (val response = callRepository.getUserReviewTagList()) {
                is Resource.Success -> {
                    // The cast requires the repository to return an ArrayList; any other List
                    // type, or null data, throws here.
                    _callEvent.value = CallEvent.ReviewTagSuccess(response.data as ArrayList<ReviewTag>)
                }
                else -> response.message?.let { _callEvent.value = CallEvent.Failure(it) }
            }
        }
    }

    fun submitReview(
        tags: List<Int>,
        rating: Int
    ) {
        viewModelScope.launch(dispatchers.main) {
            // Missing video or streamer ids are sent as -1 rather than skipping the submission.
            val body = ReviewBody(
                videoId = videoDetails?.id ?: -1L,
                videoCallType = "VIDEO",
                rating = rating,
                reviewTags = tags,
                streamerUserId = videoDetails?.streamerId ?: -1L
            )
            Timber.e("review body $body")

            when (val response = callRepository.submitReview(body)) {
                is Resource.Success -> {
                    val successModel = response.data ?: return@launch
                    _callEvent.value = CallEvent.ReviewSuccess(successModel)
                }
                else -> response.message?.let { _callEvent.value = CallEvent.Failure(it) }
            }
        }
    }

    /**
     * Function to observe network connectivity
     */
    fun observeNetworkConnectivity(context: Context): Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend drops the value rather than suspending when the channel cannot take it,
                // since the system callback thread must not block.
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        // An empty NetworkRequest matches any network, so with several networks up, losing one
        // sends false even while another remains available.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        // Unregisters the callback when the collector cancels or closes the flow, so each
        // collection registers exactly one callback and does not leak it.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    /**
     * Failures are ignored here; only a successful response with data emits an event.
     */
    fun getGameWalletBalance() {
        viewModelScope.launch {
            val response = callRepository.getGameWalletBalance()
            if (response is Resource.Success) {
                response.data?.let {
                    _callEvent.value = CallEvent.GameWalletBalanceSuccess(it)
                }
            }
        }
    }

     /**
      * Success with null data emits nothing, and only failures that carry a message become a
      * Failure event.
      */
     fun purchaseTalkTime(amount: Double) {
        viewModelScope.launch {
            when(val response = callRepository.purchaseTalkTime(amount)) {
                is Resource.Success -> {
                    response.data?.let {
                        _callEvent.value = CallEvent.TalkTimePurchaseSuccess(it)
                    }
                }
                else -> response.message?.let { _callEvent.value = CallEvent.Failure(it) }
            }

        }
    }
}
