/*
 * Puts each new gift at the top through add, notifying only that inserted row, and binds the
 * sender's name, level, gift name, count and both images. Gifts are only added here, never
 * removed.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.GiftRequestModel
import app.taltavan.databinding.LiveStreamGiftLiBinding
import com.bumptech.glide.Glide

/** The gifts received in the live stream, newest first, over the video. */
class LiveStreamGiftAdapter : RecyclerView.Adapter<LiveStreamGiftAdapter.GiftHolder>() {
    private val gifts = ArrayList<GiftRequestModel>()

    class GiftHolder(val binding: LiveStreamGiftLiBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GiftHolder(LiveStreamGiftLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: GiftHolder, position: Int) {
        val g = gifts[position]
        val b = holder.binding
        b.senderName.text = g.userName
        b.senderLevel.text = g.userLevel?.let { "Lv$it" }
        b.glowingText.text = "sent ${g.gift.name}"
        // A count of 5 shows as x5.
        b.giftAmount.text = "x${g.count}"
        Glide.with(b.root).load(g.getProfile()).into(b.userImage)
        Glide.with(b.root).load(g.gift.url).into(b.giftImage)
    }

    override fun getItemCount() = gifts.size

    fun add(gift: GiftRequestModel) {
        gifts.add(0, gift)
        notifyItemInserted(0)
    }
}
