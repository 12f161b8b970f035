// Stand-in for the easycountdowntimer library's EasyCountDownTextview. The app calls none of its
// members (it only sits in fragment_streamer_stats_home), so nothing ever gives it a time to count
// down from: it is a plain text view.
package ir.samanjafari.easycountdowntimer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EasyCountDownTextview extends AppCompatTextView {
    public EasyCountDownTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
