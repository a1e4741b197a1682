/*
 * Binds the ui_phone_number_field layout to typed fields: a ConstraintLayout holding a label and
 * an EditText. inflate builds the tree and calls bind. bind finds both children by id and throws
 * with the first one absent, so the binding never has a null field.
 */
package com.jalrador.sdk.inquiry.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrador.sdk.inquiry.ui.R;

public final class UiPhoneNumberFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText phoneNumberField;

  /**
   * The same object as rootView; no lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout phoneNumberFields;

  @NonNull
  public final TextView phoneNumberLabel;

  private UiPhoneNumberFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText phoneNumberField, @NonNull ConstraintLayout phoneNumberFields,
      @NonNull TextView phoneNumberLabel) {
    this.rootView = rootView;
    this.phoneNumberField = phoneNumberField;
    this.phoneNumberFields = phoneNumberFields;
    this.phoneNumberLabel = phoneNumberLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhoneNumberFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPhoneNumberFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ui_phone_number_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPhoneNumberFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only two lookups, the message names phone_number_field when both are absent and
      // phone_number_label when only the label is.
      id = R.id.phone_number_field;
      EditText phoneNumberField = rootView.findViewById(id);
      if (phoneNumberField == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the label
      // lookup.
      ConstraintLayout phoneNumberFields = (ConstraintLayout) rootView;

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = rootView.findViewById(id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      return new UiPhoneNumberFieldBinding((ConstraintLayout) rootView, phoneNumberField,
          phoneNumberFields, phoneNumberLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
