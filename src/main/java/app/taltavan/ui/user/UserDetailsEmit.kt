package app.taltavan.ui.user

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.Metadata
import app.taltavan.ui.user.UserViewModel.UserEvent

/**
 * Only a result with data reaches the UI; a result without data is dropped silently.
 */
internal fun UserViewModel.userDetailsEmit(result: Resource<Metadata>) {
    result.data?.let { _userEvent.value = UserEvent.UserSuccessFragment(it) }
}
