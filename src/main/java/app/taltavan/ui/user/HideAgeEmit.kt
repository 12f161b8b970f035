package app.taltavan.ui.user

import app.taltavan.ui.user.UserViewModel.UserEvent

/**
 * Always emits, echoing the requested flag so the screen can show the new state.
 */
internal fun UserViewModel.hideAgeEmit(hideAge: Boolean) {
    _userEvent.value = UserEvent.HideAgeSuccess(hideAge)
}
