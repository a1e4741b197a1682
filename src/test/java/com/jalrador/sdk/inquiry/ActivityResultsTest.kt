/*
 * Checks that the activity's two launchers reach the right system request, and that each answer
 * comes out on RequestPermissionResult or PictureLauncherResult as the contract parses it. Answers
 * are fed back through the activity's overrides or the main looper. Each wait runs receive on
 * another thread with a timeout, so the test thread can deliver the result meanwhile, and a result
 * that never arrives yields null rather than hanging.
 */
package com.jalrador.sdk.inquiry

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.core.app.ActivityOptionsCompat
import com.jalrador.sdk.inquiry.permissions.PictureLauncherResult
import com.jalrador.sdk.inquiry.permissions.RequestPermissionResult
import com.jalrador.sdk.inquiry.stub.StubInquiryServer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityResultsTest {

    private val server = StubInquiryServer()
    /**
     * Started once per test instance; the server is needed only for the base URL, as no step is
     * submitted here.
     */
    private val activity = startInquiryActivity(server.baseUrl, "name")

    @After
    fun closeServer() = server.close()

    /** A coroutine on another thread waiting in receive(); null when nothing arrives in time. */
    private fun <T> waiting(channel: ReceiveChannel<T>, millis: Long = 10_000): Deferred<T?> =
        GlobalScope.async(Dispatchers.IO) { withTimeoutOrNull(millis) { channel.receive() } }

    @Test
    fun permissionNotYetGrantedIsRequestedAndTheAnswerHandedOn() {
        for (granted in listOf(true, false)) {
            // A new activity each time: Android answers a second request made while the first is
            // still open with a cancellation.
            val activity = startInquiryActivity(server.baseUrl, "name")
            activity.requestPermissionLauncher.launch(CAMERA)
            val request = shadowOf(activity).lastRequestedPermission
            assertArrayEquals(arrayOf(CAMERA), request.requestedPermissions)

            // Started before the answer is delivered, so the receive is already pending when the
            // callback sends.
            val result = waiting(RequestPermissionResult())
            val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            // Fed straight into the override with the code the shadow recorded, as the system
            // would do; the registry turns the grant array into true or false.
            activity.onRequestPermissionsResult(request.requestCode, arrayOf(CAMERA), intArrayOf(answer))
            assertEquals(granted, runBlocking { result.await() })
        }
    }

    @Test
    fun grantedPermissionIsNotRequestedAndTrueIsPosted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA)
        val result = waiting(RequestPermissionResult())
        activity.requestPermissionLauncher.launch(CAMERA)
        // With the permission already granted, the contract answers synchronously, so no system
        // request is made; the result is posted to the main looper rather than delivered inside
        // launch, as the still-pending result shows.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertFalse(result.isCompleted)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, runBlocking { result.await() })
    }

    @Test
    fun pictureIsTakenForResultAndItsStatusHandedOn() {
        val output = Uri.parse("content://pictures/1")
        for ((resultCode, ok) in listOf(Activity.RESULT_OK to true, Activity.RESULT_CANCELED to false)) {
            // The makeBasic options must reach startActivityForResult, which the recorded options
            // show.
            activity.takePictureLauncher.launch(output, ActivityOptionsCompat.makeBasic())
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
            assertNotNull(started.options)

            val result = waiting(PictureLauncherResult())
            // receiveResult routes through onActivityResult, so RESULT_CANCELED parses to false.
            shadowOf(activity).receiveResult(started.intent, resultCode, null)
            assertEquals(ok, runBlocking { result.await() })
        }
    }

    @Test
    fun resultAfterUnregisterReachesNoCallback() {
        activity.takePictureLauncher.launch(Uri.parse("content://pictures/1"))
        val started = shadowOf(activity).nextStartedActivityForResult
        activity.takePictureLauncher.unregister()

        // A short wait: null here means nothing was sent within 500 ms.
        val result = waiting(PictureLauncherResult(), millis = 500)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertNull(runBlocking { result.await() })
    }
}
