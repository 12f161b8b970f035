/*
 * Mounts BioFragment in a bare AppCompatActivity, gives it a StreamerModel parsed from JSON with
 * Gson, and reads back what its list shows. show adds the fragment, hands it the model and drains
 * the main looper. cards then turns each laid-out row into "header: text", so a whole list can be
 * compared in one assertion.
 */
package app.taltavan.ui.home.profileTabFragments

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.ItemStaggeredGridBinding
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BioFragmentTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(json: String): View {
        val fragment = BioFragment()
        // commitNow attaches the fragment synchronously, so its view exists before setData is
        // called and requireView below cannot throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.setData(Gson().fromJson(json, StreamerModel::class.java))
        // Runs work posted to the main looper, such as list updates, before the view is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    private fun cards(list: RecyclerView) = (0 until list.childCount).map {
        val card = ItemStaggeredGridBinding.bind(list.getChildAt(it))
        card.headerText.text.toString() + ": " + card.normalText.text.toString()
    }

    @Test
    fun bioShowsAboutMeInterestsAndTaggedCategories() {
        // The second card's header is expected to read this stored value.
        SharedPref.setString(activity, "INTEREST_KEY_TEXT", "Interests")
        // The empty tag name is dropped, giving "Tea, Cake". The category with no name and no tags
        // yields no card, so three cards are expected.
        val view = show(
            """{"aboutMe":"Singer","interests":["Music","Travel"],"profileInterests":[
              {"categoryName":"Food","tags":[{"name":"Tea"},{"name":""},{"name":"Cake"}]},{"categoryName":"","tags":[]}]}"""
        )
        val list = view.findViewById<RecyclerView>(app.taltavan.R.id.recyclerView)
        val exactly = View.MeasureSpec.EXACTLY
        // RecyclerView creates child views only during layout, and nothing triggers one here. So
        // the list is measured and laid out by hand at 1000 by 2000 pixels, tall enough for all
        // three cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly))
        list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("About me: Singer", "Interests: Music, Travel", "Food: Tea, Cake"), cards(list))
        assertEquals(View.GONE, view.findViewById<View>(app.taltavan.R.id.no_data_found).visibility)
    }

    @Test
    fun emptyBioShowsNoData() {
        // With an empty aboutMe and no interests there is nothing to list, so the empty-state view
        // shows.
        val view = show("""{"aboutMe":""}""")
        assertEquals(View.VISIBLE, view.findViewById<View>(app.taltavan.R.id.no_data_found).visibility)
    }
}
