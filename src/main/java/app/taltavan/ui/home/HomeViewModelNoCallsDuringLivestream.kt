/*
 * Posts NoCallDuringLivestreamSuccess with the given flag on _userEvent, without any repository
 * call.
 */
package app.taltavan.ui.home

import app.taltavan.ui.home.HomeViewModel.UserEvent

internal fun HomeViewModel.setNoCallsDuringLivestream(disableLivestreamCall: Boolean) {
    _userEvent.value = UserEvent.NoCallDuringLivestreamSuccess(disableLivestreamCall)
}
