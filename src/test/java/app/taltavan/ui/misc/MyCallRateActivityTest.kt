/*
 * Exercises streamer 1's call-rate screen against a StreamerRoutes.Profile placed in Backend state
 * before each test. Because the Backend holds that same object, the tests read levelId and rate
 * back from profile after a save. Views are found by walking the whole content tree instead of by
 * id: levels are the RadioButtons, and shows looks for a TextView with exactly the given text.
 * open waits until three levels are drawn, since they arrive after launch.
 */
package app.taltavan.ui.misc

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.taltavan.awaitMain
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.StreamerRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Streamer 1's call rate: the levels with their rates, a level chosen, a rate typed where rate control is on. */
@RunWith(RobolectricTestRunner::class)
class MyCallRateActivityTest {
    private val profile = StreamerRoutes.Profile("STREAMER")
    private lateinit var root: ViewGroup

    @Before fun setUp() {
        startBackend()
        Backend.state.streamers.profiles[1] = profile
    }

    @After fun stop() = Backend.stop()

    /**
     * Depth-first with the parent ahead of its children, starting with v itself; a view that is
     * not a group gives a one-element list.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun levels() = views(root).filterIsInstance<RadioButton>()
    private fun shows(text: String) = views(root).any { it is TextView && it.text == text }

    private fun open() {
        root = Robolectric.buildActivity(MyCallRateActivity::class.java).setup().get().findViewById(android.R.id.content)
        awaitMain { levels().size == 3 }
    }

    @Test fun choosesALevel() {
        open()
        assertTrue(shows("Your rate: 3/min, callers pay 30/min"))
        assertEquals(listOf(true, false, false), levels().map { it.isChecked })
        assertEquals("Level 2: 4/min, callers pay 40/min", levels()[1].text)
        // With rate control off, as in this test's profile, no rate field is shown at all.
        assertTrue(views(root).none { it is EditText })
        levels()[1].performClick()
        awaitMain { shows("Your rate: 4/min, callers pay 40/min") }
        assertEquals(2L, profile.levelId)
        assertEquals(listOf(false, true, false), levels().map { it.isChecked })
    }

    @Test fun typesARateWhereRateControlIsOnButNotAnEmptyOne() {
        profile.rateControl = true
        open()
        val save = views(root).first { it is Button && it.text == "Save rate" }
        // The first save, with the field empty, only toasts and changes nothing.
        save.performClick()
        assertEquals("Enter a rate", ShadowToast.getTextOfLatestToast())
        views(root).filterIsInstance<EditText>().single().setText("7")
        save.performClick()
        // A typed rate of 7 gives callers 70/min, the same tenfold ratio as in the level texts (3
        // to 30, 4 to 40).
        awaitMain { shows("Your rate: 7/min, callers pay 70/min") }
        assertEquals(7.0, profile.rate, 0.0)
    }
}
