/*
 * Gives typed access to the dialog_rate_the_call layout: a LinearLayout root and twelve required
 * children. These are one close text view, five rateBackground views, five rateNumber text views
 * and one further text view. inflate builds the tree and passes its root to bind, which checks the
 * children in a fixed order. bind either returns a complete holder or throws naming the first
 * missing ID, and callers reach the root through getRoot and every child through a public final
 * field.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class DialogRateTheCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTextView;

  /**
   * The five rateBackground fields are typed as plain View, so the layout may use any view class
   * under these IDs. bind still requires all five.
   */
  @NonNull
  public final View rateBackground1View;

  @NonNull
  public final View rateBackground2View;

  @NonNull
  public final View rateBackground3View;

  @NonNull
  public final View rateBackground4View;

  @NonNull
  public final View rateBackground5View;

  /**
   * bind assigns each rateNumber lookup straight to a TextView variable. A view of another class
   * under one of these IDs therefore fails there with ClassCastException.
   */
  @NonNull
  public final TextView rateNumber1TextView;

  @NonNull
  public final TextView rateNumber2TextView;

  @NonNull
  public final TextView rateNumber3TextView;

  @NonNull
  public final TextView rateNumber4TextView;

  @NonNull
  public final TextView rateNumber5TextView;

  @NonNull
  public final TextView rateTheQualityOfTheTeamTextView;

  private DialogRateTheCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeTextView, @NonNull View rateBackground1View,
      @NonNull View rateBackground2View, @NonNull View rateBackground3View,
      @NonNull View rateBackground4View, @NonNull View rateBackground5View,
      @NonNull TextView rateNumber1TextView, @NonNull TextView rateNumber2TextView,
      @NonNull TextView rateNumber3TextView, @NonNull TextView rateNumber4TextView,
      @NonNull TextView rateNumber5TextView,
      @NonNull TextView rateTheQualityOfTheTeamTextView) {
    this.rootView = rootView;
    this.closeTextView = closeTextView;
    this.rateBackground1View = rateBackground1View;
    this.rateBackground2View = rateBackground2View;
    this.rateBackground3View = rateBackground3View;
    this.rateBackground4View = rateBackground4View;
    this.rateBackground5View = rateBackground5View;
    this.rateNumber1TextView = rateNumber1TextView;
    this.rateNumber2TextView = rateNumber2TextView;
    this.rateNumber3TextView = rateNumber3TextView;
    this.rateNumber4TextView = rateNumber4TextView;
    this.rateNumber5TextView = rateNumber5TextView;
    this.rateTheQualityOfTheTeamTextView = rateTheQualityOfTheTeamTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateTheCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateTheCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, and parent, when given, only supplies layout parameters.
    // Attaching is done explicitly below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate_the_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateTheCallBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out of this block carries the failed ID
    // to the shared error path. With closeTextView and rateBackground1View present but
    // rateBackground2View absent, id holds R.id.rateBackground2View and the nine lookups after it
    // never run.
    missingId: {
      id = R.id.closeTextView;
      TextView closeTextView = rootView.findViewById(id);
      if (closeTextView == null) {
        break missingId;
      }

      id = R.id.rateBackground1View;
      // Any view class passes this check, since only a null result causes the break.
      View rateBackground1View = rootView.findViewById(id);
      if (rateBackground1View == null) {
        break missingId;
      }

      id = R.id.rateBackground2View;
      View rateBackground2View = rootView.findViewById(id);
      if (rateBackground2View == null) {
        break missingId;
      }

      id = R.id.rateBackground3View;
      View rateBackground3View = rootView.findViewById(id);
      if (rateBackground3View == null) {
        break missingId;
      }

      id = R.id.rateBackground4View;
      View rateBackground4View = rootView.findViewById(id);
      if (rateBackground4View == null) {
        break missingId;
      }

      id = R.id.rateBackground5View;
      View rateBackground5View = rootView.findViewById(id);
      if (rateBackground5View == null) {
        break missingId;
      }

      id = R.id.rateNumber1TextView;
      TextView rateNumber1TextView = rootView.findViewById(id);
      if (rateNumber1TextView == null) {
        break missingId;
      }

      id = R.id.rateNumber2TextView;
      TextView rateNumber2TextView = rootView.findViewById(id);
      if (rateNumber2TextView == null) {
        break missingId;
      }

      id = R.id.rateNumber3TextView;
      TextView rateNumber3TextView = rootView.findViewById(id);
      if (rateNumber3TextView == null) {
        break missingId;
      }

      id = R.id.rateNumber4TextView;
      TextView rateNumber4TextView = rootView.findViewById(id);
      if (rateNumber4TextView == null) {
        break missingId;
      }

      id = R.id.rateNumber5TextView;
      TextView rateNumber5TextView = rootView.findViewById(id);
      if (rateNumber5TextView == null) {
        break missingId;
      }

      id = R.id.rateTheQualityOfTheTeamTextView;
      TextView rateTheQualityOfTheTeamTextView = rootView.findViewById(id);
      if (rateTheQualityOfTheTeamTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast of rootView to LinearLayout throws
      // ClassCastException if the root is some other class.
      return new DialogRateTheCallBinding((LinearLayout) rootView, closeTextView,
          rateBackground1View, rateBackground2View, rateBackground3View, rateBackground4View,
          rateBackground5View, rateNumber1TextView, rateNumber2TextView, rateNumber3TextView,
          rateNumber4TextView, rateNumber5TextView, rateTheQualityOfTheTeamTextView);
    }
    // getResourceName converts the numeric ID into its full resource name, so the exception
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
