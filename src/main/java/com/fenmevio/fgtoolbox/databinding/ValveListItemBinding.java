/*
 * Binds the valve_list_item layout: a CardView root, also exposed as valveLayout, with eight
 * required children, two ImageViews and six TextViews. inflate creates the tree and always ends in
 * bind. bind looks the children up in field order, casts the root, and constructs the binding only
 * when all are present. The first missing child ends the lookup and is reported by resource name
 * in a NullPointerException. Every field is final, so a binding stays tied to the view tree it was
 * built from.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

public final class ValveListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewSelectedValve;

  @NonNull
  public final ImageView imageViewValveInfo;

  @NonNull
  public final TextView textViewNameValveModel;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewValveCapacityExceeded;

  @NonNull
  public final TextView textViewValveMaximumCapacity;

  @NonNull
  public final TextView textViewValveModel;

  @NonNull
  public final TextView textViewValveOpeningValue;

  /**
   * The same object as rootView. It comes from the root cast in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final CardView valveLayout;

  private ValveListItemBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewSelectedValve, @NonNull ImageView imageViewValveInfo,
      @NonNull TextView textViewNameValveModel, @NonNull TextView textViewNote,
      @NonNull TextView textViewValveCapacityExceeded,
      @NonNull TextView textViewValveMaximumCapacity, @NonNull TextView textViewValveModel,
      @NonNull TextView textViewValveOpeningValue, @NonNull CardView valveLayout) {
    this.rootView = rootView;
    this.imageViewSelectedValve = imageViewSelectedValve;
    this.imageViewValveInfo = imageViewValveInfo;
    this.textViewNameValveModel = textViewNameValveModel;
    this.textViewNote = textViewNote;
    this.textViewValveCapacityExceeded = textViewValveCapacityExceeded;
    this.textViewValveMaximumCapacity = textViewValveMaximumCapacity;
    this.textViewValveModel = textViewValveModel;
    this.textViewValveOpeningValue = textViewValveOpeningValue;
    this.valveLayout = valveLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ValveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so placing getRoot() into a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the item root, so bind receives the CardView
    // rather than the parent.
    View root = inflater.inflate(R.layout.valve_list_item, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. Passing true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValveListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label marks the single exit taken by any failed lookup. The successful path returns from
    // inside the block.
    missingId: {
      // Each id is stored before its lookup so the error path below knows which one failed. For
      // example, if textViewNote is absent, id equals R.id.textViewNote when control leaves the
      // block.
      id = R.id.imageViewSelectedValve;
      ImageView imageViewSelectedValve = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedValve == null) {
        break missingId;
      }

      id = R.id.imageViewValveInfo;
      ImageView imageViewValveInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewValveInfo == null) {
        break missingId;
      }

      id = R.id.textViewNameValveModel;
      TextView textViewNameValveModel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameValveModel == null) {
        break missingId;
      }

      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = R.id.textViewValveCapacityExceeded;
      TextView textViewValveCapacityExceeded = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveCapacityExceeded == null) {
        break missingId;
      }

      id = R.id.textViewValveMaximumCapacity;
      TextView textViewValveMaximumCapacity = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveMaximumCapacity == null) {
        break missingId;
      }

      id = R.id.textViewValveModel;
      TextView textViewValveModel = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveModel == null) {
        break missingId;
      }

      id = R.id.textViewValveOpeningValue;
      TextView textViewValveOpeningValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveOpeningValue == null) {
        break missingId;
      }

      // Cast after all eight lookups, so a missing child is reported before a non-CardView root
      // would fail with ClassCastException.
      CardView valveLayout = (CardView) rootView;

      return new ValveListItemBinding((CardView) rootView, imageViewSelectedValve,
          imageViewValveInfo, textViewNameValveModel, textViewNote, textViewValveCapacityExceeded,
          textViewValveMaximumCapacity, textViewValveModel, textViewValveOpeningValue, valveLayout);
    }
    // getResourceName converts the stored integer id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
