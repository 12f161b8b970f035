/*
 * Shows each entry of the caller's own pictures list as a Glide-loaded thumbnail with a delete
 * icon. Taps report the path and the row's current position. A delete relies on the listener to
 * remove the picture from that shared list, after which the whole grid is redrawn. addItems
 * appends to the same list.
 */
package app.taltavan.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import com.bumptech.glide.Glide

/** Thumbnails of picked pictures (paths or URLs) held in [pictures], each with a delete icon. */
class PhotoViewAdapter(
    private val context: Context,
    private val pictures: MutableList<String>,
    private val listener: onItemClickListener,
) : RecyclerView.Adapter<PhotoViewAdapter.ViewHolder>() {
    /** Shows the delete icon on each picture. */
    var allowDelete = true

    interface onItemClickListener {
        fun onItemClick(picturePath: String)
        fun onItemClick(picturePath: String, position: Int)
        fun onDeleteClick(picturePath: String)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.photo)
        val deleteButton: ImageView = view.findViewById(R.id.delete_button)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: ArrayList<String>) {
        pictures.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.photo_view_li, parent, false))

    override fun getItemCount() = pictures.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val path = pictures[position]
        // Glide takes either a file path or a URL string as the source.
        Glide.with(context).load(path).into(holder.photo)
        holder.deleteButton.visibility = if (allowDelete) View.VISIBLE else View.GONE
        // The position is read at tap time, so it matches the row after any earlier deletions.
        holder.photo.setOnClickListener { listener.onItemClick(path, holder.bindingAdapterPosition) }
        holder.deleteButton.setOnClickListener {
            // The listener takes the picture out of the shared list; the rows follow here.
            listener.onDeleteClick(path)
            notifyDataSetChanged()
        }
    }
}
