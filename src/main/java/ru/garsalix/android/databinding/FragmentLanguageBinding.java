/*
 * Binds the fragment_language layout under a LinearLayout root. The layout holds an app bar and
 * two row layouts, each with its own arrow image view. inflate builds the tree and passes it to
 * bind. bind looks up all five views by ID in a fixed order and builds the binding only when none
 * is missing. The first absent view stops the lookups and raises an exception that names its
 * resource.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.garsalix.android.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Arrow image inside or beside the English row; it is kept apart from englishLayout so it can be
   * changed on its own.
   */
  @NonNull
  public final ImageView englishArrowImageView;

  @NonNull
  public final LinearLayout englishLayout;

  @NonNull
  public final ImageView russianArrowImageView;

  @NonNull
  public final LinearLayout russianLayout;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FragmentLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView englishArrowImageView,
      @NonNull LinearLayout englishLayout, @NonNull ImageView russianArrowImageView,
      @NonNull LinearLayout russianLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.englishArrowImageView = englishArrowImageView;
    this.englishLayout = englishLayout;
    this.russianArrowImageView = russianArrowImageView;
    this.russianLayout = russianLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's root is returned rather than the parent. When
    // attachToParent is true, addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break leaves it holding the first missing view's ID,
    // and the lookups after it are skipped.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.englishArrowImageView;
      ImageView englishArrowImageView = rootView.findViewById(id);
      if (englishArrowImageView == null) {
        break missingId;
      }

      id = R.id.englishLayout;
      LinearLayout englishLayout = rootView.findViewById(id);
      if (englishLayout == null) {
        break missingId;
      }

      id = R.id.russianArrowImageView;
      ImageView russianArrowImageView = rootView.findViewById(id);
      if (russianArrowImageView == null) {
        break missingId;
      }

      id = R.id.russianLayout;
      LinearLayout russianLayout = rootView.findViewById(id);
      if (russianLayout == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires a LinearLayout root,
      // matching getRoot's return type.
      return new FragmentLanguageBinding((LinearLayout) rootView, appBarLayout,
          englishArrowImageView, englishLayout, russianArrowImageView, russianLayout);
    }
    // Resolves the failing ID to its name; for example, a missing russianLayout gives a message
    // ending in id/russianLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
