/*
 * Updates the gift sheet's balance from the view model's wallet events: the wallet is stored on
 * the view model and its balance is shown formatted. Failure events become toasts.
 */
package app.taltavan.ui.bottomsheet

import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.common.utils.extensions.toast
import app.taltavan.ui.home.HomeViewModel.UserEvent
import kotlinx.coroutines.flow.drop

/** The gift sheet's part of the view model's events: the wallet balance it shows, failures toasted. */
internal suspend fun GiftBottomSheet.observeEventsBlock() {
    // drop(1) ignores the first event delivered to this collector.
    viewModel.userEvent.drop(1).collect { event ->
        when (event) {
            is UserEvent.UserWallerSuccess -> {
                viewModel.balance = event.data
                binding.balance.text = event.data.balance.formatByNumberDecimalRupee()
            }
            is UserEvent.Failure -> toast(event.error)
            else -> {}
        }
    }
}
