/*
 * Loads one page of streamers for the top-rated list and posts the result on _userEvent.
 * LoginActivity.isNewUIApp picks which repository call runs. On success the page counter and
 * last-page flag advance, and the page is appended to streamerListTopRated. In payment mode with a
 * selected interest, the page is filtered by interest before it is stored and sent.
 */
package app.taltavan.ui.home

import app.taltavan.common.utils.Resource
import app.taltavan.ui.home.HomeViewModel.UserEvent
import timber.log.Timber

internal suspend fun HomeViewModel.getTopRatedStreamerList(pageSize: Int, forceRefresh: Boolean) {
    // The new UI overrides the requested page size; the last-page check uses the overridden value.
    var currentPageSize = pageSize
    val response = if (!app.taltavan.ui.login.LoginActivity.Companion.isNewUIApp) {
        homeRepository.getTopRatedStreamerList(
            pageTopRated, currentPageSize,
            currentSelectedLanguageId,
            currentSelectedGender,
            currentSelectedFilterType,
            currentSelectedCountry
        )
    } else {
        // In payment mode the page size is 1000, otherwise 20; this value, not pageSize, feeds the
        // last-page test below.
        currentPageSize = if (isPaymentMode) 1000 else 20
        homeRepository.getStreamerListV2(
            pageTopRated, currentPageSize,
            currentSelectedLanguageId,
            currentSelectedGender,
            currentSelectedFilterType,
            currentSelectedCountry
        )
    }
    if (response is Resource.Success) {
        loadingTopRated = false
        var streamers =
            response.data as java.util.ArrayList<app.taltavan.data.model.StreamerModel>? ?: java.util.ArrayList()

        // The page index only moves forward when something came back, so after an empty response
        // the same page is requested next time.
        if (streamers.isNotEmpty()) {
            pageTopRated++
        }

        // A short page marks the end: with a size of 20, a page of 20 keeps paging open, while a
        // page of 7 marks it as last.
        lastPageTopRated = streamers.size < currentPageSize

        streamerListTopRated.addAll(streamers)

        if (this.isPaymentMode) {
            // A null or empty interest skips filtering, so both the list and the event keep the
            // unfiltered page.
            when (this.currentSelectedInterest?.isNotEmpty()) {
                true -> {
                    when (this.currentSelectedInterest?.lowercase(java.util.Locale.ROOT)) {
                        "social" -> {
                            // "social" is matched through the three tags below rather than as a
                            // tag of its own; streamers with no interests are dropped.
                            streamers =
                                streamers.filter { streamer ->
                                    streamer.interests?.let {
                                        it.any { interestName ->
                                            val tag =
                                                interestName.lowercase(java.util.Locale.ROOT)
                                            tag == "astrology" || tag == "finance" || tag == "mental wellness"
                                        }
                                    } ?: false
                                } as java.util.ArrayList<app.taltavan.data.model.StreamerModel>
                        }

                        else -> {
                            streamers =
                                streamers.filter { streamer ->
                                    streamer.interests?.let { interests ->
                                        interests.any {
                                            it.lowercase(java.util.Locale.ROOT) == this.currentSelectedInterest?.lowercase(
                                                java.util.Locale.ROOT
                                            )
                                        }
                                    } ?: false
                                } as java.util.ArrayList<app.taltavan.data.model.StreamerModel>
                        }
                    }
                    // The accumulated list is replaced by this page's filtered streamers, so
                    // earlier pages are not kept in it.
                    streamerListTopRated.clear()
                    streamerListTopRated.addAll(streamers)
                }

                else -> {}
            }
        }

        Timber.e("List data ---- ${streamers.size}")
        _userEvent.value = UserEvent.TopRatedSuccess(streamers, forceRefresh)
    } else {
        response.message?.let { _userEvent.value = UserEvent.Failure(it) }
    }
}
