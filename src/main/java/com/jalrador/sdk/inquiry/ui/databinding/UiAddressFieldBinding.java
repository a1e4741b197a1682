/*
 * Binds the ui_address_field layout to typed fields: a label, four text inputs and a subdivision
 * Spinner inside a ConstraintLayout. inflate creates the tree and passes it to bind. bind resolves
 * each child by id in a fixed order and throws with the first id not found, so every public field
 * is non-null once an instance exists.
 */
package com.jalrador.sdk.inquiry.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrador.sdk.inquiry.ui.R;

public final class UiAddressFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressCity;

  /**
   * The same object as rootView; bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout addressFields;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final EditText addressPostalCode;

  @NonNull
  public final EditText addressStreet1;

  @NonNull
  public final EditText addressStreet2;

  @NonNull
  public final Spinner addressSubdivision;

  private UiAddressFieldBinding(@NonNull ConstraintLayout rootView, @NonNull EditText addressCity,
      @NonNull ConstraintLayout addressFields, @NonNull TextView addressLabel,
      @NonNull EditText addressPostalCode, @NonNull EditText addressStreet1,
      @NonNull EditText addressStreet2, @NonNull Spinner addressSubdivision) {
    this.rootView = rootView;
    this.addressCity = addressCity;
    this.addressFields = addressFields;
    this.addressLabel = addressLabel;
    this.addressPostalCode = addressPostalCode;
    this.addressStreet1 = addressStreet1;
    this.addressStreet2 = addressStreet2;
    this.addressSubdivision = addressSubdivision;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAddressFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAddressFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ui_address_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAddressFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the message names the earliest
      // one, e.g. address_city before address_label.
      id = R.id.address_city;
      EditText addressCity = rootView.findViewById(id);
      if (addressCity == null) {
        break missingId;
      }

      // The root is reused directly with no null check; a root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout addressFields = (ConstraintLayout) rootView;

      id = R.id.address_label;
      TextView addressLabel = rootView.findViewById(id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.address_postal_code;
      EditText addressPostalCode = rootView.findViewById(id);
      if (addressPostalCode == null) {
        break missingId;
      }

      id = R.id.address_street_1;
      EditText addressStreet1 = rootView.findViewById(id);
      if (addressStreet1 == null) {
        break missingId;
      }

      id = R.id.address_street_2;
      EditText addressStreet2 = rootView.findViewById(id);
      if (addressStreet2 == null) {
        break missingId;
      }

      id = R.id.address_subdivision;
      Spinner addressSubdivision = rootView.findViewById(id);
      if (addressSubdivision == null) {
        break missingId;
      }

      // rootView is cast again only to match the constructor's parameter type; it already passed
      // the same cast above.
      return new UiAddressFieldBinding((ConstraintLayout) rootView, addressCity, addressFields,
          addressLabel, addressPostalCode, addressStreet1, addressStreet2, addressSubdivision);
    }
    // getResourceName resolves the id captured at the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
