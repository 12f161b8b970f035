/*
 * Feeds a RecyclerView of streamer cards, each showing a profile picture, name, a
 * busy/online/offline status, age and city, up to two languages, up to four interests, and a live
 * video area when the streamer has livestream details. getItemCount reports more rows than there
 * are streamers, and onBindViewHolder maps every row back onto the list with a modulo, so the
 * cards repeat. Clicks on the card, the video area and the call button go to ItemClickListener
 * along with the streamer bound at that row. setStreamer swaps in a new list and redraws
 * everything, and getStreamer returns whichever list is currently shown.
 */
package app.taltavan.adapters

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.custom.LiveVideoViewHolder
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.ItemLiveDiscoverBinding
import com.bumptech.glide.Glide
import com.cyvalin.zegosdk.utils.ZegoLiveStreamUrls
import timber.log.Timber

class LiveDiscoverStreamerAdapter(
    private val streamers: ArrayList<StreamerModel> = ArrayList(),
    private val itemClickListener: ItemClickListener?
) :
    RecyclerView.Adapter<LiveVideoViewHolder>() {

    /**
     * Label placed in front of the interests line; the underline step only finds "Can talk about:"
     * if this text contains it, and while it is null the prefix reads "null: ".
     */
    var interestKeyText:String?=null

    interface ItemClickListener {
        fun onItemClick(streamer: StreamerModel)

        fun onCallClick(streamer: StreamerModel)

        fun onMarkFavouriteClick(streamer: StreamerModel, position: Int)

        fun onLiveVideoItemClick(streamer: StreamerModel, position: Int)


    }

    /**
     * The list actually displayed; it starts as the very same list object passed in as streamers,
     * so clear() empties it too until setStreamer points it elsewhere.
     */
    private var newList: List<StreamerModel> = if (streamers.size == 1) {
        streamers
    } else {
        streamers
    }

    inner class ViewHolder(val binding: ItemLiveDiscoverBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var videoPreview: MediaItem

        fun bind(imageView: ImageView) {
            imageView.visibility=View.VISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveVideoViewHolder {
        val binding = ItemLiveDiscoverBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LiveVideoViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: LiveVideoViewHolder, position: Int) {
        val context = holder.binding.root.context
        // Falls back to 1 so the modulo below never divides by zero; with 3 streamers and 7 rows,
        // position 5 maps to index 5 % 3 = 2.
        val size: Int = if (newList.isEmpty()) 1 else newList.size
        val streamerVideoView = holder.binding.livestreamVideo
        // Holders are reused, so the video view is hidden first and shown again further down only
        // when this streamer has livestream details.
        streamerVideoView.visibility = View.GONE
        val streamer = newList[position % size]

        Glide.with(holder.binding.profilePic).load(streamer.getProfile())
            .into(holder.binding.profilePic)
        val name = "${streamer.name}"
        holder.binding.name.text = name
        // Busy takes precedence over online, and the status text and icon always get the same
        // colour: red for busy, light green for online, white otherwise.
        if (streamer.busy) {
            holder.binding.streamerStatus.text =
                context.getString(R.string.busy)
            holder.binding.streamerStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.red_500
                )
            )
            holder.binding.streamerStatusIcon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.red_500
                )
            )
        } else if (streamer.online) {
            holder.binding.streamerStatus.text =
                context.getString(R.string.online)
            holder.binding.streamerStatusIcon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.green_light
                )
            )
            holder.binding.streamerStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.green_light
                )
            )
        } else {
            holder.binding.streamerStatus.text =
                context.getString(R.string.offline)
            holder.binding.streamerStatusIcon.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.binding.streamerStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }


        // The listener receives the list index, not the adapter position; position is captured at
        // bind time, while newList.size is read when the click happens.
        holder.binding.liveVideoParent.setOnClickListener {
            itemClickListener?.onLiveVideoItemClick(
                streamer,
                position % newList.size
            )
        }

        holder.binding.root.setOnClickListener {
            itemClickListener?.onItemClick(
                streamer
            )
        }
        // The verified badge is shown for streamers whose fake flag is false.
        holder.binding.verified.visibility = if (streamer.fake.not()) View.VISIBLE else View.GONE

        var interestskey=interestKeyText+": "
        holder.binding.languages.text = streamer.languages?.take(2)?.joinToString(", ") // Show first 2 languages with commas
        var shouldHideCityText = false

        //Age city
        if ((streamer.age == null || streamer.age ==0) && (streamer.city.isNullOrEmpty())) {
            holder.binding.ageCity.visibility = View.GONE
            shouldHideCityText = true
        }
        if (!shouldHideCityText) {
            val ageCity = if (streamer.age != null && streamer.age != 0) {
                "${streamer.age} years"
            } else {
                ""
            }
            val cityName = if (!streamer.city.isNullOrEmpty()) {
                "${streamer.city}"
            } else {
                ""
            }
            // Age 30 with city Paris gives "30 years | Paris", city alone gives "City: Paris", and
            // age alone gives "Age: 30 years".
            val combinedAgeCity = when {
                ageCity.isNotEmpty() && cityName.isNotEmpty() -> "$ageCity | $cityName"
                ageCity.isEmpty() -> "City: $cityName"
                cityName.isEmpty() -> "Age: $ageCity"
                else -> "$ageCity$cityName"
            }
            holder.binding.ageCity.visibility = View.VISIBLE

            holder.binding.ageCity.text = combinedAgeCity
        }

        //talks about
        if (!streamer.interests.isNullOrEmpty())  {
            holder.binding.talksAbout.visibility = View.VISIBLE
            // At most four interests, comma-separated, placed after the label prefix; a null or
            // empty list instead clears and hides the view.
            val talks = streamer.interests?.take(4)?.joinToString(", ")

            val textInterest = "$interestskey$talks"

            val updateTextInterest=createUnderlinedSpannableText(textInterest,"Can talk about:")
            holder.binding.talksAbout.text = updateTextInterest
        }else{
            holder.binding.talksAbout.text =""
            holder.binding.talksAbout.visibility = View.GONE
        }

        holder.binding.btnCallStreamer.setOnClickListener {
            itemClickListener?.onCallClick(streamer)
        }


        // The play URL is the Zego play base followed by roomId, an underscore and streamerId, and
        // it is handed to the holder's bind; streamers without details get unbind instead.
        if (streamer.livestreamDetails != null) {

                val streamerVideoView = holder.binding.livestreamVideo
                streamerVideoView.visibility = View.VISIBLE
                streamer.livestreamDetails?.let {
                    val livestreamUrl = ZegoLiveStreamUrls.zegoPlayUrl() + it.roomId + "_" + it.streamerId
                    Timber.d("livestream url: $livestreamUrl")
                    holder.bind(livestreamUrl)
                }

        }else{
            val streamerVideoView = holder.binding.livestreamVideo
            streamerVideoView.visibility = View.GONE
            holder.unbind()
        }

    }

    private fun getPosition(id: Long): Int {
        var pos = 0
        streamers.forEachIndexed { index, streamerModel ->
            if (streamerModel.id == id) {
                pos = index
                return@forEachIndexed
            }
        }

        return pos
    }

    // Positions past the list size wrap around to the start of the list
    override fun getItemCount(): Int {
        // For n > 1 streamers this reports 2n + 1 rows, which onBindViewHolder wraps: 3 streamers
        // give 7 rows mapping to indices 0,1,2,0,1,2,0. One streamer gives one row, and an empty
        // list gives none.
        if (newList.isEmpty()) {
            return 0
        }
        return if (newList.size == 1) {
            newList.size
        } else {
            (newList.size * 2) + 1
        }
    }


    /**
     * Underlines the first occurrence of textToUnderline; if it is absent, indexOf returns -1 and
     * the text comes back without a span.
     */
    private fun createUnderlinedSpannableText(completeText: String, textToUnderline: String): SpannableString {
        val spannableString = SpannableString(completeText)
        val underlineSpan = UnderlineSpan()

        val startIndex = completeText.indexOf(textToUnderline)
        val endIndex = startIndex + textToUnderline.length

        if (startIndex >= 0 && endIndex <= completeText.length) {
            spannableString.setSpan(underlineSpan, startIndex, endIndex, 0)
        }

        return spannableString
    }


    /**
     * Empties the constructor list first, then keeps a reference to the caller's list instead of a
     * copy, and redraws.
     */
    fun setStreamer(streamer: ArrayList<StreamerModel>) {
        clear()
        newList = streamer
        notifyDataSetChanged()
    }

    fun getStreamer(): List<StreamerModel> {
        return newList
    }

    /**
     * Clears only the constructor list before redrawing; once setStreamer has replaced newList,
     * the shown list stays as it is.
     */
    fun clear() {
        streamers.clear()
        notifyDataSetChanged()
    }

}
