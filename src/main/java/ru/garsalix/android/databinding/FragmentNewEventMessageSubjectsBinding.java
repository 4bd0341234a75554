/*
 * Binds the subjects layout, whose only required child is a RecyclerView. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up that one view and then builds the
 * holder or throws an exception that names the missing id.
 */
package ru.garsalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.garsalix.android.R;

public final class FragmentNewEventMessageSubjectsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RecyclerView subjectListRecyclerView;

    private FragmentNewEventMessageSubjectsBinding(RelativeLayout rootView,
            RecyclerView subjectListRecyclerView) {
        this.rootView = rootView;
        this.subjectListRecyclerView = subjectListRecyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentNewEventMessageSubjectsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewEventMessageSubjectsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false, so attaching happens only through the addView call,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_new_event_message_subjects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewEventMessageSubjectsBinding bind(View rootView) {
        // There is only one required view, so a single inline check replaces the labeled-block
        // exit used for layouts with several views.
        int id = R.id.subjectListRecyclerView;
        RecyclerView subjectListRecyclerView = rootView.findViewById(id);
        if (subjectListRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root to be a RelativeLayout.
        return new FragmentNewEventMessageSubjectsBinding((RelativeLayout) rootView,
                subjectListRecyclerView);
    }
}
