/*
 * Wraps the fragment_unit_converter_list layout: a ConstraintLayout root with one required
 * RecyclerView child, recyclerUnits. inflate creates the view tree and passes it to bind. bind
 * looks up the child and either returns a binding or throws a NullPointerException naming the
 * missing id.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

public final class FragmentUnitConverterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerUnits;

  private FragmentUnitConverterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerUnits) {
    this.rootView = rootView;
    this.recyclerUnits = recyclerUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnitConverterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnitConverterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unit_converter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnitConverterListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the labeled block still separates the success return from the shared
    // failure path below it.
    missingId: {
      id = R.id.recyclerUnits;
      // The generic result is cast to RecyclerView on assignment. A view of another class under
      // this id throws ClassCastException instead of the missing-id error.
      RecyclerView recyclerUnits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUnits == null) {
        break missingId;
      }

      return new FragmentUnitConverterListBinding((ConstraintLayout) rootView, recyclerUnits);
    }
    // Only reached when recyclerUnits is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
