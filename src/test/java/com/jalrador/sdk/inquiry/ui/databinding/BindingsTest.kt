/*
 * Checks the generated view bindings against their layouts: each binding's root must be the
 * inflated view, and every public View field must be the view found by the id derived from its
 * name. It also checks that bind fails with a NullPointerException naming the first missing view,
 * in the order bind looks them up.
 */
package com.jalrador.sdk.inquiry.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.jalrador.sdk.inquiry.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    /**
     * Each entry inflates into the given parent with attach set to true, so the root becomes the
     * parent's first child.
     */
    private val inflaters = mapOf<Int, (ViewGroup) -> ViewBinding>(
        R.layout.inquiry_ui to { InquiryUiBinding.inflate(inflater, it, true) },
        R.layout.ui_entry to { UiEntryBinding.inflate(inflater, it, true) },
        R.layout.ui_name_field to { UiNameFieldBinding.inflate(inflater, it, true) },
        R.layout.ui_address_field to { UiAddressFieldBinding.inflate(inflater, it, true) },
        R.layout.ui_birthdate_field to { UiBirthdateFieldBinding.inflate(inflater, it, true) },
        R.layout.ui_id_number_field to { UiIdNumberFieldBinding.inflate(inflater, it, true) },
        R.layout.ui_phone_number_field to { UiPhoneNumberFieldBinding.inflate(inflater, it, true) }
    )

    @Test
    fun eachBindingHoldsTheViewsOfItsLayout() {
        for (create in inflaters.values) {
            val parent = FrameLayout(context)
            val binding = create(parent)
            assertSame(parent.getChildAt(0), binding.root)
            // Only public fields of a View type are checked.
            val fields = binding.javaClass.fields.filter { View::class.java.isAssignableFrom(it.type) }
            for (field in fields) {
                // bottomGuideline -> bottom_guideline, addressStreet1 -> address_street_1
                val name = field.name.replace(Regex("([a-z])([A-Z0-9])"), "$1_$2").lowercase()
                // A name with no matching id in R.id makes getField throw, which fails the test.
                val id = R.id::class.java.getField(name).getInt(null)
                // assertSame compares identity, and the field name serves as its failure message.
                assertSame(name, binding.root.findViewById(id), field.get(binding))
            }
        }
    }

    @Test
    fun bindNamesTheFirstMissingViewInLookupOrder() {
        val root = inflater.inflate(R.layout.ui_birthdate_field, null) as ViewGroup
        // Removing the two views one at a time shows the lookup order: with both gone, the message
        // names birthdate_field, so bind looks for it before calendar_button.
        root.removeView(root.findViewById(R.id.calendar_button))
        assertMissing("calendar_button") { UiBirthdateFieldBinding.bind(root) }
        root.removeView(root.findViewById(R.id.birthdate_field))
        assertMissing("birthdate_field") { UiBirthdateFieldBinding.bind(root) }

        // form_container is removed from its own parent, which need not be the root.
        val entry = inflater.inflate(R.layout.ui_entry, null)
        val form = entry.findViewById<View>(R.id.form_container)!!
        (form.parent as ViewGroup).removeView(form)
        assertMissing("form_container") { UiEntryBinding.bind(entry) }
    }

    private fun assertMissing(name: String, bind: () -> Unit) {
        val error = assertThrows(NullPointerException::class.java) { bind() }
        assertEquals("Missing required view with ID: com.jalrador.sdk.inquiry.ui:id/$name", error.message)
    }
}
