/*
 * Holds what a loading stage shares with its helpers: the context, the listener it reports to, the
 * LoadInfo it fills and a public destroyed flag.
 */
package app.game.loading;

import android.content.Context;

import app.util.LogTags;
import app.util.StringBuilders;

/** One loading stage: reports to its listener until it is destroyed. */
public class LoadingStage {
    public static final String TAG = LogTags.getTag(LoadingStage.class, StringBuilders.create("SudMGP "));

    public final Context context;
    public final LoadStageCallback listener;
    public final LoadInfo loadInfo = new LoadInfo();
    /**
     * Starts false and is a plain field with no synchronization.
     */
    public boolean destroyed;

    public LoadingStage(Context context, LoadStageCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public static class LoadInfo {
        /** The installed engine core's folder. */
        public String etCorePath;
    }
}
