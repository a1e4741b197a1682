/*
 * Builds the form once, from the first screen it is shown, and on every later screen only
 * refreshes errors, the button's enabled state and its click handler. inputs maps each server key
 * to its EditText, filled while building in the order the fields are asked, and subdivision holds
 * the address spinner when an address is asked. Clicking Continue reads both into one map and
 * hands it to the current screen's onContinue.
 */
package com.jalrador.sdk.inquiry.ui

import android.app.DatePickerDialog
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Spinner
import com.jalrador.sdk.inquiry.ui.databinding.InquiryUiBinding
import com.jalrador.sdk.inquiry.ui.databinding.UiAddressFieldBinding
import com.jalrador.sdk.inquiry.ui.databinding.UiBirthdateFieldBinding
import com.jalrador.sdk.inquiry.ui.databinding.UiEntryBinding
import com.jalrador.sdk.inquiry.ui.databinding.UiIdNumberFieldBinding
import com.jalrador.sdk.inquiry.ui.databinding.UiNameFieldBinding
import com.jalrador.sdk.inquiry.ui.databinding.UiPhoneNumberFieldBinding
import java.util.Calendar
import java.util.Locale

/**
 * Shows UiWorkflow's screens: ui_entry in inquiry_ui's container, one field view per asked field,
 * each refused value's message as its EditText's error.
 */
class UiEntryView(private val binding: InquiryUiBinding) {

    /**
     * Null until the first show; later screens reuse it, so a change of title, prompt or fields
     * after that is not shown.
     */
    private var entry: UiEntryBinding? = null

    /** The EditTexts by the keys the server knows them under. */
    private val inputs = LinkedHashMap<String, EditText>()

    private var subdivision: Spinner? = null

    fun show(screen: UiWorkflow.Screen) {
        val entry = entry ?: build(screen).also { entry = it }
        // A key with no message gets null, which clears an error left from an earlier refusal;
        // while submitting, fieldErrors is empty, so every error clears.
        inputs.forEach { (key, input) -> input.error = screen.fieldErrors[key] }
        // Disabled while a transition is in flight, so taps do nothing until the server answers.
        entry.continueButton.isEnabled = !screen.submitting
        // Replaced on every show, so the click calls the newest screen's onContinue rather than
        // one captured at build time.
        entry.continueButton.setOnClickListener {
            // Values are read at click time; an untouched field gives an empty string, which is
            // sent as is.
            val values = inputs.mapValuesTo(LinkedHashMap()) { it.value.text.toString() }
            // The spinner's chosen label is sent as text, not its position.
            subdivision?.let { values["address_subdivision"] = it.selectedItem.toString() }
            screen.onContinue(values)
        }
    }

    private fun build(screen: UiWorkflow.Screen): UiEntryBinding {
        val inflater = LayoutInflater.from(binding.root.context)
        val entry = UiEntryBinding.inflate(inflater, binding.container, true)
        entry.header.text = screen.title
        entry.subheader.text = screen.prompt
        val form = entry.formContainer
        // Fields inflate in the order given, and a name not listed below adds nothing; a field
        // asked twice inflates twice, leaving only the second set of views in inputs under the
        // same keys.
        for (field in screen.fields) {
            when (field) {
                "name" -> UiNameFieldBinding.inflate(inflater, form, true).run {
                    inputs["first_name"] = firstName
                    inputs["last_name"] = lastName
                }
                "address" -> UiAddressFieldBinding.inflate(inflater, form, true).run {
                    inputs["address_street_1"] = addressStreet1
                    inputs["address_street_2"] = addressStreet2
                    inputs["address_city"] = addressCity
                    inputs["address_postal_code"] = addressPostalCode
                    subdivision = addressSubdivision
                }
                "birthdate" -> UiBirthdateFieldBinding.inflate(inflater, form, true).run {
                    inputs["birthdate"] = birthdateField
                    calendarButton.setOnClickListener { pickDate(birthdateField) }
                }
                "identification_number" -> UiIdNumberFieldBinding.inflate(inflater, form, true).run {
                    inputs["identification_number"] = identificationNumberField
                    visibilityButton.setOnClickListener {
                        val masked =
                            identificationNumberField.transformationMethod is PasswordTransformationMethod
                        identificationNumberField.transformationMethod =
                            if (masked) null else PasswordTransformationMethod.getInstance()
                        // The button names what the next tap will do: after unmasking it offers
                        // hide, after masking it offers show.
                        visibilityButton.setText(if (masked) R.string.hide_button else R.string.show_button)
                    }
                }
                "phone_number" -> UiPhoneNumberFieldBinding.inflate(inflater, form, true).run {
                    inputs["phone_number"] = phoneNumberField
                }
            }
        }
        return entry
    }

    private fun pickDate(field: EditText) {
        val today = Calendar.getInstance()
        // The dialog opens on today, and its month is 0-based, so picking May 7, 1990 arrives as
        // month 4 and is written 1990-05-07; Locale.US keeps the digits ASCII whatever the device
        // locale.
        DatePickerDialog(
            field.context,
            { _, year, month, day -> field.setText("%04d-%02d-%02d".format(Locale.US, year, month + 1, day)) },
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        ).show()
    }
}
