/*
 * Shows wallet transaction rows in a RecyclerView. onCreateViewHolder inflates wallet_log_li and
 * wraps it in a view-binding holder, and onBindViewHolder fills the amount, date, title and call
 * duration from the WalletLogModel at that position. The title comes from matching entryType, then
 * entrySubType or entityType, against fixed strings; values that match no branch fall back to a
 * capitalized entryType. The backing list is changed through clear and addItems, and each of them
 * redraws every row. Taps on a row go to the optional ItemClickListener with that row's model.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.DateHelper
import app.taltavan.common.utils.extensions.capitalizeFirstLetter
import app.taltavan.common.utils.extensions.dpToPx
import app.taltavan.common.utils.extensions.formatByNumberDecimalAndRemoveTrailingZeros
import app.taltavan.common.utils.extensions.formatDateByPattern
import app.taltavan.data.model.WalletLogModel
import app.taltavan.databinding.WalletLogLiBinding
import app.taltavan.ui.login.LoginActivity

class WalletLogAdapter(
    private var walletLogList: ArrayList<WalletLogModel> = ArrayList(),
    private val itemClickListener: ItemClickListener?
) : RecyclerView.Adapter<WalletLogAdapter.CardViewHolder>() {
    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: WalletLogLiBinding =
            WalletLogLiBinding.bind(view)

    }

    enum class EntityType {
        VIDEO_CALL,
        GIFT,
        DEPOSIT,
        PAYOUT
    }

    enum class EntitySubType {
        GIFT_PURCHASE,
        VIDEO_CALL_PURCHASE,
        AUDIO_CALL_PURCHASE,
        GIFT_EARNING,
        VIDEO_CALL_EARNING,
        AUDIO_CALL_EARNING,
        MISC_BONUS,
        MISSED_USER_PENALTY,
        SIGNUP_BONUS,
        HOURLY_ONLINE_BONUS,
        MESSAGE_UNLOCK_EARNING,
        DAILY_PERFORMANCE_BONUS,
        WEEKLY_PERFORMANCE_BONUS,
        UNBLOCK_REQUEST_PURCHASE,
        UNBLOCK_REQUEST_EARNING,
        UNBLOCK_REQUEST_REFUND,
        GAME_WALLET,
        COHOST_CALL_PURCHASE,
        WHATSAPP_NOTIFY_PURCHASE
    }

    /**
     * Only DEPOSIT, PURCHASE, EARNING, PROMOTIONAL, PENALTY, TRANSFER_IN and GAME_TRANSFER get
     * their own branch in onBindViewHolder; the other names reach its final else.
     */
    enum class WalletEntryType {
        DEPOSIT,
        PURCHASE,
        EARNING,
        WITHDRAW,
        PROMOTIONAL,
        BLOCK,
        PENALTY,
        GAME_TRANSFER,
        TRANSFER_OUT,
        TRANSFER_IN

    }

    interface ItemClickListener {
        fun onItemClick(model: WalletLogModel?)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.wallet_log_li, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val model = walletLogList[position]
        val context = holder.binding.root.context

        // A null type becomes an empty string, so it matches no branch and goes through the else
        // fallbacks.
        val entryType = model.entryType ?: ""
        val entityType = model.entityType ?: ""
        val entrySubType = model.entrySubType ?: ""


        // Only a positive amount gets a "+" prefix. For example, amount 5 shows as "+" followed by
        // the formatted 5, while 0 or a negative amount shows just the formatted value.
        val depositAmount = if (model.amount > 0) "+${model.amount.formatByNumberDecimalAndRemoveTrailingZeros()}" else {model.amount.formatByNumberDecimalAndRemoveTrailingZeros()}

        // When LoginActivity.isVitok is true the amount column shows beans, but the sign still
        // follows model.amount, so a positive amount with zero beans prints as "+0".
        val beansAmount = if(LoginActivity.isVitok){
            if (model.amount > 0) "+${model.beans}" else "${model.beans}"
        }else{
            depositAmount
        }
        val date = model.createdAt.formatDateByPattern("yyyy-MM-dd HH:mm:ss", "dd-MMM HH:mm")

        // The title and duration are cleared before the when because holders are recycled. Rows
        // that never set callDuration would otherwise keep the text of an earlier row.
        holder.binding.txnAmount.text = beansAmount
        holder.binding.txnTitle.text = ""
        holder.binding.txnDate.text = date
        holder.binding.callDuration.text = ""

        when (entryType) {
            "DEPOSIT" -> holder.binding.txnTitle.text =
                entryType.capitalizeFirstLetter()

            "PURCHASE" -> {
                holder.binding.txnTitle.text = when (entrySubType) {
                    "GIFT_PURCHASE" ->
                        "${context.getString(R.string.gift_to)} ${model.data?.streamerName ?: ""}"

                    "VIDEO_CALL_PURCHASE" -> {
                        // Audio and video call purchases both read videoCallDuration.
                        holder.binding.callDuration.text = DateHelper.formatDuration(model.videoCallDuration)
                        "${context.getString(R.string.video_call_with)} ${model.data?.streamerName ?: ""}"

                    }
                    "AUDIO_CALL_PURCHASE" -> {
                        holder.binding.callDuration.text = DateHelper.formatDuration(model.videoCallDuration)
                        "${context.getString(R.string.audio_call_with)} ${model.data?.streamerName ?: ""}"

                    }

                    "UNBLOCK_REQUEST_PURCHASE" -> {
                        "Unblock request purchase"

                    }

                    "COHOST_CALL_PURCHASE" ->{
                        // Without call data the duration shows as zero seconds
                        holder.binding.callDuration.text = model.data?.duration?.let { DateHelper.formatDuration(it) } ?: "0s"
                        "${context.getString(R.string.cohost_call_with)} ${model.data?.streamerName ?: ""}"
                    }

                    "WHATSAPP_NOTIFY_PURCHASE" ->{
                        "${context.getString(R.string.whatsapp_notify_purchase)}"
                    }

                    else -> entryType.capitalizeFirstLetter()

                }
            }

            "EARNING" -> {
                // Earnings name the other party through data.userName, while purchases use
                // data.streamerName.
                holder.binding.txnTitle.text = when (entrySubType) {
                    "GIFT_EARNING" ->
                        "${context.getString(R.string.gift_from)} ${model.data?.userName ?: ""}"

                    "VIDEO_CALL_EARNING" ->
                        "${context.getString(R.string.video_call_with)} ${model.data?.userName ?: ""}"
                    "AUDIO_CALL_EARNING" ->
                        "${context.getString(R.string.audio_call_with)} ${model.data?.userName ?: ""}"

                    "MESSAGE_UNLOCK_EARNING" ->
                        context.getString(R.string.photo_earning)

                    "DAILY_PERFORMANCE_BONUS",
                    "WEEKLY_PERFORMANCE_BONUS" ->
                        entrySubType.capitalizeFirstLetter().replace("_", " ")

                    "UNBLOCK_REQUEST_EARNING" ->
                        "Unblock request earning"

                    else -> entryType.capitalizeFirstLetter()
                }
            }

            "PROMOTIONAL" -> {
                holder.binding.txnTitle.text = when (entrySubType) {
                    "HOURLY_ONLINE_BONUS" -> context.getString(R.string.hourly_bonus)
                    "SIGNUP_BONUS" -> context.getString(R.string.sign_up_bonus)
                    "MISC_BONUS" -> "${context.getString(R.string.bonus)} ${model.purpose ?: ""}"
                    "UNBLOCK_REQUEST_REFUND" -> "Unblock request refund"
                    else -> entryType.capitalizeFirstLetter()
                }
            }

            "PENALTY" -> {
                holder.binding.txnTitle.text = when (entrySubType) {
                    "MISSED_USER_PENALTY" -> context.getString(R.string.missed_user_penalty)
                    else -> entryType.capitalizeFirstLetter()
                }
            }


            "TRANSFER_IN" ->{
                // With null data both parts are blank, which gives "Transfer from , ID: ".
                val title = "Transfer from ${model.data?.streamerName ?: ""}, ID: ${model.data?.streamerId ?: ""}"
                // Adds 30 dp of right padding to leave room beside a long title.
                holder.binding.txnTitle.setPadding(0,0,30.dpToPx(),0)
                holder.binding.txnTitle.text = title
            }

            "GAME_TRANSFER" -> {
                // This branch chooses by entityType, not entrySubType; any other entity shows the
                // spaced entry type.
                when (entityType) {
                    "GAME_WALLET" -> {
                        val gameWalletName = context.getString(R.string.game_transfer)
                        holder.binding.txnTitle.text = "$gameWalletName"
                    }

                    else -> {
                        holder.binding.txnTitle.text =
                            entryType.capitalizeFirstLetter().replace("_", " ")
                    }
                }
            }


            else -> holder.binding.txnTitle.text =
                entryType.capitalizeFirstLetter().replace("_", " ")
        }



        // The listener is set again on every bind, so it always passes the model now shown in this
        // holder. A null listener makes taps do nothing.
        holder.binding.root.setOnClickListener {
            itemClickListener?.onItemClick(model)
        }
    }

    override fun getItemCount(): Int {
        return walletLogList.size
    }

    fun clear() {
        walletLogList.clear()
        // Redraws all rows, since the number of removed items is not reported.
        notifyDataSetChanged()
    }

    fun addItems(list: ArrayList<WalletLogModel>) {
        // Appends after any existing rows, so callers must call clear first to replace the list
        // rather than extend it.
        walletLogList.addAll(list)
        notifyDataSetChanged()

    }


}
