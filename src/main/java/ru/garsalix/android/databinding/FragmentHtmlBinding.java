/*
 * Gives typed access to the fragment_html layout, a LinearLayout root holding an AppBarLayout, two
 * MaterialButtons and a WebView. inflate turns the layout into views and hands the root to bind.
 * bind finds the four children by id in field order and builds the holder, or throws a
 * NullPointerException naming the first id it could not find.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonBackToMain;

  @NonNull
  public final MaterialButton buttonMyNotices;

  @NonNull
  public final WebView webView;

  /**
   * Private so that instances come only from bind, after every view was found.
   */
  private FragmentHtmlBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton buttonBackToMain, @NonNull MaterialButton buttonMyNotices,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonBackToMain = buttonBackToMain;
    this.buttonMyNotices = buttonMyNotices;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root for bind; attaching is done
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // Example: with appBarLayout present and buttonBackToMain absent, id is R.id.buttonBackToMain
    // at the break, and buttonMyNotices and webView are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonBackToMain;
      MaterialButton buttonBackToMain = rootView.findViewById(id);
      if (buttonBackToMain == null) {
        break missingId;
      }

      id = R.id.buttonMyNotices;
      MaterialButton buttonMyNotices = rootView.findViewById(id);
      if (buttonMyNotices == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentHtmlBinding((LinearLayout) rootView, appBarLayout, buttonBackToMain,
          buttonMyNotices, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
