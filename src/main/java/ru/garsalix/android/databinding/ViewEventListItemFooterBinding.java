/*
 * Binds the view_event_list_item_footer layout, a FrameLayout root containing an error TextView, a
 * ProgressBar, a repeat MaterialButton and a LinearLayout. bind looks up those four by id and
 * reuses the root as footerRootLayout. It then builds the instance through the private
 * constructor. Both inflate overloads route through bind, so a missing child always surfaces as an
 * exception naming its id.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class ViewEventListItemFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView footerErrorMsgTextView;

  @NonNull
  public final ProgressBar footerProgressBar;

  @NonNull
  public final MaterialButton footerRepeatButton;

  @NonNull
  public final LinearLayout footerRepeatLayout;

  @NonNull
  public final FrameLayout footerRootLayout;

  private ViewEventListItemFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView footerErrorMsgTextView, @NonNull ProgressBar footerProgressBar,
      @NonNull MaterialButton footerRepeatButton, @NonNull LinearLayout footerRepeatLayout,
      @NonNull FrameLayout footerRootLayout) {
    this.rootView = rootView;
    this.footerErrorMsgTextView = footerErrorMsgTextView;
    this.footerProgressBar = footerProgressBar;
    this.footerRepeatButton = footerRepeatButton;
    this.footerRepeatLayout = footerRepeatLayout;
    this.footerRootLayout = footerRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventListItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not turned into layout
    // params. Callers that need them should use the overload that takes a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventListItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The root is added only after inflation, so bind
    // still receives the layout root.
    View root = inflater.inflate(R.layout.view_event_list_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventListItemFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four child lookups run in declaration order, with id set before each one. If
    // footerProgressBar is missing, id holds R.id.footerProgressBar when the block is left.
    missingId: {
      id = R.id.footerErrorMsgTextView;
      TextView footerErrorMsgTextView = rootView.findViewById(id);
      if (footerErrorMsgTextView == null) {
        break missingId;
      }

      id = R.id.footerProgressBar;
      ProgressBar footerProgressBar = rootView.findViewById(id);
      if (footerProgressBar == null) {
        break missingId;
      }

      id = R.id.footerRepeatButton;
      MaterialButton footerRepeatButton = rootView.findViewById(id);
      if (footerRepeatButton == null) {
        break missingId;
      }

      id = R.id.footerRepeatLayout;
      LinearLayout footerRepeatLayout = rootView.findViewById(id);
      if (footerRepeatLayout == null) {
        break missingId;
      }

      // footerRootLayout is the root itself, not a searched child, so it is the same object
      // getRoot returns. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout footerRootLayout = (FrameLayout) rootView;

      return new ViewEventListItemFooterBinding((FrameLayout) rootView, footerErrorMsgTextView,
          footerProgressBar, footerRepeatButton, footerRepeatLayout, footerRootLayout);
    }
    // Reached only by a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
