/*
 * Gives typed access to the four required views of the fragment_video_call_disclaimer layout: an
 * app bar, a text field with its wrapping layout, and a start button, all under a LinearLayout
 * root. The inflate overloads inflate the layout and pass the root to bind. bind checks each child
 * in declaration order, then builds the object or throws, naming the first id that was not found.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentVideoCallDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputEditText operatorNameEditText;

  /**
   * Keeps the TextInputLayout that wraps operatorNameEditText; the two are looked up separately by
   * their own ids.
   */
  @NonNull
  public final TextInputLayout operatorNameLayout;

  @NonNull
  public final MaterialButton videoCallDisclaimerButtonStart;

  private FragmentVideoCallDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputEditText operatorNameEditText,
      @NonNull TextInputLayout operatorNameLayout,
      @NonNull MaterialButton videoCallDisclaimerButtonStart) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.operatorNameEditText = operatorNameEditText;
    this.operatorNameLayout = operatorNameLayout;
    this.videoCallDisclaimerButtonStart = videoCallDisclaimerButtonStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_call_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id currently being searched. A break therefore reports
    // exactly that id, for example R.id.operatorNameLayout when only that view is absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.operatorNameEditText;
      TextInputEditText operatorNameEditText = rootView.findViewById(id);
      if (operatorNameEditText == null) {
        break missingId;
      }

      id = R.id.operatorNameLayout;
      TextInputLayout operatorNameLayout = rootView.findViewById(id);
      if (operatorNameLayout == null) {
        break missingId;
      }

      id = R.id.videoCallDisclaimerButtonStart;
      MaterialButton videoCallDisclaimerButtonStart = rootView.findViewById(id);
      if (videoCallDisclaimerButtonStart == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is a
      // different type.
      return new FragmentVideoCallDisclaimerBinding((LinearLayout) rootView, appBarLayout,
          operatorNameEditText, operatorNameLayout, videoCallDisclaimerButtonStart);
    }
    // This is reached only by a break, so id here is the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
