/*
 * Gives typed access to the three required children of the bottom_sheet_dialog_picker layout, a
 * NumberPicker and two TextViews, under a LinearLayout root. inflate creates the tree and passes
 * the root to bind. bind finds each child by id in order and builds the binding only when all
 * three exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

/**
 * Instances come only from bind or inflate; the constructor is private.
 */
public final class BottomSheetDialogPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker numberpickerMainPicker;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final TextView textViewTitle;

  private BottomSheetDialogPickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker numberpickerMainPicker, @NonNull TextView textViewOk,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.numberpickerMainPicker = numberpickerMainPicker;
    this.textViewOk = textViewOk;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The layout ids use underscores, as in numberpicker_main_picker, while the fields are camel
      // case; lookups go by these ids.
      id = R.id.numberpicker_main_picker;
      NumberPicker numberpickerMainPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerMainPicker == null) {
        break missingId;
      }

      id = R.id.textView_ok;
      TextView textViewOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewOk == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // children were found.
      return new BottomSheetDialogPickerBinding((LinearLayout) rootView, numberpickerMainPicker,
          textViewOk, textViewTitle);
    }
    // Yields the full resource name of the missing id, e.g.
    // "com.fenmevio.fgtoolbox:id/textView_ok"; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
