/*
 * Reacts to each user event emitted by the home view model and turns it into navigation,
 * persistence or UI changes on HomeActivity. Success and SendReferrer do nothing. Logout and
 * account deletion both sign the user out, and failures show a toast and are logged. The
 * user-metadata event does most of the work. It saves the metadata and refreshes the fragments and
 * update UI. It also triggers the referrer call while the ReferrerState flag is unset, stores chat
 * IDs and an Indian-user flag, and may ask for location permission.
 */
package app.taltavan.ui.home

import android.content.Intent
import android.widget.Toast
import app.taltavan.App
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.ui.onboarding.SignupBonusNotificationActivity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class HomeActivityObserveEventCollector<T>(
    private val homeActivity: HomeActivity
) : FlowCollector<HomeViewModel.UserEvent> {

    override suspend fun emit(value: HomeViewModel.UserEvent) {
        when (value) {
            is HomeViewModel.UserEvent.Success -> {
            }
            is HomeViewModel.UserEvent.SendReferrer -> {
            }
            is HomeViewModel.UserEvent.BonusSuccess -> {
                val intent = Intent(homeActivity, SignupBonusNotificationActivity::class.java)
                // The bonus amount reaches SignupBonusNotificationActivity under the bonusAmt
                // extra key.
                intent.putExtra("bonusAmt", value.bonusAmt)
                homeActivity.startActivity(intent)
            }
            is HomeViewModel.UserEvent.VideoCallEventSuccess -> {
                homeActivity.handleVideoCallEvents(value.videoCallEvent)
            }
            is HomeViewModel.UserEvent.UserMetaData -> {
                val data = value.data
                homeActivity.saveMetaData(data)
                homeActivity.handleRandomCallBtnInFragments(data)
                // Only filled while empty, so a later metadata event never replaces an already set
                // sort list.
                if (App.sortBy.isNullOrEmpty()) {
                    App.sortBy = data.sortBy as ArrayList<String>?
                }
                homeActivity.showUpdateUI(data)
                if (!HomeActivity.ReferrerState.referrerCalled) {
                    homeActivity.makeReferrerApiCall(data.user.installSource)
                    // Setting the flag right after the call stops repeated metadata events from
                    // repeating the referrer request.
                    HomeActivity.ReferrerState.referrerCalled = true
                }
                homeActivity.handlePopUp(data.user)
                SharedPref.setLong(
                    homeActivity,
                    "NOTIFICATION_CHAT_ID",
                    data.user.notificationChatId
                )
                SharedPref.setLong(
                    homeActivity,
                    "SUPPORT_CHAT_ID",
                    data.user.supportChatId
                )
                // Exact string match, so a lowercase or null country code stores false.
                val isIndianUser = data.user.countryCode == "IN"
                SharedPref.setBoolean(
                    homeActivity, "USER_IS_INDIAN", isIndianUser
                )
                // The dialog appears only when no country code is known, and the activity flag
                // then keeps it from showing again.
                if (data.user.countryCode.isNullOrEmpty() && !homeActivity.locationPermissionAlreadyAsked) {
                    homeActivity.showPermissionRationaleDialog()
                    homeActivity.locationPermissionAlreadyAsked = true
                }
            }
            is HomeViewModel.UserEvent.LogOutSuccess -> {
                Helper.signOut(homeActivity)
            }
            is HomeViewModel.UserEvent.DeleteAccount -> {
                Helper.signOut(homeActivity)
            }
            is HomeViewModel.UserEvent.Failure -> {
                makeToast("" + value.error)
                Timber.e("Error: " + value.error)
            }
            else -> {}
        }
    }

    private fun makeToast(msg: String) {
        Toast.makeText(homeActivity, msg, Toast.LENGTH_SHORT).show()
    }
}
