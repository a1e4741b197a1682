/*
 * Drives InquiryActivity end to end under Robolectric against StubInquiryServer. It checks the
 * form's layout and order, a full submission that finishes the activity with the server's status,
 * a refusal that shows the server's message and keeps typed values, and the date, masking and
 * subdivision helpers. startInquiryActivity is shared with ActivityResultsTest. Replies are
 * handled on other threads and reach the UI through the main looper, so waitUntil alternates
 * sleeping and draining that looper until a condition holds.
 */
package com.jalrador.sdk.inquiry

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.jalrador.sdk.inquiry.stub.StubInquiryServer
import com.jalrador.sdk.inquiry.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts InquiryActivity as a launching app does, for inquiry inq_1 with session token token_1. */
fun startInquiryActivity(baseUrl: String, vararg fields: String): InquiryActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), InquiryActivity::class.java)
        .putExtra(InquiryActivity.EXTRA_INQUIRY_ID, "inq_1")
        .putExtra(InquiryActivity.EXTRA_SESSION_TOKEN, "token_1")
        .putExtra(InquiryActivity.EXTRA_BASE_URL, baseUrl)
        .putExtra(InquiryActivity.EXTRA_TITLE, "About you")
        .putExtra(InquiryActivity.EXTRA_PROMPT, "Enter your details")
        .putStringArrayListExtra(InquiryActivity.EXTRA_FIELDS, arrayListOf(*fields))
    // setup runs create, start and resume, so the form exists when this returns.
    return Robolectric.buildActivity(InquiryActivity::class.java, intent).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class InquiryActivityTest {

    /**
     * The inquiry id and token match those startInquiryActivity sends, so the server accepts its
     * bearer header.
     */
    private val server = StubInquiryServer().apply { addInquiry("inq_1", "token_1") }

    @After
    fun closeServer() = server.close()

    private lateinit var activity: InquiryActivity

    private fun start(vararg fields: String) {
        activity = startInquiryActivity(server.baseUrl, *fields)
    }

    /**
     * A missing view fails at once through !! instead of later on null.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    private fun clickContinue() = view<View>(R.id.continue_button).performClick()

    private fun waitUntil(condition: () -> Boolean) {
        // Ten seconds at most; each pass sleeps 10 ms, then runs whatever the response posted to
        // the main looper, such as a new rendering or finish.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun showsTheStepWithTheAskedFieldsInOrder() {
        start("phone_number", "name", "birthdate", "address", "identification_number")
        assertEquals("About you", view<TextView>(R.id.header).text.toString())
        assertEquals("Enter your details", view<TextView>(R.id.subheader).text.toString())
        val form = view<android.view.ViewGroup>(R.id.form_container)
        val expected = listOf(
            R.id.phone_number_fields, R.id.name_fields, R.id.birthdate_fields,
            R.id.address_fields, R.id.identification_number_fields
        )
        // The form's children must follow the order of the fields extra, not a fixed order.
        assertEquals(expected, (0 until form.childCount).map { form.getChildAt(it).id })
        assertTrue(view<View>(R.id.container).findViewById<View>(R.id.scroll_view) != null)
    }

    @Test
    fun submittedValuesAreStoredAndTheActivityFinishesWithTheStatus() {
        start("name", "address", "birthdate", "identification_number", "phone_number")
        type(R.id.first_name, "Ada")
        type(R.id.last_name, "Lovelace")
        type(R.id.address_street_1, "1 Main St")
        // An empty second street is the one blank value the server accepts.
        type(R.id.address_street_2, "")
        type(R.id.address_city, "Springfield")
        // The spinner's label, not its position, is what gets sent.
        view<Spinner>(R.id.address_subdivision).setSelection(2)
        type(R.id.address_postal_code, "12345")
        type(R.id.birthdate_field, "1990-05-07")
        type(R.id.identification_number_field, "987654321")
        type(R.id.phone_number_field, "555-0100")
        clickContinue()
        waitUntil { activity.isFinishing }

        val expected = mapOf(
            "first_name" to "Ada", "last_name" to "Lovelace", "address_street_1" to "1 Main St",
            "address_street_2" to "", "address_city" to "Springfield",
            "address_subdivision" to "Texas", "address_postal_code" to "12345",
            "birthdate" to "1990-05-07", "identification_number" to "987654321",
            "phone_number" to "555-0100"
        )
        // Every expected key, including the spinner's address_subdivision, must arrive with
        // exactly this value, and no extra key may appear.
        assertEquals(expected, server.storedFields("inq_1"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("completed", shadowOf(activity).resultIntent.getStringExtra(InquiryActivity.EXTRA_STATUS))
    }

    @Test
    fun refusedFieldsShowTheServersMessageUntilCorrected() {
        start("name", "phone_number")
        type(R.id.first_name, "Ada")
        type(R.id.phone_number_field, "555-0100")
        clickContinue()
        // The first submit leaves last_name empty, so the server refuses it with 422.
        waitUntil { view<EditText>(R.id.last_name).error != null }

        assertEquals("can't be blank", view<EditText>(R.id.last_name).error.toString())
        // Only refused keys get a message; the accepted first name has none and keeps its text.
        assertNull(view<EditText>(R.id.first_name).error)
        assertEquals("Ada", view<EditText>(R.id.first_name).text.toString())
        // A refusal stores nothing.
        assertNull(server.storedFields("inq_1"))
        assertFalse(activity.isFinishing)

        type(R.id.last_name, "Lovelace")
        // A second submit with the corrected field is accepted, leaving the error path.
        clickContinue()
        waitUntil { activity.isFinishing }
        assertEquals("Lovelace", server.storedFields("inq_1")!!["last_name"])
    }

    @Test
    fun fieldHelpersPickADateToggleMaskingAndListSubdivisions() {
        start("birthdate", "identification_number", "address")
        view<View>(R.id.calendar_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate takes a 0-based month: 4 is May, giving 1990-05-07.
        dialog.updateDate(1990, 4, 7)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains the main looper so that the dialog's callback has run before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1990-05-07", view<EditText>(R.id.birthdate_field).text.toString())

        val idNumber = view<EditText>(R.id.identification_number_field)
        // The field starts masked.
        assertTrue(idNumber.transformationMethod is PasswordTransformationMethod)
        view<View>(R.id.visibility_button).performClick()
        assertFalse(idNumber.transformationMethod is PasswordTransformationMethod)
        view<View>(R.id.visibility_button).performClick()
        assertTrue(idNumber.transformationMethod is PasswordTransformationMethod)

        // The spinner must list exactly the resource array, in its order.
        val subdivisions = activity.resources.getStringArray(R.array.address_subdivisions)
        val spinner = view<Spinner>(R.id.address_subdivision)
        assertEquals(subdivisions.toList(), (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() })
    }
}
