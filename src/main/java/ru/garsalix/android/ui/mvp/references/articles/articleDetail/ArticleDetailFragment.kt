/*
 * Displays one reference article: its title, HTML body, tags, an image thumbnail grid, video tiles
 * and up to three similar articles. The article comes from a serialized Article in the arguments
 * or saved state, or else from the presenter by id. The presenter also supplies the root category
 * for analytics and the tag-matched similar articles. Tapping an image opens a gallery, a video
 * starts the player activity, and a similar article pushes another instance of this fragment
 * tagged "articleFragment". When opened as an event detail, the similar-articles and
 * back-to-articles sections are hidden.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.facebook.drawee.view.SimpleDraweeView
import com.zenlavex.PlayerActivity

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentArticleDetailBinding
import ru.garsalix.android.domain.model.realm.Article
import ru.garsalix.android.ui.common.adapter.image_thumb.ImageThumbGridAdapter2
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery.GalleryFragment
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.similarArticles.SimilarArticlesFragment
import ru.garsalix.android.utils.SpacesItemDecoration
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

class ArticleDetailFragment : BaseFragment(), ArticleDetailView {

    @InjectPresenter
    lateinit var presenter: ArticleDetailPresenter

    /**
     * Stays 0 when neither saved state nor arguments were supplied.
     */
    private var articleId = 0L
    private var _binding: FragmentArticleDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the backing field is nulled in
     * onDestroyView and this getter throws outside that window.
     */
    private val binding get() = _binding!!
    private var isEventDetailFragment = false
    private var localArticle: Article? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is preferred over arguments, so the values written in onSaveInstanceState
        // win after the fragment is recreated.
        val bundle = savedInstanceState ?: arguments
        // The chosen bundle is cleared after reading, so on recreation the fields must come back
        // from onSaveInstanceState rather than from arguments.
        if (bundle != null) {
            articleId = bundle.getLong(ARTICLE_ID)
            isEventDetailFragment = bundle.getBoolean("eventDetailFragment", false)
            // An absent key yields null here, which makes onViewCreated look the article up by id
            // instead.
            localArticle = bundle.getSerializable(ARTICLE) as Article?
            bundle.clear()
        }
    }

    /**
     * All three fields are written back because the arguments were emptied in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(ARTICLE_ID, articleId)
        outState.putBoolean("eventDetailFragment", isEventDetailFragment)
        outState.putSerializable(ARTICLE, localArticle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArticleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.article)
        // A passed-in Article takes precedence, and the presenter lookup by articleId is used only
        // when none was supplied.
        val article = localArticle ?: presenter.getArticle(articleId)
        val rootCategory = presenter.getRootCategory(articleId)
        // The analytics category falls back to the article's own title when the presenter finds no
        // root category.
        val category = if (rootCategory == null) article.title else rootCategory.title
        AppAnalyticsHelper.get().logEvent("Количество просмотренных пользователями статей справочника за выбранный временной период по выбранной категории", "Статья_справочника", "category", category)
        bindArticle(article)
        // Event-detail mode hides navigation that only makes sense inside the article reference.
        if (isEventDetailFragment){
            binding.similarArticlesContainer.visibility = View.GONE
            binding.goToArticlesLayout.visibility = View.GONE
        }
        // Hands MainActivity the same tag that is used when similar-article screens are pushed
        // below.
        binding.goToArticlesLayout.setOnClickListener {
            (activity as MainActivity?)?.removeFragmentFromBackStackWithTag("articleFragment")
        }
    }

    private fun bindArticle(article: Article) {
        val images = article.images
        // A null or empty image list hides the grid entirely.
        if (images != null && images.isNotEmpty()){
            val imageThumbGridAdapter = ImageThumbGridAdapter2()
            // Thumbnails are laid out four per row, with 6 dp spacing from the decoration below.
            val layoutManager = GridLayoutManager(activity as Context, 4)
            binding.articleImagesRecycleView.layoutManager = layoutManager
            binding.articleImagesRecycleView.adapter = imageThumbGridAdapter
            binding.articleImagesRecycleView.addItemDecoration(
                SpacesItemDecoration(
                    Utils.dpToPx(
                        6
                    )
                )
            )
            imageThumbGridAdapter.setImageList(images)
            imageThumbGridAdapter.notifyDataSetChanged()
            imageThumbGridAdapter.setOnImageThumbClickListener(object :
                ImageThumbGridAdapter2.OnImageThumbClickListener {
                // Only the article id and the tapped position are passed, so the gallery has to
                // resolve the images from the id.
                override fun onImageClick(imageUrl: String?, pos: Int) {
                    val fragment: Fragment = GalleryFragment()
                    val args = Bundle()
                    args.putLong(ARTICLE_ID, article.id)
                    args.putInt("position", pos)
                    fragment.arguments = args
                    (activity as MainActivity?)?.setFragmentChild(fragment)
                }
            })
        } else {
            binding.articleImagesRecycleView.visibility = View.GONE
        }
        val videoes = article.videos
        if (videoes != null && videoes.isNotEmpty()) {
            // One tile is inflated per video URL without being attached, then added to the
            // container so the tiles stack in list order.
            for (videoUrl in videoes) {
                val frameLayout = LayoutInflater.from(activity as Context)
                    .inflate(R.layout.view_video_list, binding.videoContainer, false)
                val videoPlayer = frameLayout.findViewById<SimpleDraweeView>(R.id.videoPlayerImageView)
                videoPlayer.setOnClickListener {
                    startActivity(PlayerActivity.createIntent(requireContext(), videoUrl.toString()))
                }
                binding.videoContainer.addView(frameLayout)
            }
        }
        binding.articleTitleTextView.text = article.title
        if (!TextUtils.isEmpty(article.text)){
            // Characters up to and including space are trimmed from both ends before the text is
            // parsed as HTML.
            binding.articleText.text = Html.fromHtml(article.text!!.trim { it <= ' '})
        } else {
            binding.textContainer.visibility = View.GONE
        }
        // A non-null but empty tag list still shows the tags view, with empty text.
        if (article.tags != null){
            binding.articleTagsTextView.visibility = View.VISIBLE
            binding.articleTagsTextView.text = TextUtils.join(",  ", article.tags)
        } else {
            binding.articleTagsTextView.visibility = View.GONE
        }
        // The article's own id is passed along with its tags.
        val similarArticles = presenter.getArticlesWithTag(article.tags, article.id)
        // With no matches the whole similar section is hidden, and the loop below adds nothing.
        if (similarArticles.isEmpty()){
            binding.similarArticlesContainer.visibility = View.GONE
        }
        // Only the first three similar articles are shown inline
        for (i in similarArticles.indices) {
            // The loop walks every index but inflates rows only for the first three. For example,
            // five matches give three rows plus the "open all" link.
            if (i < 3) {
                val similarArticle = similarArticles[i]
                val frameLayout = LayoutInflater.from(activity as Context)
                    .inflate(R.layout.view_similar_article_list, binding.similarArticleContainer, false)
                val similarArticleTitleTextView = frameLayout.findViewById<TextView>(R.id.similarArticleTitleTextView)
                val similarArticleTagTextView = frameLayout.findViewById<TextView>(R.id.similarArticleTagTextView)
                similarArticleTitleTextView.text = similarArticle.title
                similarArticleTagTextView.text = TextUtils.join(", ", similarArticle.tags)
                frameLayout.setOnClickListener {
                    val fragment: Fragment = ArticleDetailFragment()
                    val args = Bundle()
                    args.putLong(ARTICLE_ID, similarArticle.id)
                    fragment.arguments = args
                    (activity as MainActivity?)?.setFragmentChild(fragment, "articleFragment")
                }
                binding.similarArticleContainer.addView(frameLayout)
            }
        }
        // With three or fewer matches every one is already inline, so the link is hidden.
        // Otherwise it opens the full list for this article id.
        if (similarArticles.size <= 3){
            binding.openAllSimilarArticlesTextView.visibility = View.GONE
        } else {
            binding.openAllSimilarArticlesTextView.setOnClickListener {
                val fragment: Fragment = SimilarArticlesFragment()
                val args = Bundle()
                args.putLong(ARTICLE_ID, article.id)
                fragment.arguments = args
                (activity as MainActivity?)?.setFragmentChild(fragment, "articleFragment")
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by arguments, saved state and the gallery and similar-articles
         * arguments built here.
         */
        const val ARTICLE_ID = "articleId"
        const val ARTICLE = "article"
    }
}
