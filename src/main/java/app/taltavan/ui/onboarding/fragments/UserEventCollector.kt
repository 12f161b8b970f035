/*
 * Applies UserViewModel events to ProfilePicFragment, reaching into its internal binding,
 * mediaList, retryCount and visible members. A failure may schedule an automatic media reload,
 * clears the picker when the failure carries a path, and enables Next again. List, upload and
 * delete successes keep mediaList and the picker image in step. It is collected by the fragment's
 * observeEvent from view creation until the view is destroyed, and it uses the binding on every
 * event except Loading.
 */
package app.taltavan.ui.onboarding.fragments

import android.view.View
import android.widget.Toast
import app.taltavan.ui.user.UserViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class UserEventCollector(
    private val fragment: ProfilePicFragment,
) :
    FlowCollector<UserViewModel.UserEvent> {

    @Suppress("DEPRECATION")
    override suspend fun emit(value: UserViewModel.UserEvent) {
        when (value) {
            is UserViewModel.UserEvent.Failure -> {
                when (value.failureType) {
                    ProfilePicFragment.MEDIA_FAILURE -> {
                        // Reload the media list a few times before offering a manual retry
                        if (fragment.retryCount < 3) {
                            fragment.preFillData(true)
                            fragment.retryCount += 1
                        } else {
                            fragment.binding.retryBtn.visibility = View.VISIBLE
                        }
                    }
                }
                // A failure that carries a path also clears the picker's current image.
                if (!value.path.isNullOrEmpty()) {
                    fragment.binding.profilePicPicker.removeImage()
                }
                fragment.binding.nextBtn.isEnabled = true
                // The toast and the log line both appear only while the fragment is resumed.
                if (fragment.visible) {
                    Toast.makeText(fragment.requireContext(), "" + value.error, Toast.LENGTH_SHORT)
                        .show()
                    Timber.e("Error: " + value.error)
                }
            }
            is UserViewModel.UserEvent.Loading -> {
            }
            is UserViewModel.UserEvent.MediaDeleteSuccess -> {
                try {
                    fragment.mediaList.remove(value.mediaFile)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                // The picker is cleared and Next enabled even if removing the file from mediaList
                // threw.
                fragment.binding.profilePicPicker.removeImage()
                fragment.binding.nextBtn.isEnabled = true
            }
            is UserViewModel.UserEvent.MediaListSuccess -> {
                fragment.binding.retryBtn.visibility = View.GONE
                // The list is replaced, not merged; an empty result leaves mediaList empty and the
                // picker image unchanged.
                fragment.mediaList.clear()
                if (value.list.isNotEmpty()) {
                    fragment.mediaList.addAll(value.list)
                    val imageList = ArrayList<String>()
                    for (mediaData in fragment.mediaList) {
                        if (mediaData.url.isNotEmpty()) {
                            imageList.add(mediaData.url)
                        }
                    }
                    // Only the first non-empty URL is shown, for example URLs "", "a", "b" show
                    // "a".
                    if (imageList.size >= 1) {
                        fragment.binding.profilePicPicker.setImage(imageList[0])
                    }
                }

            }
            is UserViewModel.UserEvent.MediaUploadSuccess -> {
                // Matching by URL keeps a repeated upload event for the same file from adding it
                // to mediaList twice.
                if (fragment.mediaList.firstOrNull { it.url == value.mediaFile.url } == null)
                    fragment.mediaList.add(value.mediaFile)
                fragment.binding.profilePicPicker.setImage(value.mediaFile.url)
                fragment.binding.nextBtn.isEnabled = true
            }
            else -> {
            }
        }
    }
}
