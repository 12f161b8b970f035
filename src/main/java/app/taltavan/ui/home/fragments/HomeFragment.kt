/*
 * Exposes setResume so other screens can set a private static reload flag.
 */
package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment

/** The home tab: the reload flag a recharge sets. */
class HomeFragment : Fragment() {
    companion object {
        /** Set after a recharge: the tab reloads when it resumes. */
        private var resume = false

        fun setResume(resume: Boolean) {
            // Here this is the companion, so the right-hand resume is the parameter and the
            // left-hand one is the field.
            this.resume = resume
        }
    }
}
