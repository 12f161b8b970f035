/*
 * Offers delete and crop for a picked picture. The sheet decides nothing itself: it closes and
 * runs the matching callback.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.taltavan.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Actions on a picked picture: delete it (unless [hideDelete]) or crop it. */
class PickerBottomSheet(
    private val hideDelete: Boolean,
    private val onDelete: () -> Unit,
    private val onCrop: () -> Unit,
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.picker_bottom_sheet, container, false)
        view.findViewById<View>(R.id.delete_btn).apply {
            // With hideDelete, the delete button is GONE and takes no space, so crop is the only
            // action left. Its click handler is still set but cannot be reached.
            visibility = if (hideDelete) View.GONE else View.VISIBLE
            setOnClickListener { dismiss(); onDelete() }
        }
        view.findViewById<View>(R.id.crop_btn).setOnClickListener { dismiss(); onCrop() }
        return view
    }
}
