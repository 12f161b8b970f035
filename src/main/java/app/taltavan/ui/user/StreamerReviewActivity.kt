/*
 * The call details from the extra are stored on CallViewModel.videoDetails, and the streamer's
 * name and picture are shown. Review tags are then requested; they arrive on callEvent and become
 * checkable chips carrying their ids. Submit needs a star rating and sends it with the checked
 * chips' ids. ReviewSuccess shows the message and closes the screen, while Failure only shows the
 * error.
 */
package app.taltavan.ui.user

import android.os.Bundle
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.ui.call.CallViewModel
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.launch

/**
 * After a call the user rates the streamer (one to five stars) and picks the review tags that fit;
 * the call's details come in " FCM_DATA". Skip closes the screen without a review.
 */
@AndroidEntryPoint
class StreamerReviewActivity : AppCompatActivity() {
    private val viewModel: CallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_streamer_review)
        val details = intent.getStringExtra(" FCM_DATA")?.let { Gson().fromJson(it, VideoDetailModel::class.java) }
        // The details are stored on the view model before any request, because submitReview is
        // given only the tag ids and the rating.
        viewModel.videoDetails = details
        // A missing extra or streamer leaves the name empty, and then no picture is loaded.
        findViewById<TextView>(R.id.review_title).text = getString(R.string.review_title, details?.streamerDetails?.name ?: "")
        details?.streamerDetails?.profilePic?.let { Glide.with(this).load(it).into(findViewById<CircleImageView>(R.id.review_pic)) }
        val tags = findViewById<ChipGroup>(R.id.review_tags)
        findViewById<TextView>(R.id.review_submit).setOnClickListener {
            // The float rating is truncated, so 3.5 becomes 3 and anything under 1 becomes 0,
            // which is refused.
            val rating = findViewById<RatingBar>(R.id.review_rating).rating.toInt()
            if (rating == 0) {
                toast(getString(R.string.review_pick_rating))
                return@setOnClickListener
            }
            // checkedChipIds holds view ids, so each chip is looked up to read the tag id it was
            // given when added.
            viewModel.submitReview(tags.checkedChipIds.map { (findViewById<Chip>(it).tag as Int) }, rating)
        }
        findViewById<TextView>(R.id.review_skip).setOnClickListener { finish() }
        lifecycleScope.launch {
            viewModel.callEvent.collect { event ->
                when (event) {
                    is CallViewModel.CallEvent.ReviewTagSuccess -> event.list.forEach { reviewTag ->
                        tags.addView(Chip(this@StreamerReviewActivity).apply {
                            text = reviewTag.name
                            // The review tag's id is kept in the chip's tag, which submit reads
                            // back.
                            tag = reviewTag.id
                            isCheckable = true
                        })
                    }
                    is CallViewModel.CallEvent.ReviewSuccess -> {
                        toast(event.successModel.message ?: "")
                        finish()
                    }
                    is CallViewModel.CallEvent.Failure -> toast(event.message)
                    else -> {}
                }
            }
        }
        // The tags are asked for once, after the collector above has been launched.
        viewModel.getReviewTagList()
    }
}
