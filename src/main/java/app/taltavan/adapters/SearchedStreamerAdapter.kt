/*
 * Binds each streamer from a search to one searched_streamer row: picture, verified badge, age and
 * city, languages, about-me, rating, call count, status and per-minute rate. setItems replaces the
 * whole list and redraws every row. onBindViewHolder reads the row's streamer by position and sets
 * every view on each bind, so a recycled row never keeps a value from the streamer it showed
 * before. Taps on the row and on its call button both hand the same streamer to onItemClick.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.SearchedStreamerLiBinding
import com.bumptech.glide.Glide

/**
 * The streamers a search found (StreamerSearchActivity), a row each as the home list draws one:
 * picture, name, age and city, languages, about me, rating and calls, state and rate. A tap on the
 * row or its button opens the streamer ([onItemClick]).
 */
class SearchedStreamerAdapter(private val onItemClick: (StreamerModel) -> Unit) :
    RecyclerView.Adapter<SearchedStreamerAdapter.ViewHolder>() {
    /**
     * Owned by the adapter and filled only through setItems, so callers never share this list.
     */
    private val streamers = ArrayList<StreamerModel>()

    class ViewHolder(val binding: SearchedStreamerLiBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(SearchedStreamerLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val streamer = streamers[position]
        val b = holder.binding
        val context = b.root.context
        Glide.with(context).load(streamer.getProfile()).into(b.avatar)
        b.streamerName.text = streamer.name
        // The badge shows for every streamer whose fake flag is false.
        b.verified.isVisible = !streamer.fake
        // Null and 0 both hide the age, though its text is still set on each bind.
        b.age.isVisible = streamer.age != null && streamer.age != 0
        b.age.text = "${streamer.age} years"
        b.city.text = streamer.city.orEmpty()
        // The separator needs both sides: a shown age and a non-null city.
        b.slash.isVisible = b.age.isVisible && streamer.city != null
        // Joined with ", ", so a list of Hindi and English reads "Hindi, English"; a null list
        // leaves the text null and hides the icon.
        b.languages.text = streamer.languages?.joinToString(", ")
        b.languageIcon.isVisible = !streamer.languages.isNullOrEmpty()
        b.aboutMe.text = streamer.aboutMe
        b.aboutMe.isVisible = !streamer.aboutMe.isNullOrEmpty()
        b.myRatingBar.rating = (streamer.reviewDetails?.rating ?: 0.0).toFloat()
        // Counts from 100000 up are capped in the text: 99999 shows "99999 calls", 250000 shows
        // "100000+ calls".
        b.totalCalls.text = if (streamer.callCount >= 100000) "100000+ calls" else "${streamer.callCount} calls"
        b.videoCallRate.text = "${streamer.displayRate.formatByNumberRupee()}/${context.getString(R.string.abv_min)}"
        // The order decides between flags: busy beats live, and live beats online, so a busy
        // streamer who is live reads busy in red.
        val (state, color) = when {
            streamer.busy -> R.string.busy to R.color.red_500
            streamer.isLive -> R.string.live to R.color.live_color
            streamer.online -> R.string.online to R.color.green_light
            else -> R.string.offline to R.color.grey_600
        }
        b.streamerStatus.setText(state)
        b.streamerStatusIcon.setColorFilter(ContextCompat.getColor(context, color))
        // Follows isLive alone, so it still shows when the status line says busy.
        b.streamerLiveIcon.isVisible = streamer.isLive
        b.root.setOnClickListener { onItemClick(streamer) }
        b.callButton.setOnClickListener { onItemClick(streamer) }
    }

    override fun getItemCount() = streamers.size

    /** Shows [list] in place of the rows shown before. */
    fun setItems(list: List<StreamerModel>) {
        streamers.clear()
        streamers.addAll(list)
        // There is no diff of old and new rows, so every row is redrawn.
        notifyDataSetChanged()
    }
}
