/*
 * Asks userRepository to switch the user online or offline, then posts OnlineSuccess with the
 * requested state or a failure event.
 */
package app.taltavan.ui.home

import app.taltavan.common.utils.Resource
import app.taltavan.ui.home.HomeViewModel.UserEvent

internal suspend fun HomeViewModel.goOnlineOrOfflineRequest(goOnline: Boolean) {
    val response = if (!goOnline) userRepository.goOffline() else userRepository.goOnline()
    if (response is Resource.Success) {
        _userEvent.value = UserEvent.OnlineSuccess(goOnline)
    } else {
        // Under isVitok, failures use OnlineFailure; a failure without a message posts nothing.
        if (app.taltavan.ui.login.LoginActivity.Companion.isVitok) {
            response.message?.let { _userEvent.value = UserEvent.OnlineFailure(it) }
        } else {
            response.message?.let { _userEvent.value = UserEvent.Failure(it) }
        }
    }
}
