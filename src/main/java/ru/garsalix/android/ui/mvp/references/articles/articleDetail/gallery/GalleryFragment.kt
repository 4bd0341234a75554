/*
 * Shows an article's images in a swipeable ViewPager under a toolbar titled with the page number
 * and image count. The article id and start page come from the fragment arguments, and after that
 * from the saved instance state. onViewCreated loads the article through the presenter, fills the
 * pager, selects the start page and only then builds the toolbar. A page listener then updates the
 * title on every swipe. The binding exists only between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentGalleryBinding
import ru.garsalix.android.domain.model.realm.Article
import ru.garsalix.android.ui.common.adapter.GalleryAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment

class GalleryFragment: BaseFragment(), GalleryView {
    @InjectPresenter lateinit var presenter: GalleryPresenter
    private var _binding: FragmentGalleryBinding? = null

    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, because
     * _binding is null outside that span.
     */
    private val binding
    get() = _binding!!
    private var position: Int = 0
    private var articleId: Long = 0
    private var article: Article? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            articleId = it.getLong(ARTICLE_ID)
            position = it.getInt(POSITION)
            // The arguments are cleared once read, so after recreation the values come only from
            // savedInstanceState.
            it.clear()
        }
        // Read after the arguments, so restored values replace the ones from the arguments when
        // both exist.
        savedInstanceState?.let {
            articleId = it.getLong(ARTICLE_ID)
            position = it.getInt(POSITION)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(ARTICLE_ID, articleId)
        outState.putInt(POSITION, position)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        article = presenter.getArticle(articleId)

        // An article with no images gives an empty adapter instead of a crash.
        binding.viewPager.adapter = GalleryAdapter(requireActivity(), article?.images?:emptyList())
        binding.viewPager.currentItem = position
        // after the page is set, so the title counts the photo shown
        initToolBar()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {
                // The parameter shadows the position field, which keeps its start value. Selecting
                // index 2 of 5 images sets the title to "3", the R.string.from text, and "5".
                binding.galleryToolbar.toolbar.title = (position+1).toString() + getString(R.string.from) + article?.images?.size
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })

    }

    private fun initToolBar() {
        binding.galleryToolbar.toolbar.setTitleTextColor(resources.getColor(R.color.white))
        // Adds 1 because pager indexes start at 0, so the first photo reads as 1.
        binding.galleryToolbar.toolbar.title =
            (binding.viewPager.currentItem + 1).toString() + getString(R.string.from) + article?.images?.size
        // Tints the back arrow white with SRC_ATOP, which keeps the arrow's shape. Tapping it
        // forwards to the activity's back handling.
        val upArrow = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_arrow_back_white)
        upArrow?.setColorFilter(
            ContextCompat.getColor(
                requireActivity(), R.color.white
            ), PorterDuff.Mode.SRC_ATOP
        )
        binding.galleryToolbar.toolbar.navigationIcon = upArrow
        binding.galleryToolbar.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    companion object {
        /**
         * These keys are shared by the arguments bundle and the saved-state bundle, so both are
         * read the same way.
         */
        const val POSITION = "position"
        const val ARTICLE_ID = "articleId"
    }
}
