/*
 * Gives typed access to the views of the dialog_policy layout. inflate turns the layout into a
 * view tree and hands its root to bind. bind finds each required child by ID and passes them to
 * the private constructor, or throws if any is absent, so instances come only through bind.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView negativeButtonTextView;

  @NonNull
  public final MaterialButton positiveButton;

  private DialogPolicyBinding(@NonNull FrameLayout rootView, @NonNull TextView descTextView,
      @NonNull TextView negativeButtonTextView, @NonNull MaterialButton positiveButton) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.negativeButtonTextView = negativeButtonTextView;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only lends layout parameters. Attaching
    // happens on the next line when requested, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first child not
    // found. If desc_textView exists but negative_button_textView does not, the message is built
    // from R.id.negative_button_textView.
    missingId: {
      id = R.id.desc_textView;
      TextView descTextView = rootView.findViewById(id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.negative_button_textView;
      TextView negativeButtonTextView = rootView.findViewById(id);
      if (negativeButtonTextView == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another class throws ClassCastException here
      // even after every child was found.
      return new DialogPolicyBinding((FrameLayout) rootView, descTextView, negativeButtonTextView,
          positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
