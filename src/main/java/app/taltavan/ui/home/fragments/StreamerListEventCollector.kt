package app.taltavan.ui.home.fragments

import app.taltavan.ui.call.RtcScreenHandler
import app.taltavan.ui.home.HomeViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/**
 * The home list's part of the view model's events: the banners, the coupon check once the wallet
 * balance is in, and the live screen once a join succeeds.
 */
class StreamerListEventCollector(private val fragment: StreamerListFragment) : FlowCollector<HomeViewModel.UserEvent> {
    override suspend fun emit(value: HomeViewModel.UserEvent) {
        when (value) {
            is HomeViewModel.UserEvent.BannerSuccess -> fragment.showBannerImages(value.data)
            is HomeViewModel.UserEvent.UserWallerSuccess -> {
                fragment.viewModel.balance = value.data
                fragment.fetchCoupons()
            }
            is HomeViewModel.UserEvent.LiveStreamJoinSuccess -> {
                val context = fragment.requireContext()
                fragment.startActivity(
                    RtcScreenHandler.getRtcLiveStreamScreenIntent(context, RtcScreenHandler.getRtcScreenType(true))
                        .putExtra("LIVE_STREAM_ID", value.data.id)
                        .putExtra("LIVE_STREAM_MODEL", Gson().toJson(value.data))
                )
            }
            else -> {}
        }
    }
}
