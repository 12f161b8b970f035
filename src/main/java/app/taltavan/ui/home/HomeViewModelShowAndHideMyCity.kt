/*
 * Switches city visibility on or off through the user repository and reports the result as a user
 * event.
 */
package app.taltavan.ui.home

import app.taltavan.common.utils.Resource
import kotlinx.coroutines.withContext

internal  suspend fun HomeViewModel.showAndHideCityRequest(showCity: Boolean) {
    val response = if (!showCity) {
        userRepository.hideCity()
    } else {
        userRepository.showCity()
    }

    when (response) {
        is Resource.Success -> {
            // Success is posted on the main dispatcher, while failure is posted in the caller's
            // context.
            withContext(dispatchers.main) {
                _userEvent.value = HomeViewModel.UserEvent.ShowCitySuccess(showCity)
            }

        }

        else -> {
            val errorMessage = response.message ?: return
            _userEvent.value = HomeViewModel.UserEvent.Failure(errorMessage)
        }
    }
}
