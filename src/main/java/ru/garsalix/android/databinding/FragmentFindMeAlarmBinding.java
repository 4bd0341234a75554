/*
 * Binds the views of the fragment_find_me_alarm layout, ten required children under a LinearLayout
 * root, into one object. Both inflate methods build the view tree and hand its root to bind. bind
 * resolves the children by id one after another and constructs the holder only when every lookup
 * succeeds. A single missing id stops the search and surfaces as a NullPointerException carrying
 * that id's resource name.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

/**
 * Each public field is final and set once in the constructor, so a view reference stays fixed for
 * the life of the binding.
 */
public final class FragmentFindMeAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmBeepImageView;

  @NonNull
  public final LinearLayout alarmBeepLayout;

  @NonNull
  public final ImageView alarmTimerImageView;

  @NonNull
  public final LinearLayout alarmTimerLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView beepTextView;

  @NonNull
  public final MaterialButton controlSoundButton;

  @NonNull
  public final CardView findMeAlarmCardView;

  @NonNull
  public final TextView timerDescriptionTextView;

  @NonNull
  public final TextView timerTextView;

  private FragmentFindMeAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alarmBeepImageView, @NonNull LinearLayout alarmBeepLayout,
      @NonNull ImageView alarmTimerImageView, @NonNull LinearLayout alarmTimerLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView beepTextView,
      @NonNull MaterialButton controlSoundButton, @NonNull CardView findMeAlarmCardView,
      @NonNull TextView timerDescriptionTextView, @NonNull TextView timerTextView) {
    this.rootView = rootView;
    this.alarmBeepImageView = alarmBeepImageView;
    this.alarmBeepLayout = alarmBeepLayout;
    this.alarmTimerImageView = alarmTimerImageView;
    this.alarmTimerLayout = alarmTimerLayout;
    this.appBarLayout = appBarLayout;
    this.beepTextView = beepTextView;
    this.controlSoundButton = controlSoundButton;
    this.findMeAlarmCardView = findMeAlarmCardView;
    this.timerDescriptionTextView = timerDescriptionTextView;
    this.timerTextView = timerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindMeAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindMeAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off in every case. When asked to attach, the root is added to parent by
    // hand below, so the value given to bind is still the layout's own root.
    View root = inflater.inflate(R.layout.fragment_find_me_alarm, parent, false);
    if (attachToParent) {
      // addView keeps the layout parameters the inflater built from parent; parent must be
      // non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindMeAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // Example: if alarmBeepImageView and alarmBeepLayout are found but alarmTimerImageView is not,
    // id holds R.id.alarmTimerImageView at the break. The later seven lookups never run, and the
    // exception names that id.
    missingId: {
      id = R.id.alarmBeepImageView;
      ImageView alarmBeepImageView = rootView.findViewById(id);
      if (alarmBeepImageView == null) {
        break missingId;
      }

      id = R.id.alarmBeepLayout;
      LinearLayout alarmBeepLayout = rootView.findViewById(id);
      if (alarmBeepLayout == null) {
        break missingId;
      }

      id = R.id.alarmTimerImageView;
      ImageView alarmTimerImageView = rootView.findViewById(id);
      if (alarmTimerImageView == null) {
        break missingId;
      }

      id = R.id.alarmTimerLayout;
      LinearLayout alarmTimerLayout = rootView.findViewById(id);
      if (alarmTimerLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.beepTextView;
      TextView beepTextView = rootView.findViewById(id);
      if (beepTextView == null) {
        break missingId;
      }

      id = R.id.controlSoundButton;
      MaterialButton controlSoundButton = rootView.findViewById(id);
      if (controlSoundButton == null) {
        break missingId;
      }

      id = R.id.findMeAlarmCardView;
      CardView findMeAlarmCardView = rootView.findViewById(id);
      if (findMeAlarmCardView == null) {
        break missingId;
      }

      id = R.id.timerDescriptionTextView;
      TextView timerDescriptionTextView = rootView.findViewById(id);
      if (timerDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.timerTextView;
      TextView timerTextView = rootView.findViewById(id);
      if (timerTextView == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; a root of another type fails here with
      // ClassCastException even after all ten children were found.
      return new FragmentFindMeAlarmBinding((LinearLayout) rootView, alarmBeepImageView,
          alarmBeepLayout, alarmTimerImageView, alarmTimerLayout, appBarLayout, beepTextView,
          controlSoundButton, findMeAlarmCardView, timerDescriptionTextView, timerTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
