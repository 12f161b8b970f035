/*
 * Lists one price bracket's gifts in a four-column grid using an inline adapter, and keeps the
 * selection in each GiftModel's selected flag. newInstance filters the gifts once, before the view
 * exists. A tap marks one gift, stores a copy of it in the activity-scoped HomeViewModel, redraws
 * the grid and reports this tab's position through the listener set by onSelectedItemClick. The
 * host then calls resetSelection on the other tabs.
 */
package app.taltavan.common.utils.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.data.model.GiftBracketItem
import app.taltavan.data.model.GiftModel
import app.taltavan.databinding.FragmentTabBinding
import app.taltavan.databinding.GiftLiBinding
import app.taltavan.ui.home.HomeViewModel
import com.bumptech.glide.Glide

/**
 * One tab of the gift sheet: the gifts whose price falls in the bracket named [type], four a row.
 * A tap selects the gift (HomeViewModel.selectedGiftModel) and tells the sheet which tab holds the
 * selection, so the other tabs drop theirs. A streamer sees the beans the gift earns.
 */
class TabFragment : Fragment() {
    private val viewModel: HomeViewModel by activityViewModels()
    private var gifts = listOf<GiftModel>()
    private var isStreamer = false
    /**
     * This defaults to a no-op, so a tap before onSelectedItemClick only changes the grid and the
     * view model.
     */
    private var onSelected: (Int) -> Unit = {}
    private var position = 0
    /**
     * The binding is set to null in onDestroyView. After that, resetSelection still clears the
     * flags but has no grid to redraw.
     */
    private var binding: FragmentTabBinding? = null

    fun onSelectedItemClick(listener: (Int) -> Unit, position: Int) {
        onSelected = listener
        this.position = position
    }

    /** Un-selects this tab's gifts. */
    fun resetSelection() {
        gifts.forEach { it.selected = false }
        binding?.giftRv?.adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentTabBinding.inflate(inflater, container, false)
        binding = b
        b.giftRv.layoutManager = GridLayoutManager(requireContext(), 4)
        b.giftRv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(GiftLiBinding.inflate(layoutInflater, parent, false).root) {}

            override fun getItemCount() = gifts.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val gift = gifts[position]
                // The row's views are bound again from itemView on every bind, because the holder
                // keeps no binding.
                val li = GiftLiBinding.bind(holder.itemView)
                Glide.with(li.userImage).load(gift.url).into(li.userImage)
                li.giftName.text = gift.name
                // A streamer sees the plain streamerAmount. A viewer sees the price formatted by
                // formatByNumberRupee.
                li.userCoin.text = if (isStreamer) gift.streamerAmount.toString() else gift.amount.formatByNumberRupee()
                li.selectedGiftCount.visibility = View.GONE
                li.parentLayout.setBackgroundColor(ContextCompat.getColor(li.root.context,
                    if (gift.selected) R.color.colorPrimary else android.R.color.transparent))
                li.root.setOnClickListener {
                    // Only gifts equal to the tapped one are marked, and the rest of this tab is
                    // cleared.
                    gifts.forEach { it.selected = it == gift }
                    // The view model receives a copy rather than the list's own object.
                    viewModel.selectedGiftModel = gift.copy()
                    notifyDataSetChanged()
                    // This reads the fragment's position field, not the adapter's position
                    // parameter of the same name.
                    onSelected(this@TabFragment.position)
                }
            }
        }
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance(gifts: ArrayList<GiftModel>, giftTypes: ArrayList<GiftBracketItem>, type: String, isStreamer: Boolean) =
            TabFragment().apply {
                // If no bracket has the name type, every gift is kept. Otherwise both limits are
                // included, so with 100..499 a gift of 499 is kept and a gift of 500 is not.
                val bracket = giftTypes.firstOrNull { it.name == type }
                this.gifts = gifts.filter { bracket == null || it.amount in bracket.lowerAmount..bracket.upperAmount }
                this.isStreamer = isStreamer
            }
    }
}
