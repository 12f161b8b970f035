/*
 * Rearranges the call screen each time a nullable Boolean switch state arrives from a flow. A
 * false value puts the local container full-screen with the remote one as a small card, and a true
 * value does the reverse. For the streamer this is done by resizing, re-elevating and re-margining
 * the two parent containers. Other participants instead have the user IDs on the two preview
 * layouts swapped. In both cases the blur, video-stop and preview overlays are then set from three
 * flags read from the activity at that moment: `userPreviewBlocked`, `remoteCameraEnabled` and
 * whether `btnPauseVideo` is activated.
 */
package app.taltavan.ui.call

import android.view.View

import androidx.core.content.ContextCompat

import app.taltavan.R
import app.taltavan.common.utils.extensions.addBottomMargin
import app.taltavan.common.utils.extensions.addRightMargin
import app.taltavan.common.utils.extensions.changeSize
import app.taltavan.common.utils.extensions.dpToPx
import app.taltavan.common.utils.extensions.getDimensionPixelSize
import app.taltavan.common.utils.extensions.removeAllMargins
import app.taltavan.common.utils.extensions.setHeightMatchParent
import app.taltavan.common.utils.extensions.setHeightToZero
import app.taltavan.common.utils.extensions.setLayoutToStartOf
import app.taltavan.common.utils.extensions.showOrGone

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Swaps the local and remote preview layouts when the preview switch state changes
 * and updates the blur and video-stop overlays to match.
 */
class PreviewSwitchCollector(private val activity: ZegoVideoCallActivity) : FlowCollector<Boolean?> {
    /**
     * Every branch reads the activity and view model state at the moment of emission, so those
     * flags must already hold their new values when a switch value is emitted. A null value, or a
     * null `_binding`, leaves the layout unchanged.
     */
    override suspend fun emit(value: Boolean?) {
        // The body uses the non-null `binding` accessor directly in many places, so this check on
        // `_binding` confines those calls to emissions where the binding is set.
        if (activity._binding != null && value != null) {
            // False state: the local container fills the screen and the remote one becomes the
            // card.
            if (!value) {

                // Elevation -5 on the local container and 4 on the remote one draws the remote
                // card above the full-screen local preview.
                if (activity.isStreamer) {
                    activity.binding.localLayoutParent.elevation = -5f
                    activity.binding.remoteParentLayout.elevation = 4f
                    activity.binding.remotePreviewLayout.cameraSwitch(true)
                    activity.binding.remotePreviewLayout.cameraSwitch(true)
                    // The card is offset 10dp from the right edge and 90dp from the bottom. The
                    // true branch applies the same offsets to the local container, so the card
                    // sits in the same spot either way.
                    activity.binding.remoteParentLayout.addRightMargin(10.dpToPx())
                    activity.binding.remoteParentLayout.addBottomMargin(90.dpToPx())
                    activity.binding.rvParent.setLayoutToStartOf(activity.binding.remoteParentLayout)
                    activity.binding.giftMessageLayout.setLayoutToStartOf(activity.binding.remoteParentLayout)
                    // -1 equals the MATCH_PARENT constant of Android layout params, the full size
                    // the true branch gives the remote container.
                    activity.binding.localLayoutParent.changeSize(-1, -1)
                    activity.binding.localLayoutParent.removeAllMargins()
                    activity.resetToOriginalPosition()

                    // The card size comes from the `local_preview_*` dimensions in both states, so
                    // swapping never changes the card's size.
                    activity.binding.remoteParentLayout.changeSize(
                        width = activity.getDimensionPixelSize(R.dimen.local_preview_width),
                        height = activity.getDimensionPixelSize(R.dimen.local_preview_height)
                    )
                    // The rounded card background always follows whichever blur overlay covers the
                    // card, and the full-screen blur gets none.
                    activity.binding.blurRemotePreviewLayout.background =
                        ContextCompat.getDrawable(activity, R.drawable.card_corners_shape)
                    activity.binding.blurLocalPreviewLayout.background = null
                } else {
                    // If `videoDetails` is null, Kotlin's `toString()` on the null receiver passes
                    // the text "null" as the ID. The boolean is true for the local layout and
                    // false for the remote one in all four `setUserID` calls.
                    activity.mLocalPreviewLayout?.setUserID(
                        activity.viewModel.videoDetails?.streamerId.toString(),
                        true,
                        activity.currentSDK
                    )
                    activity.mRemotePreviewLayout?.setUserID(
                        activity.viewModel.videoDetails?.userId.toString(),
                        false,
                        activity.currentSDK
                    )
                }

                // The checks are ordered, so a blocked preview for the streamer takes priority
                // over the camera and pause flags. Cases 6 and 7 differ only in whether the pause
                // button is activated.
                if (activity.viewModel.userPreviewBlocked && activity.isStreamer) {
                    if (activity.binding.btnPauseVideo.isActivated) {
                        Timber.e("preview switched ${activity.viewModel.streamerPreviewSwitched} Case 6")
                        activity._binding?.blurRemotePreviewLayout?.visibility = View.VISIBLE
                        activity._binding?.blurLocalPreviewLayout?.visibility = View.GONE
                        activity._binding?.remotePreviewLayout?.visibility = View.GONE
                        activity._binding?.videoStopLayout?.showOrGone(true)
                    } else {
                        Timber.e("preview switched ${activity.viewModel.streamerPreviewSwitched} Case 7")
                        activity._binding?.blurRemotePreviewLayout?.showOrGone(true)
                        activity._binding?.remotePreviewLayout?.visibility = View.GONE
                        activity._binding?.videoStopLayout?.showOrGone(false)

                    }
                } else if (activity.isStreamer) {
                    if (!activity.viewModel.remoteCameraEnabled && activity.binding.btnPauseVideo.isActivated) {
                        activity._binding?.blurRemotePreviewLayout?.showOrGone(true)
                        activity._binding?.localPreviewLayout?.setHeightToZero()
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        activity._binding?.videoStopLayout?.showOrGone(true)
                    } else if (activity.binding.btnPauseVideo.isActivated) {
                        activity._binding?.videoStopLayout?.showOrGone(true)
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(false)
                    } else if (!activity.viewModel.remoteCameraEnabled) {
                        activity._binding?.blurRemotePreviewLayout?.showOrGone(true)
                        activity._binding?.videoStopLayout?.showOrGone(false)
                    }
                } else {
                    if (!activity.viewModel.remoteCameraEnabled && activity.binding.btnPauseVideo.isActivated) {
                        activity._binding?.localPreviewLayout?.setHeightToZero()
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        activity._binding?.videoStopLayout?.showOrGone(true)
                    } else if (activity.binding.btnPauseVideo.isActivated) {
                        activity._binding?.localPreviewLayout?.setHeightMatchParent()
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        // Inside this branch the pause button is activated, so the expression
                        // resolves to GONE and video-stop is shown.
                        activity._binding?.remotePreviewLayout?.visibility =
                            if (activity.binding.btnPauseVideo.isActivated) View.GONE else View.VISIBLE
                        activity._binding?.videoStopLayout?.showOrGone(activity.binding.btnPauseVideo.isActivated)
                    } else if (!activity.viewModel.remoteCameraEnabled) {
                        activity._binding?.localPreviewLayout?.setHeightToZero()
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        activity._binding?.remotePreviewLayout?.visibility = View.VISIBLE
                        activity._binding?.videoStopLayout?.showOrGone(false)
                    }
                }

            } else {
                // Same steps as the false branch with the roles reversed. Here the full-screen
                // remote container gets elevation 0, not -5, while the local card gets 4.
                if (activity.isStreamer) {
                    activity.binding.remotePreviewLayout.cameraSwitch(false)
                    activity.binding.remotePreviewLayout.cameraSwitch(false)
                    activity.resetToOriginalPosition()

                    activity.binding.remoteParentLayout.changeSize(-1, -1)
                    activity.binding.localLayoutParent.changeSize(
                        width = activity.getDimensionPixelSize(R.dimen.local_preview_width),
                        height = activity.getDimensionPixelSize(R.dimen.local_preview_height)
                    )
                    // The recycler and gift-message containers are laid out against whichever
                    // container is currently the card, here the local one.
                    activity.binding.rvParent.setLayoutToStartOf(activity.binding.localLayoutParent)
                    activity.binding.giftMessageLayout.setLayoutToStartOf(activity.binding.localLayoutParent)
                    activity.binding.localLayoutParent.elevation = 4f
                    activity.binding.remoteParentLayout.elevation = 0f
                    activity.binding.localLayoutParent.addRightMargin(10.dpToPx())
                    activity.binding.localLayoutParent.addBottomMargin(90.dpToPx())
                    activity.binding.remoteParentLayout.removeAllMargins()
                    activity.binding.blurRemotePreviewLayout.background = null
                    activity.binding.blurLocalPreviewLayout.background =
                        ContextCompat.getDrawable(activity, R.drawable.card_corners_shape)
                } else {
                    // The user IDs are swapped back relative to the false branch: the remote
                    // layout gets `streamerId` and the local layout gets `userId`.
                    activity.mRemotePreviewLayout?.setUserID(
                        activity.viewModel.videoDetails?.streamerId.toString(),
                        false,
                        activity.currentSDK
                    )
                    activity.mLocalPreviewLayout?.setUserID(
                        activity.viewModel.videoDetails?.userId.toString(),
                        true,
                        activity.currentSDK
                    )
                }

                // For the streamer the remote blur is hidden first, unconditionally. Cases 1–3
                // then require the preview not to be blocked, and Cases 4–5 require it to be
                // blocked. If nothing is blocked and neither the pause nor the camera-off
                // condition holds, only that first hide takes effect.
                if (activity.isStreamer) {
                    activity._binding?.blurRemotePreviewLayout?.showOrGone(false)
                    // Case 1 is remote camera off and pause activated: the local preview collapses
                    // to zero height behind its blur and video-stop is shown.
                    if (!activity.viewModel.remoteCameraEnabled && activity.binding.btnPauseVideo.isActivated && !activity.viewModel.userPreviewBlocked) {
                        Timber.e("preview switched ${activity.viewModel.streamerPreviewSwitched} Case 1")
                        activity._binding?.localPreviewLayout?.setHeightToZero()
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        activity._binding?.videoStopLayout?.showOrGone(true)
                    } else if (activity.binding.btnPauseVideo.isActivated && !activity.viewModel.userPreviewBlocked) {
                        Timber.e("preview switched ${activity.viewModel.streamerPreviewSwitched} Case 2")
                        activity._binding?.localPreviewLayout?.setHeightToZero()
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        // The pause button is activated in this branch, so the remote preview is
                        // made VISIBLE and video-stop is hidden.
                        activity._binding?.remotePreviewLayout?.visibility =
                            if (activity.binding.btnPauseVideo.isActivated) View.VISIBLE else View.GONE
                        activity._binding?.videoStopLayout?.showOrGone(!activity.binding.btnPauseVideo.isActivated)
                    } else if (!activity.viewModel.remoteCameraEnabled && !activity.viewModel.userPreviewBlocked) {
                        Timber.e("preview switched ${activity.viewModel.streamerPreviewSwitched} Case 3")
                        activity.mLocalPreviewLayout?.showOrGone(true)
                        activity._binding?.localPreviewLayout?.setHeightMatchParent()
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        activity._binding?.remotePreviewLayout?.visibility = View.GONE
                        activity._binding?.videoStopLayout?.showOrGone(true)
                    } else if ((activity.binding.btnPauseVideo.isActivated && activity.viewModel.userPreviewBlocked)) {
                        Timber.e("preview switched ${activity.viewModel.streamerPreviewSwitched} Case 4")
                        activity._binding?.remotePreviewLayout?.showOrGone(false)
                        activity._binding?.blurRemotePreviewLayout?.showOrGone(false)
                        activity._binding?.videoStopLayout?.showOrGone(true)
                        activity._binding?.localPreviewLayout?.visibility = View.GONE
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(true)
                    } else if ((activity.viewModel.userPreviewBlocked)) {
                        Timber.e("preview switched ${activity.viewModel.streamerPreviewSwitched} Case 5")
                        activity._binding?.remotePreviewLayout?.setHeightMatchParent()
                        activity._binding?.blurRemotePreviewLayout?.showOrGone(false)
                        activity._binding?.videoStopLayout?.showOrGone(true)
                        activity._binding?.remotePreviewLayout?.visibility = View.GONE
                    }
                } else {
                    // Other participants use the same five-way order as Cases 1–5, without logging
                    // and without first hiding the remote blur.
                    if (!activity.viewModel.remoteCameraEnabled && activity.binding.btnPauseVideo.isActivated && !activity.viewModel.userPreviewBlocked) {
                        activity._binding?.localPreviewLayout?.setHeightToZero()
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        activity._binding?.videoStopLayout?.showOrGone(true)
                    } else if (activity.binding.btnPauseVideo.isActivated && !activity.viewModel.userPreviewBlocked) {
                        activity._binding?.localPreviewLayout?.setHeightToZero()
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        activity._binding?.remotePreviewLayout?.visibility =
                            if (activity.binding.btnPauseVideo.isActivated) View.VISIBLE else View.GONE
                        activity._binding?.videoStopLayout?.showOrGone(!activity.binding.btnPauseVideo.isActivated)
                    } else if (!activity.viewModel.remoteCameraEnabled && !activity.viewModel.userPreviewBlocked) {
                        activity.mLocalPreviewLayout?.showOrGone(true)
                        activity._binding?.localPreviewLayout?.setHeightMatchParent()
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        activity._binding?.remotePreviewLayout?.visibility = View.GONE
                        activity._binding?.videoStopLayout?.showOrGone(true)
                    } else if ((activity.binding.btnPauseVideo.isActivated && activity.viewModel.userPreviewBlocked)) {
                        activity._binding?.localPreviewLayout?.setHeightToZero()
                        activity._binding?.localPreviewLayout?.showOrGone(false)
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(true)
                        activity._binding?.videoStopLayout?.showOrGone(true)
                        activity._binding?.remotePreviewLayout?.visibility = View.GONE
                    } else if ((activity.viewModel.userPreviewBlocked)) {
                        activity._binding?.localPreviewLayout?.setHeightMatchParent()
                        activity._binding?.localPreviewLayout?.showOrGone(true)
                        activity._binding?.blurLocalPreviewLayout?.showOrGone(false)
                        activity._binding?.videoStopLayout?.showOrGone(true)
                        activity._binding?.remotePreviewLayout?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
