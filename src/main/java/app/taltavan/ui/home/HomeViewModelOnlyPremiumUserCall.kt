/*
 * Posts OnlyPremiumUserCall with the given flag on _userEvent, without any repository call.
 */
package app.taltavan.ui.home

import app.taltavan.ui.home.HomeViewModel.UserEvent

internal fun HomeViewModel.setOnlyPremiumUserCall(onlyPremiumUserCall: Boolean) {
    _userEvent.value = UserEvent.OnlyPremiumUserCall(onlyPremiumUserCall)
}
