/*
 * Account events from the view model fill the views through show, and they are collected only
 * while the view is started. A request goes out on the first resume, on a resume after the
 * companion's refresh flag was set, and on a pull. The flag is cleared when it is used, so one
 * change causes one reload.
 */
package app.taltavan.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberDecimalRupee
import app.taltavan.data.model.Metadata
import app.taltavan.databinding.FragmentAccountBinding
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.payment.WalletActivity
import app.taltavan.ui.user.InputUserInfoActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The user's account tab: name, id, age, gender and level, the wallet and game wallet balances (a
 * tap opens each wallet), and the profile's edit page. It reloads when it shows after a balance
 * change ([refresh]) and on a pull.
 */
@AndroidEntryPoint
class UserAccountFragment : Fragment() {
    /**
     * Null from onDestroyView until the next onCreateView; show uses it only while it is set.
     */
    private var _binding: FragmentAccountBinding? = null
    private val viewModel: AccountViewModel by viewModels()
    /**
     * Kept per fragment instance, so a newly made tab fragment always loads on its first resume.
     */
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountBinding.inflate(inflater, container, false).also { _binding = it }
        binding.myBalanceBtn.setOnClickListener { startActivity(Intent(requireContext(), WalletActivity::class.java)) }
        binding.gameWallet.setOnClickListener {
            startActivity(Intent(requireContext(), WalletActivity::class.java).putExtra("FOR_GAMES", true))
        }
        binding.editProfile.setOnClickListener {
            // The view model's current user goes to the edit page as Gson JSON under the key user.
            startActivity(Intent(requireContext(), InputUserInfoActivity::class.java).putExtra("user", Gson().toJson(viewModel.user)))
        }
        binding.settingBtn.setOnClickListener { startActivity(Intent(requireContext(), SettingsActivity::class.java)) }
        binding.swipeRefresh.setOnRefreshListener {
            // The indicator is cleared at once, and the answer arrives later as an account event.
            binding.swipeRefresh.isRefreshing = false
            viewModel.getUserDetails()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses when the view is stopped, resumes when it starts again and ends
            // with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountEvent.collect {
                    when (it) {
                        is AccountViewModel.AccountEvent.Success -> show(it.data)
                        is AccountViewModel.AccountEvent.Failure -> Toast.makeText(requireContext(), it.error, Toast.LENGTH_SHORT).show()
                        else -> Unit
                    }
                }
            }
        }
        return binding.root
    }

    private fun show(data: Metadata) {
        // An answer that arrives after the view is gone is dropped.
        val binding = _binding ?: return
        val user = data.user
        binding.userName.text = user.name.orEmpty()
        binding.userId.text = getString(R.string.account_user_id, user.id)
        // An age of 0 or less shows blank; an age of 25 shows 25.
        binding.userAge.text = user.age.takeIf { it > 0 }?.toString().orEmpty()
        binding.userGender.text = user.gender.orEmpty()
        binding.userLevel.text = user.levelName.orEmpty()
        binding.availableBalance.text = data.balance.balance.formatByNumberDecimalRupee()
        binding.availableGameBalance.text = data.gameBalance.balance.formatByNumberDecimalRupee()
        // With an empty profile address nothing is loaded, so the image view keeps whatever it
        // showed before.
        if (user.getProfile().isNotEmpty()) Glide.with(this).load(user.getProfile()).into(binding.profileImageSmall)
    }

    override fun onResume() {
        super.onResume()
        // Example: the tab's first resume loads and sets loaded. After a recharge sets refresh,
        // the next resume loads and clears it. Any other resume sends nothing.
        if (!loaded || refresh) {
            loaded = true
            refresh = false
            viewModel.getUserDetails()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** Set after the balance changed (a recharge, a game); the tab reloads the account when it shows. */
        @JvmField
        var refresh = false

        fun setRefresh(refresh: Boolean) {
            this.refresh = refresh
        }
    }
}
