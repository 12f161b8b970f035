/*
 * Builds its view in code as one padded TextView holding three lines about the given model; with
 * no model the text is null and the sheet is blank.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.taltavan.data.model.StreamerEarningsModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** One of the agent's streamers, shown from a long press on its row: name, id and earnings. */
class AgentHomeBottomSheet(private val model: StreamerEarningsModel? = null) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            // A null name shows as empty: name "abc", id 7 and 120 beans give "abc\nID: 7\n120
            // beans".
            text = model?.let { "${it.name.orEmpty()}\nID: ${it.streamerId}\n${it.beans} beans" }
        }
}
