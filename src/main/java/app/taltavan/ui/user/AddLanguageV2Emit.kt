package app.taltavan.ui.user

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.SuccessModel
import app.taltavan.ui.user.UserViewModel.UserEvent

/**
 * Emits nothing when the result carries no data, so an error result produces no event here.
 */
internal fun UserViewModel.addLanguageV2Emit(result: Resource<SuccessModel>) {
    result.data?.let { _userEvent.value = UserEvent.StreamerPassedLanguageTest(it) }
}
