/*
 * Binds the ui_birthdate_field layout to typed fields: a ConstraintLayout holding a label, a text
 * field and a calendar Button. inflate builds the tree and then calls bind. bind resolves each
 * child by id and throws on the first one not found, so an instance only exists with every field
 * set.
 */
package com.jalrador.sdk.inquiry.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrador.sdk.inquiry.ui.R;

public final class UiBirthdateFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText birthdateField;

  /**
   * Refers to the root itself, not a nested container.
   */
  @NonNull
  public final ConstraintLayout birthdateFields;

  @NonNull
  public final TextView birthdateLabel;

  @NonNull
  public final Button calendarButton;

  private UiBirthdateFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText birthdateField, @NonNull ConstraintLayout birthdateFields,
      @NonNull TextView birthdateLabel, @NonNull Button calendarButton) {
    this.rootView = rootView;
    this.birthdateField = birthdateField;
    this.birthdateFields = birthdateFields;
    this.birthdateLabel = birthdateLabel;
    this.calendarButton = calendarButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiBirthdateFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiBirthdateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; adding it to parent happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_birthdate_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiBirthdateFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.birthdate_field;
      EditText birthdateField = rootView.findViewById(id);
      if (birthdateField == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view path; the cast
      // fails with ClassCastException if the layout root is of another type.
      ConstraintLayout birthdateFields = (ConstraintLayout) rootView;

      id = R.id.birthdate_label;
      TextView birthdateLabel = rootView.findViewById(id);
      if (birthdateLabel == null) {
        break missingId;
      }

      // This is the last lookup; if both the label and this button are absent, the label's id is
      // reported because it is checked first.
      id = R.id.calendar_button;
      Button calendarButton = rootView.findViewById(id);
      if (calendarButton == null) {
        break missingId;
      }

      return new UiBirthdateFieldBinding((ConstraintLayout) rootView, birthdateField,
          birthdateFields, birthdateLabel, calendarButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
