/*
 * Keeps its own list of picture sources, which addItems appends to, and loads each into a row's
 * image with Glide. Only the added range is notified, so rows already shown stay bound.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.databinding.ImageLiBinding
import com.bumptech.glide.Glide

/** A profile's pictures, one a row. */
class ProfileViewAdapter : RecyclerView.Adapter<ProfileViewAdapter.ViewHolder>() {
    private val pictures = ArrayList<String>()

    class ViewHolder(val binding: ImageLiBinding) : RecyclerView.ViewHolder(binding.root)

    fun addItems(list: ArrayList<String>) {
        val start = pictures.size
        pictures.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ImageLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = pictures.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.binding.imagePhotos).load(pictures[position]).into(holder.binding.imagePhotos)
    }
}
