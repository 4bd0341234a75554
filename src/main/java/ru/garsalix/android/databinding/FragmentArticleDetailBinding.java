/*
 * Holds typed references to the eleven required views of fragment_article_detail: an AppBarLayout,
 * a RecyclerView, four TextViews and five LinearLayout containers. Either inflate overload
 * inflates the layout, adds it to a parent if asked, and passes the root to bind. bind can also be
 * given an already inflated root. bind finds every view by its R.id in declaration order and
 * throws a NullPointerException with the resource name of the first one absent.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentArticleDetailBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView articleImagesRecycleView;

  @NonNull
  public final TextView articleTagsTextView;

  @NonNull
  public final TextView articleText;

  @NonNull
  public final TextView articleTitleTextView;

  @NonNull
  public final LinearLayout goToArticlesLayout;

  @NonNull
  public final TextView openAllSimilarArticlesTextView;

  /**
   * similarArticleContainer and similarArticlesContainer are separate IDs that differ by one
   * letter. Each is matched to its own R.id in bind, so swapping the IDs there would bind the
   * wrong container with no error, since both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout similarArticleContainer;

  @NonNull
  public final LinearLayout similarArticlesContainer;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final LinearLayout videoContainer;

  /**
   * Invoked only by bind once all eleven lookups have succeeded, so no field is assigned a null
   * view.
   */
  private FragmentArticleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView articleImagesRecycleView,
      @NonNull TextView articleTagsTextView, @NonNull TextView articleText,
      @NonNull TextView articleTitleTextView, @NonNull LinearLayout goToArticlesLayout,
      @NonNull TextView openAllSimilarArticlesTextView,
      @NonNull LinearLayout similarArticleContainer,
      @NonNull LinearLayout similarArticlesContainer, @NonNull LinearLayout textContainer,
      @NonNull LinearLayout videoContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.articleImagesRecycleView = articleImagesRecycleView;
    this.articleTagsTextView = articleTagsTextView;
    this.articleText = articleText;
    this.articleTitleTextView = articleTitleTextView;
    this.goToArticlesLayout = goToArticlesLayout;
    this.openAllSimilarArticlesTextView = openAllSimilarArticlesTextView;
    this.similarArticleContainer = similarArticleContainer;
    this.similarArticlesContainer = similarArticlesContainer;
    this.textContainer = textContainer;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root's own layout params from the XML are
    // then not applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does it instead. parent is only needed
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being checked. A break leaves the block with that value, and the
    // code after the block turns it into the exception message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.articleImagesRecycleView;
      // Cast to the androidx RecyclerView. A view of another class under this ID throws
      // ClassCastException here rather than reaching the missing-ID path.
      RecyclerView articleImagesRecycleView = (RecyclerView) rootView.findViewById(id);
      if (articleImagesRecycleView == null) {
        break missingId;
      }

      id = R.id.articleTagsTextView;
      TextView articleTagsTextView = (TextView) rootView.findViewById(id);
      if (articleTagsTextView == null) {
        break missingId;
      }

      id = R.id.articleText;
      TextView articleText = (TextView) rootView.findViewById(id);
      if (articleText == null) {
        break missingId;
      }

      id = R.id.articleTitleTextView;
      TextView articleTitleTextView = (TextView) rootView.findViewById(id);
      if (articleTitleTextView == null) {
        break missingId;
      }

      id = R.id.goToArticlesLayout;
      LinearLayout goToArticlesLayout = (LinearLayout) rootView.findViewById(id);
      if (goToArticlesLayout == null) {
        break missingId;
      }

      id = R.id.openAllSimilarArticlesTextView;
      TextView openAllSimilarArticlesTextView = (TextView) rootView.findViewById(id);
      if (openAllSimilarArticlesTextView == null) {
        break missingId;
      }

      // Checked before similarArticlesContainer. If both are missing, the message names
      // similarArticleContainer only.
      id = R.id.similarArticleContainer;
      LinearLayout similarArticleContainer = (LinearLayout) rootView.findViewById(id);
      if (similarArticleContainer == null) {
        break missingId;
      }

      id = R.id.similarArticlesContainer;
      LinearLayout similarArticlesContainer = (LinearLayout) rootView.findViewById(id);
      if (similarArticlesContainer == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = (LinearLayout) rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      LinearLayout videoContainer = (LinearLayout) rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      // All lookups passed at this point. The root cast requires the layout's outer element to be
      // a RelativeLayout.
      return new FragmentArticleDetailBinding((RelativeLayout) rootView, appBarLayout,
          articleImagesRecycleView, articleTagsTextView, articleText, articleTitleTextView,
          goToArticlesLayout, openAllSimilarArticlesTextView, similarArticleContainer,
          similarArticlesContainer, textContainer, videoContainer);
    }
    // For example, a missing videoContainer produces a message ending in
    // ru.garsalix.android:id/videoContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
