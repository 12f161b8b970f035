/*
 * Binds a list of GroupModel chat messages to RecyclerView rows: getItemViewType picks a row kind
 * from the message type, the sender and the lock and deleted flags, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills it and routes taps to the host's
 * TaskItemAdapterClickListener. A message belongs to the current user when its senderId plus
 * senderType equals the adapter's currentId plus role, and that test chooses the outgoing or
 * incoming half of most layouts. Audio rows share one MediaPlayer whose state lives in
 * playingPosition, currentPlayingId, playingHolder and isSender. A Handler on the constructing
 * thread redraws the seek bar every 100 ms and clears the scroll highlight after two one-second
 * ticks. A SparseBooleanArray of selected positions sets multi-select backgrounds, applied last in
 * each bind so it overrides the highlight.
 */
package app.taltavan.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.taltavan.App;
import app.taltavan.R;
import app.taltavan.common.utils.Constants;
import app.taltavan.common.utils.DateHelper;
import app.taltavan.common.utils.Helper;
import app.taltavan.common.utils.OnDelayClickListener;
import app.taltavan.common.utils.ReplyHandler;
import app.taltavan.common.utils.TextUtils;
import app.taltavan.common.utils.helper_functions.CrashLogHelper;
import app.taltavan.common.utils.interfaces.TwoWayEndlessAdapter;
import app.taltavan.data.model.GiftModel;
import app.taltavan.data.model.GroupModel;
import app.taltavan.data.model.UserActionEnums;
import app.taltavan.data.model.UserActionItem;
import app.taltavan.databinding.ActionLiBinding;
import app.taltavan.databinding.GiftReceiveMessageLayoutBinding;
import app.taltavan.databinding.GiftSendMessageLayoutBinding;
import app.taltavan.databinding.ItemAudioMessageBinding;
import app.taltavan.databinding.ItemContactMessageBinding;
import app.taltavan.databinding.ItemDeleteMessageBinding;
import app.taltavan.databinding.ItemIncomingTextMessageBinding;
import app.taltavan.databinding.ItemLocationMessageBinding;
import app.taltavan.databinding.ItemLockedMessageBinding;
import app.taltavan.databinding.ItemOutcomingImageMessageBinding;
import app.taltavan.databinding.ItemOutcomingTextMessageBinding;
import app.taltavan.databinding.LockedMessageItemBinding;
import app.taltavan.databinding.MissedVideoCallLiBinding;
import app.taltavan.databinding.SuccessVideoCallLiBinding;
import app.taltavan.ui.home.BaseActivity;
import app.taltavan.ui.login.LoginActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Implements Handler.Callback so the adapter itself handles the seek-bar and highlight timer
 * messages posted to uiUpdateHandler; the data field and the three-argument onBindViewHolder it
 * overrides come from the TwoWayEndlessAdapter base class.
 */
public class MessageAdapter extends TwoWayEndlessAdapter<RecyclerView.ViewHolder, GroupModel> implements Handler.Callback {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct from each other, because RecyclerView pools
     * holders per id and the bind casts the holder by id.
     */
    private static final int AUDIO = 3;
    private static final int DOC = 4;
    private static final int LOCATION = 5;
    private static final int CONTACT = 8;

    private static final int ACTION = 7;
    private static final int VIDEO = 2;

    private static final int DELETED = 6;
    /**
     * Handler message code, not a view type: it drives the 100 ms seek-bar refresh, while
     * BG_UPDATE below drives the highlight timer; the two codes only need to differ from each
     * other.
     */
    private static final int MSG_UPDATE_SEEK_BAR = 1845;
    private static final int LOCKED_IMAGE = 16;
    private static final String ACTION_TYPE = "ACTION";
    private static final int TEXT_RIGHT = 1;
    private static final int TEXT_LEFT = 11;
    private static final int BG_UPDATE = 1900;
    private static final int GIFT_SENT = 15;
    private static final int GIFT_REQUEST = 14;

    /**
     * Failed and successful calls get separate ids per medium; the two failed ids share
     * MissVideoCallViewHolder and the two successful ids share VideoCallViewHolder, and the bind
     * tells them apart by view type.
     */
    private static final int VIDEO_CALL_FAILED = 12;
    private static final int AUDIO_CALL_FAILED = 17;
    private static final int VIDEO_CALL_SUCCESS = 13;
    private static final int AUDIO_CALL_SUCCESS = 18;

    /**
     * Returned for every row while allMessagesLocked is set, whatever the message type, unless
     * LoginActivity.isVitok() is true.
     */
    private static final int MESSAGE_LOCKED = 23;
    /**
     * Latest background release job; it is read and replaced under the adapter's lock so a new
     * release is not submitted while one is still running.
     */
    private Future<?> currentTask;
    /**
     * The single player shared by all audio rows; it is replaced for each new playback and set to
     * null after a non-click release, on the executor thread when the background path runs.
     */
    public MediaPlayer mediaPlayer;
    /**
     * One animated spinner instance used as the Glide placeholder by every image, video and
     * locked-media row.
     */
    CircularProgressDrawable circularProgressDrawable;
    /**
     * Appended to currentId to form the current user's identity, which is compared with each
     * message's senderId plus senderType; it must be spelled like the sender types in the data for
     * own messages to be recognised.
     */
    public String role = Constants.ROLE.STREAMER.name();
    /**
     * Adapter position of the row whose audio is active, or -1; recomputed from currentPlayingId
     * when items are added so the right row binds as playing.
     */
    public int playingPosition = -1;
    /**
     * Counts BG_UPDATE ticks; the highlight clears on the second tick, and that is the only place
     * the counter returns to 0.
     */
    public int updateCount = 0;
    /**
     * Message id of the playing audio, or -1; kept so playingPosition can be found again after the
     * list changes.
     */
    public Long currentPlayingId = -1L;
    /**
     * Read when incoming holders are created and in several binds to show or hide the sender name
     * above incoming messages.
     */
    private static boolean showTitle;
    private Context mContext;
    /**
     * True when the playing audio is the current user's own message, which picks the sender_ or
     * the receiver_ controls of playingHolder; reset to true on release.
     */
    private boolean isSender = true;
    private List<GroupModel> messageList;
    /**
     * Position currently highlighted by highLightBackground, or -1 when no row is highlighted.
     */
    private int scrolledPosition = -1;
    private TaskItemAdapterClickListener taskItemAdapterClickListener;
    /**
     * Holder showing the active audio row, or null once that row has been recycled; the timer and
     * prepare callbacks skip UI work while it is null.
     */
    private MessageViewHolder playingHolder;
    /**
     * Id of the current user, from the constructor's from argument; half of the ownership test.
     */
    private long currentId;

    /**
     * Amount shown in the pay prompt over locked incoming photos.
     */
    public int messageUnlockAmount = 10;
    private String userRole = "";
    public boolean allowSelection = false;
    /**
     * Keys are adapter positions of selected rows; only true values are stored, so size() is the
     * number of selected rows.
     */
    private final SparseBooleanArray selected_items;
    /**
     * Last position passed to toggleSelection; set back to -1 when that row is rebound.
     */
    private int current_selected_idx = -1;
    /**
     * Created with this adapter as its Callback, so both timer messages arrive in handleMessage.
     */
    public Handler uiUpdateHandler;
    public boolean isCurrentUser = false;
    /**
     * When non-empty, text rows highlight matches of it; an empty string shows plain text. It must
     * not be null, since isEmpty() is called on it in every text bind.
     */
    public String query = "";
    /**
     * When true, tapping play hands the message to the listener's onAudioClick(GroupModel) instead
     * of streaming the message URL.
     */
    public boolean downloadedAudio = false;
    /**
     * One ConstraintSet reused by every image bind; each use clones the target layout first, so
     * constraints from the previous row are replaced before the ratio is applied.
     */
    ConstraintSet set = new ConstraintSet();
    /**
     * Turns every row into the locked placeholder while set, unless LoginActivity.isVitok() is
     * true.
     */
    public boolean allMessagesLocked = false;
    /**
     * A single worker thread, so background player releases run one after another.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * The data argument becomes both messageList and the inherited data field, so both names refer
     * to the caller's own list and edits through the adapter show up there. Handler(this) binds to
     * the Looper of the constructing thread, so the adapter must be built on a thread that has
     * one, normally the main thread, and handleMessage runs on it.
     */
    public MessageAdapter(List<GroupModel> data, Context context, Long from, TaskItemAdapterClickListener taskItemAdapterClickListener) {
        messageList = data;
        this.data = data;
        mContext = context;
        currentId = from;
        this.taskItemAdapterClickListener = taskItemAdapterClickListener;
        playingPosition = -1;
        uiUpdateHandler = new Handler(this);
        selected_items = new SparseBooleanArray();
        // The spinner is started here so it animates wherever Glide shows it as a placeholder;
        // stroke and radius are in pixels.
        circularProgressDrawable = new CircularProgressDrawable(mContext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
    }

    /**
     * Handles both timer messages on the handler's thread. The seek-bar message reposts itself
     * every 100 ms until removeMessages ends it. The highlight message ticks once per second:
     * highLightBackground posts the first tick at 1 s, which raises updateCount to 1 and reposts;
     * the tick at about 2 s raises it to 2, resets it and clears the highlight. Returns true when
     * the message was handled here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_SEEK_BAR) {
            // isSender chooses which of the holder's two seek bars belongs to the playing message;
            // the progress is read from the shared player.
            if (playingHolder != null) {
                if (isSender) {
                    playingHolder.sender_sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                } else playingHolder.receiver_sbProgress.setProgress(mediaPlayer.getCurrentPosition());
            }
            // Reposting keeps the 100 ms loop going; updateNonPlayingView for the playing holder
            // and the paused branch of updatePlayingView end it with removeMessages.
            uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
            return true;
        }
        if (msg.what == BG_UPDATE) {
            updateCount = updateCount + 1;
            Timber.e("updateCount :--: %s", updateCount);
            // Second tick: the counter is reset before clearing, so the next highlight again lasts
            // two ticks.
            if (updateCount == 2) {
                updateCount = 0;
                // Drops any extra queued tick so the cleared row is not processed again.
                uiUpdateHandler.removeMessages(BG_UPDATE);
                highLightBackground(scrolledPosition, false);
                // Returning false lets the Handler's own handleMessage run, which does nothing for
                // a plain Handler.
                return false;
            } else {
                uiUpdateHandler.sendEmptyMessageDelayed(BG_UPDATE, 1000);
                return true;
            }
        }
        // Any other message code is not handled here.
        return false;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    /**
     * Sets the flag that the bind turns into a purple background on one row and starts the
     * two-tick timer that clears it. Calling it again for the row already highlighted does
     * nothing; calling it for another row first clears the old row and restarts the timer. The
     * clear path (isHighLight false) unflags the given row and forgets it. Exceptions such as a
     * position no longer inside data are logged, not thrown.
     */
    public void highLightBackground(int scrollPosition, boolean isHighLight) {
        try {
            if (scrollPosition == scrolledPosition && isHighLight) return;

            if (scrolledPosition != -1 && isHighLight) {
                // Drops the pending tick so the old timer cannot clear the new row early.
                uiUpdateHandler.removeMessages(BG_UPDATE);
                this.data.get(scrolledPosition).setHighLightBackground(false);
                notifyItemChanged(scrolledPosition);
            }
            // Stored before the -1 check below, so a highlight request for -1 ends with nothing
            // highlighted.
            scrolledPosition = scrollPosition;

            if (isHighLight) {
                if (scrollPosition == -1) return;
                this.data.get(scrollPosition).setHighLightBackground(true);
                // First tick one second from now; handleMessage clears the row on the second tick.
                uiUpdateHandler.sendEmptyMessageDelayed(BG_UPDATE, 1000);
                notifyItemChanged(scrollPosition);
            } else {
                this.data.get(scrollPosition).setHighLightBackground(false);
                notifyItemChanged(scrollPosition);
                // Forgetting the row means the next highlight, even of this same row, passes the
                // early return at the top.
                scrolledPosition = -1;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Finds the local copy of a message by uuid and merges a newer version into it. Rows with a
     * null or empty uuid never match, and a model with a null uuid matches nothing. When found,
     * syncPending is cleared first; if the model carries an id, id, message, url, type, reply id,
     * retry and syncPending are copied over, so syncPending ends as the model's value. Returns
     * whether a row was found; any exception returns false.
     */
    public boolean updateItem(GroupModel model) {
        try {
            int position = 0;
            boolean found = false;
            for (GroupModel mdl : data) {
                if (mdl.getUuid() != null && !mdl.getUuid().isEmpty() && (model.getUuid() != null && model.getUuid().equals(mdl.getUuid()))) {
                    found = true;
                    break;
                }
                // After a pass without a match, position equals data.size(), which is the value
                // logged below.
                position++;
            }

            if (found) {
                data.get(position).setSyncPending(false);
                if (model.getId() != null) {
                    data.get(position).setId(model.getId());
                    data.get(position).setMessage(model.getMessage());
                    // The url field is filled from the model's message as well.
                    data.get(position).setUrl(model.getMessage());
                    data.get(position).setMessageType(model.getMessageType());
                    data.get(position).setReplyMessageId(model.getReplyMessageId());
                    data.get(position).setRetry(model.isRetry());
                    data.get(position).setSyncPending(model.isSyncPending());
                }
                // Rebinds only that row, so its tick icon and retry button refresh.
                notifyItemChanged(position);
            }

            Timber.e("position --  %s", position);
            Timber.e("UUID %s", model.getUuid());

            return found;
        } catch (Exception e) {
            Timber.e(e, "Error");
        }
        return false;
    }

    /**
     * Uses the same uuid match as updateItem and removes the first matching row with an animated
     * removal; without a match nothing changes.
     */
    public void removeItem(GroupModel model) {
        try {
            int position = 0;
            boolean found = false;
            for (GroupModel mdl : data) {
                if (mdl.getUuid() != null && !mdl.getUuid().isEmpty() && (model.getUuid() != null && model.getUuid().equals(mdl.getUuid()))) {
                    found = true;
                    break;
                }
                position++;
            }
            if (found) {
                data.remove(position);
                // Later rows move up one place without being rebound, so their click lambdas still
                // report their old position until the next bind.
                notifyItemRemoved(position);
            }
            Timber.e("position --  %s", position);
            Timber.e("UUID %s", model.getUuid());
        } catch (Exception e) {
            Timber.e(e, "Error");
        }
    }

    /**
     * Returns the live list, not a copy; edits made through it skip the adapter's notify calls.
     */
    public List<GroupModel> getUserMessagesList() {
        return data;
    }

    /**
     * Streams a URL into a new MediaPlayer stored in the shared field, showing the spinner until
     * the asynchronous prepare completes; the prepared callback starts playback, hides the spinner
     * and redraws the playing row. The field is overwritten here, so callers release any previous
     * player first, as onClick does. If setDataSource or prepareAsync throws, the URL and error
     * text go to the crash log and nothing plays.
     */
    public void playAudio(String audio) {
        Timber.e("audio url %s", audio);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The lambda parameter shadows the field, so start() acts on the player that finished
        // preparing even if the field has since been replaced.
        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            updateProgress(false);
            updatePlayingView();
        });
        try {
            // String.valueOf turns a null URL into the text "null" rather than passing null on.
            mediaPlayer.setDataSource(String.valueOf(audio));
            mediaPlayer.prepareAsync();
            // Shown after prepare is queued; updateProgress(false) in the prepared callback swaps
            // it back to the play button.
            updateProgress(true);
            // The error listener returns false, so the completion listener also runs on error and
            // releases the player.
            mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> false);
        } catch (Exception e) {
            String errorMess = e.getMessage() != null ? "Error " + e.getMessage() : "Error";
            String message = "Audio Url " + (audio == null ? "null" : audio) + " " + errorMess;
            CrashLogHelper.Companion.logError(message);
            e.printStackTrace();
        }
        // Set after the try, so it is attached even when setup threw; completion calls
        // releaseMediaPlayer, which resets the row and the playing state.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> releaseMediaPlayer());
    }

    /**
     * Ends playback entirely: stops the player, hands it to stopAndReleaseMediaPlayer as a
     * non-click release so the field is cleared, redraws the playing row as idle and forgets the
     * playing position, id and side. Exceptions from the player are logged and the UI reset below
     * still runs.
     */
    private void releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    // Stopping here happens on the calling thread, before any background release
                    // job is queued.
                    mediaPlayer.stop();
                }
                stopAndReleaseMediaPlayer(mediaPlayer, false, null);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        if (playingHolder != null) {
            updateNonPlayingView(playingHolder);
        }

        // With these reset, every audio row binds idle and the add methods no longer re-find a
        // playing row.
        playingPosition = -1;
        currentPlayingId = -1L;
        isSender = true;
    }

    /**
     * Releases the given player and, unless fromClick, clears the mediaPlayer field. With
     * LoginActivity.isVitok() true the work is synchronous; otherwise a job goes to the
     * single-thread executor and the call returns at once. If an earlier job has not finished, the
     * call returns without queueing this player. mediaPlayerInfo.released() is called only on the
     * background path, on the executor thread, after release. A null player is ignored.
     */
    public void stopAndReleaseMediaPlayer(MediaPlayer mediaPlayer, boolean fromClick, @Nullable MediaPlayerInfo mediaPlayerInfo) {
        if (mediaPlayer == null) return;
        // On this branch the player is stopped if playing, reset and released right away on the
        // calling thread, and the field is cleared whether the player was playing or not.
        if (LoginActivity.isVitok()) {
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                this.mediaPlayer = null;
            } catch (Exception e) {
                Timber.e(e);
            }
        } else {
            // The running-job check and the submit happen under the adapter's lock, so two callers
            // cannot both see no running job and both submit.
            synchronized (this) {
                if (currentTask != null && !currentTask.isDone()) {
                    return;
                }

                // Release on a background thread; only one release job runs at a time
                currentTask = executorService.submit(() -> {
                    // The job takes the same lock, so it starts only after the submitting block
                    // has stored currentTask and left.
                    synchronized (this) {
                        try {
                            // The player is released whether or not it is playing; only a
                            // playing player is stopped first.
                            // When the release comes from a click, the stop and reset steps
                            // are skipped and the adapter's mediaPlayer field is kept, because
                            // the click handler creates the next player right after this call.
                            if (!fromClick) {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                                mediaPlayer.reset();
                            }
                            // Here mediaPlayer is the parameter captured by the job, while
                            // this.mediaPlayer below is the field, which may already hold a newer
                            // player.
                            mediaPlayer.release();
                            if (!fromClick) {
                                this.mediaPlayer = null;
                            }
                            if (mediaPlayerInfo != null) {
                                // Runs on the executor thread, so a MediaPlayerInfo that touches
                                // views has to move that work to the main thread.
                                mediaPlayerInfo.released();
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                });
            }
        }
    }


    /**
     * Inflates the binding for each view type against the parent without attaching it, as
     * RecyclerView requires. DOC and LOCATION both inflate ItemLocationMessageBinding, failed
     * calls of both kinds share the missed layout and successful ones the success layout, and the
     * VIDEO id covers both image and video messages. Any value not listed, including whatever the
     * base class returns for unrecognised message types, gets the outgoing text layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ACTION:
                return new ActionViewHolder(ActionLiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case AUDIO:
                return new MessageViewHolder(ItemAudioMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case VIDEO:
                return new VideoImageViewHolder(ItemOutcomingImageMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case DOC:
                return new DocViewHolder(ItemLocationMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case LOCATION:
                return new LocationViewHolder(ItemLocationMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TEXT_LEFT:
                return new TextMessageInViewHolder(ItemIncomingTextMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case DELETED:
                return new DeleteViewHolder(ItemDeleteMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CONTACT:
                return new ContactViewHolder(ItemContactMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case GIFT_REQUEST:
                return new GiftRequestViewHolder(GiftReceiveMessageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case GIFT_SENT:
                return new GiftSendViewHolder(GiftSendMessageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case LOCKED_IMAGE:
                return new LockedImageViewHolder(LockedMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case TEXT_RIGHT:
                return new TextMessageOutViewHolder(ItemOutcomingTextMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case VIDEO_CALL_FAILED:
            case AUDIO_CALL_FAILED:
                return new MissVideoCallViewHolder(MissedVideoCallLiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case VIDEO_CALL_SUCCESS:
            case AUDIO_CALL_SUCCESS:
                return new VideoCallViewHolder(SuccessVideoCallLiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case MESSAGE_LOCKED:
                return new MessageLockedViewHolder(ItemLockedMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // The bind fills this default holder only when the id is TEXT_RIGHT; other unmatched
            // ids leave the layout as inflated apart from the selection background.
            default:
                return new TextMessageOutViewHolder(ItemOutcomingTextMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /**
     * Fills one row: ownership is computed once, then a switch on the view type resets the parts
     * of the layout it uses, shows the outgoing or incoming half, loads media with Glide and
     * attaches handlers, and toggleCheckedIcon runs last for every type. Every lambda captures
     * position and chatModel at bind time, so callbacks report the position the row had when last
     * bound. Visibility is reset before being set because holders are reused across messages of
     * the same view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, GroupModel chatModel, int position) {
        // Example: senderId 42 and senderType "STREAMER" give "42STREAMER"; with currentId 42 and
        // role "STREAMER" the strings match and the row counts as the current user's.
        String id = data.get(position).getSenderId() + data.get(position).getSenderType();
        String cId = currentId + role;
        String messageType = data.get(position).getMessageType();
        boolean currentUserOwner = id.equals(cId);
        if (currentUserOwner)
            chatModel.setReplyMessageSenderName(mContext.getString(R.string.text_you));
        switch (holder.getItemViewType()) {
            case AUDIO_CALL_SUCCESS:
            case VIDEO_CALL_SUCCESS:
                // Holders are pooled per view type, so an audio-call holder never returns as a
                // video-call row and the audio icon set below does not carry over.
                VideoCallViewHolder videoCallViewHolder = ((VideoCallViewHolder) holder);
                String videoCallText = mContext.getString(R.string.video_call_at) + " " + DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toUpperCase(Locale.ROOT);
                if (holder.getItemViewType() == AUDIO_CALL_SUCCESS) {
                    videoCallText = mContext.getString(R.string.audio_call_at) + " " + DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toUpperCase(Locale.ROOT);
                    videoCallViewHolder.binding.icon.setImageResource(R.drawable.ic_audio_red);
                }
                videoCallViewHolder.binding.text.setText(videoCallText);
                break;
            case TEXT_RIGHT:
                TextMessageOutViewHolder holder1 = (TextMessageOutViewHolder) holder;
                // Hidden first and decided again below, so a recycled holder never keeps the retry
                // button of an earlier message.
                holder1.binding.senderRetry.setVisibility(View.GONE);
                // Tick rules for own messages: a red warning icon while pending sync or marked for
                // retry, otherwise a double tick tinted blue once read by all and white before
                // that.
                if (chatModel.isSyncPending() || chatModel.isRetry()) {
                    holder1.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_warning));
                    holder1.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.red));
                } else {
                    holder1.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_double_tick));
                    if (chatModel.getReadAll()) {
                        holder1.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.whats_app_blue));
                    } else {
                        holder1.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                    }
                }
                // Scroll highlight from highLightBackground; toggleCheckedIcon at the end of the
                // bind replaces this colour while any item is selected.
                if (chatModel.isHighLightBackground()) {
                    holder1.binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else {
                    holder1.binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                // Hands the reply preview to ReplyHandler with the same position and listener used
                // by this row's handlers.
                ReplyHandler.showReplyForTextRight(chatModel, position, holder, taskItemAdapterClickListener, mContext);
                holder1.binding.messageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                // With a search query, matches inside the formatted message get a background
                // highlight.
                if (!query.isEmpty()) {
                    holder1.binding.messageText.setText(TextUtils.highlightTextWithBackground(query, TextUtils.getFormattedText(chatModel.getMessage())));
                } else {
                    holder1.binding.messageText.setText(TextUtils.getFormattedText(chatModel.getMessage()));
                }
                if (chatModel.isRetry()) {
                    holder1.binding.senderRetry.setVisibility(View.VISIBLE);
                } else {
                    holder1.binding.senderRetry.setVisibility(View.GONE);
                }
                // Every handler on this row depends on the listener; without one the row only
                // displays.
                if (taskItemAdapterClickListener != null) {
                    holder1.binding.senderRetry.setOnClickListener(v -> {
                        taskItemAdapterClickListener.onRetryClick(chatModel, position);
                    });
                    holder1.binding.chatLayout.setOnClickListener(v -> {
                        // While any item is selected a tap toggles this row through the host's
                        // setActionMode; with no selection a tap does nothing.
                        if (getSelectedItemCount() > 0) {
                            taskItemAdapterClickListener.setActionMode(position);
                        }
                    });
                    holder1.binding.messageText.setOnClickListener(v -> {
                        if (getSelectedItemCount() > 0) {
                            taskItemAdapterClickListener.setActionMode(position);
                        }
                    });
                    // A long press on the bubble always goes to showPopUp, even during selection,
                    // unlike the long press on the text below.
                    holder1.binding.chatLayout.setOnLongClickListener(v -> {
                        showPopUp(holder1, position, chatModel, currentUserOwner);
                        // Returning false leaves the long press unconsumed, so Android also
                        // delivers a normal click when the finger lifts and the click handler
                        // above runs as well.
                        return false;
                    });
                    holder1.binding.messageText.setOnLongClickListener(v -> {
                        // During selection a long press on the text toggles the row instead of
                        // opening the popup.
                        if (getSelectedItemCount() > 0) {
                            taskItemAdapterClickListener.setActionMode(position);
                            return false;
                        }
                        showPopUp(holder1, position, chatModel, currentUserOwner);
                        return false;
                    });
                }
                break;
            case TEXT_LEFT:
                // Incoming text: the sender name is shown and tinted with the colour
                // Helper.getColor returns for that name.
                TextMessageInViewHolder textLeftViewHolder = (TextMessageInViewHolder) holder;
                textLeftViewHolder.binding.messageUserTitle.setText(chatModel.getSenderName());
                int color = Helper.getColor(chatModel.getSenderName(), false);
                ReplyHandler.showReplyForTextLeft(chatModel, position, holder, taskItemAdapterClickListener, mContext);
                textLeftViewHolder.binding.messageUserTitle.setTextColor(color);
                textLeftViewHolder.binding.messageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                if (!query.isEmpty()) {
                    textLeftViewHolder.binding.messageText.setText(TextUtils.highlightTextWithBackground(query, TextUtils.getFormattedText(chatModel.getMessage())));
                } else {
                    textLeftViewHolder.binding.messageText.setText(TextUtils.getFormattedText(chatModel.getMessage()));
                }

                // In this branch the highlight background below is applied only when a listener is
                // set.
                if (taskItemAdapterClickListener != null) {
                    textLeftViewHolder.binding.chatLayout.setOnClickListener(v -> {
                        if (getSelectedItemCount() > 0) {
                            taskItemAdapterClickListener.setActionMode(position);
                        }
                    });

                    textLeftViewHolder.binding.messageText.setOnClickListener(v -> {
                        if (getSelectedItemCount() > 0) {
                            taskItemAdapterClickListener.setActionMode(position);
                        }
                    });

                    // Unlike the outgoing bubble, this long press checks the selection before
                    // opening the popup.
                    textLeftViewHolder.binding.chatLayout.setOnLongClickListener(v -> {
                        if (getSelectedItemCount() > 0) {
                            taskItemAdapterClickListener.setActionMode(position);
                            return false;
                        }
                        showPopUp(textLeftViewHolder, position, chatModel, currentUserOwner);
                        return false;
                    });
                    if (chatModel.isHighLightBackground()) {
                        textLeftViewHolder.binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                    } else {
                        textLeftViewHolder.binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                    textLeftViewHolder.binding.messageText.setOnLongClickListener(v -> {
                        if (getSelectedItemCount() > 0) {
                            taskItemAdapterClickListener.setActionMode(position);
                            return false;
                        }
                        showPopUp(textLeftViewHolder, position, chatModel, currentUserOwner);
                        return false;
                    });
                }
                break;
            case VIDEO:
                // Shared by image and video messages in both directions; every sub-layout is
                // hidden first and the matching ones are shown again below, so nothing from a
                // previous message stays visible.
                VideoImageViewHolder viewHolder = (VideoImageViewHolder) holder;
                viewHolder.binding.receiverMessageParentImageLayout.setVisibility(View.GONE);
                viewHolder.binding.senderMessageParentImageLayout.setVisibility(View.GONE);
                viewHolder.binding.receiverFromCamera.setVisibility(View.GONE);
                viewHolder.binding.senderFromCamera.setVisibility(View.GONE);
                viewHolder.binding.senderVideoParent.setVisibility(View.GONE);
                viewHolder.binding.receiverVideoParent.setVisibility(View.GONE);
                viewHolder.binding.senderRetry.setVisibility(View.GONE);

                if (chatModel.isHighLightBackground()) {
                    viewHolder.binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else {
                    viewHolder.binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                }

                // The camera badge needs both the from-camera flag and a non-empty location;
                // tapping it passes the model to onLocationClick.
                if (chatModel.isFromCamera() && (chatModel.getLocation() != null && !chatModel.getLocation().isEmpty())) {
                    if (currentUserOwner) {
                        viewHolder.binding.senderFromCamera.setVisibility(View.VISIBLE);
                        viewHolder.binding.senderFromCamera.setOnClickListener(v -> {
                            if (taskItemAdapterClickListener != null) {
                                taskItemAdapterClickListener.onLocationClick(chatModel, position);
                            }
                        });

                    } else {
                        viewHolder.binding.receiverFromCamera.setVisibility(View.VISIBLE);
                        viewHolder.binding.receiverFromCamera.setOnClickListener(v -> {
                            if (taskItemAdapterClickListener != null) {
                                taskItemAdapterClickListener.onLocationClick(chatModel, position);
                            }
                        });
                    }
                }
                // messageType is checked again because image and video messages share this view
                // type.
                if (messageType.equals(Constants.CHAT_TYPE.VIDEO.name())) {

                    ReplyHandler.showReplyForImage(chatModel, position, holder, taskItemAdapterClickListener, currentUserOwner, mContext);
                    // Same test as currentUserOwner; true selects the sender half of the layout.
                    if (id.equals(cId)) {
                        if (chatModel.isSyncPending() || chatModel.isRetry()) {
                            viewHolder.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_warning));
                            viewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.red));
                        } else {
                            viewHolder.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_double_tick));
                            if (chatModel.getReadAll()) {
                                viewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.whats_app_blue));
                            } else {
                                viewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                            }
                        }

                        if (chatModel.isRetry()) {
                            viewHolder.binding.senderRetry.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.binding.senderRetry.setVisibility(View.GONE);
                        }
                        if (taskItemAdapterClickListener != null) {
                            viewHolder.binding.senderRetry.setOnClickListener(v -> {
                                taskItemAdapterClickListener.onRetryClick(chatModel, position);
                            });
                            // During selection a tap toggles the row, otherwise it opens the video
                            // through onVideoClick.
                            viewHolder.binding.senderMessageImage.setOnClickListener(new OnDelayClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    if (getSelectedItemCount() > 0) {
                                        taskItemAdapterClickListener.setActionMode(position);
                                    } else {
                                        taskItemAdapterClickListener.onVideoClick(chatModel, position);
                                    }
                                }
                            });

                            // The outgoing video checks the selection before the popup; the
                            // incoming video below does not.
                            viewHolder.binding.senderMessageImage.setOnLongClickListener(v -> {
                                if (getSelectedItemCount() > 0) {
                                    taskItemAdapterClickListener.setActionMode(position);
                                    return false;
                                }
                                showPopUp(viewHolder, position, chatModel, currentUserOwner);
                                return false;
                            });
                        }
                        // The play overlay marks a video thumbnail; the image branch hides it.
                        viewHolder.binding.senderMessagePlay.getRoot().setVisibility(View.VISIBLE);
                        viewHolder.binding.senderMessageParentImageLayout.setVisibility(View.VISIBLE);
                        viewHolder.binding.senderMessageImageTime.setVisibility(View.VISIBLE);
                        viewHolder.binding.senderMessageImageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());

                        try {
                            // Video thumbnails load into a fixed 260 by 320 dp box with AT_MOST
                            // downsampling, so the decoded bitmap is not larger than that box.
                            Glide.with(mContext)
                                    .load(chatModel.getThumbnail())
                                    .downsample(DownsampleStrategy.AT_MOST)
                                    .placeholder(circularProgressDrawable)
                                    .override(Helper.dpToPx(mContext, 260), Helper.dpToPx(mContext, 320))
                                    .into(viewHolder.binding.senderMessageImage);
                        } catch (Exception e) {
                        }
                        // The view ratio is fixed at "260:320" to match that box, whatever the
                        // video's own shape.
                        String ratio = String.format(Locale.ENGLISH, "%d:%d", 260, 320);
                        // clone copies this holder's current constraints into the shared set
                        // before the ratio is changed and applied back.
                        set.clone(viewHolder.binding.parentSenderConstraint);
                        set.setDimensionRatio(viewHolder.binding.senderMessageImage.getId(), ratio);
                        set.applyTo(viewHolder.binding.parentSenderConstraint);
                        viewHolder.binding.senderVideoParent.setVisibility(View.VISIBLE);
                        // Video length is used directly as milliseconds here, while audio rows
                        // multiply it by 1000; a null or zero value clears the label and hides its
                        // container.
                        if (chatModel.getAudioTime() != null && chatModel.getAudioTime() > 0) {
                            viewHolder.binding.senderMessageVideoTime.setText(DateHelper.formatMilliSecond(chatModel.getAudioTime()));
                        } else {
                            viewHolder.binding.senderMessageVideoTime.setText("");
                            viewHolder.binding.senderVideoParent.setVisibility(View.GONE);
                        }
                    } else {
                        if (taskItemAdapterClickListener != null) {
                            viewHolder.binding.receiverMessageImage.setOnClickListener(new OnDelayClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    if (getSelectedItemCount() > 0) {
                                        taskItemAdapterClickListener.setActionMode(position);
                                    } else {
                                        taskItemAdapterClickListener.onVideoClick(chatModel, position);
                                    }
                                }
                            });

                        }
                        // Attached outside the listener check; showPopUp itself returns early when
                        // there is no listener.
                        viewHolder.binding.receiverMessageImage.setOnLongClickListener(v -> {
                            showPopUp(viewHolder, position, chatModel, currentUserOwner);
                            return false;
                        });
                        viewHolder.binding.receiverMessagePlay.getRoot().setVisibility(View.VISIBLE);
                        viewHolder.binding.receiverMessageImageTitle.setText(chatModel.getSenderName());
                        // The sender name above incoming media appears only when showTitle is set.
                        viewHolder.binding.receiverMessageImageTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);

                        try {
                            Glide.with(mContext)
                                    .load(chatModel.getThumbnail())
                                    .downsample(DownsampleStrategy.AT_MOST)
                                    .placeholder(circularProgressDrawable)
                                    .override(Helper.dpToPx(mContext, 260), Helper.dpToPx(mContext, 320))
                                    .into(viewHolder.binding.receiverMessageImage);
                        } catch (Exception e) {
                        }
                        String ratio = String.format(Locale.ENGLISH, "%d:%d", 260, 320);
                        set.clone(viewHolder.binding.parentReceiveConstraint);
                        set.setDimensionRatio(viewHolder.binding.receiverMessageImage.getId(), ratio);
                        set.applyTo(viewHolder.binding.parentReceiveConstraint);
                        int color1 = Helper.getColor(chatModel.getSenderName(), false);
                        viewHolder.binding.receiverMessageImageTitle.setTextColor(color1);
                        viewHolder.binding.receiverMessageParentImageLayout.setVisibility(View.VISIBLE);
                        viewHolder.binding.receiverMessageImageTime.setVisibility(View.VISIBLE);
                        viewHolder.binding.receiverMessageImageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());

                        if (chatModel.getAudioTime() != null && chatModel.getAudioTime() > 0) {
                            viewHolder.binding.receiverMessageVideoTime.setText(DateHelper.formatMilliSecond(chatModel.getAudioTime()));
                        } else {
                            viewHolder.binding.receiverMessageVideoTime.setText("");
                            viewHolder.binding.receiverVideoParent.setVisibility(View.GONE);
                        }
                    }
                } else if (messageType.equals(Constants.CHAT_TYPE.IMAGE.name())) {

                    // Image messages reuse the video layout with the play overlay hidden and the
                    // full image in place of a thumbnail.
                    ReplyHandler.showReplyForImage(chatModel, position, holder, taskItemAdapterClickListener, currentUserOwner, mContext);
                    if (id.equals(cId)) {
                        if (chatModel.isSyncPending() || chatModel.isRetry()) {
                            viewHolder.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_warning));
                            viewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.red));
                        } else {
                            viewHolder.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_double_tick));
                            if (chatModel.getReadAll()) {
                                viewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.whats_app_blue));
                            } else {
                                viewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                            }
                        }
                        if (chatModel.isRetry()) {
                            viewHolder.binding.senderRetry.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.binding.senderRetry.setVisibility(View.GONE);
                        }
                        if (taskItemAdapterClickListener != null) {
                            viewHolder.binding.senderRetry.setOnClickListener(v -> {
                                taskItemAdapterClickListener.onRetryClick(chatModel, position);
                            });
                            // A plain click handler here, where videos use OnDelayClickListener.
                            viewHolder.binding.senderMessageImage.setOnClickListener(v -> {
                                if (getSelectedItemCount() > 0) {
                                    taskItemAdapterClickListener.setActionMode(position);
                                } else {
                                    taskItemAdapterClickListener.onImageClick(chatModel, position);
                                }
                            });

                        }

                        // A long press on an own image opens the popup even during selection,
                        // since no selection check precedes it.
                        viewHolder.binding.senderMessageImage.setOnLongClickListener(v -> {
                            showPopUp(viewHolder, position, chatModel, currentUserOwner);
                            return false;
                        });
                        viewHolder.binding.senderMessagePlay.getRoot().setVisibility(View.GONE);
                        viewHolder.binding.senderMessageParentImageLayout.setVisibility(View.VISIBLE);
                        viewHolder.binding.senderMessageImageTime.setVisibility(View.VISIBLE);
                        viewHolder.binding.senderMessageImageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                        try {
                            // Full images load from the message URL, with the model's width and
                            // height passed through Helper.dpToPx as the target size.
                            Glide.with(mContext)
                                    .load(chatModel.getMessage())
                                    .placeholder(circularProgressDrawable)
                                    .override(Helper.dpToPx(mContext, chatModel.getWidth()), Helper.dpToPx(mContext, chatModel.getHeight()))
                                    .into(viewHolder.binding.senderMessageImage);

                        } catch (Exception e) {
                            String errorMess = "Bitmap Error " + (e.getMessage() != null ? e.getMessage() : "Unknown Error");
                            String message = errorMess + " Url " + (chatModel.getMessage() != null ? chatModel.getMessage() : "Unknown Url");
                            CrashLogHelper.Companion.logError(message);
                            Timber.e(e);
                        }

                        // Example: a 1080 by 1350 image gives "1080:1350", so the view keeps the
                        // photo's shape at any width.
                        String ratio = String.format(Locale.ENGLISH, "%d:%d", chatModel.getWidth(), chatModel.getHeight());
                        set.clone(viewHolder.binding.parentSenderConstraint);
                        set.setDimensionRatio(viewHolder.binding.senderMessageImage.getId(), ratio);
                        set.applyTo(viewHolder.binding.parentSenderConstraint);

                    } else {
                        if (taskItemAdapterClickListener != null) {
                            viewHolder.binding.receiverMessageImage.setOnClickListener(v -> {
                                if (getSelectedItemCount() > 0) {
                                    taskItemAdapterClickListener.setActionMode(position);
                                } else {
                                    taskItemAdapterClickListener.onImageClick(chatModel, position);
                                }
                            });
                        }

                        viewHolder.binding.receiverMessageImage.setOnLongClickListener(v -> {
                            showPopUp(viewHolder, position, chatModel, currentUserOwner);
                            return false;
                        });
                        viewHolder.binding.receiverMessagePlay.getRoot().setVisibility(View.GONE);
                        viewHolder.binding.receiverMessageImageTitle.setText(chatModel.getSenderName());
                        viewHolder.binding.receiverMessageImageTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                        int color1 = Helper.getColor(chatModel.getSenderName(), false);
                        viewHolder.binding.receiverMessageImageTitle.setTextColor(color1);
                        viewHolder.binding.receiverMessageParentImageLayout.setVisibility(View.VISIBLE);
                        viewHolder.binding.receiverMessageImageTime.setVisibility(View.VISIBLE);
                        viewHolder.binding.receiverMessageImageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());

                        try {
                            Glide.with(mContext)
                                    .load(chatModel.getMessage())
                                    .placeholder(circularProgressDrawable)
                                    .override(Helper.dpToPx(mContext, chatModel.getWidth()), Helper.dpToPx(mContext, chatModel.getHeight()))
                                    .into(viewHolder.binding.receiverMessageImage);
                        } catch (Exception e) {
                            String errorMess = "Bitmap Error " + (e.getMessage() != null ? e.getMessage() : "Unknown Error");
                            String message = errorMess + " Url " + (chatModel.getMessage() != null ? chatModel.getMessage() : "Unknown Url");
                            CrashLogHelper.Companion.logError(message);
                            Timber.e(e);
                        }

                        String ratio = String.format(Locale.ENGLISH, "%d:%d", chatModel.getWidth(), chatModel.getHeight());
                        set.clone(viewHolder.binding.parentReceiveConstraint);
                        set.setDimensionRatio(viewHolder.binding.receiverMessageImage.getId(), ratio);
                        set.applyTo(viewHolder.binding.parentReceiveConstraint);
                    }
                }
                break;
            case AUDIO_CALL_FAILED:
            case VIDEO_CALL_FAILED:
                MissVideoCallViewHolder videoCallViewHolder1 = ((MissVideoCallViewHolder) holder);
                // An own call that failed reads as unanswered; someone else's reads as missed, and
                // the audio variant below swaps in the missed-audio text.
                String videoCallText1 = currentUserOwner ? mContext.getString(R.string.un_answered_at) + " " + DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toUpperCase(Locale.ROOT) : mContext.getString(R.string.missed_video_call_at) + " " + DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toUpperCase(Locale.ROOT);

                if (holder.getItemViewType() == AUDIO_CALL_FAILED) {
                    videoCallText1 = currentUserOwner ? mContext.getString(R.string.un_answered_at) + " " + DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toUpperCase(Locale.ROOT) : mContext.getString(R.string.missed_audio_call_at) + " " + DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toUpperCase(Locale.ROOT);
                }
                videoCallViewHolder1.binding.text.setText(videoCallText1);
                break;
            case ACTION:
                ActionViewHolder actionViewHolder = ((ActionViewHolder) holder);
                // The message text holds a UserActionItem as JSON; an empty text skips all
                // binding, leaving the row as last bound.
                String s = chatModel.getText();
                if (!StringUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    UserActionItem item;
                    item = gson.fromJson(s, UserActionItem.class);
                    // Both controls are hidden before the status decides what to show, because
                    // holders are reused.
                    actionViewHolder.binding.checkIcon.setVisibility(View.GONE);
                    actionViewHolder.binding.uploadBtn.setVisibility(View.GONE);

                    String text = "";

                    actionViewHolder.binding.requestTxt.setText(text);

                    if (item != null) {
                        // "PENDING".toLowerCase() is "pending", so only a lower-case status enters
                        // this branch, as with "completed" below.
                        if ("PENDING".toLowerCase().equals(item.getStatus())) {
                            // Pending actions show the upload button and a request to submit
                            // again; an action type not listed keeps the empty text.
                            actionViewHolder.binding.uploadBtn.setVisibility(View.VISIBLE);

                            if (UserActionEnums.PROFILE_PIC_UPLOAD.name().equals(item.getUserAction())) {
                                // Each notice is English text, a blank line, then a second line
                                // given as Unicode escapes.
                                text = "Please submit your profile photo again." + "\n\n" + "\u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u0940 \u092a\u094d\u0930\u094b\u092b\u093c\u093e\u0907\u0932 \u092b\u094b\u091f\u094b \u092b\u093f\u0930 \u0938\u0947 \u0938\u092c\u092e\u093f\u091f \u0915\u0930\u0947\u0902\u0964";
                            } else if (UserActionEnums.AGE_PROOF_UPLOAD.name().equals(item.getUserAction())) {
                                text = "Please submit your age proof again.\n\n" + "\u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u093e \u0910\u091c \u092a\u094d\u0930\u0942\u092b \u092b\u093f\u0930 \u0938\u0947 \u0938\u092c\u092e\u093f\u091f \u0915\u0930\u0947\u0964";
                            } else if (UserActionEnums.AUDITION_VIDEO_UPLOAD.name().equals(item.getUserAction())) {
                                text = "Please submit your audition video again.\n\n" + "\u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u093e \u0911\u0921\u093f\u0936\u0928 \u0935\u0940\u0921\u093f\u092f\u094b \u092b\u093f\u0930 \u0938\u0947 \u0938\u092c\u092e\u093f\u091f \u0915\u0930\u0947\u0964";
                            }

                            // The pulse repeats until stopButtonAnimation runs from
                            // onViewRecycled.
                            actionViewHolder.startButtonAnimation();

                        } else {
                            // Completed actions show the check icon and a submitted notice; any
                            // other status leaves the text empty and both controls hidden.
                            if ("completed".equals(item.getStatus())) {
                                if (UserActionEnums.PROFILE_PIC_UPLOAD.name().equals(item.getUserAction())) {
                                    text = "Profile photo has been submitted.\n\n" + "\u092a\u094d\u0930\u094b\u092b\u093c\u093e\u0907\u0932 \u092b\u094b\u091f\u094b \u0938\u092c\u092e\u093f\u091f \u0939\u094b \u0917\u0908 \u0939\u0948\u0964";
                                } else if (UserActionEnums.AGE_PROOF_UPLOAD.name().equals(item.getUserAction())) {
                                    text = "Age proof has been submitted.\n\n" + "\u0910\u091c \u092a\u094d\u0930\u0942\u092b \u0938\u092c\u092e\u093f\u091f \u0939\u094b \u0917\u0908 \u0939\u0948\u0947\u0964";
                                } else if (UserActionEnums.AUDITION_VIDEO_UPLOAD.name().equals(item.getUserAction())) {
                                    text = "Audition video has been submitted.\n\n" + "\u0911\u0921\u093f\u0936\u0928 \u0935\u0940\u0921\u093f\u092f\u094b \u0938\u092c\u092e\u093f\u091f \u0939\u094b \u0917\u0908 \u0939\u0948\u0964";
                                } else {
                                    text = "Document has been submitted" + "\n\n" + "\u0921\u0949\u0915\u094d\u092f\u0942\u092e\u0947\u0902\u091f \u0938\u092c\u092e\u093f\u091f \u0939\u094b \u0917\u0908 \u0939\u0948\u0964";
                                }

                                actionViewHolder.binding.checkIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        actionViewHolder.binding.requestTxt.setText(text);

                        // Attached whenever the JSON parsed, though the button is visible only for
                        // pending items; the callback receives the parsed item and this message's
                        // id.
                        actionViewHolder.binding.uploadBtn.setOnClickListener(v -> {
                            taskItemAdapterClickListener.onUserActionSelected(item, chatModel.getId());
                        });
                    }
                }
                break;
            case AUDIO:
                // One layout holds both halves of an audio message; both are hidden first and the
                // right one is shown below.
                MessageViewHolder holder4 = (MessageViewHolder) holder;
                holder4.receiver_message_parent_audio_layout.setVisibility(View.GONE);
                holder4.sender_message_parent_audio_layout.setVisibility(View.GONE);
                holder4.binding.senderRetry.setVisibility(View.GONE);
                holder4.binding.senderProfileParent.setVisibility(View.GONE);
                holder4.binding.receiverProfileParent.setVisibility(View.GONE);
                String sender_name = chatModel.getSenderName();
                // Reply previews for audio get the ownership flag so ReplyHandler can pick the
                // matching half.
                ReplyHandler.showReplyForAudio(chatModel, position, holder, taskItemAdapterClickListener, currentUserOwner, mContext);
                holder4.receiver_message_audio_title.setText(sender_name);
                holder4.receiver_message_audio_title.setTextColor(Helper.getColor(chatModel.getSenderName(), true));

                if (chatModel.isHighLightBackground()) {
                    holder4.binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else {
                    holder4.binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                Timber.e("position playingPosition %s", playingPosition);
                // Re-attaches playback on bind: if this position is the active one, this holder
                // becomes playingHolder and updatePlayingView redraws it from the live player, so
                // the controls come back after scrolling away and back. Every other audio row is
                // drawn idle.
                if (position == playingPosition) {
                    Timber.i("position " + position);
                    playingHolder = holder4;
                    updatePlayingView();
                } else {
                    Timber.i("position np " + position);
                    Timber.i("position pp " + playingPosition);
                    updateNonPlayingView(holder4);
                }

                if (id.equals(cId)) {
                    holder4.binding.senderProfileParent.setVisibility(View.VISIBLE);
                    // A null or empty picture hides the small avatar on the sender half.
                    if (chatModel.getSenderPic() == null || chatModel.getSenderPic().isEmpty()) {
                        holder4.binding.senderProfileParent.setVisibility(View.GONE);
                    } else {
                        try {
                            Glide.with(mContext).load(chatModel.getSenderPic()).into(holder4.binding.senderProfileImageSmall);
                        } catch (Exception e) {
                            String errorMess = e.getMessage() != null ? "Bitmap Error Sender Pic " + e.getMessage() : "Bitmap Error Sender Pic";
                            CrashLogHelper.Companion.logError(errorMess);
                        }
                    }
                    if (chatModel.isSyncPending() || chatModel.isRetry()) {
                        holder4.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_warning));
                        holder4.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.red));
                    } else {
                        holder4.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_double_tick));
                        if (chatModel.getReadAll()) {
                            holder4.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.whats_app_blue));
                        } else {
                            holder4.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                        }
                    }
                    if (chatModel.isRetry()) {
                        holder4.binding.senderRetry.setVisibility(View.VISIBLE);
                    } else {
                        holder4.binding.senderRetry.setVisibility(View.GONE);
                    }

                    holder4.binding.senderRetry.setOnClickListener(v -> {
                        taskItemAdapterClickListener.onRetryClick(chatModel, position);
                    });

                    holder4.sender_message_parent_audio_layout.setOnClickListener(v -> {
                        if (getSelectedItemCount() > 0) {
                            taskItemAdapterClickListener.setActionMode(position);
                        }
                    });

                    holder4.sender_message_parent_audio_layout.setOnLongClickListener(v -> {
                        showPopUp(holder4, position, chatModel, currentUserOwner);
                        return false;
                    });

                    // Audio length is in seconds here: 75 becomes 75000 ms before formatting, and
                    // 0 clears the text; the label is hidden right after being filled.
                    holder4.sender_message_duration_played.setText(DateHelper.formatMilliSecond(chatModel.getAudioTime() * 1000L));
                    if (chatModel.getAudioTime() == 0L) {
                        holder4.sender_message_duration_played.setText("");
                    }
                    holder4.sender_message_duration_played.setVisibility(View.GONE);
                    holder4.sender_message_parent_audio_layout.setVisibility(View.VISIBLE);
                    holder4.sender_message_audio_time.setVisibility(View.VISIBLE);
                    holder4.sender_message_audio_time.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                } else {
                    holder4.binding.receiverProfileParent.setVisibility(View.VISIBLE);
                    // Only null hides the receiver avatar; an empty string still starts a load,
                    // which falls back to the grey person icon on error.
                    if (chatModel.getSenderPic() == null) {
                        holder4.binding.receiverProfileParent.setVisibility(View.GONE);
                    } else {
                        try {
                            Glide.with(mContext).load(chatModel.getSenderPic()).error(R.drawable.ic_person_grey).into(holder4.binding.receiverProfileImageSmall);
                        } catch (Exception e) {
                            String errorMess = e.getMessage() != null ? "Bitmap Error Receiver Pic " + e.getMessage() : "Bitmap Error Receiver Pic";
                            CrashLogHelper.Companion.logError(errorMess);
                        }
                    }
                    holder4.receiver_message_parent_audio_layout.setOnClickListener(v -> {
                        if (getSelectedItemCount() > 0) {
                            taskItemAdapterClickListener.setActionMode(position);
                        }
                    });

                    holder4.receiver_message_duration_played.setText(DateHelper.formatMilliSecond(chatModel.getAudioTime() * 1000L));
                    if (chatModel.getAudioTime() == 0L) {
                        holder4.receiver_message_duration_played.setText("");
                    }
                    holder4.receiver_message_duration_played.setVisibility(View.GONE);
                    holder4.receiver_message_parent_audio_layout.setVisibility(View.VISIBLE);
                    holder4.receiver_message_audio_time.setVisibility(View.VISIBLE);
                    holder4.receiver_message_audio_time.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());

                    holder4.receiver_message_parent_audio_layout.setOnLongClickListener(v -> {
                        showPopUp(holder4, position, chatModel, currentUserOwner);
                        return false;
                    });
                }
                break;
            case MESSAGE_LOCKED:
                // Placeholder for the global lock: one of five sub-views per side is shown
                // according to the original message type, with images and videos blurred.
                MessageLockedViewHolder messageLockedViewHolder = (MessageLockedViewHolder) holder;
                messageLockedViewHolder.binding.senderDeleteParent.setVisibility(View.GONE);
                messageLockedViewHolder.binding.receiverDeleteParent.setVisibility(View.GONE);
                if (id.equals(cId)) {
                    if (messageType.equals(Constants.CHAT_TYPE.VIDEO.name())) {
                        messageLockedViewHolder.binding.senderViewImage.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewText.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewAudio.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewOthers.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewVideo.setVisibility(View.VISIBLE);
                        // BlurTransformation(60, 1) blurs with radius 60 and a sampling factor of
                        // 1, meaning the bitmap is not scaled down before blurring.
                        try {
                            Glide.with(mContext)
                                    .load(chatModel.getMessage())
                                    .placeholder(circularProgressDrawable)
                                    .override(Helper.dpToPx(mContext, chatModel.getWidth()), Helper.dpToPx(mContext, chatModel.getHeight()))
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(60, 1)))
                                    .into(messageLockedViewHolder.binding.senderMessageImageVideo);

                        } catch (Exception e) {
                            String errorMess = "Bitmap Error " + (e.getMessage() != null ? e.getMessage() : "Unknown Error");
                            String message = errorMess + " Url " + (chatModel.getMessage() != null ? chatModel.getMessage() : "Unknown Url");
                            CrashLogHelper.Companion.logError(message);
                        }
                    } else if (messageType.equals(Constants.CHAT_TYPE.IMAGE.name())) {
                        messageLockedViewHolder.binding.senderViewText.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewAudio.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewVideo.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewOthers.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewImage.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(mContext)
                                    .load(chatModel.getMessage())
                                    .placeholder(circularProgressDrawable)
                                    .override(Helper.dpToPx(mContext, chatModel.getWidth()), Helper.dpToPx(mContext, chatModel.getHeight()))
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(60, 1)))
                                    .into(messageLockedViewHolder.binding.senderMessageImage);

                        } catch (Exception e) {
                            String errorMess = "Bitmap Error " + (e.getMessage() != null ? e.getMessage() : "Unknown Error");
                            String message = errorMess + " Url " + (chatModel.getMessage() != null ? chatModel.getMessage() : "Unknown Url");
                            CrashLogHelper.Companion.logError(message);
                        }
                    } else if (messageType.equals(Constants.CHAT_TYPE.AUDIO.name())) {
                        // Locked audio shows only the sender picture next to the audio
                        // placeholder.
                        try {
                            Glide.with(mContext).load(chatModel.getSenderPic()).into(messageLockedViewHolder.binding.senderProfileImageSmall);
                        } catch (Exception e) {
                            String errorMess = e.getMessage() != null ? "Bitmap Error Sender Pic " + e.getMessage() : "Bitmap Error Sender Pic";
                            CrashLogHelper.Companion.logError(errorMess);
                        }
                        messageLockedViewHolder.binding.senderViewText.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewVideo.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewImage.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewOthers.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewAudio.setVisibility(View.VISIBLE);
                    } else if (messageType.equals(Constants.CHAT_TYPE.TEXT.name())) {
                        messageLockedViewHolder.binding.senderViewVideo.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewImage.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewAudio.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewOthers.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewText.setVisibility(View.VISIBLE);
                    } else {
                        messageLockedViewHolder.binding.senderViewVideo.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewImage.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewAudio.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewText.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.senderViewOthers.setVisibility(View.VISIBLE);
                    }
                    messageLockedViewHolder.binding.senderDeleteParent.setVisibility(View.VISIBLE);
                    messageLockedViewHolder.binding.senderMessageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    messageLockedViewHolder.binding.senderMessageTimeImage.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    messageLockedViewHolder.binding.senderMessageTimeVideo.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    // Images and videos carry their own time label over the media, so the plain
                    // label is hidden for them.
                    if (messageType.equals(Constants.CHAT_TYPE.IMAGE.name())) {
                        messageLockedViewHolder.binding.senderMessageTimeImage.setVisibility(View.VISIBLE);
                        messageLockedViewHolder.binding.senderMessageTime.setVisibility(View.GONE);
                    } else if (messageType.equals(Constants.CHAT_TYPE.VIDEO.name())) {
                        messageLockedViewHolder.binding.senderMessageTimeVideo.setVisibility(View.VISIBLE);
                        messageLockedViewHolder.binding.senderMessageTime.setVisibility(View.GONE);
                    } else {
                        messageLockedViewHolder.binding.senderMessageTime.setVisibility(View.VISIBLE);
                    }
                    // Both halves share one notice view, set to the locked text.
                    messageLockedViewHolder.binding.deleteMessageText.setText(mContext.getString(R.string.this_message_is_locked));
                } else {
                    if (messageType.equals(Constants.CHAT_TYPE.VIDEO.name())) {
                        messageLockedViewHolder.binding.receiverViewImage.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewText.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewAudio.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewOthers.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewVideo.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(mContext)
                                    .load(chatModel.getMessage())
                                    .placeholder(circularProgressDrawable)
                                    .override(Helper.dpToPx(mContext, chatModel.getWidth()), Helper.dpToPx(mContext, chatModel.getHeight()))
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(60, 1)))
                                    .into(messageLockedViewHolder.binding.receiverMessageImageVideo);

                        } catch (Exception e) {
                            String errorMess = "Bitmap Error " + (e.getMessage() != null ? e.getMessage() : "Unknown Error");
                            String message = errorMess + " Url " + (chatModel.getMessage() != null ? chatModel.getMessage() : "Unknown Url");
                            CrashLogHelper.Companion.logError(message);
                        }
                    } else if (messageType.equals(Constants.CHAT_TYPE.IMAGE.name())) {
                        messageLockedViewHolder.binding.receiverViewText.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewAudio.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewVideo.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewOthers.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewImage.setVisibility(View.VISIBLE);
                        try {
                            Glide.with(mContext)
                                    .load(chatModel.getMessage())
                                    .placeholder(circularProgressDrawable)
                                    .override(Helper.dpToPx(mContext, chatModel.getWidth()), Helper.dpToPx(mContext, chatModel.getHeight()))
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(60, 1)))
                                    .into(messageLockedViewHolder.binding.receiverMessageImage);

                        } catch (Exception e) {
                            String errorMess = "Bitmap Error " + (e.getMessage() != null ? e.getMessage() : "Unknown Error");
                            String message = errorMess + " Url " + (chatModel.getMessage() != null ? chatModel.getMessage() : "Unknown Url");
                            CrashLogHelper.Companion.logError(message);
                        }
                    } else if (messageType.equals(Constants.CHAT_TYPE.AUDIO.name())) {
                        try {
                            Glide.with(mContext).load(chatModel.getSenderPic()).into(messageLockedViewHolder.binding.receiverProfileImageSmall);
                        } catch (Exception e) {
                            String errorMess = e.getMessage() != null ? "Bitmap Error Sender Pic " + e.getMessage() : "Bitmap Error Sender Pic";
                            CrashLogHelper.Companion.logError(errorMess);
                        }
                        messageLockedViewHolder.binding.receiverViewText.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewVideo.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewImage.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewOthers.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewAudio.setVisibility(View.VISIBLE);
                    } else if (messageType.equals(Constants.CHAT_TYPE.TEXT.name())) {
                        messageLockedViewHolder.binding.receiverViewVideo.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewImage.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewAudio.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewOthers.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewText.setVisibility(View.VISIBLE);
                    } else {
                        messageLockedViewHolder.binding.receiverViewVideo.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewImage.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewAudio.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewText.setVisibility(View.GONE);
                        messageLockedViewHolder.binding.receiverViewOthers.setVisibility(View.VISIBLE);
                    }
                    messageLockedViewHolder.binding.deleteMessageText.setText(mContext.getString(R.string.this_message_is_locked));
                    messageLockedViewHolder.binding.receiverMessageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    messageLockedViewHolder.binding.receiverMessageTimeImage.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    messageLockedViewHolder.binding.receiverMessageTimeVideo.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    messageLockedViewHolder.binding.messageUserTitle.setText(chatModel.getSenderName());
                    int color1 = Helper.getColor(chatModel.getSenderName(), false);
                    messageLockedViewHolder.binding.messageUserTitle.setTextColor(color1);
                    messageLockedViewHolder.binding.receiverDeleteParent.setVisibility(View.VISIBLE);
                    messageLockedViewHolder.binding.receiverMessageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    // Same time-label choice as the sender half: media types use the overlay
                    // label, all others the plain one.
                    if (messageType.equals(Constants.CHAT_TYPE.IMAGE.name())) {
                        messageLockedViewHolder.binding.receiverMessageTimeImage.setVisibility(View.VISIBLE);
                        messageLockedViewHolder.binding.receiverMessageTime.setVisibility(View.GONE);
                    } else if (messageType.equals(Constants.CHAT_TYPE.VIDEO.name())) {
                        messageLockedViewHolder.binding.receiverMessageTimeVideo.setVisibility(View.VISIBLE);
                        messageLockedViewHolder.binding.receiverMessageTime.setVisibility(View.GONE);
                    } else {
                        messageLockedViewHolder.binding.receiverMessageTime.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case DELETED:
                // The owner sees the sender half with their own deletion notice; others see the
                // receiver half with the tinted sender name and a general notice.
                DeleteViewHolder viewHolder3 = (DeleteViewHolder) holder;
                viewHolder3.binding.senderDeleteParent.setVisibility(View.GONE);
                viewHolder3.binding.receiverDeleteParent.setVisibility(View.GONE);
                if (id.equals(cId)) {

                    viewHolder3.binding.senderDeleteParent.setVisibility(View.VISIBLE);
                    viewHolder3.binding.senderMessageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    viewHolder3.binding.deleteMessageText.setText(mContext.getString(R.string.you_delete_this_message));
                } else {
                    viewHolder3.binding.deleteMessageText.setText(mContext.getString(R.string.text_delete_info));
                    viewHolder3.binding.receiverMessageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    viewHolder3.binding.messageUserTitle.setText(chatModel.getSenderName());
                    int color1 = Helper.getColor(chatModel.getSenderName(), false);
                    viewHolder3.binding.messageUserTitle.setTextColor(color1);
                    viewHolder3.binding.receiverDeleteParent.setVisibility(View.VISIBLE);
                    viewHolder3.binding.receiverMessageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                }
                break;
            case GIFT_REQUEST:
                GiftRequestViewHolder giftRequestViewHolder = (GiftRequestViewHolder) holder;
                Gson gson = new Gson();
                // The gift is JSON in the message text; Gson returns null for null or empty text,
                // and the row is then left unbound.
                GiftModel giftModel = gson.fromJson(chatModel.getText(), GiftModel.class);
                if (giftModel != null) {
                    // An animation URL, when present, is used in place of the static image URL.
                    if (giftModel.getAnimationUrl() != null) {
                        Glide.with(mContext).load(giftModel.getAnimationUrl()).into(giftRequestViewHolder.binding.giftImage);
                    } else
                        Glide.with(mContext).load(giftModel.getUrl()).into(giftRequestViewHolder.binding.giftImage);

                    giftRequestViewHolder.binding.sendGiftBtn.setVisibility(View.VISIBLE);
                    String target = chatModel.getSenderName() + " " + "has requested";
                    // The send button is for other users' requests only; the requester sees "You
                    // have requested" instead.
                    if (id.equals(cId)) {
                        giftRequestViewHolder.binding.sendGiftBtn.setVisibility(View.GONE);
                        target = "You have requested";
                    }
                    giftRequestViewHolder.binding.streamerRequestTxt.setText(target);
                    String countString = "";
                    // Counts above 1 add a suffix: an amount of 50.0 with count 3 shows the
                    // formatted 50 followed by " x 3".
                    if (giftModel.getCount() > 1) {
                        countString = " x " + giftModel.getCount();
                    }
                    String amountString = formatByNumberRupee(giftModel.getAmount(), false) + countString;
                    giftRequestViewHolder.binding.giftAmountSent.setText(amountString);
                    // For streamers the amount is replaced by getRupeeToBean() times the gift's
                    // streamer amount, with the same count suffix and the bean icon shown.
                    if (BaseActivity.Companion.isStreamer()) {
                        String beanString = (BaseActivity.getRupeeToBean() * giftModel.getStreamerAmount()) + countString;
                        giftRequestViewHolder.binding.giftAmountSent.setText(beanString);
                        giftRequestViewHolder.binding.beanIcon.setVisibility(View.VISIBLE);
                    }
                    // The tap passes the parsed gift and this message's id to onGiftSent when a
                    // listener is set.
                    giftRequestViewHolder.binding.sendGiftBtn.setOnClickListener(v -> {
                        if (taskItemAdapterClickListener != null) {
                            taskItemAdapterClickListener.onGiftSent(giftModel, chatModel.getId());
                        }
                    });
                }
                break;
            case GIFT_SENT:
                GiftSendViewHolder giftSendViewHolder = (GiftSendViewHolder) holder;
                Gson gson1 = new Gson();
                // Same parsing, image choice and amount rules as a gift request, without the send
                // button.
                GiftModel giftModel1 = gson1.fromJson(chatModel.getText(), GiftModel.class);
                if (giftModel1 != null) {
                    if (giftModel1.getAnimationUrl() != null) {
                        Glide.with(mContext).load(giftModel1.getAnimationUrl()).into(giftSendViewHolder.binding.giftImage);
                    } else
                        Glide.with(mContext).load(giftModel1.getUrl()).into(giftSendViewHolder.binding.giftImage);

                    String target = chatModel.getSenderName() + " " + "has sent";
                    if (id.equals(cId)) {
                        target = "You have sent";
                    }
                    giftSendViewHolder.binding.streamerRequest.setText(target);
                    String countString = "";
                    if (giftModel1.getCount() > 1) {
                        countString = " x " + giftModel1.getCount();
                    }
                    String amountString = formatByNumberRupee(giftModel1.getAmount(), false) + countString;
                    giftSendViewHolder.binding.giftAmountReceived.setText(amountString);
                    if (BaseActivity.Companion.isStreamer()) {
                        String beanString = (BaseActivity.getRupeeToBean() * giftModel1.getStreamerAmount()) + countString;
                        giftSendViewHolder.binding.giftAmountReceived.setText(beanString);
                        giftSendViewHolder.binding.beanIcon.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case LOCKED_IMAGE:
                // Pay-to-unlock photo: the sender always sees the clear image with a locked or
                // unlocked badge, and the receiver sees it blurred with a pay prompt until the
                // model reports it unlocked.
                LockedImageViewHolder lockedImageViewHolder = (LockedImageViewHolder) holder;
                lockedImageViewHolder.binding.receiverMessageParentImageLayout.setVisibility(View.GONE);
                lockedImageViewHolder.binding.senderMessageParentImageLayout.setVisibility(View.GONE);
                lockedImageViewHolder.binding.receiverFromCamera.setVisibility(View.GONE);
                lockedImageViewHolder.binding.senderLockedParent.setVisibility(View.GONE);
                lockedImageViewHolder.binding.receiverLockedParent.setVisibility(View.GONE);
                lockedImageViewHolder.binding.senderRetry.setVisibility(View.GONE);

                if (id.equals(cId)) {
                    if (chatModel.isSyncPending() || chatModel.isRetry()) {
                        lockedImageViewHolder.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_warning));
                        lockedImageViewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.red));
                    } else {
                        lockedImageViewHolder.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_double_tick));
                        if (chatModel.getReadAll()) {
                            lockedImageViewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.whats_app_blue));
                        } else {
                            lockedImageViewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                        }
                    }
                    if (chatModel.isRetry()) {
                        lockedImageViewHolder.binding.senderRetry.setVisibility(View.VISIBLE);
                    } else {
                        lockedImageViewHolder.binding.senderRetry.setVisibility(View.GONE);
                    }
                    lockedImageViewHolder.binding.senderLockedParent.setVisibility(View.VISIBLE);

                    // The badge shows the receiver's unlock state to the sender.
                    if (chatModel.isUnlocked()) {
                        lockedImageViewHolder.binding.senderUnlockIcon.setVisibility(View.VISIBLE);
                        lockedImageViewHolder.binding.senderLockIcon.setVisibility(View.GONE);
                        lockedImageViewHolder.binding.lockTv.setText(mContext.getString(R.string.unlocked));
                    } else {
                        lockedImageViewHolder.binding.senderUnlockIcon.setVisibility(View.GONE);
                        lockedImageViewHolder.binding.senderLockIcon.setVisibility(View.VISIBLE);
                        lockedImageViewHolder.binding.lockTv.setText(mContext.getString(R.string.locked));
                    }

                    if (taskItemAdapterClickListener != null) {
                        lockedImageViewHolder.binding.senderRetry.setOnClickListener(v -> {
                            taskItemAdapterClickListener.onRetryClick(chatModel, position);
                        });
                        lockedImageViewHolder.binding.senderMessageImage.setOnClickListener(v -> {
                            if (getSelectedItemCount() > 0) {
                                taskItemAdapterClickListener.setActionMode(position);
                            } else {
                                taskItemAdapterClickListener.onImageClick(chatModel, position);
                            }
                        });
                    }

                    lockedImageViewHolder.binding.senderMessageImage.setOnLongClickListener(v -> {
                        showPopUp(lockedImageViewHolder, position, chatModel, currentUserOwner);
                        return false;
                    });
                    lockedImageViewHolder.binding.senderMessagePlay.getRoot().setVisibility(View.GONE);
                    lockedImageViewHolder.binding.senderMessageParentImageLayout.setVisibility(View.VISIBLE);
                    lockedImageViewHolder.binding.senderMessageImageTime.setVisibility(View.VISIBLE);
                    lockedImageViewHolder.binding.senderMessageImageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    try {
                        Glide.with(mContext)
                                .load(chatModel.getMessage())
                                .placeholder(circularProgressDrawable)
                                .override(Helper.dpToPx(mContext, chatModel.getWidth()), Helper.dpToPx(mContext, chatModel.getHeight()))
                                .into(lockedImageViewHolder.binding.senderMessageImage);

                    } catch (Exception e) {
                        String errorMess = "Bitmap Error " + (e.getMessage() != null ? e.getMessage() : "Unknown Error");
                        String message = errorMess + " Url " + (chatModel.getMessage() != null ? chatModel.getMessage() : "Unknown Url");
                        CrashLogHelper.Companion.logError(message);
                    }
                    // Same width-to-height ratio as an ordinary image, applied through the shared
                    // ConstraintSet.
                    String ratio = String.format(Locale.ENGLISH, "%d:%d", chatModel.getWidth(), chatModel.getHeight());
                    set.clone(lockedImageViewHolder.binding.parentSenderConstraint);
                    set.setDimensionRatio(lockedImageViewHolder.binding.senderMessageImage.getId(), ratio);
                    set.applyTo(lockedImageViewHolder.binding.parentSenderConstraint);

                } else {
                    if (taskItemAdapterClickListener != null) {
                        lockedImageViewHolder.binding.receiverMessageImage.setOnClickListener(v -> {
                            if (getSelectedItemCount() > 0) {
                                taskItemAdapterClickListener.setActionMode(position);
                            } else {
                                taskItemAdapterClickListener.onImageClick(chatModel, position);
                            }
                        });
                    }

                    lockedImageViewHolder.binding.receiverMessageImage.setOnLongClickListener(v -> {
                        showPopUp(lockedImageViewHolder, position, chatModel, currentUserOwner);
                        return false;
                    });

                    lockedImageViewHolder.binding.receiverMessageImageTitle.setText(chatModel.getSenderName());
                    lockedImageViewHolder.binding.receiverMessageImageTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                    int color1 = Helper.getColor(chatModel.getSenderName(), false);
                    lockedImageViewHolder.binding.receiverMessageImageTitle.setTextColor(color1);
                    lockedImageViewHolder.binding.receiverMessageParentImageLayout.setVisibility(View.VISIBLE);
                    lockedImageViewHolder.binding.receiverMessageImageTime.setVisibility(View.VISIBLE);
                    lockedImageViewHolder.binding.receiverMessageImageTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());

                    // Unlocked: the clear image loads and the pay overlay is hidden with its text
                    // emptied, so a recycled holder keeps no old prompt.
                    if (chatModel.isUnlocked()) {
                        try {
                            Glide.with(mContext)
                                    .load(chatModel.getMessage())
                                    .placeholder(circularProgressDrawable)
                                    .override(Helper.dpToPx(mContext, chatModel.getWidth()), Helper.dpToPx(mContext, chatModel.getHeight()))
                                    .into(lockedImageViewHolder.binding.receiverMessageImage);
                        } catch (Exception e) {
                            String errorMess = "Bitmap Error " + (e.getMessage() != null ? e.getMessage() : "Unknown Error");
                            String message = errorMess + " Url " + (chatModel.getMessage() != null ? chatModel.getMessage() : "Unknown Url");
                            CrashLogHelper.Companion.logError(message);
                        }
                        lockedImageViewHolder.binding.receiverLockedParent.setVisibility(View.GONE);
                        lockedImageViewHolder.binding.receiverLockMessage.setText("");
                    } else {
                        try {

                            Glide.with(mContext)
                                    .load(chatModel.getMessage())
                                    .placeholder(circularProgressDrawable)
                                    .override(Helper.dpToPx(mContext, chatModel.getWidth()), Helper.dpToPx(mContext, chatModel.getHeight()))
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(60, 1)))
                                    .into(lockedImageViewHolder.binding.receiverMessageImage);

                        } catch (Exception e) {
                            String errorMess = "Bitmap Error " + (e.getMessage() != null ? e.getMessage() : "Unknown Error");
                            String message = errorMess + " Url " + (chatModel.getMessage() != null ? chatModel.getMessage() : "Unknown Url");
                            CrashLogHelper.Companion.logError(message);
                        }
                        lockedImageViewHolder.binding.receiverLockedParent.setVisibility(View.VISIBLE);

                        // Example: messageUnlockAmount 10 produces "Pay ", the sign from
                        // Helper.getSign(false), then "10 to unlock photo".
                        String text = "Pay " + Helper.getSign(false) + messageUnlockAmount + " to unlock photo";
                        lockedImageViewHolder.binding.receiverLockMessage.setText(text);
                    }


                    String ratio = String.format(Locale.ENGLISH, "%d:%d", chatModel.getWidth(), chatModel.getHeight());
                    set.clone(lockedImageViewHolder.binding.parentReceiveConstraint);
                    set.setDimensionRatio(lockedImageViewHolder.binding.receiverMessageImage.getId(), ratio);
                    set.applyTo(lockedImageViewHolder.binding.parentReceiveConstraint);
                }
                break;
            case DOC:
                // Documents reuse the location layout, with a file label and icon in place of the
                // pin.
                DocViewHolder holder3 = (DocViewHolder) holder;
                holder3.binding.senderMessageParentLocationLayout.setVisibility(View.GONE);
                holder3.binding.receiverMessageParentLocationLayout.setVisibility(View.GONE);
                holder3.binding.senderRetry.setVisibility(View.GONE);
                if (chatModel.isHighLightBackground()) {
                    holder3.binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else {
                    holder3.binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                ReplyHandler.showReplyForDoc(chatModel, position, holder, taskItemAdapterClickListener, currentUserOwner, mContext);
                if (id.equals(cId)) {
                    if (chatModel.isSyncPending() || chatModel.isRetry()) {
                        holder3.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_warning));
                        holder3.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.red));
                    } else {
                        holder3.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_double_tick));
                        if (chatModel.getReadAll()) {
                            holder3.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.whats_app_blue));
                        } else {
                            holder3.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                        }
                    }
                    if (chatModel.isRetry()) {
                        holder3.binding.senderRetry.setVisibility(View.VISIBLE);
                    } else {
                        holder3.binding.senderRetry.setVisibility(View.GONE);
                    }

                    // A PDF with a non-empty thumbnail shows a preview and anything else hides it;
                    // the URL is matched by substring, so ".pdf" anywhere in it counts.
                    if (chatModel.getMessage().contains(".pdf")) {
                        if (chatModel.getThumbnail() != null && !chatModel.getThumbnail().isEmpty()) {
                            holder3.binding.senderPdfPreview.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(chatModel.getThumbnail()).into(holder3.binding.senderPdfPreview);
                        } else {
                            holder3.binding.senderPdfPreview.setVisibility(View.GONE);
                        }
                    } else {
                        holder3.binding.senderPdfPreview.setVisibility(View.GONE);
                    }

                    if (taskItemAdapterClickListener != null) {
                        holder3.binding.senderRetry.setOnClickListener(v -> {
                            taskItemAdapterClickListener.onRetryClick(chatModel, position);
                        });
                        holder3.binding.senderMessageParentLocationLayout.setOnClickListener(v -> {
                            if (getSelectedItemCount() > 0) {
                                taskItemAdapterClickListener.setActionMode(position);
                            } else {
                                taskItemAdapterClickListener.onDocumentClick(chatModel, position);
                            }
                        });
                        // The file icon is made visible only inside the listener check.
                        holder3.binding.senderMessageLocation.setVisibility(View.VISIBLE);
                        holder3.binding.senderMessageParentLocationLayout.setOnLongClickListener(v -> {
                            showPopUp(holder3, position, chatModel, currentUserOwner);
                            return false;
                        });
                    }
                    // The label prefers the stored file name; see getFileType for the fallbacks.
                    holder3.binding.senderMessageLocationText.setText(getFileType(mContext, chatModel.getMessage(), chatModel.getFileName()));
                    holder3.binding.senderMessageParentLocationLayout.setVisibility(View.VISIBLE);
                    holder3.binding.senderMessageLocationTime.setVisibility(View.VISIBLE);
                    holder3.binding.senderMessageLocationTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    // See handleFileType for how the icon follows the URL.
                    holder3.binding.senderMessageLocation.setImageResource(handleFileType(chatModel.getMessage()));
                } else {
                    holder3.binding.receiverMessageLocationText.setText(getFileType(mContext, chatModel.getMessage(), chatModel.getFileName()));
                    holder3.binding.receiverMessageLocation.setVisibility(View.VISIBLE);
                    if (taskItemAdapterClickListener != null) {
                        holder3.binding.receiverMessageParentLocationLayout.setOnClickListener(v -> {
                            if (getSelectedItemCount() > 0) {
                                taskItemAdapterClickListener.setActionMode(position);
                            } else {
                                taskItemAdapterClickListener.onDocumentClick(chatModel, position);
                            }
                        });
                    }
                    holder3.binding.receiverMessageParentLocationLayout.setOnLongClickListener(v -> {
                        showPopUp(holder3, position, chatModel, currentUserOwner);
                        return false;
                    });
                    if (chatModel.getMessage().contains(".pdf")) {
                        if (chatModel.getThumbnail() != null && !chatModel.getThumbnail().isEmpty()) {
                            holder3.binding.receiverPdfPreview.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(chatModel.getThumbnail()).into(holder3.binding.receiverPdfPreview);
                        } else {
                            holder3.binding.receiverPdfPreview.setVisibility(View.GONE);
                        }
                    } else {
                        holder3.binding.receiverPdfPreview.setVisibility(View.GONE);
                    }

                    holder3.binding.receiverMessageLocationTitle.setText(chatModel.getSenderName());
                    holder3.binding.receiverMessageLocationTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                    holder3.binding.receiverMessageLocation.setImageResource(handleFileType(chatModel.getMessage()));
                    int color1 = Helper.getColor(chatModel.getSenderName(), false);
                    holder3.binding.receiverMessageLocationTitle.setTextColor(color1);
                    holder3.binding.receiverMessageParentLocationLayout.setVisibility(View.VISIBLE);
                    holder3.binding.receiverMessageLocationTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                }
                break;

            case LOCATION:
                // Location rows show a fixed label and pin icon; tapping passes the whole model to
                // onLocationClick.
                LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
                locationViewHolder.binding.senderMessageParentLocationLayout.setVisibility(View.GONE);
                locationViewHolder.binding.receiverMessageParentLocationLayout.setVisibility(View.GONE);
                locationViewHolder.binding.senderRetry.setVisibility(View.GONE);
                if (chatModel.isHighLightBackground()) {
                    locationViewHolder.binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else {
                    locationViewHolder.binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                ReplyHandler.showReplyForLoc(chatModel, position, holder, taskItemAdapterClickListener, currentUserOwner, mContext);
                if (id.equals(cId)) {
                    if (chatModel.isSyncPending() || chatModel.isRetry()) {
                        locationViewHolder.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_warning));
                        locationViewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.red));
                    } else {
                        locationViewHolder.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_double_tick));
                        if (chatModel.getReadAll()) {
                            locationViewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.whats_app_blue));
                        } else {
                            locationViewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                        }
                    }
                    if (chatModel.isRetry()) {
                        locationViewHolder.binding.senderRetry.setVisibility(View.VISIBLE);
                    } else {
                        locationViewHolder.binding.senderRetry.setVisibility(View.GONE);
                    }
                    if (taskItemAdapterClickListener != null) {
                        locationViewHolder.binding.senderRetry.setOnClickListener(v -> {
                            taskItemAdapterClickListener.onRetryClick(chatModel, position);
                        });
                        locationViewHolder.binding.senderMessageParentLocationLayout.setOnClickListener(v -> {
                            if (getSelectedItemCount() > 0) {
                                taskItemAdapterClickListener.setActionMode(position);
                            } else {
                                taskItemAdapterClickListener.onLocationClick(chatModel, position);
                            }
                        });
                        locationViewHolder.binding.senderMessageLocation.setVisibility(View.VISIBLE);
                        locationViewHolder.binding.senderMessageParentLocationLayout.setOnLongClickListener(v -> {
                            showPopUp(locationViewHolder, position, chatModel, currentUserOwner);
                            return false;
                        });
                    }
                    locationViewHolder.binding.senderMessageLocationText.setText(mContext.getString(R.string.text_location));
                    locationViewHolder.binding.senderMessageParentLocationLayout.setVisibility(View.VISIBLE);
                    locationViewHolder.binding.senderMessageLocationTime.setVisibility(View.VISIBLE);
                    locationViewHolder.binding.senderMessageLocationTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    locationViewHolder.binding.senderMessageLocation.setImageResource(R.drawable.ic_location);
                } else {
                    locationViewHolder.binding.receiverMessageLocationText.setText(mContext.getString(R.string.text_location));
                    locationViewHolder.binding.receiverMessageLocationTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                    if (taskItemAdapterClickListener != null) {
                        locationViewHolder.binding.receiverMessageParentLocationLayout.setOnClickListener(v -> {
                            if (getSelectedItemCount() > 0) {
                                taskItemAdapterClickListener.setActionMode(position);
                            } else {
                                taskItemAdapterClickListener.onLocationClick(chatModel, position);
                            }
                        });
                    }
                    locationViewHolder.binding.receiverMessageParentLocationLayout.setOnLongClickListener(v -> {
                        showPopUp(locationViewHolder, position, chatModel, currentUserOwner);
                        return false;
                    });
                    locationViewHolder.binding.receiverMessageLocationTitle.setText(chatModel.getSenderName());
                    locationViewHolder.binding.receiverMessageLocationTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                    locationViewHolder.binding.receiverMessageLocation.setImageResource(R.drawable.ic_location);
                    int color1 = Helper.getColor(chatModel.getSenderName(), false);
                    locationViewHolder.binding.receiverMessageLocationTitle.setTextColor(color1);
                    locationViewHolder.binding.receiverMessageParentLocationLayout.setVisibility(View.VISIBLE);
                    locationViewHolder.binding.receiverMessageLocationTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                }
                break;
            case CONTACT:
                // Contact rows use the message text as the contact label and the thumbnail as its
                // picture, with the avatar drawable on error; the highlight here is purple_100
                // rather than purple_200.
                ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
                contactViewHolder.binding.senderMessageParentContactLayout.setVisibility(View.GONE);
                contactViewHolder.binding.receiverMessageParentContactLayout.setVisibility(View.GONE);
                contactViewHolder.binding.senderRetry.setVisibility(View.GONE);
                if (chatModel.isHighLightBackground()) {
                    contactViewHolder.binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_100));
                } else {
                    contactViewHolder.binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                ReplyHandler.showReplyForContact(chatModel, position, holder, taskItemAdapterClickListener, currentUserOwner, mContext);
                if (id.equals(cId)) {
                    if (chatModel.isSyncPending() || chatModel.isRetry()) {
                        contactViewHolder.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_warning));
                        contactViewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.red));
                    } else {
                        contactViewHolder.binding.blueTick.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_double_tick));
                        if (chatModel.getReadAll()) {
                            contactViewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.whats_app_blue));
                        } else {
                            contactViewHolder.binding.blueTick.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
                        }
                    }
                    if (chatModel.isRetry()) {
                        contactViewHolder.binding.senderRetry.setVisibility(View.VISIBLE);
                    } else {
                        contactViewHolder.binding.senderRetry.setVisibility(View.GONE);
                    }
                    if (taskItemAdapterClickListener != null) {
                        contactViewHolder.binding.senderRetry.setOnClickListener(v -> {
                            taskItemAdapterClickListener.onRetryClick(chatModel, position);
                        });
                        contactViewHolder.binding.senderMessageParentContactLayout.setOnClickListener(v -> {
                            if (getSelectedItemCount() > 0) {
                                taskItemAdapterClickListener.setActionMode(position);
                            } else {
                                taskItemAdapterClickListener.onContactClick(chatModel, position);
                            }
                        });
                        contactViewHolder.binding.senderMessageContact.setVisibility(View.VISIBLE);
                        contactViewHolder.binding.senderMessageParentContactLayout.setOnLongClickListener(v -> {
                            showPopUp(contactViewHolder, position, chatModel, currentUserOwner);
                            return false;
                        });
                    }
                    contactViewHolder.binding.senderMessageContactText.setText(chatModel.getMessage());
                    contactViewHolder.binding.senderMessageParentContactLayout.setVisibility(View.VISIBLE);
                    contactViewHolder.binding.senderMessageContactTime.setVisibility(View.VISIBLE);
                    contactViewHolder.binding.senderMessageContactTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                    // The avatar drawable replaces the picture when the thumbnail fails to load,
                    // including a missing thumbnail.
                    Glide.with(mContext).load(chatModel.getThumbnail()).error(R.drawable.avatar).into(contactViewHolder.binding.senderMessageContact);
                } else {
                    contactViewHolder.binding.receiverMessageContactText.setText(chatModel.getMessage());
                    contactViewHolder.binding.receiverMessageContact.setVisibility(View.VISIBLE);
                    if (taskItemAdapterClickListener != null) {
                        contactViewHolder.binding.receiverMessageParentContactLayout.setOnClickListener(v -> {
                            if (getSelectedItemCount() > 0) {
                                taskItemAdapterClickListener.setActionMode(position);
                            } else {
                                taskItemAdapterClickListener.onContactClick(chatModel, position);
                            }
                        });
                    }
                    contactViewHolder.binding.receiverMessageParentContactLayout.setOnLongClickListener(v -> {
                        showPopUp(contactViewHolder, position, chatModel, currentUserOwner);
                        return false;
                    });
                    contactViewHolder.binding.receiverMessageContactTitle.setText(chatModel.getSenderName());
                    contactViewHolder.binding.receiverMessageContactTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                    Glide.with(mContext).load(chatModel.getThumbnail()).error(R.drawable.avatar).into(contactViewHolder.binding.receiverMessageContact);
                    int color1 = Helper.getColor(chatModel.getSenderName(), false);
                    contactViewHolder.binding.receiverMessageContactTitle.setTextColor(color1);
                    contactViewHolder.binding.receiverMessageParentContactLayout.setVisibility(View.VISIBLE);
                    contactViewHolder.binding.receiverMessageContactTime.setText(DateHelper.formatDate(chatModel.getCreatedAt(), "yyyy-MM-dd HH:mm:ss").toLowerCase());
                }
                break;
        }
        // Runs after every case, so an active selection's background wins over the highlight set
        // above.
        toggleCheckedIcon(holder, position);

    }

    /**
     * When the audio holder at the playing position is recycled, its controls are drawn idle, the
     * seek updates stop because it is playingHolder, and playingHolder is dropped so later
     * callbacks skip the UI; the player itself keeps going. Action rows cancel their pulse so a
     * recycled holder does not keep animating.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if ((holder instanceof MessageViewHolder) && playingPosition == holder.getAbsoluteAdapterPosition()) {
            updateNonPlayingView(playingHolder);
            playingHolder = null;
        }
        if (holder instanceof ActionViewHolder) {
            ((ActionViewHolder) holder).stopButtonAnimation();
        }
    }

    /**
     * Draws an audio row idle on both halves: seek bar disabled at 0, play icon, spinner hidden.
     * The seek updates stop only when the row given is playingHolder, since they drive that
     * holder. A null row throws inside the try and is only logged.
     */
    private void updateNonPlayingView(MessageViewHolder portionHelper) {
        if (playingHolder != null && portionHelper == playingHolder) {
            uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
        }
        try {
            portionHelper.sender_sbProgress.setEnabled(false);
            portionHelper.sender_sbProgress.setProgress(0);
            portionHelper.sender_ivPlayPause.setImageResource(R.drawable.ic_play);
            portionHelper.sender_ivPlayPause.setVisibility(View.VISIBLE);
            portionHelper.sender_progress_bar.setVisibility(View.INVISIBLE);

            portionHelper.receiver_sbProgress.setEnabled(false);
            portionHelper.receiver_sbProgress.setProgress(0);
            portionHelper.receiver_ivPlayPause.setImageResource(R.drawable.ic_play);
            portionHelper.receiver_ivPlayPause.setVisibility(View.VISIBLE);
            portionHelper.receiver_progress_bar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Timber.e("error %s", e.getMessage());
        }
    }

    /**
     * Redraws playingHolder's active half from the live player. A playing player sets the seek
     * bar's max to the duration and its progress to the current position, starts the 100 ms loop
     * and shows pause; a paused player, or one still preparing, stops the loop and shows play.
     * With no holder it does nothing, and with no player it only enables the controls.
     */
    private void updatePlayingView() {
        if (playingHolder != null) {
            if (isSender) {
                playingHolder.sender_ivPlayPause.setVisibility(View.VISIBLE);
                playingHolder.sender_sbProgress.setEnabled(true);
            } else {
                playingHolder.receiver_ivPlayPause.setVisibility(View.VISIBLE);
                playingHolder.receiver_sbProgress.setEnabled(true);
            }
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {

                    if (isSender) {
                        // Max is the duration in milliseconds, so progress values and the seekTo
                        // in onProgressChanged are in milliseconds too.
                        playingHolder.sender_sbProgress.setMax(mediaPlayer.getDuration());
                        playingHolder.sender_sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                        playingHolder.sender_message_duration_played.setVisibility(View.GONE);
                        // Starts the refresh loop that handleMessage keeps reposting.
                        uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
                        playingHolder.sender_ivPlayPause.setImageResource(R.drawable.ic_pause);
                        playingHolder.sender_progress_bar.setVisibility(View.INVISIBLE);
                    } else {
                        Timber.e("mediaPlayer.getCurrentPosition() " + mediaPlayer.getCurrentPosition());
                        Timber.e("mediaPlayer.getDuration() " + mediaPlayer.getDuration());

                        playingHolder.receiver_sbProgress.setMax(mediaPlayer.getDuration());
                        playingHolder.receiver_sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                        playingHolder.receiver_message_duration_played.setVisibility(View.GONE);
                        uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
                        playingHolder.receiver_ivPlayPause.setImageResource(R.drawable.ic_pause);
                        playingHolder.receiver_progress_bar.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // Also reached right after a new stream is created, before prepare finishes;
                    // the prepared callback redraws once playback starts.
                    if (isSender) {
                        uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
                        playingHolder.sender_ivPlayPause.setImageResource(R.drawable.ic_play);
                    } else {
                        uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
                        playingHolder.receiver_ivPlayPause.setImageResource(R.drawable.ic_play);
                    }

                }
            }
        }
    }

    /**
     * Swaps the play button for the loading spinner when show is true, and back when false, on the
     * active half of playingHolder only.
     */
    private void updateProgress(boolean show) {
        if (playingHolder != null) {
            if (isSender) {
                if (show) {
                    playingHolder.sender_progress_bar.setVisibility(View.VISIBLE);
                    playingHolder.sender_ivPlayPause.setVisibility(View.GONE);
                } else {
                    playingHolder.sender_progress_bar.setVisibility(View.INVISIBLE);
                    playingHolder.sender_ivPlayPause.setVisibility(View.VISIBLE);
                }
            } else {
                if (show) {
                    playingHolder.receiver_progress_bar.setVisibility(View.VISIBLE);
                    playingHolder.receiver_ivPlayPause.setVisibility(View.GONE);
                } else {
                    playingHolder.receiver_progress_bar.setVisibility(View.INVISIBLE);
                    playingHolder.receiver_ivPlayPause.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Public way to end playback from outside; without a player it does nothing.
     */
    public void stopPlayer() {
        if (mediaPlayer != null) {
            releaseMediaPlayer();
        }
    }

    /**
     * Returns the shared player, which may be null after a release.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * The order of tests matters: the global lock beats everything unless LoginActivity.isVitok()
     * is true, then deleted, then text split by ownership, then the other types. Example: a
     * deleted text message from the current user yields DELETED, not TEXT_RIGHT. Unrecognised
     * types fall to the base class.
     */
    @Override
    public int getItemViewType(int position) {
        String messageType = data.get(position).getMessageType();
        String id = data.get(position).getSenderId() + data.get(position).getSenderType();
        String cId = currentId + role;
        // Checked first, so while the lock is on even deleted messages show as locked.
        if (!LoginActivity.isVitok()) {
            if (allMessagesLocked) {
                return MESSAGE_LOCKED;
            }
        }
        // Deleted wins over the message type for both senders.
        if (data.get(position).getDeleted()) {
            return DELETED;
        }
        if (messageType.equals(Constants.CHAT_TYPE.TEXT.name())) {
            if (id.equals(cId)) {
                return TEXT_RIGHT;
            } else {
                return TEXT_LEFT;
            }
        }
        if (messageType.equals(Constants.CHAT_TYPE.GIFT_REQUEST.name())) {
            return GIFT_REQUEST;
        }
        if (messageType.equals(Constants.CHAT_TYPE.GIFT_SENT.name())) {
            return GIFT_SENT;
        }

        if (messageType.equals(Constants.CHAT_TYPE.LOCKED_IMAGE.name())) {
            return LOCKED_IMAGE;
        } else if (messageType.equals(Constants.CHAT_TYPE.AUDIO.name())) {
            return AUDIO;
        } else if (messageType.equals(Constants.CHAT_TYPE.LOCATION.name())) {
            return LOCATION;
        } else if (messageType.equals(Constants.CHAT_TYPE.IMAGE.name()) || messageType.equals(Constants.CHAT_TYPE.VIDEO.name())) {
            return VIDEO;
        } else if (messageType.equals(Constants.CHAT_TYPE.CONTACT.name())) {
            return CONTACT;
        } else if (messageType.equals(Constants.CHAT_TYPE.DOCUMENT.name())) {
            return DOC;
        } else if (messageType.equals(Constants.CHAT_TYPE.VIDEO_CALL.name())) {
            // Only the exact status "FAILED" gives the failed type; any other value counts as a
            // successful call.
            if (data.get(position).getVideoCallStatus().equals("FAILED")) {
                return VIDEO_CALL_FAILED;
            } else {
                return VIDEO_CALL_SUCCESS;
            }
        } else if (messageType.equals(Constants.CHAT_TYPE.AUDIO_CALL.name())) {
            // Audio calls read the same videoCallStatus field as video calls.
            if (data.get(position).getVideoCallStatus().equals("FAILED")) {
                return AUDIO_CALL_FAILED;
            } else {
                return AUDIO_CALL_SUCCESS;
            }
        } else if (messageType.equals(Constants.CHAT_TYPE.USER_ACTION.name())) {
            return ACTION;
        } else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Builds a document label: a non-null fileName wins; otherwise substring checks on the URL
     * give the pdf, xls or doc label, and anything else uses the text after the last dot,
     * capitalised by TextUtils. Example: ".../report.xlsx" with no file name contains ".xls" and
     * gets the xls label; ".../report.zip" yields "zip" passed to TextUtils.capitalize.
     */
    public static String getFileType(Context context, String thumbnail, String fileName) {
        String pdfMessage = context.getString(R.string.text_pdf);
        if (fileName != null) return fileName;
        if (thumbnail.contains(".pdf")) return pdfMessage;
        if (thumbnail.contains(".xls")) return context.getString(R.string.text_xls);
        // ".docx" contains ".doc", so both extensions are caught by the first test.
        if (thumbnail.contains(".doc") || thumbnail.contains(".docx"))
            return context.getString(R.string.text_doc);
        // The substring starts at the last dot, so replace removes just that one dot.
        return TextUtils.capitalize(thumbnail.substring(thumbnail.lastIndexOf(".")).replace(".", ""));
    }

    /**
     * Returns the doc icon for URLs containing ".doc", which covers ".docx", unless ".pdf", ".apk"
     * or ".xls" also appears; every other URL gets the generic file icon.
     */
    public static int handleFileType(String thumbnail) {
        int imageRaw;
        if (thumbnail.contains(".pdf") || thumbnail.contains(".apk") || thumbnail.contains(".xls")) {
            imageRaw = R.drawable.ic_file;
        } else if ((thumbnail.contains(".doc") || thumbnail.contains(".docx"))) {
            imageRaw = R.drawable.ic_doc;
        } else {
            imageRaw = R.drawable.ic_file;
        }
        return imageRaw;
    }

    /**
     * Audio row holder that is also its own click and seek-bar listener; both play buttons and
     * both seek bars feed the same handlers, and the adapter's isSender decides which half its UI
     * updates touch.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener,
            SeekBar.OnSeekBarChangeListener {
        public ProgressBar sender_progress_bar;
        public ProgressBar receiver_progress_bar;
        ImageView sender_ivPlayPause;
        ImageView receiver_ivPlayPause;
        public ItemAudioMessageBinding binding;
        SeekBar sender_sbProgress;
        SeekBar receiver_sbProgress;
        public TextView receiver_message_audio_time;
        public TextView sender_message_audio_time;
        public TextView receiver_message_audio_title;
        public LinearLayout sender_message_parent_audio_layout;
        public LinearLayout receiver_message_parent_audio_layout;
        public TextView receiver_message_duration_played;
        public TextView sender_message_duration_played;

        /**
         * Copies views from the binding into fields and wires the listeners once per holder; the
         * title visibility reads showTitle only here, when the holder is created.
         */
        public MessageViewHolder(ItemAudioMessageBinding i) {
            super(i.getRoot());
            binding = i;
            sender_ivPlayPause = i.senderIvPlayPause;
            receiver_ivPlayPause = i.receiverIvPlayPause;
            sender_ivPlayPause.setOnClickListener(this);
            receiver_ivPlayPause.setOnClickListener(this);
            sender_sbProgress = i.senderSbProgress;
            receiver_sbProgress = i.receiverSbProgress;
            sender_sbProgress.setOnSeekBarChangeListener(this);
            receiver_sbProgress.setOnSeekBarChangeListener(this);
            sender_progress_bar = i.senderProgressBar;
            receiver_progress_bar = i.receiverProgressBar;
            receiver_message_audio_time = i.receiverMessageAudioTime;
            sender_message_audio_time = i.senderMessageAudioTime;
            receiver_message_audio_title = i.receiverMessageAudioTitle;
            sender_message_parent_audio_layout = i.senderMessageParentAudioLayout;
            receiver_message_parent_audio_layout = i.receiverMessageParentAudioLayout;
            receiver_message_duration_played = i.receiverMessageDurationPlayed;
            sender_message_duration_played = i.senderMessageDurationPlayed;
            i.receiverMessageAudioTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        }

        /**
         * Selection mode comes first: a tap then only toggles the row. Tapping the playing row
         * pauses or resumes the shared player. Tapping another row makes it the playing one: the
         * old row is drawn idle, the old player is released as a click release, this holder and
         * its side are recorded and playback starts. Example: row 3 plays and row 7 is tapped;
         * playingPosition and currentPlayingId move to row 7, row 3 turns idle and a new player
         * streams row 7.
         */
        @Override
        public void onClick(View view) {
            if (getSelectedItemCount() > 0 && taskItemAdapterClickListener != null) {
                // getAbsoluteAdapterPosition is read at tap time, unlike the positions captured by
                // the bind lambdas.
                taskItemAdapterClickListener.setActionMode(getAbsoluteAdapterPosition());
                return;
            }
            if (getAbsoluteAdapterPosition() == playingPosition) {
                // Same item: toggle pause / resume
                if (mediaPlayer == null) {
                    // The field can be null after a non-click release has cleared it.
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            } else {
                playingPosition = getAbsoluteAdapterPosition();
                currentPlayingId = data.get(playingPosition).getId();
                if (mediaPlayer != null) {
                    if (playingHolder != null) {
                        updateNonPlayingView(playingHolder);
                    }
                    // fromClick keeps the field pointing at the old player until startMediaPlayer
                    // stores the new one.
                    stopAndReleaseMediaPlayer(mediaPlayer, true, null);
                }
                // playingHolder and isSender must be set before startMediaPlayer, because
                // playAudio's spinner and its prepared callback draw on them.
                playingHolder = this;
                isSender = (data.get(playingPosition).getSenderId() + data.get(playingPosition).getSenderType())
                        .equals(currentId + role);
                startMediaPlayer(data.get(playingPosition));
            }
            // For a new stream this still shows play; the prepared callback redraws with pause
            // once playback starts.
            updatePlayingView();
        }

        /**
         * Also fires for the programmatic updates every 100 ms with fromUser false, so only a drag
         * seeks. Nothing happens unless the player is playing, and the played-time label is
         * cleared on each change.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (mediaPlayer == null) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
                long currentPosition = mediaPlayer.getCurrentPosition();
                TimeUnit.MILLISECONDS.toMinutes(currentPosition);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(currentPosition) % 60;
                if (isSender) {
                    sender_message_duration_played.setText("");
                } else {
                    receiver_message_duration_played.setText("");
                }
            }
        }

        /**
         * With downloadedAudio set, an empty player is stored and the listener's
         * onAudioClick(GroupModel) is called, whose interface default does nothing; otherwise the
         * message URL is streamed through playAudio.
         */
        private void startMediaPlayer(GroupModel chatModel) {
            if (downloadedAudio) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                if (taskItemAdapterClickListener != null) {
                    taskItemAdapterClickListener.onAudioClick(chatModel);
                }
            } else {
                playAudio(chatModel.getMessage());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }


    /**
     * Host callbacks; the ones with a position receive the position captured when the row was
     * bound. Four methods have empty defaults, so a host may leave them out.
     */
    public interface TaskItemAdapterClickListener {

        void onInfoClick(GroupModel model, int position);

        void onReplyClick(GroupModel item, int position);

        void onCopyClick(GroupModel model, int position);

        void onShareClick(GroupModel item, int position);

        /**
         * Called by showPopUp on long press, when selection is allowed and the message is not
         * waiting to sync.
         */
        void onForward(GroupModel model, int position);

        void onLongClick(GroupModel model, int position);

        /**
         * Called with the row position when a row is tapped, or for some long presses, while at
         * least one item is selected.
         */
        void setActionMode(int position);

        /**
         * Used by startMediaPlayer when downloadedAudio is set; with the empty default the new
         * player is never given a source.
         */
        default void onAudioClick(GroupModel model) {
        }

        void onAudioClick(GroupModel model, int position);

        void onImageClick(GroupModel model, int position);

        void onVideoClick(GroupModel model, int position);

        default void onContactClick(GroupModel model, int position) {
        }

        void onLocationClick(GroupModel model, int position);

        void onDocumentClick(GroupModel model, int position);

        void onReplyMessage(GroupModel model, int position);

        /**
         * Called from the retry button shown on own messages whose retry flag is set.
         */
        void onRetryClick(GroupModel model, int position);

        /**
         * Called from the upload button of user-action rows with the parsed item and the message
         * id.
         */
        default void onUserActionSelected(UserActionItem userActionItem, Long id) {

        }

        /**
         * Called from the send button on other users' gift requests with the parsed gift and the
         * message id.
         */
        default void onGiftSent(GiftModel giftModel, Long messageId){

        }
    }

    /**
     * Notified after a release completes on the background path only; the callback arrives on the
     * executor thread.
     */
    public interface MediaPlayerInfo {
        void released();
    }

    /**
     * Incoming text holder; it applies showTitle once, at creation.
     */
    public static class TextMessageInViewHolder extends RecyclerView.ViewHolder {
        public ItemIncomingTextMessageBinding binding;

        public TextMessageInViewHolder(ItemIncomingTextMessageBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
            Ui.messageUserTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        }
    }

    public static class TextMessageOutViewHolder extends RecyclerView.ViewHolder {
        public ItemOutcomingTextMessageBinding binding;

        public TextMessageOutViewHolder(ItemOutcomingTextMessageBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }
    }

    /**
     * Deleted-message holder; like the incoming text holder it applies showTitle once, at
     * creation.
     */
    public static class DeleteViewHolder extends RecyclerView.ViewHolder {
        ItemDeleteMessageBinding binding;

        public DeleteViewHolder(ItemDeleteMessageBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
            Ui.messageUserTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Uses the same binding class as LocationViewHolder; separate holder classes keep the two view
     * types apart for the casts in the bind.
     */
    public static class DocViewHolder extends RecyclerView.ViewHolder {
        public ItemLocationMessageBinding binding;

        public DocViewHolder(ItemLocationMessageBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }
    }


    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        public ItemLocationMessageBinding binding;

        public LocationViewHolder(ItemLocationMessageBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ItemContactMessageBinding binding;

        public ContactViewHolder(ItemContactMessageBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }
    }

    public static class GiftSendViewHolder extends RecyclerView.ViewHolder {
        public GiftSendMessageLayoutBinding binding;

        public GiftSendViewHolder(GiftSendMessageLayoutBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }
    }

    public static class GiftRequestViewHolder extends RecyclerView.ViewHolder {
        public GiftReceiveMessageLayoutBinding binding;

        public GiftRequestViewHolder(GiftReceiveMessageLayoutBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }
    }

    /**
     * Keeps its pulse animators so onViewRecycled can cancel them.
     */
    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        public ActionLiBinding binding;
        private ObjectAnimator scaleXAnimator;
        private ObjectAnimator scaleYAnimator;

        public ActionViewHolder(ActionLiBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }

        /**
         * Pulses the upload button between 1x and 1.2x scale, one second each way, repeating
         * without end, with two linear animators started together. Each call creates new animators
         * and replaces the stored ones.
         */
        public void startButtonAnimation() {
            AppCompatButton button = binding.uploadBtn;
            try {

                scaleXAnimator = ObjectAnimator.ofFloat(button, "scaleX", 1f, 1.2f);
                scaleXAnimator.setDuration(1000);
                scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                scaleXAnimator.setInterpolator(new LinearInterpolator());

                scaleYAnimator = ObjectAnimator.ofFloat(button, "scaleY", 1f, 1.2f);
                scaleYAnimator.setDuration(1000);
                scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                scaleYAnimator.setInterpolator(new LinearInterpolator());

                scaleXAnimator.start();
                scaleYAnimator.start();
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        /**
         * Null animators are skipped, so this can run on a holder that never pulsed.
         */
        public void stopButtonAnimation() {
            try {
                if (scaleXAnimator != null) {
                    scaleXAnimator.cancel();
                }
                if (scaleYAnimator != null) {
                    scaleYAnimator.cancel();
                }

            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public static class VideoImageViewHolder extends RecyclerView.ViewHolder {
        public ItemOutcomingImageMessageBinding binding;

        public VideoImageViewHolder(ItemOutcomingImageMessageBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }
    }

    /**
     * Holder for pay-to-unlock photos; both halves live in one binding.
     */
    public static class LockedImageViewHolder extends RecyclerView.ViewHolder {
        public LockedMessageItemBinding binding;

        public LockedImageViewHolder(LockedMessageItemBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }
    }

    /**
     * Holder for the global lock placeholder; it applies showTitle once, at creation.
     */
    public static class MessageLockedViewHolder extends RecyclerView.ViewHolder {
        ItemLockedMessageBinding binding;

        public MessageLockedViewHolder(ItemLockedMessageBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
            binding.messageUserTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Used for failed video and audio calls alike; the bind chooses the text.
     */
    public static class MissVideoCallViewHolder extends RecyclerView.ViewHolder {
        public MissedVideoCallLiBinding binding;

        public MissVideoCallViewHolder(MissedVideoCallLiBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }
    }

    /**
     * Used for successful video and audio calls alike; the bind swaps text and icon for audio.
     */
    public static class VideoCallViewHolder extends RecyclerView.ViewHolder {
        public SuccessVideoCallLiBinding binding;

        public VideoCallViewHolder(SuccessVideoCallLiBinding Ui) {
            super(Ui.getRoot());
            binding = Ui;
        }
    }

    /**
     * Entry point for long presses: ignored while the message is waiting to sync or when
     * allowSelection is false, otherwise the model and position go to onForward.
     */
    private void showPopUp(RecyclerView.ViewHolder order, int pos, GroupModel model, boolean currentOwner) {
        if (model.isSyncPending()) return;
        if (!allowSelection) return;
        if (taskItemAdapterClickListener != null) {
            taskItemAdapterClickListener.onForward(model, pos);
        }
    }

    /**
     * Acts only while a selection exists: selected positions get the purple background and the
     * rest turn transparent, replacing the highlight colour of this bind. Holders outside the
     * seven listed types keep their bound background. Rebinding the last toggled position also
     * resets current_selected_idx.
     */
    private void toggleCheckedIcon(RecyclerView.ViewHolder holder, int pos) {
        if (getSelectedItemCount() > 0) {
            if (selected_items.get(pos, false)) {
                if (holder instanceof VideoImageViewHolder) {
                    ((VideoImageViewHolder) holder).binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else if (holder instanceof TextMessageInViewHolder) {
                    ((TextMessageInViewHolder) holder).binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else if (holder instanceof TextMessageOutViewHolder) {
                    ((TextMessageOutViewHolder) holder).binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else if (holder instanceof DocViewHolder) {
                    ((DocViewHolder) holder).binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else if (holder instanceof LocationViewHolder) {
                    ((LocationViewHolder) holder).binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else if (holder instanceof MessageViewHolder) {
                    ((MessageViewHolder) holder).binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                } else if (holder instanceof ContactViewHolder) {
                    ((ContactViewHolder) holder).binding.chatLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_200));
                }
            } else {
                // Unselected rows turn transparent even when they carry the scroll highlight.
                if (holder instanceof VideoImageViewHolder) {
                    ((VideoImageViewHolder) holder).binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if (holder instanceof TextMessageInViewHolder) {
                    ((TextMessageInViewHolder) holder).binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if (holder instanceof TextMessageOutViewHolder) {
                    ((TextMessageOutViewHolder) holder).binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if (holder instanceof DocViewHolder) {
                    ((DocViewHolder) holder).binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if (holder instanceof LocationViewHolder) {
                    ((LocationViewHolder) holder).binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if (holder instanceof MessageViewHolder) {
                    ((MessageViewHolder) holder).binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if (holder instanceof ContactViewHolder) {
                    ((ContactViewHolder) holder).binding.chatLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }

        }
        if (current_selected_idx == pos)
            resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        current_selected_idx = -1;
    }

    /**
     * notifyDataSetChanged rebinds every row; with the selection now empty, toggleCheckedIcon
     * leaves each bind's own background.
     */
    public void clearSelections() {
        selected_items.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips one position in the selection and rebinds that row. Example: with {2, 5} selected,
     * toggling 5 leaves {2} and toggling 7 then gives {2, 7}. Keys are positions, so inserting or
     * removing rows does not move them.
     */
    public void toggleSelection(int pos) {
        current_selected_idx = pos;
        if (selected_items.get(pos, false)) {
            selected_items.delete(pos);
        } else {
            selected_items.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    /**
     * Any non-zero count turns row taps into selection toggles throughout the bind handlers.
     */
    public int getSelectedItemCount() {
        return selected_items.size();
    }

    /**
     * Keys come back in ascending order, since SparseBooleanArray keeps them sorted; keys outside
     * the current list are skipped.
     */
    public ArrayList<GroupModel> getSelectedItems() {
        ArrayList<GroupModel> list = new ArrayList<>(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            int key = selected_items.keyAt(i);
            if (key >= 0 && key < this.data.size()) {
                list.add(this.data.get(key));
            }
        }
        return list;

    }

    /**
     * Finds the row whose id equals currentPlayingId and stores its index in playingPosition; with
     * several matches the last wins, and with none playingPosition keeps its value.
     */
    public void addAll(ArrayList<GroupModel> chatModelArrayList) {
        if (currentPlayingId != null && currentPlayingId != -1) {
            for (int i = 0; i < data.size(); i++) {
                GroupModel model = data.get(i);
                if (model != null && model.getId() != null && currentPlayingId.equals(model.getId())) {
                    playingPosition = i;
                }
            }
        }
    }

    /**
     * data and messageList start as the same list, so the caller's list is emptied too; every row
     * is then rebound.
     */
    public void clear() {
        data.clear();
        messageList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends at the end with an insert animation, then re-finds the playing row by id so the
     * audio row binds as playing.
     */
    public void addItem(GroupModel groupModel) {
        try {
            data.add(data.size(), groupModel);
            notifyItemInserted(data.size() - 1);
            // currentPlayingId is a Long compared with an int, which unboxes it.
            if (currentPlayingId != -1) {
                for (int i = 0; i < data.size(); i++) {
                    if (currentPlayingId.equals(data.get(i).getId())) {
                        playingPosition = i;
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Like addItem, but skips models without an id and models whose id is already present, so a
     * message delivered twice appears once.
     */
    public void addItem(GroupModel groupModel, boolean fromBroadcast) {
        try {
            if (groupModel.getId() != null && !isIdInList(groupModel.getId())) {
                data.add(data.size(), groupModel);
                notifyItemInserted(data.size() - 1);
                if (currentPlayingId != null) {
                    for (int i = 0; i < data.size(); i++) {
                        if (currentPlayingId.equals(data.get(i).getId())) {
                            playingPosition = i;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Linear scan by id; models with a null id never match, and any exception reads as not found.
     */
    private boolean isIdInList(Long id) {
        try {
            for (GroupModel model : data) {
                if (id.equals(model.getId())) {
                    return true;
                }
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds. The hours variable
     * first holds the remainder within the hour. Example: 3725 leaves 125, so 5 seconds and 2
     * minutes, then 1 hour, giving "01:02:05". Hours of 100 or more print all their digits.
     */
    public static String formatSeconds(long timeInSeconds) {
        long hours, minutes, seconds;
        hours = (timeInSeconds % 3600);
        seconds = (hours % 60);
        // Long division already truncates, so Math.floor leaves the value unchanged.
        minutes = (long) Math.floor(hours / 60);
        hours = (long) Math.floor(timeInSeconds / 3600);

        String HH = ((hours < 10) ? "0" : "") + hours;
        String MM = ((minutes < 10) ? "0" : "") + minutes;
        String SS = ((seconds < 10) ? "0" : "") + seconds;
        return HH + ":" + MM + ":" + SS;
    }

    /**
     * Formats an amount with a currency sign: whole values drop the decimal part (50.0 becomes
     * "50") and others keep Double's text (12.5 stays "12.5"). forceRupeeSign always uses "₹";
     * otherwise App.Companion.getUseRupeeSign() chooses between "₹" and
     * App.getTalktimeCurrencySign().
     */
    public String formatByNumberRupee(Double count, boolean forceRupeeSign) {
        String finalValue;
        // count % 1.0 is the fractional part; 0 means a whole amount.
        if (count % (1.0) == 0) {
            // Only whole values reach intValue, so no fraction is lost here.
            finalValue = String.valueOf(count.intValue());
        } else {
            finalValue = String.valueOf(count);
        }
        if (forceRupeeSign) {
            return "₹" + finalValue;
        } else

            return App.Companion.getUseRupeeSign() ? "₹" + finalValue : App.getTalktimeCurrencySign() + finalValue;
    }

}
