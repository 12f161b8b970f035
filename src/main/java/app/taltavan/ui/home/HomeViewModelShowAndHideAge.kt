/*
 * Posts a HideAgeSuccess event carrying the requested hide-age flag to observers.
 */
package app.taltavan.ui.home

internal  suspend fun HomeViewModel.emitHideAgeSuccess(hideAge: Boolean) {
    _userEvent.value = HomeViewModel.UserEvent.HideAgeSuccess(hideAge)
}
