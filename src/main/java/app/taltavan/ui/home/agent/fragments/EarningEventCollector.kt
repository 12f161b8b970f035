/*
 * Turns each UserViewModel event into changes on an EarningFragment's views and state. The
 * fragment hands an instance to the view model's event flow, and every emitted event is handled
 * here on the collecting coroutine. A user-details result starts the earnings request and
 * sometimes a contract request. Their answers come back through this same emit as later events, so
 * the fragment's binding must be inflated before collection starts.
 */
package app.taltavan.ui.home.agent.fragments

import android.view.View
import android.widget.Toast
import app.taltavan.ui.user.UserViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class EarningEventCollector(private val fragment: EarningFragment):  FlowCollector<UserViewModel.UserEvent>{
    override suspend fun emit(event: UserViewModel.UserEvent) {

        when (event) {
            is UserViewModel.UserEvent.StreamerEarningSuccess -> {
                // An empty list hides rv and ll and shows noDataFound; a non-empty list does the
                // reverse.
                val isEmpty = event.list.isEmpty()
                fragment.binding.rv.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                fragment.binding.noDataFound.visibility = if (isEmpty) View.VISIBLE else View.GONE
                fragment.binding.ll.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                // Clearing first makes each result replace the shown rows instead of being
                // appended to the previous ones.
                fragment.adapter?.clear()
                fragment.adapter?.addItems(event.list)
            }

            is UserViewModel.UserEvent.UserSuccess -> {

                val score = event.data.user.score

                val scoreSlabs = event.data.agentScoreSlabs
                // When the response carries no slabs, 50 and 75 are used as the two thresholds.
                fragment.showPerformance(score, scoreSlabs ?: listOf(50f, 75f), event.data.performanceTag)

                // The contract is fetched only for users who have KYC data but whose signed
                // contract URL is null or empty; its answer arrives later as ContractSuccess.
                if(event.data.user.kycData != null){
                    val contractUrl = event.data.user.kycData?.signedContractUrl
                    if(contractUrl.isNullOrEmpty()){
                        fragment.viewModel.getContract()
                    }
                }
                // Earnings are requested on every user-details result, so any refresh of user
                // details also reloads the list.
                fragment.viewModel.getStreamerEarning()
                fragment.appUrl = event.data.appUrl
                fragment.referralCode = event.data.user.referralCode ?: ""
                fragment.binding.shareApp.visibility =
                    if (fragment.appUrl != null) View.VISIBLE else View.GONE
            }

            is UserViewModel.UserEvent.ContractSuccess -> {
                event.data?.let {
                    // A null payload or an empty URL shows no dialog.
                    if (!it.contractUrl.isNullOrEmpty()) {
                        fragment.showContractDialog(it.contractUrl)
                    }
                }
            }
            is UserViewModel.UserEvent.VideoListSuccess -> {
                fragment.isVideoListEmpty = event.data.isNotEmpty()
                fragment.binding.helpContentParent.visibility =
                    if (event.data.isNotEmpty()) View.VISIBLE else View.GONE
            }
            is UserViewModel.UserEvent.Failure -> {
                Toast.makeText(fragment.requireContext(), "${event.error}", Toast.LENGTH_SHORT).show()
                Timber.e("Error: ${event.error}")
            }
            else -> {}
        }
    }
}
