/*
 * Shows the user's account screen (name, gender, age and picture) with buttons for editing the
 * profile, viewing the picture, choosing interests and languages, opening the policy page and
 * signing out. refresh() asks AccountViewModel for user details, and observeEvent collects the
 * result to fill the views and rebuild cached lists of chosen language and interest names. Those
 * lists seed the InterestAndLanguage bottom sheets, and dismissing a sheet triggers another
 * refresh. A refresh also runs on the first resume, on a swipe, and whenever the companion flag
 * refresh is set. Sign-out goes through HomeViewModel, and its LogOutSuccess event hands off to
 * Helper.signOut.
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
import app.taltavan.common.utils.extensions.capitalizeFirstLetter
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.InterestResponse
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.User
import app.taltavan.databinding.FragmentNonliveAccountTwoBinding
import app.taltavan.ui.bottomsheet.InterestAndLanguage
import app.taltavan.ui.home.AccountViewModel
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.misc.ImageShowActivity
import app.taltavan.ui.misc.WebViewActivity
import app.taltavan.ui.user.NonLiveMyProfileActivity

import com.bumptech.glide.Glide
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class NonLiveAccountFragmentTwo : Fragment() {
    private lateinit var binding: FragmentNonliveAccountTwoBinding
    /**
     * Both view models come from viewModels, so they are scoped to this fragment instance and are
     * not shared with the host activity.
     */
    private val viewModel by viewModels<AccountViewModel>()
    private val homeViewModel by viewModels<HomeViewModel>()
    /**
     * Starts true so the first onResume loads the user; after that, only the companion flag
     * refresh causes a reload on resume.
     */
    var resume = true
    /**
     * Holds names only, and stays empty until the first Success, so a sheet opened before then
     * receives an empty list.
     */
    private var languageList: ArrayList<String> = arrayListOf()
    private var interestList: ArrayList<String> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNonliveAccountTwoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvent()
        observeHomeEvent()
        onClicks()
        swipe()
    }

    /**
     * Each branch clears both flags, so a resume fetches at most once; for example, with resume
     * and refresh both true, the first block runs and the second is skipped.
     */
    override fun onResume() {
        super.onResume()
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


    private fun refresh() {
        viewModel.getUserDetails()
    }


    private fun onClicks() {
        binding.editProfile.setOnClickListener {
            startActivity(
                Intent(requireContext(), NonLiveMyProfileActivity::class.java).apply {
                    // The current user is passed as JSON; if no user has loaded yet, Gson writes
                    // the text "null".
                    putExtra("user", Gson().toJson(viewModel.user))
                }
            )
        }
        binding.profileImageSmall.setOnClickListener {
            val intent = Intent(requireContext(), ImageShowActivity::class.java)
            // Falls back to an empty string, so the extra is never null.
            intent.putExtra("pics", viewModel.user?.avatar ?: "")
            startActivity(intent)
        }
        binding.logOutBtn.setOnClickListener {
            homeViewModel.signOut(requireContext())
        }
        binding.myPhotosBtn.setOnClickListener {
            startActivity(
                Intent(requireContext(), NonLiveMyProfileActivity::class.java).apply {
                    // This entry passes a boolean flag instead of the user JSON.
                    putExtra("openedFromSideBarList", true)
                }
            )
        }
        binding.myInterestBtn.setOnClickListener {
            openMyInterestBottomSheet()
        }
        binding.languageBtn.setOnClickListener {
            openMyLanguageBottomSheet()
        }

        binding.pricingPolicyBtn.setOnClickListener {
            // Any exception while building or starting the intent is logged instead of crashing,
            // and a missing preference becomes an empty URL.
            try {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra(
                    "url", SharedPref.getString(
                        requireContext(), "PRIVACY_POLICY"
                    ) ?: ""
                )
                startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun openMyInterestBottomSheet() {
        // The first argument is true here and false in the language sheet, and only the list for
        // that mode is filled.
        val languageDialog = InterestAndLanguage.newInstance(true, interestList, arrayListOf())
        languageDialog.setListener(object :
            InterestAndLanguage.BottomSheetDialogListener {
            override fun onBottomSheetDismissed() {
                // Reloads after the sheet closes so that the cached lists and the views pick up
                // any change made in the sheet.
                refresh()
            }
        })
        languageDialog.show(
            parentFragmentManager, "BottomSheet"
        )
    }

    private fun openMyLanguageBottomSheet() {
        val languageDialog = InterestAndLanguage.newInstance(false, arrayListOf(), languageList)
        languageDialog.setListener(object :
            InterestAndLanguage.BottomSheetDialogListener {
            override fun onBottomSheetDismissed() {
                refresh()
            }
        })
        languageDialog.show(
            parentFragmentManager, "BottomSheet"
        )
    }

    private fun swipe() {
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once rather than when the result arrives.
            binding.swipeRefresh.isRefreshing = false
            refresh()
        }
    }


    /**
     * Started from onViewCreated on the view's lifecycle scope, so each collector ends when its
     * view is destroyed.
     */
    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.accountEvent.collect { it ->
                when (it) {
                    is AccountViewModel.AccountEvent.Failure -> {
                        // Concatenating with an empty string turns the error into text even when
                        // it is null.
                        Toast.makeText(requireContext(), "" + it.error, Toast.LENGTH_SHORT).show()
                        Timber.e("Error: " + it.error)
                    }

                    is AccountViewModel.AccountEvent.Success -> {
                        // The views are filled before the lists, and both use the same user object
                        // from the event.
                        it.data.user.let { it1 -> setProfileValues(it1) }
                        // Each refresh (resume, swipe, sheet dismiss) rebuilds the chosen lists
                        // from the latest user.
                        it.data.user.languages.let { it1 -> setUpChosenLanguageList(it1) }
                        it.data.user.interests.let { it1 -> setUpChosenInterestList(it1) }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun observeHomeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            homeViewModel.userEvent.collect { it ->
                when (it) {
                    is HomeViewModel.UserEvent.Failure -> {
                        Toast.makeText(requireContext(), "" + it.error, Toast.LENGTH_SHORT).show()
                        Timber.e("Error: " + it.error)
                    }

                    is HomeViewModel.UserEvent.LogOutSuccess -> {
                        // Local sign-out runs only after the view model reports success; a Failure
                        // only shows a toast.
                        Helper.signOut(requireContext())
                    }

                    else -> {}
                }
            }
        }
    }

    private fun setUpChosenLanguageList(language: ArrayList<LanguageResponse>) {
        // Clearing first keeps repeated refreshes from piling up duplicates; two languages
        // returned twice still leave two entries.
        languageList.clear()
        for (i in language) {
            languageList.add(i.language)
        }
    }

    private fun setUpChosenInterestList(interest: ArrayList<InterestResponse>) {
        // Same rebuild as the language list: cleared, then filled with one name per interest.
        interestList.clear()
        for (i in interest) {
            interestList.add(i.interest)
        }
    }

    private fun setProfileValues(user: User) {
        val userName = user.name
        binding.userName.text = userName
        binding.userGender.text = user.gender.capitalizeFirstLetter()
        // An age of 25 is shown as " 25 Yrs", with a leading space.
        binding.userAge.text = " " + user.age + " Yrs"
        // Fall back to the avatar when no profile picture is set
        if (user.getProfile().isEmpty()) {
            Glide.with(this).load(user.avatar).into(binding.profileImageSmall)
        } else {
            Glide.with(this).load(user.getProfile()).into(binding.profileImageSmall)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance of this fragment;
         * setting it true makes the next onResume fetch again, and onResume then clears it.
         */
        var refresh = false
    }
}
