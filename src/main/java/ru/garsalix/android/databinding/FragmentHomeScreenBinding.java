/*
 * Collects the views of the fragment_home_screen layout under a ConstraintLayout root. These
 * include a RecyclerView with a RecyclerViewHeader, a SwipeRefreshLayout, frames, layouts, text
 * and a button, plus two included layouts held as their own bindings. inflate builds the view tree
 * and passes its root to bind. bind looks up thirteen ids in a fixed order, turning the two
 * included views into nested bindings as it reaches them. If any lookup returns null the search
 * stops and a NullPointerException names that id; otherwise all results go into one holder with
 * final fields.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.google.android.material.button.MaterialButton;

import ru.garsalix.android.R;

public final class FragmentHomeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so no cast to a more specific class is made when it is found.
   */
  @NonNull
  public final View chatAlarmView;

  @NonNull
  public final FrameLayout chatButtonLayout;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Holds the binding built from the included view with id emergencyCallLayout, not the view
   * itself.
   */
  @NonNull
  public final ViewEmergencyCallCounterBinding emergencyCallLayout;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final TextView errorLoadEventsTextView;

  @NonNull
  public final LinearLayout errorTryAgain;

  @NonNull
  public final RecyclerView eventsRecyclerView;

  @NonNull
  public final LinearLayout loadEventsProgress;

  /**
   * Like emergencyCallLayout, stored as a nested binding created from the included view.
   */
  @NonNull
  public final MainScreenToolbarBinding mainScreenToolbar;

  @NonNull
  public final RecyclerViewHeader recyclerViewHeader;

  @NonNull
  public final MaterialButton repeatLoadEventsButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; bind is the only caller and passes every argument non-null.
   */
  private FragmentHomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chatAlarmView, @NonNull FrameLayout chatButtonLayout,
      @NonNull FrameLayout contentContainer,
      @NonNull ViewEmergencyCallCounterBinding emergencyCallLayout,
      @NonNull LinearLayout emptyListLayout, @NonNull TextView errorLoadEventsTextView,
      @NonNull LinearLayout errorTryAgain, @NonNull RecyclerView eventsRecyclerView,
      @NonNull LinearLayout loadEventsProgress,
      @NonNull MainScreenToolbarBinding mainScreenToolbar,
      @NonNull RecyclerViewHeader recyclerViewHeader,
      @NonNull MaterialButton repeatLoadEventsButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.chatAlarmView = chatAlarmView;
    this.chatButtonLayout = chatButtonLayout;
    this.contentContainer = contentContainer;
    this.emergencyCallLayout = emergencyCallLayout;
    this.emptyListLayout = emptyListLayout;
    this.errorLoadEventsTextView = errorLoadEventsTextView;
    this.errorTryAgain = errorTryAgain;
    this.eventsRecyclerView = eventsRecyclerView;
    this.loadEventsProgress = loadEventsProgress;
    this.mainScreenToolbar = mainScreenToolbar;
    this.recyclerViewHeader = recyclerViewHeader;
    this.repeatLoadEventsButton = repeatLoadEventsButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the returned view is this layout's root, which bind requires;
    // the parent only informs the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // With thirteen lookups, a missing swipeRefreshLayout is detected only after the twelve
    // earlier ones and both nested binds have run.
    missingId: {
      id = R.id.chatAlarmView;
      View chatAlarmView = rootView.findViewById(id);
      if (chatAlarmView == null) {
        break missingId;
      }

      id = R.id.chatButtonLayout;
      FrameLayout chatButtonLayout = rootView.findViewById(id);
      if (chatButtonLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.emergencyCallLayout;
      View emergencyCallLayout = rootView.findViewById(id);
      if (emergencyCallLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before emptyListLayout and the later
      // ids are looked up. Any exception from it is therefore thrown ahead of any later missing
      // id.
      ViewEmergencyCallCounterBinding binding_emergencyCallLayout = ViewEmergencyCallCounterBinding.bind(emergencyCallLayout);

      id = R.id.emptyListLayout;
      LinearLayout emptyListLayout = rootView.findViewById(id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.errorLoadEventsTextView;
      TextView errorLoadEventsTextView = rootView.findViewById(id);
      if (errorLoadEventsTextView == null) {
        break missingId;
      }

      id = R.id.errorTryAgain;
      LinearLayout errorTryAgain = rootView.findViewById(id);
      if (errorTryAgain == null) {
        break missingId;
      }

      id = R.id.eventsRecyclerView;
      RecyclerView eventsRecyclerView = rootView.findViewById(id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadEventsProgress;
      LinearLayout loadEventsProgress = rootView.findViewById(id);
      if (loadEventsProgress == null) {
        break missingId;
      }

      id = R.id.mainScreenToolbar;
      View mainScreenToolbar = rootView.findViewById(id);
      if (mainScreenToolbar == null) {
        break missingId;
      }
      // Same pattern: the included toolbar view is wrapped by MainScreenToolbarBinding.bind before
      // recyclerViewHeader is searched.
      MainScreenToolbarBinding binding_mainScreenToolbar = MainScreenToolbarBinding.bind(mainScreenToolbar);

      id = R.id.recyclerViewHeader;
      RecyclerViewHeader recyclerViewHeader = rootView.findViewById(id);
      if (recyclerViewHeader == null) {
        break missingId;
      }

      id = R.id.repeatLoadEventsButton;
      MaterialButton repeatLoadEventsButton = rootView.findViewById(id);
      if (repeatLoadEventsButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Nested bindings are passed here in place of the raw included views; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new FragmentHomeScreenBinding((ConstraintLayout) rootView, chatAlarmView,
          chatButtonLayout, contentContainer, binding_emergencyCallLayout, emptyListLayout,
          errorLoadEventsTextView, errorTryAgain, eventsRecyclerView, loadEventsProgress,
          binding_mainScreenToolbar, recyclerViewHeader, repeatLoadEventsButton,
          swipeRefreshLayout);
    }
    // Example: if every view up to eventsRecyclerView exists but loadEventsProgress does not, id
    // is R.id.loadEventsProgress here and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
