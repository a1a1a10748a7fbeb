/*
 * Binds the views of the dialog_share_contact layout to typed fields: four EditTexts, two
 * CheckBoxes, a Button, a TextView, a Toolbar, a LineChart and a nested action-bar binding. Either
 * inflate overload builds the view tree and passes its root to bind. bind resolves each child by
 * id and throws on the first one absent. Only when all are found does it call the private
 * constructor, so a binding never exists with any of its twelve references unset.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;
import com.fenmevio.fgtoolbox.mylibrary.LineChart;

@SuppressWarnings("ALL")
public final class DialogShareContactBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts whatever root it receives to CoordinatorLayout, so a
   * layout whose top view is another class fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonShareContinue;

  @NonNull
  public final CheckBox checkboxEmail;

  @NonNull
  public final CheckBox checkboxShare;

  @NonNull
  public final EditText editTextShareCompany;

  @NonNull
  public final EditText editTextShareEmail;

  @NonNull
  public final EditText editTextShareName;

  @NonNull
  public final EditText editTextSharePhone;

  /**
   * This is not a View but the binding of an included layout. It is built by
   * ActionbarCustomBinding.bind from the view found under this dialog's includeLayoutActionbar id.
   */
  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LineChart valveChartPDF;

  /**
   * Four EditText and two CheckBox parameters sit side by side, so swapping two arguments in the
   * call from bind still compiles but wires each field to the other's view.
   */
  private DialogShareContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonShareContinue, @NonNull CheckBox checkboxEmail,
      @NonNull CheckBox checkboxShare, @NonNull EditText editTextShareCompany,
      @NonNull EditText editTextShareEmail, @NonNull EditText editTextShareName,
      @NonNull EditText editTextSharePhone, @NonNull ActionbarCustomBinding includeLayoutActionbar,
      @NonNull TextView textView, @NonNull Toolbar toolbar, @NonNull LineChart valveChartPDF) {
    this.rootView = rootView;
    this.buttonShareContinue = buttonShareContinue;
    this.checkboxEmail = checkboxEmail;
    this.checkboxShare = checkboxShare;
    this.editTextShareCompany = editTextShareCompany;
    this.editTextShareEmail = editTextShareEmail;
    this.editTextShareName = editTextShareName;
    this.editTextSharePhone = editTextSharePhone;
    this.includeLayoutActionbar = includeLayoutActionbar;
    this.textView = textView;
    this.toolbar = toolbar;
    this.valveChartPDF = valveChartPDF;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout_ attributes therefore have no
   * parent to produce layout params, and the caller must add the root somewhere itself.
   */
  @NonNull
  public static DialogShareContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. Attaching here would make
    // inflate return the parent instead of the layout's own root, and bind needs the latter. The
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_share_contact, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is the one failure exit. Each lookup writes its id into id before
    // searching, so a break leaves id naming the view that was absent. For example, if both
    // checkboxEmail and toolbar are missing, the checkboxEmail break fires first and only that id
    // is reported.
    missingId: {
      id = R.id.buttonShareContinue;
      Button buttonShareContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareContinue == null) {
        break missingId;
      }

      id = R.id.checkboxEmail;
      CheckBox checkboxEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEmail == null) {
        break missingId;
      }

      id = R.id.checkboxShare;
      CheckBox checkboxShare = ViewBindings.findChildViewById(rootView, id);
      if (checkboxShare == null) {
        break missingId;
      }

      id = R.id.editTextShareCompany;
      EditText editTextShareCompany = ViewBindings.findChildViewById(rootView, id);
      if (editTextShareCompany == null) {
        break missingId;
      }

      id = R.id.editTextShareEmail;
      EditText editTextShareEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextShareEmail == null) {
        break missingId;
      }

      id = R.id.editTextShareName;
      EditText editTextShareName = ViewBindings.findChildViewById(rootView, id);
      if (editTextShareName == null) {
        break missingId;
      }

      id = R.id.editTextSharePhone;
      EditText editTextSharePhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextSharePhone == null) {
        break missingId;
      }

      id = R.id.includeLayoutActionbar;
      View includeLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found. A failure thrown inside
      // ActionbarCustomBinding.bind leaves from there, not through the id report below.
      ActionbarCustomBinding binding_includeLayoutActionbar = ActionbarCustomBinding.bind(includeLayoutActionbar);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.valveChartPDF;
      LineChart valveChartPDF = ViewBindings.findChildViewById(rootView, id);
      if (valveChartPDF == null) {
        break missingId;
      }

      return new DialogShareContactBinding((CoordinatorLayout) rootView, buttonShareContinue,
          checkboxEmail, checkboxShare, editTextShareCompany, editTextShareEmail, editTextShareName,
          editTextSharePhone, binding_includeLayoutActionbar, textView, toolbar, valveChartPDF);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
