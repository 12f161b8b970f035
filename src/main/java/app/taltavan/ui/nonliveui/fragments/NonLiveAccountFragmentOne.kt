/*
 * Shows the signed-in user's account screen: their name and picture, plus buttons for editing the
 * profile, viewing the picture, the user's photos, a web page, interests, languages and logging
 * out. Data flows one way: refresh() asks AccountViewModel for user details, and each Success
 * event collected in observeEvent fills the header and the two string lists that the bottom sheets
 * receive later. A reload is triggered by the first onResume, by the shared refresh flag, by a
 * swipe, and by dismissing either bottom sheet. Sign-out takes two steps: the button calls
 * HomeViewModel.signOut, and only a LogOutSuccess event on userEvent runs Helper.signOut.
 */
package app.taltavan.ui.nonliveui.fragments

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
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.InterestResponse
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.User
import app.taltavan.databinding.FragmentNonliveAccountBinding
import app.taltavan.ui.bottomsheet.InterestAndLanguage
import app.taltavan.ui.home.AccountViewModel
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.misc.ImageShowActivity
import app.taltavan.ui.misc.WebViewActivity
import app.taltavan.ui.user.InputUserInfoActivity
import app.taltavan.ui.user.NonLiveMyProfileActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class NonLiveAccountFragmentOne :
        Fragment() {

        /**
         * Assigned in onCreateView, so it must not be used before the view exists; every click
         * handler and observer reads it only after that point.
         */
        private lateinit var binding: FragmentNonliveAccountBinding


        /**
         * Both view models come from viewModels(), so they are scoped to this fragment and are not
         * shared with the host activity.
         */
        internal val viewModel: AccountViewModel by viewModels()
        internal val homeViewModel: HomeViewModel by viewModels()

        /**
         * Starts true so that the first onResume of each new instance loads the user; onResume
         * then clears it.
         */
        var resume = true
        companion object {
                /**
                 * Kept in the companion, so one value is shared by every instance of this
                 * fragment; when it is true, the next onResume reloads the user and resets it.
                 */
                var refresh = false
        }

        /**
         * Filled only from Success events; these plain names are what the bottom sheets receive as
         * the current selection.
         */
        private val languageList: ArrayList<String> = arrayListOf()
        private val interestList: ArrayList<String> = arrayListOf()


        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                binding = FragmentNonliveAccountBinding.inflate(layoutInflater)
                return binding.root
        }


        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // The collectors start here, on the view lifecycle, before onResume issues the
                // first refresh.
                observeEvent()
                observeHomeEvent()
                onClicks()
                swipe()
        }

        private fun refresh() {
                // Only requests the data; the screen changes when the resulting event reaches the
                // Success branch of observeEvent.
                viewModel.getUserDetails()
        }


        private fun onClicks() {
                binding.editProfile.setOnClickListener {
                        val intent = Intent(requireContext(), InputUserInfoActivity::class.java)
                        // The current user is sent as JSON under the "user" key; if viewModel.user
                        // is still null, Gson writes the text null.
                        intent.putExtra("user", Gson().toJson(viewModel.user))
                        startActivity(intent)
                }
                binding.profileImageSmall.setOnClickListener {
                        val intent = Intent(requireContext(), ImageShowActivity::class.java)
                        // Falls back to an empty string when there is no avatar, so the extra is
                        // never null.
                        intent.putExtra("pics", viewModel.user?.avatar ?: "")
                        startActivity(intent)
                }
                // Only starts sign-out; the local Helper.signOut runs later, in observeHomeEvent,
                // after LogOutSuccess arrives.
                binding.logOutBtn.setOnClickListener { homeViewModel.signOut(requireContext()) }

                binding.myPhotosBtn.setOnClickListener {
                        val i = Intent(requireContext(), NonLiveMyProfileActivity::class.java)
                        i.putExtra(
                                "openedFromSideBarList",
                                true
                        )
                        startActivity(i)
                }

                binding.myInterestBtn.setOnClickListener {
                        openMyInterestBottomSheet()
                }
                binding.languageBtn.setOnClickListener {
                        openMyLanguageBottomSheet()
                }
                binding.pricingPolicyBtn.setOnClickListener {
                        try {
                                val intent = Intent(requireContext(), WebViewActivity::class.java)
                                // The URL is read from shared preferences under PRIVACY_POLICY and
                                // defaults to an empty string; any exception while building or
                                // starting the intent is logged instead of crashing the click.
                                val url = SharedPref.getString(requireContext(), "PRIVACY_POLICY")
                                intent.putExtra("url", url ?: "")
                                startActivity(intent)
                        } catch (e: Exception) {
                                Timber.e(e)
                        }
                }
        }

        /**
         * Opens the sheet in interest mode (first argument true) with the interests from the last
         * Success and an empty language list; dismissing it reloads the user, which refills both
         * lists from fresh data.
         */
        private fun openMyInterestBottomSheet() {
                val emptyArrayOfStrings = arrayListOf<String>()
                val bottomSheetDialog = InterestAndLanguage.newInstance(
                        true,
                        interestList,
                        emptyArrayOfStrings
                )
                bottomSheetDialog.setListener(object : InterestAndLanguage.BottomSheetDialogListener {
                        override fun onBottomSheetDismissed() {
                                refresh()
                        }
                })
                bottomSheetDialog.show(parentFragmentManager, "BottomSheet")
        }

        /**
         * Mirrors the interest sheet: false selects language mode, the interest list is empty and
         * languageList is passed instead.
         */
        private fun openMyLanguageBottomSheet() {
                val emptyArrayOfStrings = arrayListOf<String>()
                val bottomSheetDialog = InterestAndLanguage.newInstance(
                        false,
                        emptyArrayOfStrings,
                        languageList,
                )
                bottomSheetDialog.setListener(object : InterestAndLanguage.BottomSheetDialogListener {
                        override fun onBottomSheetDismissed() {
                                refresh()
                        }
                })
                bottomSheetDialog.show(parentFragmentManager, "BottomSheet")
        }

        private fun swipe() {
                binding.swipeRefresh.setOnRefreshListener {
                        // The spinner is hidden at once rather than when the reload finishes, so
                        // it shows no loading progress.
                        binding.swipeRefresh.isRefreshing = false
                        refresh()
                }
        }

        private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs while the view lifecycle is at least CREATED, so events are still
                // handled when the fragment is stopped but its view is not yet destroyed.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        viewModel.accountEvent.collect {
                                when (it) {
                                        is AccountViewModel.AccountEvent.Failure -> {
                                                // Prefixing an empty string turns a null error into
                                                // the text null instead of failing.
                                                Toast.makeText(requireContext(), "" + it.error, Toast.LENGTH_SHORT).show()
                                                Timber.e("Error: ${it.error}")
                                        }

                                        is AccountViewModel.AccountEvent.Success -> {
                                                // One Success updates the header and both selection
                                                // lists from the same user object.
                                                setProfileValues(it.data.user)
                                                setUpChosenLanguageList(it.data.user.languages)
                                                setUpChosenInterestList(it.data.user.interests)
                                        }
                                        else -> Unit
                                }
                        }
                }
        }

        private fun observeHomeEvent() = viewLifecycleOwner.lifecycleScope.launch {
                // Uses the same CREATED window as observeEvent, so a LogOutSuccess that arrives
                // while the fragment is stopped is still handled.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        homeViewModel.userEvent.collect {
                                when (it) {
                                        is HomeViewModel.UserEvent.LogOutSuccess -> {
                                                // Runs only after the view model reports success,
                                                // which completes the sign-out started by logOutBtn.
                                                Helper.signOut(requireContext())
                                        }
                                        is HomeViewModel.UserEvent.Failure -> {
                                                Toast.makeText(requireContext(), "" + it.error, Toast.LENGTH_SHORT).show()
                                                Timber.e("Error: ${it.error}")
                                        }
                                        else -> Unit
                                }
                        }
                }
        }

        /**
         * Clears the list first, so every Success event replaces the languages passed to the
         * language sheet.
         */
        private fun setUpChosenLanguageList(languages: ArrayList<LanguageResponse>) {
                languageList.clear()
                languages.forEach {
                        languageList.add(it.language)
                }
        }

        /**
         * Same as the language list: interestList is emptied first so entries do not accumulate
         * across refreshes.
         */
        private fun setUpChosenInterestList(interests: ArrayList<InterestResponse>) {
                interestList.clear()
                interests.forEach {
                        interestList.add(it.interest)
                }
        }

        private fun setProfileValues(data: User) {
                binding.userName.setText(data.name)
                // Uses avatar when getProfile() returns an empty string and the getProfile() value
                // otherwise; for example, an empty profile with an avatar set shows the avatar.
                if (data.getProfile().isEmpty()) {
                        Glide.with(this).load(data.avatar).into(binding.profileImageSmall)
                } else {
                        Glide.with(this).load(data.getProfile()).into(binding.profileImageSmall)
                }
        }


        override fun onResume() {
                super.onResume()
                // The two checks run in order and each clears both flags, so each onResume
                // refreshes at most once: on the first resume the first block runs and sets
                // refresh to false, so the second block is skipped.
                if (resume) {
                        refresh()
                        resume = false
                        refresh = false
                }
                if (refresh) {
                        refresh()
                        resume = false
                        refresh = false
                }
        }


        override fun onDestroy() {
                super.onDestroy()
        }
}
