/*
 * Holds the onboarding pager and the upload-result handler its pages share. Pages never call each
 * other. Each one reaches the pager through getViewPager and raises currentItem by one, either
 * directly or through observeUploadResult when the shared view model reports CONTINUE.
 */
package app.taltavan.ui.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.taltavan.R
import app.taltavan.common.utils.ResultState
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.repository.upload.UploadProgressHelper
import app.taltavan.ui.onboarding.fragments.AddLanguageFragment
import app.taltavan.ui.onboarding.fragments.AgeProofFragment
import app.taltavan.ui.onboarding.fragments.KycFragment
import app.taltavan.ui.onboarding.fragments.ProfilePicFragment
import app.taltavan.ui.onboarding.fragments.SelfieFragment
import app.taltavan.ui.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * A streamer applicant's onboarding: one page a step (languages with their test, age proof, KYC,
 * profile picture, audition video), all sharing this screen's UserViewModel. Each page moves the
 * pager on when its step is done; the last one sends the application.
 */
@AndroidEntryPoint
class OnboardActivity : AppCompatActivity() {
    private var pager: ViewPager2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboard)
        pager = findViewById<ViewPager2>(R.id.onboard_pager).apply {
            // The pages move on through their own buttons, once their step is done.
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(this@OnboardActivity) {
                // Positions 0 to 3 map to their own pages, and any other position, 4 here, gives
                // SelfieFragment.
                override fun getItemCount() = 5
                override fun createFragment(position: Int): Fragment = when (position) {
                    0 -> AddLanguageFragment()
                    1 -> AgeProofFragment()
                    2 -> KycFragment()
                    3 -> ProfilePicFragment()
                    else -> SelfieFragment()
                }
            }
        }
    }

    /**
     * Null until onCreate has set the pager; the pages use a safe call, so a move before then does
     * nothing.
     */
    fun getViewPager(): ViewPager2? = pager
}

/**
 * A page's upload result (the pages share one view model, so only the page on screen acts on it):
 * the progress, an error in words, and on success the next page.
 */
internal fun Fragment.observeUploadResult(viewModel: UserViewModel, progress: () -> UploadProgressHelper?) {
    viewModel.result.observe(viewLifecycleOwner) {
        // Off-screen pages of the pager stay below RESUMED, so this check leaves them out. Without
        // it, a neighbouring page observing the same result would also dismiss the dialog or move
        // the pager a second step.
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@observe
        when (it.status) {
            // LOADING carries the percent in data; a null value shows 0.
            ResultState.Status.LOADING -> progress()?.progressDialogPercent(it.data?.toFloat() ?: 0f)
            ResultState.Status.ERROR -> {
                progress()?.dismiss()
                toast(it.error?.message ?: getString(R.string.error_unknown))
            }
            ResultState.Status.CONTINUE -> {
                progress()?.dismiss()
                // The success event is reset before the move, so a page that starts observing
                // afterwards does not receive the same CONTINUE and skip ahead.
                viewModel.resetUploadSuccessEvent()
                (activity as? OnboardActivity)?.getViewPager()?.let { pager -> pager.currentItem += 1 }
            }
            else -> progress()?.dismiss()
        }
    }
}
