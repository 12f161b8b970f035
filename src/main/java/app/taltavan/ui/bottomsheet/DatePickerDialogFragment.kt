/*
 * A dialog with two text fields filled in from its arguments. OK passes both values to the
 * listener, and Cancel passes nothing. The text is not checked against the date format.
 */
package app.taltavan.ui.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks for a date range (yyyy-MM-dd), starting from the one in effect; OK hands it to the
 * listener, an empty end as null.
 */
class DatePickerDialogFragment : DialogFragment() {
    interface SortOptionListener {
        fun onSortOptionSelected(fromDateSelected: String?, toDateSelected: String?)
    }

    /**
     * Set only by newInstance and kept in the fragment object, not in its arguments.
     */
    private var listener: SortOptionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument leaves the field empty, showing only its hint.
        val from = EditText(requireContext()).apply { hint = "From (yyyy-MM-dd)"; setText(arguments?.getString(FROM)) }
        val to = EditText(requireContext()).apply { hint = "To (yyyy-MM-dd)"; setText(arguments?.getString(TO)) }
        val box = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
            addView(from)
            addView(to)
        }
        // ifBlank turns an empty or all-space field into null, for the start as well as the end.
        // Any other text is passed exactly as typed, so "abc" reaches the listener unchanged.
        return AlertDialog.Builder(requireContext())
            .setTitle("Pick dates")
            .setView(box)
            .setPositiveButton("OK") { _, _ ->
                listener?.onSortOptionSelected(from.text.toString().ifBlank { null }, to.text.toString().ifBlank { null })
            }
            .setNegativeButton("Cancel", null)
            .create()
    }

    companion object {
        private const val FROM = "from"
        private const val TO = "to"

        /**
         * Either current date may be null; it is stored as a null argument and shows as an empty
         * field.
         */
        fun newInstance(currentFromDate: String?, currentToDate: String?, listener: SortOptionListener) =
            DatePickerDialogFragment().apply {
                arguments = Bundle().apply { putString(FROM, currentFromDate); putString(TO, currentToDate) }
                this.listener = listener
            }
    }
}
