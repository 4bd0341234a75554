/*
 * Gives typed access to the checklist-pattern form layout. inflate builds it from
 * R.layout.fragment_checklist_pattern and passes the root to bind. bind finds the app bar,
 * toolbar, toolbar progress bar, input container, generate button and three input entries by id,
 * then stores them through the private constructor. Each of the three inputs is exposed both as
 * its TextInputLayout and as its TextInputEditText. The first id that cannot be found makes bind
 * throw a NullPointerException naming it.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.garsalix.android.R;

public final class FragmentChecklistPatternBinding implements ViewBinding {
  /**
   * Outermost view, a LinearLayoutCompat. It is returned by getRoot and is the view bind casts and
   * searches from.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputLayout formInputDateAndTime;

  @NonNull
  public final TextInputEditText formInputDateAndTimeEditText;

  @NonNull
  public final TextInputEditText formPatternNameEditText;

  @NonNull
  public final TextInputLayout formPatternNameLayout;

  @NonNull
  public final TextInputEditText formUserFullNameEditText;

  @NonNull
  public final TextInputLayout formUserFullNameLayout;

  @NonNull
  public final MaterialButton generateFileButton;

  @NonNull
  public final LinearLayoutCompat inputContainerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar toolbarProgressBar;

  /**
   * Private; bind is the only caller, and it passes only references it has already checked for
   * null.
   */
  private FragmentChecklistPatternBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputLayout formInputDateAndTime,
      @NonNull TextInputEditText formInputDateAndTimeEditText,
      @NonNull TextInputEditText formPatternNameEditText,
      @NonNull TextInputLayout formPatternNameLayout,
      @NonNull TextInputEditText formUserFullNameEditText,
      @NonNull TextInputLayout formUserFullNameLayout,
      @NonNull MaterialButton generateFileButton,
      @NonNull LinearLayoutCompat inputContainerLayout, @NonNull Toolbar toolbar,
      @NonNull ProgressBar toolbarProgressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.formInputDateAndTime = formInputDateAndTime;
    this.formInputDateAndTimeEditText = formInputDateAndTimeEditText;
    this.formPatternNameEditText = formPatternNameEditText;
    this.formPatternNameLayout = formPatternNameLayout;
    this.formUserFullNameEditText = formUserFullNameEditText;
    this.formUserFullNameLayout = formUserFullNameLayout;
    this.generateFileButton = generateFileButton;
    this.inputContainerLayout = inputContainerLayout;
    this.toolbar = toolbar;
    this.toolbarProgressBar = toolbarProgressBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChecklistPatternBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-derived LayoutParams and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChecklistPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not parent.
    // Attaching is then done by the addView call when requested.
    View root = inflater.inflate(R.layout.fragment_checklist_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChecklistPatternBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every null result breaks out of this block to the error path below with id set to the view
    // that failed. Only a complete set reaches the constructor.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.formInputDateAndTime;
      TextInputLayout formInputDateAndTime = rootView.findViewById(id);
      if (formInputDateAndTime == null) {
        break missingId;
      }

      // Each edit text is looked up from the root, not inside its TextInputLayout, so its position
      // in the tree is not checked, only its presence.
      id = R.id.formInputDateAndTimeEditText;
      TextInputEditText formInputDateAndTimeEditText = rootView.findViewById(id);
      if (formInputDateAndTimeEditText == null) {
        break missingId;
      }

      id = R.id.formPatternNameEditText;
      TextInputEditText formPatternNameEditText = rootView.findViewById(id);
      if (formPatternNameEditText == null) {
        break missingId;
      }

      id = R.id.formPatternNameLayout;
      TextInputLayout formPatternNameLayout = rootView.findViewById(id);
      if (formPatternNameLayout == null) {
        break missingId;
      }

      id = R.id.formUserFullNameEditText;
      TextInputEditText formUserFullNameEditText = rootView.findViewById(id);
      if (formUserFullNameEditText == null) {
        break missingId;
      }

      id = R.id.formUserFullNameLayout;
      TextInputLayout formUserFullNameLayout = rootView.findViewById(id);
      if (formUserFullNameLayout == null) {
        break missingId;
      }

      id = R.id.generateFileButton;
      MaterialButton generateFileButton = rootView.findViewById(id);
      if (generateFileButton == null) {
        break missingId;
      }

      id = R.id.inputContainerLayout;
      LinearLayoutCompat inputContainerLayout = rootView.findViewById(id);
      if (inputContainerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarProgressBar;
      ProgressBar toolbarProgressBar = rootView.findViewById(id);
      if (toolbarProgressBar == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayoutCompat; otherwise this cast throws
      // ClassCastException after all lookups have succeeded.
      return new FragmentChecklistPatternBinding((LinearLayoutCompat) rootView, appBarLayout,
          formInputDateAndTime, formInputDateAndTimeEditText, formPatternNameEditText,
          formPatternNameLayout, formUserFullNameEditText, formUserFullNameLayout,
          generateFileButton, inputContainerLayout, toolbar, toolbarProgressBar);
    }
    // Turns the failing id into a package:type/entry name; for a missing toolbar, the message ends
    // in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
