/*
 * Holds the view tree of the contact inquiry layout. inflate builds it from
 * R.layout.fragment_contact_inquiry and hands it to bind. bind looks up the RecyclerView list, the
 * empty-list TextView and the SwipeRefreshLayout by id and stores them in final fields. If any of
 * the three is missing, bind throws, naming the missing view, instead of returning a partial
 * binding.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentContactInquiryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contactInquiryListRecyclerView;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentContactInquiryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contactInquiryListRecyclerView, @NonNull TextView emptyListTextView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contactInquiryListRecyclerView = contactInquiryListRecyclerView;
    this.emptyListTextView = emptyListTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView does any attaching, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactInquiryBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the view that was not found; for
    // example, a missing emptyListTextView leaves id equal to R.id.emptyListTextView.
    missingId: {
      id = R.id.contactInquiryListRecyclerView;
      RecyclerView contactInquiryListRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (contactInquiryListRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyListTextView;
      TextView emptyListTextView = (TextView) rootView.findViewById(id);
      if (emptyListTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException here, after
      // all three lookups have succeeded.
      return new FragmentContactInquiryBinding((FrameLayout) rootView,
          contactInquiryListRecyclerView, emptyListTextView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
