/*
 * Launches LaunchActivity over stored "PurchaseSku" records and checks what it restores into
 * AppState. The record is encrypted text of the form SKU;token, and records that cannot be read
 * leave the free version on. reset runs before each test and again between launches in one test,
 * since AppState fields live outside any activity. The launch helper writes the record, builds the
 * activity and polls, idling the main looper, until the view model publishes a user context or 20
 * seconds pass.
 */
package com.quavivio.mathfactor.ui.launch

import android.content.Context
import android.os.Looper
import com.quavivio.mathfactor.ui.main.MainActivity
import crypto.SecureStringCipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        AppState.purchaseSku = null
        AppState.purchaseMissing = false
        AppState.uploadToBackend = false
        AppState.freeVersion = true
    }

    /** Launches with the "PurchaseSku" record (upload flag set) and waits for the restore. */
    private fun launch(record: String?): LaunchActivity {
        // clear drops records from earlier launches, and UploadToBackend is set true each time so
        // the tests can see which records clear it.
        app.getSharedPreferences("MathFactor", Context.MODE_PRIVATE).edit().clear()
            .putString("PurchaseSku", record).putBoolean("UploadToBackend", true).commit()
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 20_000
        while (activity.viewModel.userContext.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /**
     * Encrypts with SecureStringCipher over the app context, giving records in the form
     * LaunchActivity reads.
     */
    private fun encrypted(text: String) = SecureStringCipher(app).encrypt(text)

    @Test
    fun restoresThePurchaseThenOpensTheMainScreenASecondLater() {
        val activity = launch(encrypted("pro_sku;token-1"))
        assertEquals("pro_sku", AppState.purchaseSku)
        assertFalse(AppState.purchaseMissing)
        assertTrue(AppState.uploadToBackend)
        assertFalse(AppState.freeVersion)
        // Nothing is started yet; one second of looper time later MainActivity is started and the
        // launcher finishes.
        assertNull(shadowOf(activity).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherRecordsRestoreTheirPartsAndUnreadableOnesLeaveTheFreeVersion() {
        // A trailing semicolon with an empty token keeps the SKU and premium but marks the
        // purchase as missing.
        launch(encrypted("pro_sku;"))
        assertEquals("pro_sku", AppState.purchaseSku)
        assertTrue(AppState.purchaseMissing)
        assertFalse(AppState.freeVersion)

        reset()
        // With no semicolon the SKU is still restored, but the upload flag set in launch ends
        // cleared.
        launch(encrypted("pro_sku"))
        assertEquals("pro_sku", AppState.purchaseSku)
        assertFalse(AppState.uploadToBackend)
        assertFalse(AppState.freeVersion)

        // A missing record and two unreadable ones each leave freeVersion true; the record is the
        // assertion message.
        for (record in listOf(null, "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "not base64!")) {
            reset()
            launch(record)
            assertTrue(record.toString(), AppState.freeVersion)
        }
    }
}
