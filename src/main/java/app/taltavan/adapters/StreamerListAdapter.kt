/*
 * Binds a list of StreamerModel entries to RecyclerView rows in one of seven layouts, plus an
 * optional header row. getItemViewType picks the layout for each position from the near-by header
 * index, BaseActivity flags and the LoginActivity app flags. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands the model to that holder's bind, which fills photo,
 * name, age, city, languages, status colours and click listeners. All holders read the adapter's
 * shared mode fields (isPaymentAppMode, forCard, isMainTab) and report taps through
 * ItemClickListener. The list is changed in place by the add, remove, clear and status-update
 * methods, while setStreamer swaps it without redrawing, so a refresh call must follow it.
 */
package app.taltavan.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.extensions.showToast
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.databinding.FixyStreamerNewLiBinding
import app.taltavan.databinding.KandyStreamerNewLiBinding
import app.taltavan.databinding.OdioStreamerNewLiBinding
import app.taltavan.databinding.OnlineStreamerLiBinding
import app.taltavan.databinding.PaymentStreamerNewLiBinding
import app.taltavan.databinding.StreamerNewLiBinding
import app.taltavan.databinding.VliveStreamerNewLiBinding
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.login.LoginActivity.Companion.isFixyApps
import app.taltavan.ui.login.LoginActivity.Companion.isKandyApps
import app.taltavan.ui.login.LoginActivity.Companion.isOdioApps
import app.taltavan.ui.login.LoginActivity.Companion.isVitok
import app.taltavan.ui.login.LoginActivity.Companion.isVliveApps
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import timber.log.Timber

/**
 * Holds the streamer list it binds from and draws from it directly. isVip picks the VIP rate in
 * the default list row, and hideStreamerCallRate gates the rate formatting there. The list
 * defaults to a new empty ArrayList. itemClickListener may be null; every handler calls it with
 * ?., so taps are then ignored.
 */
class StreamerListAdapter(
    private var streamers: ArrayList<StreamerModel> = ArrayList(),
    private val itemClickListener: ItemClickListener?,
    private var isVip: Boolean = false,
    private var hideStreamerCallRate: Boolean = false,
    private var firstRechargeDone: Boolean = false,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Label placed before the interest list in the default list row, followed by ": ". For
     * example, "Can talk about" gives "Can talk about: Music, Travel".
     */
    var interestKeyText: String? = null
    /**
     * Adapter-level payment flag read by the holders. It selects getProfile() over facePic for the
     * avatar, turns off the free-trial styling and fixes the call count text. It is separate from
     * BaseActivity.isPaymentAppMode, which getItemViewType reads to choose the layout.
     */
    var isPaymentAppMode: Boolean = false
    /**
     * When true, the last row gets a 70 dp bottom margin and every other row has its bottom margin
     * reset to zero.
     */
    var forCard: Boolean = false
    /**
     * When true, grid cards get a fixed height: 240 dp in GridViewHolder and 220 dp in
     * VliveGridViewHolder.
     */
    var isMainTab: Boolean = false
    /**
     * When true, the row at index nearByTabStreamerListSize becomes the header. For example, a
     * size of 5 puts the header at position 5, after rows 0 to 4.
     */
    var isNearByTab: Boolean = false
    /**
     * Index of the header row, read only while isNearByTab is true. The streamer list must still
     * hold an element at this index, because onBindViewHolder reads streamers[position] before it
     * checks the holder type.
     */
    var nearByTabStreamerListSize: Int = 0

    /**
     * Loaded once from R.font.rb the first time a ListViewHolder is bound, then reused by setFont
     * for every later row.
     */
    private var customFont: Typeface? = null

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. Any value not
     * matched there, LIST_VIEW included, falls through to the default list layout.
     */
    companion object {
        const val LIST_VIEW = 1
        const val GRID_VIEW = 2

        const val KANDY_GRID_VIEW = 3
        const val FIXY_LIST_VIEW = 4
        const val ODIO_LIST_VIEW = 5
        const val VLIVE_GRID_VIEW = 6
        const val PAYMENT_APP_LIST_VIEW = 7
        const val ITEM_TYPE_HEADER = 8
    }

    /**
     * Grid card with a large photo, a tag, a favourite heart and a call button shown only to
     * admins.
     */
    inner class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: OnlineStreamerLiBinding = OnlineStreamerLiBinding.bind(view)
        fun bind(
            streamer: StreamerModel,
        ) {
            val context = binding.root.context

            // Glide replaces any earlier request for the same ImageView, so a recycled card does
            // not keep loading the previous streamer's photo into it.
            Glide.with(itemView.context)
                .load(streamer.getProfile(true))
                .into(binding.userImage)

            binding.streamerName.text = streamer.name

            // Tag order: a free trial outside payment mode hides the tag, because freeTrialImage
            // is shown instead; otherwise recommended wins over newUser. A streamer who is both
            // recommended and new shows "Must try".
            if (streamer.freeTrial && !isPaymentAppMode) {
                binding.tag.visibility = View.GONE
            } else if (streamer.recommended) {
                binding.tag.apply {
                    isVisible = true
                    text = "Must try"
                }
            } else if (streamer.newUser) {
                binding.tag.apply {
                    isVisible = true
                    text = "New"
                }
            } else {
                binding.tag.visibility = View.GONE
            }

            // Fake profiles lose the verified badge; every other profile shows it.
            if (streamer.fake) binding.verified.visibility =
                View.GONE else binding.verified.visibility = View.VISIBLE

            // Defaults are reset before the status branches, so a recycled card that last showed a
            // live streamer gets its dot back and loses the live icon.
            binding.streamerLiveIcon.visibility = View.GONE

            binding.streamerStatusIcon.visibility = View.VISIBLE
            // Status order is busy, then live, then online, then offline. A streamer flagged both
            // busy and live shows as busy.
            if (streamer.busy) {
                binding.streamerStatus.text = context.getString(R.string.busy)
                binding.streamerStatus.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.red_500
                    )
                )
                binding.streamerStatusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.red_500),
                )
            } else if (streamer.isLive) {
                // The live state swaps the coloured dot for the live icon, so this branch sets no
                // dot colour.
                binding.streamerStatus.text = context.getString(R.string.live)
                binding.streamerStatus.setTextColor(ContextCompat.getColor(context, R.color.live_color))
                binding.streamerLiveIcon.visibility = View.VISIBLE
                binding.streamerStatusIcon.visibility = View.GONE
            } else {
                // Neither busy nor live: the online flag alone chooses between green and white.
                if (streamer.online) {
                    binding.streamerStatus.text = context.getString(R.string.online)
                    binding.streamerStatusIcon.setColorFilter(
                        ContextCompat.getColor(context, R.color.green_light),
                    )

                    binding.streamerStatus.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.green_light
                        )
                    )
                } else {
                    binding.streamerStatus.text = context.getString(R.string.offline)
                    binding.streamerStatusIcon.setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                    )
                    binding.streamerStatus.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.white
                        )
                    )
                }
            }

            // Uses the same condition that hid the tag above, so the tag and the free-trial image
            // never show together.
            binding.freeTrialImage.visibility =
                if (streamer.freeTrial && !isPaymentAppMode) View.VISIBLE else View.GONE

            // The flag image comes from the country's flagUrl and is hidden when the model has no
            // country.
            if (streamer.country != null) {
                Glide.with(context).load(streamer.country!!.flagUrl)
                    .into(binding.countryFlag)
                binding.countryFlag.visibility = View.VISIBLE
            } else {
                binding.countryFlag.visibility = View.GONE
            }

            //has favourite or not
            binding.markFavourite.isSelected = streamer.currentUserFollowingThisUser

            // The heart toggles at once, before the listener is told. The next bind resets
            // isSelected from currentUserFollowingThisUser, so the model must be updated for the
            // change to survive a rebind. position is read when the tap happens, not when the row
            // was bound.
            binding.markFavourite.setOnClickListener {
                binding.heartBang.likeAnimation()
                binding.markFavourite.isSelected = !binding.markFavourite.isSelected
                itemClickListener?.onMarkFavouriteClick(streamer, position)
            }

            // The model captured at bind time is sent to the listener. A rebind replaces these
            // listeners with ones for the new model.
            binding.callButton.setOnClickListener {
                itemClickListener?.onCallClick(streamer)
            }
            binding.root.setOnClickListener {
                itemClickListener?.onItemClick(streamer)
            }

            // Returning true consumes the long press, so no normal click follows it.
            binding.root.setOnLongClickListener {
                itemClickListener?.onLongItemClick(streamer, position)
                true
            }

            // The call button is visible only when BaseActivity.isAdmin() returns true. Other
            // users get only the row tap and the heart.
            binding.callButton.isVisible = BaseActivity.isAdmin()

            // The height is set only on the main tab. setViewHeight turns 240 dp into 720 px on a
            // 3.0-density screen.
            if (isMainTab) {
                setViewHeight(binding.mainLayout, 240)
            }
            // Bottom space for the final card: 70 dp × 2.75 density = 192.5, truncated to 192 px.
            // The else branch is needed because holders are reused, and a holder that was once
            // last would otherwise carry the margin to a middle row.
            if (forCard) {
                if (position + 1 == itemCount) {
                    val px = (70 * Resources.getSystem().displayMetrics.density).toInt()
                    setBottomMargin(itemView, px)
                } else {
                    setBottomMargin(itemView, 0)
                }
            }
        }
    }

    /**
     * Card with the avatar ringed in the status colour, an age and city line, up to two languages,
     * and a call button restyled for free trials.
     */
    inner class KandyGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: KandyStreamerNewLiBinding = KandyStreamerNewLiBinding.bind(view)

        fun bind(
            streamer: StreamerModel, context: Context
        ) {
            // Payment mode loads getProfile(); otherwise facePic is shown.
            if (isPaymentAppMode) {
                Glide.with(itemView.context)
                    .load(streamer.getProfile())
                    .into(binding.avatar)
            } else {
                Glide.with(itemView.context)
                    .load(streamer.facePic)
                    .into(binding.avatar)
            }
            // The slash between age and city starts hidden and is shown only when both an age and
            // a city exist.
            binding.slash.isVisible = false

            binding.streamerName.text = streamer.name
            val interestKeyValue = "$interestKeyText: "
            // Texts are cleared first so a recycled holder never shows the previous streamer's age
            // or city.
            binding.city.text = ""
            binding.age.text = ""

            // With no age (null or 0), the cleared, empty age view stays visible. Age 25 gives "25
            // years", and the slash appears only if a city is also set.
            if (streamer.age == null || streamer.age == 0) {
                binding.age.isVisible = true
                binding.slash.isVisible = false
            } else {
                val completeText = "${streamer.age} years"
                binding.age.text = completeText
                binding.age.isVisible = true
                binding.slash.isVisible = streamer.city != null
            }

            binding.verified.isVisible = !streamer.fake
            // Only the first two languages are shown: ["Hindi", "English", "Tamil"] gives "Hindi,
            // English". A null list leaves the text null and hides the icon.
            val languageList = streamer.languages
            val languageText = languageList?.take(2)?.joinToString(", ")
            binding.languages.text = languageText

            binding.languageIcon.isVisible = (languageList != null && languageList.isNotEmpty())

            // A missing city is made invisible rather than gone, so it keeps its space and the row
            // does not shift.
            if (streamer.city != null) {
                val city = streamer.city.toString()
                binding.city.text = city
                binding.city.isVisible = true
            } else {
                binding.city.text = ""
                binding.city.isInvisible = true
            }
            // A free trial outside payment mode gets a filled red button with white text;
            // otherwise the button is outlined in colorPrimary on white. Both branches set
            // background, text and stroke, so a recycled button never keeps the other style.
            if (streamer.freeTrial && !isPaymentAppMode) {
                binding.callButton.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
                binding.callButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.callButton.setStrokeColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.red
                        )
                    )
                )
            } else {
                binding.callButton.setStrokeColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.colorPrimary
                        )
                    )
                )
                binding.callButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.callButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
            // The spaces around the free-trial label are part of the text.
            val text =
                if (streamer.freeTrial && !isPaymentAppMode) "  Try For Free  " else "Talk Now"
            binding.callButton.text = text

            if (streamer.country != null) {
                Glide.with(context).load(streamer.country!!.flagUrl)
                    .into(binding.countryFlag)
                binding.countryFlag.visibility = View.VISIBLE
            } else {
                binding.countryFlag.visibility = View.GONE
            }

            // Reset before the status branches so a recycled card starts from the non-live state.
            binding.streamerLiveIcon.visibility = View.GONE
            binding.statusIcon.visibility = View.VISIBLE
            // Busy wins over live, and live over online. The colour tints the avatar ring, status
            // text, status icon and dot. SRC_IN keeps each icon's shape and replaces its colour.
            if (streamer.busy) {
                val busyColor = ContextCompat.getColor(context, R.color.red_500)
                binding.avatar.strokeColor = ColorStateList.valueOf(busyColor)
                binding.streamerStatus.text = context.getString(R.string.busy)
                binding.streamerStatus.setTextColor(busyColor)
                binding.streamerStatusIcon.setColorFilter(
                    busyColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    busyColor, PorterDuff.Mode.SRC_IN
                )

            } else if (streamer.isLive) {
                // The live state gives the status card a 4 px border in the live colour and
                // elevation 8, and shows the live icon in place of statusIcon.
                val liveColor = ContextCompat.getColor(context, R.color.live_color)
                binding.avatar.strokeColor = ColorStateList.valueOf(liveColor)
                val strokeColor = ContextCompat.getColor(context, R.color.live_color)
                binding.streamerStatusParent.apply {
                    this.strokeColor = strokeColor
                    this.strokeWidth = 4
                    this.cardElevation = 8f
                }
                binding.streamerStatus.text = context.getString(R.string.live)
                binding.streamerStatus.setTextColor(liveColor)
                binding.streamerLiveIcon.isVisible = true
                binding.statusIcon.isVisible = false
                binding.streamerStatusIcon.setColorFilter(
                    liveColor, PorterDuff.Mode.SRC_IN
                )
            } else if (streamer.online) {
                val onlineColor = ContextCompat.getColor(context, R.color.green_light)
                binding.avatar.strokeColor = ColorStateList.valueOf(onlineColor)
                binding.streamerStatus.text = context.getString(R.string.online)
                binding.streamerStatus.setTextColor(onlineColor)
                binding.streamerStatusIcon.setColorFilter(
                    onlineColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    onlineColor, PorterDuff.Mode.SRC_IN
                )
            } else {
                // Offline rings the avatar grey but writes the label and statusIcon in white.
                val offlineColor = ContextCompat.getColor(context, R.color.grey_600)
                binding.avatar.strokeColor = ColorStateList.valueOf(offlineColor)
                binding.streamerStatus.text = context.getString(R.string.offline)
                binding.streamerStatus.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                binding.streamerStatusIcon.setColorFilter(
                    offlineColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN
                )
            }

            binding.callButton.setOnClickListener {
                itemClickListener?.onCallClick(streamer)
            }
            binding.root.setOnClickListener {
                itemClickListener?.onItemClick(streamer)
            }

            binding.root.setOnLongClickListener {
                itemClickListener?.onLongItemClick(streamer, position)
                true
            }

            // Tapping the verified badge shows the R.string.verified text as a toast.
            binding.verified.setOnClickListener {
                val message = context.getString(R.string.verified)
                context.showToast(message)
            }
            // Same last-row margin rule as the grid card, but using absoluteAdapterPosition.
            if (forCard) {
                if (absoluteAdapterPosition + 1 == itemCount) {
                    val px = (70 * Resources.getSystem().displayMetrics.density).toInt()
                    setBottomMargin(itemView, px)
                } else {
                    setBottomMargin(itemView, 0)
                }
            }

        }
    }

    /**
     * List row laid out like KandyGridViewHolder, with an interests line added, a call button that
     * changes only its background, and no status dot.
     */
    inner class FixyListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: FixyStreamerNewLiBinding = FixyStreamerNewLiBinding.bind(view)
        fun bind(
            streamer: StreamerModel, context: Context
        ) {
            if (isPaymentAppMode) {
                Glide.with(itemView.context)
                    .load(streamer.getProfile())
                    .into(binding.avatar)
            } else {
                Glide.with(itemView.context)
                    .load(streamer.facePic)
                    .into(binding.avatar)
            }

            binding.slash.isVisible = false

            binding.streamerName.text = streamer.name
            val interestKeyValue = "$interestKeyText: "
            binding.city.text = ""
            binding.age.text = ""

            // about me or interest
            var showAboutMe = false
            // Up to four interests are comma-joined into aboutMe, so six interests show only the
            // first four. A null or empty list clears the text and hides aboutMeParent.
            streamer.interests?.let { interests ->
                if (interests.isNotEmpty()) {
                    val interestText = interests.take(4).joinToString(", ")
                    val completeText = "" + interestText
                    binding.aboutMeParent.isVisible = true
                    // createUnderlinedSpannableText underlines the "Can talk about:" phrase
                    // wherever it first occurs in the text.
                    binding.aboutMe.text =
                        createUnderlinedSpannableText(completeText, "Can talk about:")
                    showAboutMe = true
                }
            }
            if (!showAboutMe) {
                binding.aboutMe.text = ""
                binding.aboutMeParent.isVisible = false
            }
            // The age rule is the same as in KandyGridViewHolder: an empty age view stays visible,
            // and the slash needs both an age and a city.
            if (streamer.age == null || streamer.age == 0) {
                binding.age.isVisible = true
                binding.slash.isVisible = false
            } else {
                val completeText = "${streamer.age} years"
                binding.age.text = completeText
                binding.age.isVisible = true
                binding.slash.isVisible = streamer.city != null
            }

            binding.verified.isVisible = !streamer.fake
            val languageList = streamer.languages
            // Takes the first two languages, as the Kandy card does.
            val languageText = languageList?.take(2)?.joinToString(", ")
            binding.languages.text = languageText

            binding.languageIcon.isVisible = (languageList != null && languageList.isNotEmpty())

            if (streamer.city != null) {
                val city = streamer.city.toString()
                binding.city.text = city
                binding.city.isVisible = true
            } else {
                binding.city.text = ""
                binding.city.isInvisible = true
            }
            // Only the background changes here, between red for a free trial and colorPrimary;
            // text and stroke keep the layout's values.
            if (streamer.freeTrial && !isPaymentAppMode) {
                binding.callButton.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
            } else {
                binding.callButton.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.colorPrimary
                    )
                )
            }
            val text =
                if (streamer.freeTrial && !isPaymentAppMode) "  Try For Free  " else "Talk Now"
            binding.callButton.text = text

            if (streamer.country != null) {
                Glide.with(context).load(streamer.country!!.flagUrl)
                    .into(binding.countryFlag)
                binding.countryFlag.visibility = View.VISIBLE
            } else {
                binding.countryFlag.visibility = View.GONE
            }

            binding.streamerLiveIcon.visibility = View.GONE
            binding.statusIcon.visibility = View.VISIBLE
            // Status colouring matches KandyGridViewHolder: busy, live, online and offline in that
            // order.
            if (streamer.busy) {
                val busyColor = ContextCompat.getColor(context, R.color.red_500)
                binding.avatar.strokeColor = ColorStateList.valueOf(busyColor)
                binding.streamerStatus.text = context.getString(R.string.busy)
                binding.streamerStatus.setTextColor(busyColor)
                binding.streamerStatusIcon.setColorFilter(
                    busyColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    busyColor, PorterDuff.Mode.SRC_IN
                )

            } else if (streamer.isLive) {
                val liveColor = ContextCompat.getColor(context, R.color.live_color)
                binding.avatar.strokeColor = ColorStateList.valueOf(liveColor)
                val strokeColor = ContextCompat.getColor(context, R.color.live_color)
                binding.streamerStatusParent.apply {
                    this.strokeColor = strokeColor
                    this.strokeWidth = 4
                    this.cardElevation = 8f
                }
                binding.streamerStatus.text = context.getString(R.string.live)
                binding.streamerStatus.setTextColor(liveColor)
                binding.streamerLiveIcon.isVisible = true
                binding.statusIcon.isVisible = false
                binding.streamerStatusIcon.setColorFilter(
                    liveColor, PorterDuff.Mode.SRC_IN
                )
            } else if (streamer.online) {
                val onlineColor = ContextCompat.getColor(context, R.color.green_light)
                binding.avatar.strokeColor = ColorStateList.valueOf(onlineColor)
                binding.streamerStatus.text = context.getString(R.string.online)
                binding.streamerStatus.setTextColor(onlineColor)
                binding.streamerStatusIcon.setColorFilter(
                    onlineColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    onlineColor, PorterDuff.Mode.SRC_IN
                )
            } else {
                val offlineColor = ContextCompat.getColor(context, R.color.grey_600)
                binding.avatar.strokeColor = ColorStateList.valueOf(offlineColor)
                binding.streamerStatus.text = context.getString(R.string.offline)
                binding.streamerStatus.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                binding.streamerStatusIcon.setColorFilter(
                    offlineColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN
                )
            }

            binding.callButton.setOnClickListener {
                itemClickListener?.onCallClick(streamer)
            }
            binding.root.setOnClickListener {
                itemClickListener?.onItemClick(streamer)
            }

            binding.root.setOnLongClickListener {
                itemClickListener?.onLongItemClick(streamer, position)
                true
            }

            binding.verified.setOnClickListener {
                val message = context.getString(R.string.verified)
                context.showToast(message)
            }
            // Set after the status branches, so the dot stays hidden whatever colour they gave it.
            binding.streamerStatusIcon.isVisible = false
            if (forCard) {
                if (absoluteAdapterPosition + 1 == itemCount) {
                    val px = (70 * Resources.getSystem().displayMetrics.density).toInt()
                    setBottomMargin(itemView, px)
                } else {
                    setBottomMargin(itemView, 0)
                }
            }
        }
    }

    /**
     * Header row for the near-by tab. It has no bind step, so onBindViewHolder leaves it as
     * inflated.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Default list row, also used for LIST_VIEW and any unknown view type. It shows rate, call
     * count, about-me or interests, all languages, and status.
     */
    inner class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: StreamerNewLiBinding = StreamerNewLiBinding.bind(view)
        fun bind(streamer: StreamerModel, context: Context) {
            if (isPaymentAppMode) {
                Glide.with(itemView.context)
                    .load(streamer.getProfile())
                    .into(binding.avatar)
            } else {
                Glide.with(itemView.context)
                    .load(streamer.facePic)
                    .into(binding.avatar)
            }

            binding.slash.isVisible = false

            // Relies on customFont, which onBindViewHolder loads before calling this bind.
            setFont(binding)
            binding.streamerName.text = streamer.name
            val interestKeyValue = "$interestKeyText: "
            // Both tags stay hidden in this layout.
            binding.recommendedTag.isVisible = false
            binding.newTag.isVisible = false

            // Call count and rating are shown by default. The call count is hidden below for new
            // streamers who are not recommended.
            binding.totalCalls.isVisible = true
            binding.myRatingBar.isVisible = true

            // With no age, both age and slash become gone and their space collapses. The other
            // layouts instead keep the age view visible.
            if (streamer.age == null || streamer.age == 0) {
                binding.age.isGone=true
                binding.slash.isGone=true
            } else {
                val completeText = "${streamer.age} years"
                binding.age.text = completeText
                binding.age.isVisible = true
                binding.slash.isVisible = streamer.city != null
            }

            // VIP users see vipCallRate and others see displayRate, formatted by
            // formatByNumberRupee.
            val callRate =
                if (isVip) streamer.vipCallRate else streamer.displayRate
            binding.videoCallRate.text = callRate.formatByNumberRupee()

            // A new streamer who is not recommended shows no call count. Recommended wins, so a
            // recommended new streamer still shows it.
            if (!streamer.recommended && streamer.newUser) {
                binding.totalCalls.isVisible = false
            }

            binding.verified.isVisible = !streamer.fake

            // Payment mode always shows "1000+ calls". Otherwise counts of 100000 or more are
            // capped at "100000+ calls", and a count of 523 gives "523 calls".
            val totalCall =
                when {
                    isPaymentAppMode -> "1000+ calls"
                    streamer.callCount >= 100000 -> "100000+ calls"
                    else -> {
                        "${streamer.callCount} calls"
                    }
                }

            // the formatted rates are not shown anywhere
            if (isPaymentAppMode) {
                if (!hideStreamerCallRate) if (isVip) streamer.audioVipRate.formatByNumberRupee() else streamer.audioUserRate.formatByNumberRupee()
            } else {
                if (!hideStreamerCallRate) callRate.formatByNumberRupee()
            }

            // The label and colours follow the same free-trial rule as the other outlined buttons:
            // a filled red trial button, or colorPrimary outline on white.
            val text =
                if (streamer.freeTrial && !isPaymentAppMode) "  Try For Free  " else "Talk Now"
            binding.callButton.text = text

            if (streamer.country != null) {
                Glide.with(context).load(streamer.country!!.flagUrl)
                    .into(binding.countryFlag)
                binding.countryFlag.visibility = View.VISIBLE
            } else {
                binding.countryFlag.visibility = View.GONE
            }

            if (streamer.freeTrial && !isPaymentAppMode) {
                binding.callButton.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.red
                    )
                )
                binding.callButton.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                binding.callButton.setStrokeColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.red
                        )
                    )
                )
            } else {
                binding.callButton.setStrokeColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.colorPrimary
                        )
                    )
                )
                binding.callButton.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.colorPrimary
                    )
                )
                binding.callButton.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
            }

            // Every language is listed here, not just two. Three languages give "Hindi, English,
            // Tamil".
            val languageList = streamer.languages
            binding.languages.text = languageList?.joinToString(", ")

            binding.languageIcon.isVisible = (languageList != null && languageList.isNotEmpty())
            binding.totalCalls.text = totalCall

            // A missing city is gone here, so the rest of the line closes up.
            if (streamer.city != null) {
                val city = streamer.city.toString()
                binding.city.text = city
                binding.city.isVisible = true
            } else {
                binding.city.text = ""
                binding.city.isVisible = false
            }

            // about me or interest
            var showAboutMe = false
            // && binds tighter than ||. This branch therefore runs when interests exist and
            // streamerDescriptionType is 2, or whenever payment mode is on. In the second case
            // interests may be null, so the next line uses safe calls.
            val interests = streamer.interests
            if (!interests.isNullOrEmpty() && BaseActivity.streamerDescriptionType == 2 || isPaymentAppMode) {
                val interestText = interests?.take(4)?.joinToString(", ")
                // With interestKeyText "Can talk about", the text becomes "Can talk about: Music,
                // Travel", and its first 15 characters are underlined.
                val completeText = "$interestKeyValue$interestText"
                val spannableString = createUnderlinedSpannableText(
                    completeText,
                    "Can talk about:"
                )
                binding.aboutMe.text = spannableString
                binding.aboutMe.isVisible = true
                showAboutMe = true
            }


            // Fallback: the streamer's own aboutMe text, shown only when streamerDescriptionType
            // is 1. Any other case clears and hides the view.
            if (!showAboutMe) {
                val aboutMe = streamer.aboutMe
                if (aboutMe != null && aboutMe.isNotEmpty() && BaseActivity.streamerDescriptionType == 1) {
                    binding.aboutMe.isVisible = true
                    binding.aboutMe.text = aboutMe
                } else {
                    binding.aboutMe.text = ""
                    binding.aboutMe.isVisible = false
                }
            }

            // Status reset and colours match the other list rows. onBindViewHolder clears the live
            // border before each bind of this holder.
            binding.streamerLiveIcon.visibility = View.GONE
            binding.statusIcon.visibility = View.VISIBLE
            if (streamer.busy) {
                val busyColor = ContextCompat.getColor(context, R.color.red_500)
                binding.avatar.strokeColor = ColorStateList.valueOf(busyColor)
                binding.streamerStatus.text = context.getString(R.string.busy)
                binding.streamerStatus.setTextColor(busyColor)
                binding.streamerStatusIcon.setColorFilter(
                    busyColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    busyColor, PorterDuff.Mode.SRC_IN
                )

            } else if (streamer.isLive) {
                val liveColor = ContextCompat.getColor(context, R.color.live_color)
                binding.avatar.strokeColor = ColorStateList.valueOf(liveColor)
                val strokeColor = ContextCompat.getColor(context, R.color.live_color)
                binding.streamerStatusParent.apply {
                    this.strokeColor = strokeColor
                    this.strokeWidth = 4
                    this.cardElevation = 8f
                }
                binding.streamerStatus.text = context.getString(R.string.live)
                binding.streamerStatus.setTextColor(liveColor)
                binding.streamerLiveIcon.isVisible = true
                binding.statusIcon.isVisible = false
                binding.streamerStatusIcon.setColorFilter(
                    liveColor, PorterDuff.Mode.SRC_IN
                )
            } else if (streamer.online) {
                val onlineColor = ContextCompat.getColor(context, R.color.green_light)
                binding.avatar.strokeColor = ColorStateList.valueOf(onlineColor)
                binding.streamerStatus.text = context.getString(R.string.online)
                binding.streamerStatus.setTextColor(onlineColor)
                binding.streamerStatusIcon.setColorFilter(
                    onlineColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    onlineColor, PorterDuff.Mode.SRC_IN
                )
            } else {
                val offlineColor = ContextCompat.getColor(context, R.color.grey_600)
                binding.avatar.strokeColor = ColorStateList.valueOf(offlineColor)
                binding.streamerStatus.text = context.getString(R.string.offline)
                binding.streamerStatus.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                binding.streamerStatusIcon.setColorFilter(
                    offlineColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN
                )
            }

            binding.callButton.setOnClickListener {
                itemClickListener?.onCallClick(streamer)
            }

            binding.root.setOnClickListener {
                itemClickListener?.onItemClick(streamer)
            }
            binding.root.setOnLongClickListener {
                itemClickListener?.onLongItemClick(streamer, position)
                true
            }

            binding.verified.setOnClickListener {
                val message = context.getString(R.string.verified)
                context.showToast(message)
            }

            // Last-row bottom margin when forCard is on, with every other row reset to zero.
            if (forCard) {
                if (absoluteAdapterPosition + 1 == itemCount) {
                    val px = (70 * Resources.getSystem().displayMetrics.density).toInt()
                    setBottomMargin(itemView, px)
                } else {
                    setBottomMargin(itemView, 0)
                }
            }
        }
    }

    /**
     * List row with the same fields and filling order as FixyListViewHolder, except that the
     * status dot is made visible at the end.
     */
    inner class PaymentAppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: PaymentStreamerNewLiBinding = PaymentStreamerNewLiBinding.bind(view)

        fun bind(streamer: StreamerModel, context: Context) {

            if (isPaymentAppMode) {
                Glide.with(itemView.context)
                    .load(streamer.getProfile())
                    .into(binding.avatar)
            } else {
                Glide.with(itemView.context)
                    .load(streamer.facePic)
                    .into(binding.avatar)
            }

            binding.slash.isVisible = false

            binding.streamerName.text = streamer.name
            val interestKeyValue = "$interestKeyText: "
            binding.city.text = ""
            binding.age.text = ""


            // about me or interest
            var showAboutMe = false
            // Interests are handled as in FixyListViewHolder: up to four, the phrase underlined if
            // present, and the parent hidden when there are none.
            streamer.interests?.let { interests ->
                if (interests.isNotEmpty()) {
                    val interestText = interests.take(4).joinToString(", ")
                    val completeText = "" + interestText

                    binding.aboutMeParent.isVisible = true
                    binding.aboutMe.text =
                        createUnderlinedSpannableText(completeText, "Can talk about:")
                    showAboutMe = true
                }
            }
            if (!showAboutMe) {
                binding.aboutMe.text = ""
                binding.aboutMeParent.isVisible = false
            }

            if (streamer.age == null || streamer.age == 0) {
                binding.age.isVisible = true
                binding.slash.isVisible = false
            } else {
                val completeText = "${streamer.age} years"
                binding.age.text = completeText
                binding.age.isVisible = true
                binding.slash.isVisible = streamer.city != null
            }

            binding.verified.isVisible = !streamer.fake
            val languageList = streamer.languages
            val languageText = languageList?.take(2)?.joinToString(", ")
            binding.languages.text = languageText

            binding.languageIcon.isVisible = (languageList != null && languageList.isNotEmpty())

            if (streamer.city != null) {
                val city = streamer.city.toString()
                binding.city.text = city
                binding.city.isVisible = true
            } else {
                binding.city.text = ""
                binding.city.isInvisible = true
            }
            // Only the button background follows the free-trial rule here.
            if (streamer.freeTrial && !isPaymentAppMode) {
                binding.callButton.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
            } else {
                binding.callButton.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.colorPrimary
                    )
                )
            }
            val text =
                if (streamer.freeTrial && !isPaymentAppMode) "  Try For Free  " else "Talk Now"
            binding.callButton.text = text

            if (streamer.country != null) {
                Glide.with(context).load(streamer.country!!.flagUrl)
                    .into(binding.countryFlag)
                binding.countryFlag.visibility = View.VISIBLE
            } else {
                binding.countryFlag.visibility = View.GONE
            }

            binding.streamerLiveIcon.visibility = View.GONE
            binding.statusIcon.visibility = View.VISIBLE
            // Status order and colours match the other list rows.
            if (streamer.busy) {
                val busyColor = ContextCompat.getColor(context, R.color.red_500)
                binding.avatar.strokeColor = ColorStateList.valueOf(busyColor)
                binding.streamerStatus.text = context.getString(R.string.busy)
                binding.streamerStatus.setTextColor(busyColor)
                binding.streamerStatusIcon.setColorFilter(
                    busyColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    busyColor, PorterDuff.Mode.SRC_IN
                )

            } else if (streamer.isLive) {
                val liveColor = ContextCompat.getColor(context, R.color.live_color)
                binding.avatar.strokeColor = ColorStateList.valueOf(liveColor)
                val strokeColor = ContextCompat.getColor(context, R.color.live_color)
                binding.streamerStatusParent.apply {
                    this.strokeColor = strokeColor
                    this.strokeWidth = 4
                    this.cardElevation = 8f
                }
                binding.streamerStatus.text = context.getString(R.string.live)
                binding.streamerStatus.setTextColor(liveColor)
                binding.streamerLiveIcon.isVisible = true
                binding.statusIcon.isVisible = false
                binding.streamerStatusIcon.setColorFilter(
                    liveColor, PorterDuff.Mode.SRC_IN
                )
            } else if (streamer.online) {
                val onlineColor = ContextCompat.getColor(context, R.color.green_light)
                binding.avatar.strokeColor = ColorStateList.valueOf(onlineColor)
                binding.streamerStatus.text = context.getString(R.string.online)
                binding.streamerStatus.setTextColor(onlineColor)
                binding.streamerStatusIcon.setColorFilter(
                    onlineColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    onlineColor, PorterDuff.Mode.SRC_IN
                )
            } else {
                val offlineColor = ContextCompat.getColor(context, R.color.grey_600)
                binding.avatar.strokeColor = ColorStateList.valueOf(offlineColor)
                binding.streamerStatus.text = context.getString(R.string.offline)
                binding.streamerStatus.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                binding.streamerStatusIcon.setColorFilter(
                    offlineColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN
                )
            }

            binding.callButton.setOnClickListener {
                itemClickListener?.onCallClick(streamer)
            }

            binding.root.setOnClickListener {
                itemClickListener?.onItemClick(streamer)
            }

            binding.root.setOnLongClickListener {
                itemClickListener?.onLongItemClick(streamer, position)
                true
            }

            binding.verified.setOnClickListener {
                val message = context.getString(R.string.verified)
                context.showToast(message)
            }
            // Unlike the Fixy and Odio rows, the small status icon is made visible after the
            // status branches.
            binding.streamerStatusIcon.isVisible = true
            if (forCard) {
                if (absoluteAdapterPosition + 1 == itemCount) {
                    val px = (70 * Resources.getSystem().displayMetrics.density).toInt()
                    setBottomMargin(itemView, px)
                } else {
                    setBottomMargin(itemView, 0)
                }
            }
        }
    }

    /**
     * List row like FixyListViewHolder, but with the outlined red or colorPrimary button and
     * "Connect" as its normal label.
     */
    inner class OdioListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: OdioStreamerNewLiBinding = OdioStreamerNewLiBinding.bind(view)
        fun bind(
            streamer: StreamerModel, context: Context
        ) {
            if (isPaymentAppMode) {
                Glide.with(itemView.context)
                    .load(streamer.getProfile())
                    .into(binding.avatar)
            } else {
                Glide.with(itemView.context)
                    .load(streamer.facePic)
                    .into(binding.avatar)
            }
            binding.slash.isVisible = false

            binding.streamerName.text = streamer.name
            val interestKeyValue = "$interestKeyText: "
            binding.city.text = ""
            binding.age.text = ""

            // about me or interest
            var showAboutMe = false
            streamer.interests?.let { interests ->
                if (interests.isNotEmpty()) {
                    val interestText = interests.take(4).joinToString(", ")
                    val completeText = "" + interestText
                    binding.aboutMeParent.isVisible = true
                    binding.aboutMe.text =
                        createUnderlinedSpannableText(completeText, "Can talk about:")
                    showAboutMe = true
                }
            }
            if (!showAboutMe) {
                binding.aboutMe.text = ""
                binding.aboutMeParent.isVisible = false
            }

            if (streamer.age == null || streamer.age == 0) {
                binding.age.isVisible = true
                binding.slash.isVisible = false
            } else {
                val completeText = "${streamer.age} years"
                binding.age.text = completeText
                binding.age.isVisible = true
                binding.slash.isVisible = streamer.city != null
            }

            binding.verified.isVisible = !streamer.fake
            val languageList = streamer.languages
            val languageText = languageList?.take(2)?.joinToString(", ")
            binding.languages.text = languageText

            binding.languageIcon.isVisible = (languageList != null && languageList.isNotEmpty())

            if (streamer.city != null) {
                val city = streamer.city.toString()
                binding.city.text = city
                binding.city.isVisible = true
            } else {
                binding.city.text = ""
                binding.city.isInvisible = true
            }
            // Full restyle of background, text and stroke in both branches, as in
            // KandyGridViewHolder.
            if (streamer.freeTrial && !isPaymentAppMode) {
                binding.callButton.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
                binding.callButton.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.callButton.setStrokeColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.red
                        )
                    )
                )
            } else {
                binding.callButton.setStrokeColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.colorPrimary
                        )
                    )
                )
                binding.callButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                binding.callButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
            // The label for a streamer without a free trial is "Connect" here rather than "Talk
            // Now".
            val text =
                if (streamer.freeTrial && !isPaymentAppMode) "  Try For Free  " else "Connect"
            binding.callButton.text = text

            if (streamer.country != null) {
                Glide.with(context).load(streamer.country!!.flagUrl)
                    .into(binding.countryFlag)
                binding.countryFlag.visibility = View.VISIBLE
            } else {
                binding.countryFlag.visibility = View.GONE
            }

            binding.streamerLiveIcon.visibility = View.GONE
            binding.statusIcon.visibility = View.VISIBLE
            // Busy, live, online and offline colouring as in the Kandy card.
            if (streamer.busy) {
                val busyColor = ContextCompat.getColor(context, R.color.red_500)
                binding.avatar.strokeColor = ColorStateList.valueOf(busyColor)
                binding.streamerStatus.text = context.getString(R.string.busy)
                binding.streamerStatus.setTextColor(busyColor)
                binding.streamerStatusIcon.setColorFilter(
                    busyColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    busyColor, PorterDuff.Mode.SRC_IN
                )

            } else if (streamer.isLive) {
                val liveColor = ContextCompat.getColor(context, R.color.live_color)
                binding.avatar.strokeColor = ColorStateList.valueOf(liveColor)
                val strokeColor = ContextCompat.getColor(context, R.color.live_color)
                binding.streamerStatusParent.apply {
                    this.strokeColor = strokeColor
                    this.strokeWidth = 4
                    this.cardElevation = 8f
                }
                binding.streamerStatus.text = context.getString(R.string.live)
                binding.streamerStatus.setTextColor(liveColor)
                binding.streamerLiveIcon.isVisible = true
                binding.statusIcon.isVisible = false
                binding.streamerStatusIcon.setColorFilter(
                    liveColor, PorterDuff.Mode.SRC_IN
                )
            } else if (streamer.online) {
                val onlineColor = ContextCompat.getColor(context, R.color.green_light)
                binding.avatar.strokeColor = ColorStateList.valueOf(onlineColor)
                binding.streamerStatus.text = context.getString(R.string.online)
                binding.streamerStatus.setTextColor(onlineColor)
                binding.streamerStatusIcon.setColorFilter(
                    onlineColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    onlineColor, PorterDuff.Mode.SRC_IN
                )
            } else {
                val offlineColor = ContextCompat.getColor(context, R.color.grey_600)
                binding.avatar.strokeColor = ColorStateList.valueOf(offlineColor)
                binding.streamerStatus.text = context.getString(R.string.offline)
                binding.streamerStatus.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                binding.streamerStatusIcon.setColorFilter(
                    offlineColor, PorterDuff.Mode.SRC_IN
                )
                binding.statusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN
                )
            }

            binding.callButton.setOnClickListener {
                itemClickListener?.onCallClick(streamer)
            }
            binding.root.setOnClickListener {
                itemClickListener?.onItemClick(streamer)
            }

            binding.root.setOnLongClickListener {
                itemClickListener?.onLongItemClick(streamer, position)
                true
            }

            binding.verified.setOnClickListener {
                val message = context.getString(R.string.verified)
                context.showToast(message)
            }
            // The dot is hidden after the status branches, as in FixyListViewHolder.
            binding.streamerStatusIcon.isVisible = false
            if (forCard) {
                if (absoluteAdapterPosition + 1 == itemCount) {
                    val px = (70 * Resources.getSystem().displayMetrics.density).toInt()
                    setBottomMargin(itemView, px)
                } else {
                    setBottomMargin(itemView, 0)
                }
            }
        }
    }

    /**
     * Grid card with the same fields as GridViewHolder, bound through its own layout, with a 220
     * dp main-tab height.
     */
    inner class VliveGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: VliveStreamerNewLiBinding = VliveStreamerNewLiBinding.bind(view)
        fun bind(
            streamer: StreamerModel, context: Context
        ) {
            Glide.with(itemView.context).load(streamer.getProfile(true)).into(binding.userImage)

            binding.streamerName.text = streamer.name

            // Unlike GridViewHolder, any free trial hides the tag, even in payment mode.
            // freeTrialImage still needs payment mode off, so in payment mode a free-trial
            // streamer shows neither.
            if (streamer.freeTrial) {
                binding.tag.visibility = View.GONE
            } else if (streamer.recommended) {
                binding.tag.apply {
                    isVisible = true
                    text = "Must try"
                }
            } else if (streamer.newUser) {
                binding.tag.apply {
                    isVisible = true
                    text = "New"
                }
            } else {
                binding.tag.visibility = View.GONE
            }

            binding.freeTrialImage.visibility =
                if (streamer.freeTrial && !isPaymentAppMode) View.VISIBLE else View.GONE
            if (streamer.country != null) {
                Glide.with(context).load(streamer.country!!.flagUrl)
                    .into(binding.countryFlag)
                binding.countryFlag.visibility = View.VISIBLE
            } else {
                binding.countryFlag.visibility = View.GONE
            }


            if (streamer.fake) binding.verified.visibility =
                View.GONE else binding.verified.visibility = View.VISIBLE

            // Reset before the status branches so a recycled card starts with the dot and without
            // the live icon.
            binding.streamerLiveIcon.visibility = View.GONE

            binding.streamerStatusIcon.visibility = View.VISIBLE
            // Plain dot-and-text status as in GridViewHolder; the live state hides the dot instead
            // of colouring it.
            if (streamer.busy) {
                binding.streamerStatus.text = context.getString(R.string.busy)
                binding.streamerStatus.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.red_500
                    )
                )
                binding.streamerStatusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.red_500),
                )
            } else if (streamer.isLive) {
                binding.streamerStatus.text = context.getString(R.string.live)
                binding.streamerStatus.setTextColor(ContextCompat.getColor(context, R.color.live_color))
                binding.streamerLiveIcon.visibility = View.VISIBLE
                binding.streamerStatusIcon.visibility = View.GONE
            } else {
                if (streamer.online) {
                    binding.streamerStatus.text = context.getString(R.string.online)
                    binding.streamerStatusIcon.setColorFilter(
                        ContextCompat.getColor(context, R.color.green_light),
                    )

                    binding.streamerStatus.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.green_light
                        )
                    )
                } else {
                    binding.streamerStatus.text = context.getString(R.string.offline)
                    binding.streamerStatusIcon.setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                    )
                    binding.streamerStatus.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.white
                        )
                    )
                }
            }

            //has favourite or not
            binding.markFavourite.isSelected = streamer.currentUserFollowingThisUser

            // Same instant heart toggle as the grid card, reported with the position at tap time.
            binding.markFavourite.setOnClickListener {
                binding.heartBang.likeAnimation()
                binding.markFavourite.isSelected = !binding.markFavourite.isSelected
                itemClickListener?.onMarkFavouriteClick(streamer, position)
            }

            binding.callButton.setOnClickListener {
                itemClickListener?.onCallClick(streamer)
            }

            binding.root.setOnClickListener {
                itemClickListener?.onItemClick(streamer)
            }

            binding.root.setOnLongClickListener {
                itemClickListener?.onLongItemClick(streamer, position)
                true
            }

            // The call button is again shown only to admins.
            binding.callButton.isVisible = BaseActivity.isAdmin()

            // 220 dp becomes 440 px at density 2.0.
            if (isMainTab) {
                setViewHeight(binding.mainLayout, 220)
            }

            if (forCard) {
                // Uses position, as GridViewHolder does, where the list rows use
                // absoluteAdapterPosition.
                if (position + 1 == itemCount) {
                    val px = (70 * Resources.getSystem().displayMetrics.density).toInt()
                    setBottomMargin(itemView, px)
                } else {
                    setBottomMargin(itemView, 0)
                }
            }
        }
    }

    /**
     * Inflates the layout for the view type with the parent passed but not attached, so
     * RecyclerView can apply its layout params. Every unmatched type, including LIST_VIEW, gets
     * streamer_new_li.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ITEM_TYPE_HEADER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.streamer_header_li, parent, false)
                return HeaderViewHolder(view)
            }
            GRID_VIEW -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.online_streamer_li, parent, false)
                return GridViewHolder(view)
            }

            KANDY_GRID_VIEW -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.kandy_streamer_new_li, parent, false)
                return KandyGridViewHolder(view)
            }

            FIXY_LIST_VIEW -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.fixy_streamer_new_li, parent, false)
                return FixyListViewHolder(view)
            }

            VLIVE_GRID_VIEW -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.vlive_streamer_new_li, parent, false)
                return VliveGridViewHolder(view)
            }

            PAYMENT_APP_LIST_VIEW -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.payment_streamer_new_li, parent, false)
                return PaymentAppListViewHolder(view)
            }

            ODIO_LIST_VIEW -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.odio_streamer_new_li, parent, false)
                return OdioListViewHolder(view)
            }

            else -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.streamer_new_li, parent, false)
                return ListViewHolder(view)
            }
        }
    }

    /**
     * Dispatches on the holder class. A header holder matches no branch and nothing is bound to
     * it, though streamers[position] is still read first for every row.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val streamer: StreamerModel = streamers[position]

        if (holder is ListViewHolder) {
            val context = holder.binding.root.context
            // Resets for the default row: the language icon starts gone until bind sets it from
            // the list. The live border and elevation are cleared because bind sets them only in
            // its live branch, and a recycled row would otherwise keep them.
            holder.binding.languageIcon.isGone = true
            holder.binding.streamerStatusParent.apply {
                strokeWidth = 0
                cardElevation = 0f
            }
            // The font is loaded on first use, before bind, because setFont inside bind reads it.
            if (customFont == null) {
                customFont = ResourcesCompat.getFont(context, R.font.rb)
            }
            holder.bind(streamer, context)
        } else if (holder is GridViewHolder) {
            // The grid holder takes its context from its own binding.
            holder.bind(streamer)
        } else if (holder is KandyGridViewHolder) {
            val context = holder.binding.root.context
            holder.bind(streamer, context)
        } else if (holder is FixyListViewHolder) {
            val context = holder.binding.root.context
            holder.bind(streamer, context)
        } else if (holder is PaymentAppListViewHolder) {
            val context = holder.binding.root.context
            holder.bind(streamer, context)
        } else if (holder is OdioListViewHolder) {
            val context = holder.binding.root.context
            holder.bind(streamer, context)
        } else if (holder is VliveGridViewHolder) {
            val context = holder.binding.root.context
            holder.bind(streamer, context)
        }
    }

    /**
     * Checks run in order and the first match wins. Payment mode with the Fixy flag gives
     * PAYMENT_APP_LIST_VIEW, because the payment check comes first; payment mode with the Kandy
     * flag gives KANDY_GRID_VIEW. With no flag set, BaseActivity.currentListViewType decides.
     */
    override fun getItemViewType(position: Int): Int {
        // The header check comes before all layout flags, so it applies whatever app layout is in
        // use.
        if (isNearByTab && position == nearByTabStreamerListSize) {
            return ITEM_TYPE_HEADER
        } else if (BaseActivity.isPaymentAppMode && !isKandyApps && !isVliveApps) {
            return PAYMENT_APP_LIST_VIEW
        } else if (isKandyApps) {
            return KANDY_GRID_VIEW
        } else if (isFixyApps) {
            return FIXY_LIST_VIEW
        } else if (isOdioApps) {
            return ODIO_LIST_VIEW
        } else if (isVliveApps) {
            return VLIVE_GRID_VIEW
        }
        return BaseActivity.currentListViewType
    }

    /**
     * Applies the font loaded in onBindViewHolder to the call count and the new tag.
     */
    private fun setFont(binding: StreamerNewLiBinding) {
        binding.totalCalls.typeface = customFont
        binding.newTag.typeface = customFont
    }

    override fun getItemCount(): Int = streamers.size

    /**
     * Returns the adapter's own list object, so changes made through it reach the rows on the next
     * redraw.
     */
    fun getStreamer(): ArrayList<StreamerModel> = streamers

    /**
     * Removes one row and redraws all of them. An index outside 0 until size throws
     * IndexOutOfBoundsException, which is caught and logged, leaving the list unchanged.
     */
    fun removeStreamerAtIndex(index: Int) {
        try {
            streamers.removeAt(index)
            notifyDataSetChanged()
        } catch (e: Exception) {
            Timber.e("Error: $e")
        }
    }

    /**
     * Stores the caller's list by reference and sends no notify. The caller must call
     * refreshAdapter before RecyclerView sees the new rows. Later add, clear or remove calls
     * change that caller's list too.
     */
    fun setStreamer(list: ArrayList<StreamerModel>) {
        this.streamers = list
    }

    /**
     * Empties the current list in place, so a list given to setStreamer is emptied as well, then
     * redraws.
     */
    fun clear() {
        streamers.clear()
        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    private fun updateButtonAppearance(
        callButton: MaterialButton,
        context: Context,
    ) {
        if (callButton.isEnabled) {
            callButton.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            callButton.setTextColor(ContextCompat.getColor(context, R.color.black))
            callButton.strokeWidth = 2
        } else {
            callButton.strokeWidth = 0
            callButton.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_300))
            callButton.setTextColor(ContextCompat.getColor(context, R.color.black_40))
        }
    }

    /**
     * Events the rows report. Positions come from the holder at tap time. onMarkFavouriteClick
     * fires after the heart has already toggled, and the long press is always consumed.
     */
    interface ItemClickListener {
        fun onCallClick(streamer: StreamerModel)
        fun onMarkFavouriteClick(streamer: StreamerModel, position: Int)
        fun onItemClick(streamer: StreamerModel)
        fun onLongItemClick(streamer: StreamerModel, position: Int)
    }

    /**
     * Changes only the bottom margin and keeps left, top and right. Views whose layout params are
     * not MarginLayoutParams are left alone; requestLayout makes the new margin take effect.
     */
    private fun setBottomMargin(view: View, bottomMargin: Int) {
        try {
            if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    bottomMargin
                )
                view.requestLayout()
            }
        } catch (e: Exception) {
            Timber.e(e,"Error: ")
        }
    }

    /**
     * Converts dp to px with the system display density and truncates: 240 dp at density 2.625
     * gives 630 px. A failure, such as a view with no layout params, is caught and logged.
     */
    fun setViewHeight(view: View, heightInDp: Int) {

        try {
            val density = Resources.getSystem().displayMetrics.density
            val heightInPx = (heightInDp * density).toInt()

            val params: ViewGroup.LayoutParams = view.layoutParams
            params.height = heightInPx
            // Reassigning layoutParams triggers a new layout pass with the new height.
            view.layoutParams = params
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Appends to the current list and redraws every row. An empty list still causes the redraw.
     */
    fun addItems(list: ArrayList<StreamerModel>) {
        streamers.addAll(list)
        notifyDataSetChanged()
    }

    /** The ids of the listed streamers who are online (busy and live ones too), for the status poll. */
    fun getListOfOnlineStreamerId(): List<String>? = streamers.filter { it.online || it.busy || it.live }.map { it.id.toString() }

    /**
     * Full redraw, the needed follow-up to setStreamer or to changes made through getStreamer.
     */
    fun refreshAdapter() {
        notifyDataSetChanged()
    }

    /**
     * Applies a status poll result to the listed streamers in place and refreshes each changed
     * row. An empty streamer list returns at once.
     */
    fun updateOnlineStatus(statusList: ArrayList<StreamerStatusModel>) {
        try {
            if (streamers.isEmpty())
                return
            // The map is keyed by streamerId, so a duplicate id keeps the last entry in
            // statusList.
            val statusModelMap: MutableMap<Long?, StreamerStatusModel> = HashMap()
            for (item in statusList) {
                statusModelMap[item.streamerId] = item
            }
            for (p in streamers) {
                val status: StreamerStatusModel? = statusModelMap[p.id]
                // With isVitok or App.statusApiPingEnabled set, each streamer takes its state from
                // the poll. Otherwise every streamer is marked online and neither busy nor live,
                // whatever the poll says.
                if (isVitok || App.statusApiPingEnabled) {
                    // update the status
                    if (status != null) {
                        //if busy
                        if (status.busy) {
                            // Busy clears live and its livestreamId. online is left as it was, and
                            // busy already outranks it when rows are drawn.
                            p.busy = true
                            p.live = false
                            p.livestreamId = null
                        } else if (status.live) {
                            // Live copies the poll's livestreamId onto the model.
                            p.busy = false
                            p.live = true
                            p.livestreamId = status.livestreamId
                        } else {
                            // A streamer present in the poll but neither busy nor live counts as
                            // online.
                            p.online = true
                            p.busy = false
                            p.live = false
                            p.livestreamId = null
                        }
                    } else {
                        // A streamer absent from the poll is offline, with every flag off.
                        // Example: if the poll holds only id 7 as busy, streamer 7 becomes busy
                        // and streamer 9 offline.
                        p.busy = false
                        p.online = false
                        p.live = false
                        p.livestreamId = null
                    }
                } else {
                    // update the status
                    p.online = true
                    p.busy = false
                    p.live = false
                    p.livestreamId = null
                }

                // indexOf finds the first element equal to p, so with duplicate entries the first
                // one is refreshed. The Unit payload marks a partial change, and the default item
                // animator then rebinds the same holder instead of crossfading. The plain
                // onBindViewHolder still runs because no payload overload is overridden.
                streamers.indexOf(p).let {
                    if (it != -1)
                        notifyItemChanged(it, Unit)
                }
            }


        } catch (e: Exception) {
            // A failure midway is logged, and streamers already updated keep their new state.
            Timber.e(e)
        }
    }

    /**
     * Underlines the first occurrence of textToUnderline in completeText. If the phrase is absent,
     * indexOf returns -1 and the text comes back with no span.
     */
    private fun createUnderlinedSpannableText(
        completeText: String,
        textToUnderline: String
    ): SpannableString {
        val spannableString = SpannableString(completeText)
        val underlineSpan = UnderlineSpan()
        val startIndex = completeText.indexOf(textToUnderline)
        // For "Can talk about: Music", start is 0 and end is 0 + 15 = 15, just past the colon.
        val endIndex = startIndex + textToUnderline.length

        // A negative start means the phrase was not found. When it is found, the end can never
        // pass the text length.
        if (startIndex >= 0 && endIndex <= completeText.length) {
            // Only the first match gets the span, with flags 0.
            spannableString.setSpan(
                underlineSpan,
                startIndex,
                endIndex,
                0
            )
        }
        return spannableString
    }

}
