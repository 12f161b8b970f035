/*
 * Lists followers as rows showing avatar, trimmed name, earnings from this user, age, online
 * state, level, VIP tag and gender icon. One mutable list, possibly the one given to the
 * constructor, backs the rows, and clear and addItems change it before refreshing every row. Row
 * clicks pass the bound StreamerModel to the optional ItemClickListener.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.MyFollowerLiBinding
import com.bumptech.glide.Glide

class MyFollowersAdapter(
    private var users: ArrayList<StreamerModel> = ArrayList(),
    private val itemClickListener: ItemClickListener?
) :
    RecyclerView.Adapter<MyFollowersAdapter.CardViewHolder>() {


    interface ItemClickListener {
        fun onItemClick(streamer: StreamerModel)
    }

    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var binding: MyFollowerLiBinding = MyFollowerLiBinding.bind(view)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.my_follower_li,
                parent,
                false
            )
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = users[position]
        val context = holder.binding.root.context

        Glide.with(context)
            .load(item.getProfile())
            .into(holder.binding.avatar)


        // A null name becomes an empty string, and surrounding whitespace is trimmed.
        holder.binding.userName.text = (item.name ?: "").trim()
        holder.binding.earning.text = "${item.streamerEarningFromThisUser}"
        // The age is hidden when it is null or 0. Any other value is shown as plain digits.
        item.age?.let {
            if (it == 0) {
                holder.binding.userAge.gone()
            } else {
                holder.binding.userAge.text = "${item.age}"
                holder.binding.userAge.visible()
            }
        } ?: run {
            holder.binding.userAge.gone()
        }

        holder.binding.userStatus.text = when {
            item.online -> context.getString(R.string.online)
            item.busy -> context.getString(R.string.busy)
            else -> context.getString(R.string.offline)
        }

        when {
            item.busy -> {
                holder.binding.userStatus.text = context.getString(R.string.busy)
                holder.binding.streamerStatusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red))
            }
            item.online -> {
                holder.binding.userStatus.text = context.getString(R.string.online)
                holder.binding.streamerStatusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green))
            }
            else -> {
                holder.binding.userStatus.text = context.getString(R.string.offline)
                holder.binding.streamerStatusIcon.setColorFilter(ContextCompat.getColor(context, R.color.black_40))
            }
        }

        // The level row appears only for a non-null levelName, shown as "Lvl " followed by the
        // name.
        item.levelName?.let {
            holder.binding.levelParent.visible()
            holder.binding.userLevel.text = "Lvl ${item.levelName ?: ""}"
        } ?: kotlin.run {
            holder.binding.levelParent.gone()
        }


        // The VIP tag follows item.vip.
        holder.binding.tag.visible(item.vip)


        // Only the exact strings FEMALE and MALE load a gender icon. Any other value, including
        // null, loads nothing into genderImage.
        if (item.gender == "FEMALE") {
            Glide.with(holder.itemView.context)
                .load(R.drawable.female)
                .into(holder.binding.genderImage)
        } else if (item.gender == "MALE") {
            Glide.with(holder.itemView.context)
                .load(R.drawable.male)
                .into(holder.binding.genderImage)
        }



        holder.binding.root.setOnClickListener {
            itemClickListener?.onItemClick(item)
        }
    }


    override fun getItemCount(): Int {
        return users.size
    }

    fun clear() {
        users.clear()
        notifyDataSetChanged()
    }

    /**
     * The new users are appended after the current ones, then every row is rebound.
     */
    fun addItems(list: ArrayList<StreamerModel>) {
        users.addAll(list)
        notifyDataSetChanged()
    }

}
