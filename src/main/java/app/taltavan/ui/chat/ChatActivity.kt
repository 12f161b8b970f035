/*
 * Shows and sends one chat's messages over Retrofit callbacks, paging older messages onto a list
 * that MessageAdapter shares. Sending adds a pending row at once, which the server's answer then
 * replaces or marks for retry. Broadcasts add incoming messages or reload the chat after an
 * unlock. Locked photos check the wallet, unlock and reload, and gifts and support requests also
 * reload once the server accepts them. Subclasses change only the page source, the send call, the
 * default chat, and whether sending and gifts show.
 */
package app.taltavan.ui.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.App
import app.taltavan.R
import app.taltavan.adapters.MessageAdapter
import app.taltavan.common.utils.Constants
import app.taltavan.common.utils.FileHandler
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.ResultState
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.Balance
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.GiftModel
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.UserActionEnums
import app.taltavan.data.model.UserActionItem
import app.taltavan.data.repository.upload.UploadProgressHelper
import app.taltavan.databinding.ActivityTaskDetailBinding
import app.taltavan.ui.bottomsheet.GiftBottomSheet
import app.taltavan.service.ApiService
import app.taltavan.ui.dialog.RechargeDialog
import app.taltavan.ui.misc.ImageShowActivity
import app.taltavan.ui.user.UserViewModel
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A chat with one person, the one the "chatId"/"chatName" extras (a notification) or [App.chatId]
 * and [App.chatTitle] (a profile, the chats tab) name: its messages, newest last, older pages on a
 * pull down; a text sent (as a reply to a message if chosen), a message copied, voice notes played,
 * a locked photo paid for and shown, a video played in the player; the support chat's
 * requests for a profile picture, age proof or audition video answered with the file chosen. The
 * support, notification and broadcast chats are this screen over their own message lists.
 */
@AndroidEntryPoint
open class ChatActivity : AppCompatActivity(), MessageAdapter.TaskItemAdapterClickListener {
    @Inject
    lateinit var apiService: ApiService

    /**
     * The signed-in id as text: parsed to a number for the adapter and for outgoing messages, and
     * joined with the role to spot this user's own photos.
     */
    @Inject
    lateinit var userId: String

    lateinit var binding: ActivityTaskDetailBinding
    lateinit var adapter: MessageAdapter
    /**
     * Shared with MessageAdapter, which reads it and adds to it; rows run oldest first.
     */
    private val messages = ArrayList<GroupModel>()
    /**
     * Stays -1 until onCreate reads the extra or the default; the receiver compares each
     * broadcast's chat_id with it.
     */
    var chatId = -1L
    private var replyTo: GroupModel? = null
    private val gson = Gson()
    /**
     * Read from preferences on each use; a missing role counts as USER.
     */
    private val role get() = SharedPref.getString(this, "USER_ROLE") ?: Constants.ROLE.USER.name
    private val input get() = binding.chatLayout.findViewById<EditText>(R.id.message_input)
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Created in onCreate; it shows the progress dialog for a request's upload.
     */
    private var uploadProgress: UploadProgressHelper? = null
    /** The support request being answered: its message, and what it asks for (a [UserActionEnums] name). */
    private var actionMessageId: Long? = null
    private var action: String? = null

    /** The file chosen for the request is uploaded; the request's own upload saves it to the account. */
    private val pickFile = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // Only the audition request answers with a video; a profile picture or age proof is saved
        // as a jpg under Pictures.
        val video = action == UserActionEnums.AUDITION_VIDEO_UPLOAD.name
        // The chosen content is first copied to a timestamped file; when that fails, a toast shows
        // and nothing is uploaded.
        val file = FileHandler.saveFileFromUri(this, result.data?.data, if (video) "Movies" else "Pictures",
            "UserAction_" + System.currentTimeMillis(), if (video) "mp4" else "jpg")
            ?: return@registerForActivityResult toast(getString(R.string.file_not_found))
        // The dialog opens before the upload so the LOADING updates have something to fill.
        uploadProgress?.setProgressDialog()
        // Any action other than the two image requests is uploaded as an audition video.
        when (action) {
            UserActionEnums.PROFILE_PIC_UPLOAD.name -> userViewModel.uploadProfilePic(listOf(file.path))
            UserActionEnums.AGE_PROOF_UPLOAD.name -> userViewModel.uploadAgeProof(listOf(file.path), userActionScreen = true)
            else -> userViewModel.uploadAuditionVideo(listOf(file.path), userActionScreen = true)
        }
    }

    /** Whether this chat takes messages from the user (the notification and broadcast chats don't). */
    open val canSend = true

    /** Whether gifts are sent in this chat (not in the support chat). */
    open val withGifts = true

    /** The page of [PAGE_SIZE] messages before [fromId] (0: the newest), oldest first. */
    open fun messageList(fromId: Long): Call<ArrayList<GroupModel>> =
        if (role == Constants.ROLE.STREAMER.name) apiService.getStreamerChatMessageList("$chatId", fromId, PAGE_SIZE)
        else apiService.getUserChatMessageList("$chatId", fromId, PAGE_SIZE)

    /**
     * The response body is the stored message, which then replaces the pending row.
     */
    open fun sendMessage(message: RequestBody): Call<GroupModel> = apiService.addChatMessage(message)

    /** The chat, and its title, when no "chatId"/"chatName" extras name one: the chat opened last. */
    open val defaultChatId get() = App.chatId
    open val defaultTitle: String? get() = App.chatTitle

    /**
     * MESSAGE_UNLOCKED reloads the newest page; the other registered action adds its message only
     * when its chat_id matches this chat.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "MESSAGE_UNLOCKED") {
                loadMessages(0)
            } else if (intent.getLongExtra("chat_id", -1) == chatId) {
                // The broadcast's JSON becomes a row at the end, and the list scrolls to it.
                adapter.addItem(gson.fromJson(intent.getStringExtra("chat_message"), GroupModel::class.java), true)
                binding.taskDetailRecyclerView.scrollToPosition(messages.size - 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra wins over the default, and the chosen id becomes App.chatId, so opening the
        // screen later without extras returns to this chat.
        chatId = intent.getLongExtra("chatId", defaultChatId)
        App.chatId = chatId
        val toolbar = binding.taskDetailToolbar.root
        toolbar.findViewById<TextView>(R.id.chat_title).text = intent.getStringExtra("chatName") ?: defaultTitle
        toolbar.findViewById<View>(R.id.chat_back).setOnClickListener { finish() }

        // A non-numeric user id is passed to the adapter as -1.
        adapter = MessageAdapter(messages, this, userId.toLongOrNull() ?: -1, this)
        adapter.role = role
        adapter.allowSelection = true
        // Rows stack from the bottom so the newest message sits nearest the input.
        binding.taskDetailRecyclerView.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.taskDetailRecyclerView.adapter = adapter
        // A pull loads the page before the oldest message shown; with no messages it asks for the
        // newest page (0).
        binding.taskDetailRefreshLayout.setOnRefreshListener { loadMessages(messages.firstOrNull()?.id ?: 0) }
        // Chats that take no messages hide the whole input bar.
        binding.chatLayout.isVisible = canSend
        binding.chatLayout.findViewById<View>(R.id.send_btn).setOnClickListener { send(input.text.toString().trim()) }
        binding.replyClose.setOnClickListener { reply(null) }
        val gift = binding.chatLayout.findViewById<View>(R.id.gift_btn)
        gift.isVisible = withGifts
        gift.setOnClickListener { showGifts() }

        // Both actions go to the same receiver, which tells them apart.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("MESSAGE_UNLOCKED").apply { addAction("NOTIFICATION_REFRESH") })
        uploadProgress = UploadProgressHelper(this, this)
        observeUserActions()
        // The newest page loads at once; onResume reloads it again after a payment.
        loadMessages(0)
    }

    /**
     * A request's upload: its progress; a profile picture's url then saved to the profile; once the
     * account holds the file, the request is marked done (updateSupportMessage) and the chat reloads.
     */
    private fun observeUserActions() {
        userViewModel.result.observe(this) {
            when (it.status) {
                // LOADING's data is the upload percent; missing data shows 0.
                ResultState.Status.LOADING -> uploadProgress?.progressDialogPercent(it.data?.toFloat() ?: 0f)
                ResultState.Status.ERROR -> {
                    uploadProgress?.dismiss()
                    failed(it.error?.message)
                }
                ResultState.Status.CONTINUE -> {
                    userViewModel.resetUploadSuccessEvent()
                    userViewModel.onBoardModel.profilePic?.let(userViewModel::updateProfileUrl)
                }
                else -> {}
            }
        }
        lifecycleScope.launch {
            userViewModel.userEvent.collect { event ->
                when (event) {
                    is UserViewModel.UserEvent.IdProofUploadSuccess, is UserViewModel.UserEvent.AuditionVideoUploadSuccess -> {
                        uploadProgress?.dismiss()
                        userViewModel.resetSuccessEvent()
                        // Without a request message id nothing is marked done; otherwise afterGift
                        // reloads the chat so the request shows as answered.
                        apiService.updateSupportMessage(actionMessageId ?: return@collect).enqueue(afterGift)
                    }
                    is UserViewModel.UserEvent.Failure -> {
                        uploadProgress?.dismiss()
                        failed(event.error)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // After a recharge, the list comes again (photos paid for meanwhile show).
        if (refresh) {
            // refresh sits in the companion, so it is shared by every chat screen, and the first
            // one resumed clears it.
            refresh = false
            loadMessages(0)
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        // Stops any voice note still playing when the screen goes.
        adapter.stopPlayer()
        super.onDestroy()
    }

    /** Loads the newest page ([fromId] 0, replacing the list) or the page before [fromId] (put in front). */
    private fun loadMessages(fromId: Long) {
        // The spinner shows only while the list is empty; paging older messages relies on the pull
        // indicator instead.
        binding.taskDetailProgress.isVisible = messages.isEmpty()
        messageList(fromId).enqueue(object : Callback<ArrayList<GroupModel>> {
            override fun onResponse(call: Call<ArrayList<GroupModel>>, response: Response<ArrayList<GroupModel>>) {
                binding.taskDetailProgress.isVisible = false
                binding.taskDetailRefreshLayout.isRefreshing = false
                // A missing body ends with the server's reason and leaves the list as it was.
                val page = response.body() ?: return failed(ErrorHandler.parseError(response).reason)
                // fromId 0 replaces the list; any other page goes in front, because pages come
                // oldest first and precede what is already shown.
                if (fromId == 0L) messages.clear()
                messages.addAll(0, page)
                // After an older page of 20, the view scrolls to index 20, the message that was
                // first on screen; a newest-page load scrolls to the end.
                adapter.notifyDataSetChanged()
                adapter.addAll(messages)
                (binding.taskDetailRecyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(if (fromId == 0L) messages.size - 1 else page.size, 0)
                // A short page means the start of the chat has been reached, so pulling is turned
                // off; 20 messages keep it on, 7 turn it off.
                binding.taskDetailRefreshLayout.isEnabled = page.size == PAGE_SIZE
            }

            override fun onFailure(call: Call<ArrayList<GroupModel>>, t: Throwable) {
                binding.taskDetailProgress.isVisible = false
                binding.taskDetailRefreshLayout.isRefreshing = false
                failed(null)
            }
        })
    }

    /**
     * A null reason shows the generic error text.
     */
    private fun failed(reason: String?) = toast(reason ?: getString(R.string.toast_error_message))

    /** Shows [text] at once as waiting, then sends it (as a reply to the chosen message, if any). */
    private fun send(text: String) {
        if (text.isEmpty()) return
        // The same JSON string is parsed into the pending row and also posted, so both carry the
        // same uuid; createdAt follows the device clock, and replyMessageId is null when the
        // message is not a reply.
        val json = gson.toJson(mapOf(
            "uuid" to UUID.randomUUID().toString(), "chatId" to chatId, "message" to text, "messageType" to Constants.CHAT_TYPE.TEXT.name,
            "replyMessageId" to replyTo?.id, "senderId" to userId.toLongOrNull(), "senderType" to role,
            "createdAt" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()),
        ))
        val pending = gson.fromJson(json, GroupModel::class.java)
        // The quoted text and its sender are copied locally, since the JSON carries only the reply
        // id; isSyncPending marks the row as waiting.
        pending.replyMessage = replyTo?.message
        pending.replyMessageSenderName = replyTo?.senderName
        pending.isSyncPending = true
        adapter.addItem(pending)
        binding.taskDetailRecyclerView.scrollToPosition(messages.size - 1)
        input.text.clear()
        // The reply choice is cleared once this message has taken it.
        reply(null)
        upload(pending, json)
    }

    private fun upload(pending: GroupModel, json: String) {
        sendMessage(json.toRequestBody("application/json".toMediaType())).enqueue(object : Callback<GroupModel> {
            override fun onResponse(call: Call<GroupModel>, response: Response<GroupModel>) {
                // A body is the stored message, handed to updateItem; no body marks the pending
                // row for retry and shows the server's reason.
                val sent = response.body()
                if (sent != null) adapter.updateItem(sent) else notSent(pending, ErrorHandler.parseError(response).reason)
            }

            override fun onFailure(call: Call<GroupModel>, t: Throwable) = notSent(pending, null)
        })
    }

    /** A message the server didn't take: marked to send again (the row's retry). */
    private fun notSent(pending: GroupModel, reason: String?) {
        pending.isSyncPending = false
        pending.isRetry = true
        adapter.notifyItemChanged(messages.indexOf(pending))
        failed(reason)
    }

    /** Chooses the message the next one replies to (null: none), shown over the input. */
    private fun reply(model: GroupModel?) {
        // A null model clears the quote and hides the reply bar.
        replyTo = model
        binding.replyViewParent.isVisible = model != null
        val quote = binding.replayLayout.root
        quote.findViewById<TextView>(R.id.reply_ui_name).text = model?.senderName
        quote.findViewById<TextView>(R.id.reply_ui_text).text = model?.message
    }

    /** A long press on a message: reply to it, or copy it. */
    override fun onForward(model: GroupModel, position: Int) {
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.reply), getString(R.string.copy))) { _, which ->
                if (which == 0) onReplyClick(model, position) else onCopyClick(model, position)
            }
            .show()
    }

    override fun onReplyClick(item: GroupModel, position: Int) = reply(item)

    override fun onCopyClick(model: GroupModel, position: Int) = Helper.copyToClipboard(this, model.message)

    /** A tap on a quoted message goes to the message it quotes, highlighted for a moment. */
    override fun onReplyMessage(model: GroupModel, position: Int) {
        // Only a quoted message still in the loaded pages can be found; for an older one the tap
        // does nothing.
        val at = messages.indexOfFirst { it.id == model.replyMessageId }
        if (at < 0) return
        binding.taskDetailRecyclerView.scrollToPosition(at)
        adapter.highLightBackground(at, true)
    }

    override fun onRetryClick(model: GroupModel, position: Int) {
        // The row goes back to waiting and is posted again, serialised from its current fields
        // rather than from the first JSON.
        model.isRetry = false
        model.isSyncPending = true
        adapter.notifyItemChanged(position)
        upload(model, gson.toJson(model))
    }

    /**
     * A photo opens full screen; someone else's locked photo is first paid for (unlockImage), and
     * without the balance for it a recharge is offered.
     */
    override fun onImageClick(model: GroupModel, position: Int) {
        val locked = model.messageType == Constants.CHAT_TYPE.LOCKED_IMAGE.name && !model.isUnlocked
        // Unlocked photos, other message types and this user's own locked photos open at once;
        // ownership matches id and role together, so id 42 as USER is not 42 as STREAMER.
        if (!locked || "${model.senderId}${model.senderType}" == "$userId$role") {
            startActivity(Intent(this, ImageShowActivity::class.java).putExtra("pics", model.message))
            return
        }
        apiService.getUserWalletBalanceForChat().enqueue(object : Callback<Balance> {
            override fun onResponse(call: Call<Balance>, response: Response<Balance>) {
                val balance = response.body() ?: return failed(ErrorHandler.parseError(response).reason)
                // A balance exactly equal to the unlock amount is enough; less opens the recharge
                // with the balance just fetched.
                if (balance.balance >= adapter.messageUnlockAmount) unlock(model)
                else RechargeDialog(null, balance, App.profile, onSuccess = {}, onRefreshWallet = {})
                    .show(supportFragmentManager, "RechargeDialog")
            }

            override fun onFailure(call: Call<Balance>, t: Throwable) = failed(null)
        })
    }

    private fun unlock(model: GroupModel) {
        // A message with no id cannot be unlocked, and nothing happens.
        apiService.unlockImage(model.id ?: return).enqueue(object : Callback<SuccessModel> {
            override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
                // The reload shows the photo unlocked; it then opens on the next tap.
                if (response.isSuccessful) loadMessages(0) else failed(ErrorHandler.parseError(response).reason)
            }

            override fun onFailure(call: Call<SuccessModel>, t: Throwable) = failed(null)
        })
    }

    /** After a gift is sent or asked for, or a request answered: the chat reloads; a refusal (the balance) is told. */
    private val afterGift = object : Callback<SuccessModel> {
        override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
            if (response.isSuccessful) loadMessages(0) else failed(ErrorHandler.parseError(response).reason)
        }

        override fun onFailure(call: Call<SuccessModel>, t: Throwable) = failed(null)
    }

    /**
     * The gift sheet in its chat form: a user sends the gift picked (chat/gift-send), a streamer
     * asks for it (chat/gift-request). The gift lists are loaded once for the app.
     */
    private fun showGifts() {
        val gifts = App.gifts
        val brackets = App.giftBrackets
        // Each missing list is fetched once into App and showGifts runs again, so the sheet opens
        // after at most two round trips.
        if (gifts.isNullOrEmpty()) return apiService.getGiftListForChat().enqueue(loaded { App.gifts = it; showGifts() })
        if (brackets.isNullOrEmpty()) return apiService.getGiftBracketsListForChat().enqueue(loaded { App.giftBrackets = it; showGifts() })
        // A user's pick is sent with its count, and a streamer's pick becomes a gift request in
        // this chat.
        GiftBottomSheet(gifts, brackets, role == Constants.ROLE.STREAMER.name, fromChat = true,
            giftSent = { apiService.sendGiftForChat(chatId, it.id, it.count.toLong()).enqueue(afterGift) },
            giftRequest = { apiService.requestGiftForChat(chatId, it).enqueue(afterGift) },
        ).show(supportFragmentManager, "GiftBottomSheet")
    }

    /**
     * Wraps a handler: a present body goes to then, and anything else shows the server's reason or
     * the generic error.
     */
    private fun <T> loaded(then: (T) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            response.body()?.let(then) ?: failed(ErrorHandler.parseError(response).reason)
        }

        override fun onFailure(call: Call<T>, t: Throwable) = failed(null)
    }

    /** "Send gift" on a streamer's gift request. */
    override fun onGiftSent(giftModel: GiftModel, messageId: Long?) {
        // Without the request's message id there is nothing to pay for.
        apiService.sendGiftForChatWithMessageId(messageId ?: return).enqueue(afterGift)
    }

    override fun onInfoClick(model: GroupModel, position: Int) {}
    override fun onShareClick(item: GroupModel, position: Int) {}
    override fun onLongClick(model: GroupModel, position: Int) {}
    override fun setActionMode(position: Int) {}
    /**
     * Voice notes and videos both open the player on the message's content.
     */
    override fun onAudioClick(model: GroupModel, position: Int) = Helper.openPlayer(this, model.message)
    override fun onVideoClick(model: GroupModel, position: Int) = Helper.openPlayer(this, model.message)

    /** A support request's upload button: the picture (or the video, for an audition) is chosen. */
    override fun onUserActionSelected(userActionItem: UserActionItem, id: Long?) {
        actionMessageId = id
        action = userActionItem.userAction
        // An audition opens the system content picker for any video; the other requests use the
        // gallery image picker.
        pickFile.launch(
            if (action == UserActionEnums.AUDITION_VIDEO_UPLOAD.name) Intent(Intent.ACTION_GET_CONTENT).setType("video/*")
            else ImagePicker.with(this).provider(ImageProvider.GALLERY).createIntent()
        )
    }

    override fun onLocationClick(model: GroupModel, position: Int) {}
    override fun onDocumentClick(model: GroupModel, position: Int) {}

    companion object {
        /** Set after a payment, so the open chat reloads. */
        var refresh = false
        /**
         * Messages per page; a page with fewer turns off the pull for older ones.
         */
        const val PAGE_SIZE = 20
    }
}
