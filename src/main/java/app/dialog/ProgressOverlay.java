/*
 * Full-screen overlay layer that is attached to the container from the ContainerProvider at
 * construction and starts hidden. The button, toast, progress bar and message view fields start
 * null, and hide resets only those that have been set.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import bridge.OverlayHost;
import runtime.ContainerProvider;

public class ProgressOverlay implements OverlayHost {
    public Button actionButton;
    public Toast toast;
    public ProgressBar progressBar;
    public TextView messageView;
    public final Activity activity;
    public final FrameLayout overlayLayout;

    public ProgressOverlay(Activity activity, ContainerProvider containerProvider) {
        this.activity = activity;

        overlayLayout = new FrameLayout(activity);
        // Uses MATCH_PARENT in both directions so the overlay covers the whole container.
        containerProvider.getContainer().addView(
                overlayLayout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        );
        // At this point messageView and actionButton are still null, so only the layout itself is
        // hidden.
        hide();
    }

    public final void hide() {
        // These null checks let hide run safely before the views are created.
        if (messageView != null) {
            messageView.setText("");
            messageView.setVisibility(View.INVISIBLE);
        }

        if(actionButton != null) {
            actionButton.setVisibility(View.INVISIBLE);
        }

        overlayLayout.setVisibility(View.INVISIBLE);
    }
}
