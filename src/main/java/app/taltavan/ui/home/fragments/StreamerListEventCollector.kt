/*
 * Implements the function type, so an instance can be handed straight to a flow's collect; every
 * event other than the two handled is ignored.
 */
package app.taltavan.ui.home.fragments

import app.taltavan.ui.home.HomeViewModel

/** The home list's own events: the banners, and the coupon check once the wallet balance is in. */
class StreamerListEventCollector(private val fragment: StreamerListFragment) : (HomeViewModel.UserEvent) -> Unit {
    override fun invoke(value: HomeViewModel.UserEvent) {
        when (value) {
            is HomeViewModel.UserEvent.BannerSuccess -> fragment.showBannerImages(value.data)
            is HomeViewModel.UserEvent.UserWallerSuccess -> {
                // Stored before fetchCoupons runs, so the coupon check reads the new balance.
                fragment.viewModel.balance = value.data
                fragment.fetchCoupons()
            }
            else -> {}
        }
    }
}
