/*
 * Shows the banner images as full-size, centre-cropped pages that Glide loads. The list handed to
 * the constructor is the one addItems appends to and clear empties. A tap passes the page's
 * adapter position to onClick.
 */
package app.taltavan.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** The home banner carousel: one image a page; a tap reports the page's position to [onClick]. */
class SliderAdapter(
    private val images: ArrayList<String>,
    private val onClick: (Int) -> Unit,
) : RecyclerView.Adapter<SliderAdapter.ViewHolder>() {

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * The page is an ImageView built in code that fills the pager and crops to fill it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.image).load(images[position]).into(holder.image)
        // The position is read at tap time, so it stays right after the list changes.
        holder.image.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = images.size

    /**
     * Appends to the constructor's list itself, so the caller's list grows too.
     */
    fun addItems(list: List<String>) {
        images.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        images.clear()
        notifyDataSetChanged()
    }
}
