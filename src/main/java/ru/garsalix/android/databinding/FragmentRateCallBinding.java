/*
 * Wraps the rate-call layout, giving typed access to its comment input, rating text, send button
 * and heading text. Either inflate overload creates the tree from the layout resource and passes
 * it to bind. bind checks each required child in order and throws naming the first absent id.
 * Otherwise it builds the unchanging binding through the private constructor.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentRateCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view with this id must be an EditText; a plain TextView there
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final EditText commentTextView;

  @NonNull
  public final TextView rateNumberTextView;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextView yourRateOfTheWorkOfTheTeamTextView;

  /**
   * The two TextView parameters can be swapped without a compile error, so the call in bind must
   * keep this exact order.
   */
  private FragmentRateCallBinding(@NonNull LinearLayout rootView,
      @NonNull EditText commentTextView, @NonNull TextView rateNumberTextView,
      @NonNull MaterialButton sendButton,
      @NonNull TextView yourRateOfTheWorkOfTheTeamTextView) {
    this.rootView = rootView;
    this.commentTextView = commentTextView;
    this.rateNumberTextView = rateNumberTextView;
    this.sendButton = sendButton;
    this.yourRateOfTheWorkOfTheTeamTextView = yourRateOfTheWorkOfTheTeamTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself while still taking layout params
    // from a non-null parent; attaching is done by hand below, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rate_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateCallBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the exception below names the first view not found, e.g.
    // sendButton when both sendButton and the heading text are absent.
    int id;
    missingId: {
      id = R.id.commentTextView;
      EditText commentTextView = rootView.findViewById(id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.rateNumberTextView;
      TextView rateNumberTextView = rootView.findViewById(id);
      if (rateNumberTextView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.yourRateOfTheWorkOfTheTeamTextView;
      TextView yourRateOfTheWorkOfTheTeamTextView = rootView.findViewById(id);
      if (yourRateOfTheWorkOfTheTeamTextView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different top element in the layout fails here with
      // ClassCastException.
      return new FragmentRateCallBinding((LinearLayout) rootView, commentTextView,
          rateNumberTextView, sendButton, yourRateOfTheWorkOfTheTeamTextView);
    }
    // The resource name has the form "package:type/entry", for example
    // "ru.garsalix.android:id/sendButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break from the labeled block, turning a missing child into an immediate
    // failure instead of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
