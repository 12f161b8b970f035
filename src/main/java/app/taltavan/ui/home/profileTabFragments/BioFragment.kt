/*
 * Shows a streamer's biography as a two-column staggered grid of title and text cards.
 * onCreateView inflates the binding, and onViewCreated installs the grid layout manager. A caller
 * then passes a StreamerModel to setData. setData builds rows from the about-me text, the plain
 * interests and the grouped profile interests, and hands them to a new adapter. The binding lives
 * in a nullable field that is cleared in onDestroy, so setData works only while that field is set.
 */
package app.taltavan.ui.home.profileTabFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.taltavan.R
import app.taltavan.adapters.StreamerBioStaggeredGridAdapter
import app.taltavan.common.utils.custom.CustomStaggeredGridLayoutManager
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CategoryModel
import app.taltavan.data.model.ProfileInterests
import app.taltavan.data.model.StreamerModel
import app.taltavan.databinding.FragmentBioBinding
import app.taltavan.ui.home.BaseActivity
import timber.log.Timber

class BioFragment : Fragment() {

    private var _binding: FragmentBioBinding? = null

    /**
     * handles null safety
     *
     * */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentBioBinding.inflate(inflater, container, false)
      return  binding.root

    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       setUpRv()

    }

    private fun setUpRv() {
        // Two vertically scrolling columns; setData only sets the adapter, so it relies on this
        // having run first.
        binding.recyclerView.layoutManager = CustomStaggeredGridLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL
        )
    }

    /**
     *
     * sets data on Biography Fragment
     *
     * @param streamer the streamer object to use
     */
    fun setData(streamer: StreamerModel) {

        // The interests row title is read from a stored preference rather than a string resource.
        val interestsKey = SharedPref.getString(requireContext(), "INTEREST_KEY_TEXT")

        val data: ArrayList<CategoryModel?> = ArrayList()

        // About-me is left out in payment app mode and is the only row that asks for full span, so
        // it stretches across both columns.
        if (!streamer.aboutMe.isNullOrEmpty() && !BaseActivity.isPaymentAppMode) {
            data.add(convertToCategoryModel(getString(R.string.about_me), listOf(streamer.aboutMe),true))
        }

        if (!streamer.interests.isNullOrEmpty()) {
            data.add(convertToCategoryModel(interestsKey, streamer.interests))
        }
        // Each profile interest with a non-empty category name adds its own row after the about-me
        // and interests rows.
        streamer.profileInterests?.let {
            data.addAll(convertToCategoryModel(it))
        }


        // Each call replaces any earlier adapter, and an exception while building it is logged
        // instead of thrown.
        try {
            val adapter = StreamerBioStaggeredGridAdapter(data)
            binding.recyclerView.adapter = adapter
        } catch (e: Exception) {
            Timber.e(e)
        }


        // This reads the three raw streamer fields, not the built list, and shows the empty state
        // only when all three are null or empty.
        binding.noDataFound.visibility =
            if (streamer.interests.isNullOrEmpty() && streamer.profileInterests.isNullOrEmpty() && streamer.aboutMe.isNullOrEmpty()) View.VISIBLE else View.GONE


    }

    override fun onDestroy() {
        super.onDestroy()
        // Afterwards any binding access, including one from setData, throws through the !! getter.
        _binding = null
    }

    /**
     * converts profile interests to cateogry models
     */
    private fun convertToCategoryModel(profileInterests: List<ProfileInterests?>): List<CategoryModel> =
        profileInterests.filter { !it?.categoryName.isNullOrEmpty() }.map {

            // Null and empty tag names are dropped, so names "Music", null, "" and "Art" give
            // "Music, Art", and a null tag list gives an empty text.
            val tags =
                it?.tags?.mapNotNull { tag -> tag.name }?.filter { name -> name.isNotEmpty() }

            CategoryModel(
                it?.categoryName ?: "",
                tags?.joinToString(", ") ?: ""
            )
        }

    /**
     * joinToString writes null entries as text, so ["a", null] gives "a, null".
     */
    private fun convertToCategoryModel(title: String, interests: List<String?>,isFullSpan:Boolean=false): CategoryModel =
        CategoryModel(
            title,
            interests.joinToString(", "),
            isFullSpan
        )


}
