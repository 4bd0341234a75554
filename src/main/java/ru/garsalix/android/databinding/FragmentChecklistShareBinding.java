/*
 * Gives typed access to the checklist-share screen layout. inflate builds it from
 * R.layout.fragment_checklist_share and hands the root to bind. bind finds the app bar, toolbar,
 * toolbar progress bar, share button, icon, two text views and the main info container by id. It
 * then stores them through the private constructor, with a ConstraintLayout as the root. The first
 * id not found in lookup order makes bind throw a NullPointerException naming it.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentChecklistShareBinding implements ViewBinding {
  /**
   * Root of this layout is a ConstraintLayout, unlike the LinearLayoutCompat roots of the other
   * checklist screens; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final TextView checkListGenerated;

  @NonNull
  public final ImageView checkListIconImageView;

  @NonNull
  public final TextView checkListTitleTextView;

  @NonNull
  public final LinearLayoutCompat mainInfoLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar toolbarProgressBar;

  /**
   * Only bind constructs instances, and only after every view has been found non-null.
   */
  private FragmentChecklistShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonShare,
      @NonNull TextView checkListGenerated, @NonNull ImageView checkListIconImageView,
      @NonNull TextView checkListTitleTextView, @NonNull LinearLayoutCompat mainInfoLayout,
      @NonNull Toolbar toolbar, @NonNull ProgressBar toolbarProgressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonShare = buttonShare;
    this.checkListGenerated = checkListGenerated;
    this.checkListIconImageView = checkListIconImageView;
    this.checkListTitleTextView = checkListTitleTextView;
    this.mainInfoLayout = mainInfoLayout;
    this.toolbar = toolbar;
    this.toolbarProgressBar = toolbarProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChecklistShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChecklistShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; parent, if given, only supplies
    // layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout.fragment_checklist_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChecklistShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup jumps past this block with id naming the absent view. Only when all eight
    // lookups succeed is the binding returned.
    missingId: {
      // Checks run in the order written here, so the reported id is the earliest one missing, not
      // every missing one.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      MaterialButton buttonShare = rootView.findViewById(id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.checkListGenerated;
      TextView checkListGenerated = rootView.findViewById(id);
      if (checkListGenerated == null) {
        break missingId;
      }

      id = R.id.checkListIconImageView;
      ImageView checkListIconImageView = rootView.findViewById(id);
      if (checkListIconImageView == null) {
        break missingId;
      }

      id = R.id.checkListTitleTextView;
      TextView checkListTitleTextView = rootView.findViewById(id);
      if (checkListTitleTextView == null) {
        break missingId;
      }

      id = R.id.mainInfoLayout;
      LinearLayoutCompat mainInfoLayout = rootView.findViewById(id);
      if (mainInfoLayout == null) {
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

      // Casts to ConstraintLayout; a layout whose root is of another type throws
      // ClassCastException here.
      return new FragmentChecklistShareBinding((ConstraintLayout) rootView, appBarLayout,
          buttonShare, checkListGenerated, checkListIconImageView, checkListTitleTextView,
          mainInfoLayout, toolbar, toolbarProgressBar);
    }
    // getResourceName gives the full package:type/entry name; a missing buttonShare is reported
    // with a name ending in id/buttonShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
