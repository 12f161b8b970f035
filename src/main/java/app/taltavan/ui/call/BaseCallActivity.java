/*
 * Gives the call screens shared state and two hooks. It tracks whether this side is the streamer
 * and whether the screen is resumed. It makes a one-time call once the window is first laid out,
 * and gotoVideoActivity moves to the in-call screen. Subclasses override onGlobalLayoutCompleted
 * and read isStreamer and isVisible; only setStreamer changes isStreamer.
 */
package app.taltavan.ui.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.taltavan.App;
import app.taltavan.data.model.VideoDetailModel;

import com.google.gson.Gson;

/**
 * Base of the call screens: whether this side is the streamer, whether the screen is in front,
 * a hook for when its first layout is done, and the hand-over to the in-call screen.
 */
public class BaseCallActivity extends AppCompatActivity {
    private boolean isStreamer = false;
    private boolean isVisible = false;

    public boolean isStreamer() {
        return isStreamer;
    }

    public void setStreamer(boolean streamer) {
        isStreamer = streamer;
    }

    /** True between onResume and onPause. */
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View root = getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before the hook runs, so later layout passes never
                // call the hook again.
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onGlobalLayoutCompleted();
            }
        });
    }

    /** Called once, when the screen's views are first laid out. */
    protected void onGlobalLayoutCompleted() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    /**
     * Opens the in-call screen the app uses now (native or web) with the call's details, marks the
     * video call screen as open, and closes this one.
     */
    public void gotoVideoActivity(String channel, String token, long videoId, VideoDetailModel model,
                                  String caller, String callType) {
        // false is passed to getRtcScreenType, and the type it returns decides which screen the
        // intent opens.
        Intent intent = RtcScreenHandler.getRtcScreenIntent(this, RtcScreenHandler.getRtcScreenType(false));
        intent.putExtra("KEY_CALLING_CHANNEL", channel);
        intent.putExtra("KEY_AGORA_ACCESS_TOKEN", token);
        intent.putExtra("KEY_CALLING_VIDEO_ID", videoId);
        intent.putExtra("KEY_CALLER", caller);
        intent.putExtra("KEY_CALL_TYPE", callType);
        intent.putExtra(" FCM_DATA", new Gson().toJson(model));
        // The flag is set before the screen is started, so it is already true when that screen
        // comes up.
        App.setVideoCallScreen(true);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back from the call does
        // not return here.
        finish();
    }
}
