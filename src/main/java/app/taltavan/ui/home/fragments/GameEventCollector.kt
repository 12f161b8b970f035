/*
 * Turns each game event emitted by the view model into updates on the GameFragment it is built
 * with. Loading and failure events toggle the progress bar and the pull-to-refresh spinner. User
 * data sets the level and the mobile-verified flag, which is also stored in shared preferences.
 * Metadata goes to handleGamesList, and wallet results write both the shown balance text and
 * viewModel.balance. It reads fragment.binding directly, so it must only receive events while the
 * fragment's view exists.
 */
package app.taltavan.ui.home.fragments

import android.view.View
import android.widget.Toast

import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.user.games.GameViewModel

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class GameEventCollector(private val fragment: GameFragment) :
    FlowCollector<GameViewModel.GameEvent?> {

    override suspend fun emit(value: GameViewModel.GameEvent?) {
        when (value) {
            is GameViewModel.GameEvent.UserSuccess -> {
                fragment.binding.progress.visibility = View.GONE
                fragment.binding.swipeRefresh.isRefreshing = false
                // A null level name falls back to "0", the same value the fragment starts with.
                fragment.userLevel = value.data.user.levelName ?: "0"
                fragment.showSpinWheel = false
                // Verified means the server returned a non-empty mobile, so null and "" both give
                // false. handleGameActivation later reads back the stored copy.
                fragment.mobileNumberVerified = value.data.user.mobile.isNullOrEmpty().not()
                SharedPref.setBoolean(fragment.requireContext(), "MOBILE_NUMBER_VERIFIED", fragment.mobileNumberVerified)
                // showSpinWheel was set to false just above, so this resolves to GONE on every
                // user success.
                fragment.binding.playAndEarnBtn.visibility =
                    if (fragment.showSpinWheel) View.VISIBLE else View.GONE
            }

            is GameViewModel.GameEvent.GameMetadataSuccess -> {
                fragment.handleGamesList(value.data.activeGames)
            }

            is GameViewModel.GameEvent.WalletBalanceSuccess -> {
                val balance = formatByNumberDecimalRupee(value.data.balance)
                fragment.binding.balance.text = balance
                fragment.viewModel.balance = value.data.balance
                // Every balance update sets the account screen's shared refresh flag.
                UserAccountFragment.refresh = true
            }

            is GameViewModel.GameEvent.GameWalletBalanceSuccess -> {
                // Passing true selects the game-wallet formatting, as the fragment's game sheet
                // listeners do when useGameWallet is true.
                val balance = formatByNumberDecimalRupee(value.data.balance, true)
                fragment.binding.balance.text = balance
                fragment.viewModel.balance = value.data.balance
                UserAccountFragment.refresh = true
            }

            is GameViewModel.GameEvent.Loading -> {
                fragment.binding.progress.visibility = View.VISIBLE
                fragment.binding.swipeRefresh.isRefreshing = true

            }

            is GameViewModel.GameEvent.Failure -> {
                fragment.binding.progress.visibility = View.GONE
                fragment.binding.swipeRefresh.isRefreshing = false
                // Prefixing with "" turns the error into a string, so a null error shows as the
                // text null.
                Toast.makeText(fragment.requireContext(), "" + value.error, Toast.LENGTH_SHORT).show()
                Timber.e("Error: ${value.error}")
            }

            else -> Unit
        }

    }
}
