/*
 * Binds the fragment_generic_list_recycler layout, whose root is itself a RecyclerView. No child
 * lookup is made: the single public field and the root are the same object, obtained by casting
 * the root view. inflate builds the view and hands it to bind, which is the only place instances
 * are created.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenmevio.fgtoolbox.R;

public final class FragmentGenericListRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView genericRecyclerViewFragment;

  private FragmentGenericListRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView genericRecyclerViewFragment) {
    this.rootView = rootView;
    this.genericRecyclerViewFragment = genericRecyclerViewFragment;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_generic_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericListRecyclerBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here dereferences rootView before the casts. Without
    // this check a null would yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The exposed RecyclerView is the root itself, so genericRecyclerViewFragment and getRoot()
    // are the same object. A root of another class throws ClassCastException here.
    RecyclerView genericRecyclerViewFragment = (RecyclerView) rootView;

    return new FragmentGenericListRecyclerBinding((RecyclerView) rootView,
        genericRecyclerViewFragment);
  }
}
