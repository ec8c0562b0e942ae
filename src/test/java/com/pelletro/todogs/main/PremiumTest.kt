/*
 * Covers the free and premium states of the camera screen through PlayStore, which records and
 * refunds purchases of one SKU, and the BillingClient the screen uses. Each test signs in a
 * trainer with a stored premium flag and builds the activity in steps, so the stored status is
 * read before resume runs the billing check. It then checks the label, the trainer document, the
 * shared preference and the analytics events. tearDown refunds the SKU and destroys every
 * controller, so nothing carries over to the next test.
 */
package com.pelletro.todogs.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStore
import com.google.firebase.auth.FirebaseAuth
import com.pelletro.todogs.Fixtures
import com.pelletro.todogs.R
import com.pelletro.todogs.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /**
     * This must be the SKU the screen queries; the upgrade test asserts that the query returns
     * exactly this one.
     */
    private val sku = "todogs.premium"
    /**
     * Holds every controller a test builds so tearDown can destroy them all.
     */
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        FirebaseAuth.getInstance().signOut()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        PlayStore.refund(sku)
        controllers.forEach { it.pause().stop().destroy() }
    }

    private fun prefs(activity: Activity) = activity.getSharedPreferences(MainActivity.MAIN_PREFS, Context.MODE_PRIVATE)

    private fun label(activity: Activity) = activity.findViewById<TextView>(R.id.free_premium_text).text.toString()

    private fun viewModel(activity: MainActivity) = ViewModelProvider(activity)[MainViewModel::class.java]

    private fun signedInTrainer(name: String, premium: Boolean): String {
        val uid = Fixtures.signIn("PremiumTest.$name@example.com").uid
        // The trainer starts with no dogs and the given premium flag; the uid is returned so the
        // test can read the document back.
        Fixtures.seedTrainer(uid, emptyList(), premium)
        return uid
    }

    /** Created and started until the trainer's stored status is read; resume (the billing check) is left to the caller. */
    private fun startAfterStoredStatus() = Robolectric.buildActivity(MainActivity::class.java).create().start().also {
        controllers.add(it)
        // The is_premium_user key appearing in the shared preferences shows that the trainer's
        // stored status has been read.
        Fixtures.waitFor { prefs(it.get()).contains("is_premium_user") }
    }

    private fun launched() = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers.add(it) }.get()

    /**
     * Runs the steps startAfterStoredStatus left out, so resume and its billing check happen only
     * here.
     */
    private fun launch(controller: ActivityController<MainActivity>) = controller.postCreate(null).resume().visible().get()

    @Test
    fun freeLabelAsksSignedOutUserToLogIn() {
        val activity = launched()
        activity.findViewById<View>(R.id.free_premium_text).performClick()

        assertEquals(LoginActivity::class.java.name,
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun upgradeDialogQueriesProductAndLaunchesFlowButUnpaidChangesNothing() {
        val uid = signedInTrainer("unpaid", false)
        val activity = launch(startAfterStoredStatus())
        activity.findViewById<View>(R.id.free_premium_text).performClick()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The message must be version_explanation formatted with 20, and showing the dialog logs
        // view_version_explanation.
        assertEquals(activity.getString(R.string.version_explanation, 20),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(Fixtures.analyticsEvents().contains("view_version_explanation"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The positive button queries the product and launches the flow. Without a payment, the
        // label, the trainer flag and the preference all stay free.
        Fixtures.waitFor { viewModel(activity).skuDetailsResult.value != null }
        assertEquals(listOf(sku), viewModel(activity).skuDetailsResult.value!!.skuDetailsList!!.map { it.sku })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Free", label(activity))
        assertEquals(false, Fixtures.trainer(uid).get("is_premium"))
        // A default of true makes this fail if the key is missing, instead of passing by accident.
        assertEquals(false, prefs(activity).getBoolean("is_premium_user", true))
    }

    @Test
    fun recordedPurchaseIsAcknowledgedAndMakesTrainerPremiumOnce() {
        val uid = signedInTrainer("paid", false)
        val activity = launch(startAfterStoredStatus())

        // Recording a purchase while the screen is resumed must make the trainer premium with no
        // further call. The label, the trainer flag, the preference, the dialog and a
        // user_premium_pay event all follow.
        PlayStore.recordPurchase(sku)

        Fixtures.waitFor { label(activity) == "Premium" }
        assertEquals(true, Fixtures.trainer(uid).get("is_premium"))
        assertTrue(prefs(activity).getBoolean("is_premium_user", false))
        assertEquals(activity.getString(R.string.you_are_premium_now_dialog_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(Fixtures.analyticsEvents().contains("user_premium_pay"))
        // A separate client reads the purchase back to confirm it was acknowledged.
        val client = BillingClient.newBuilder(activity).setListener { _, _ -> }.build()
        val purchase = client.queryPurchases(BillingClient.SkuType.INAPP).purchasesList!!.single()
        assertTrue(purchase.isAcknowledged)

        var paid = 0
        // Handling the already acknowledged purchase again must leave the count at one. The ten
        // idles with short sleeps give any late callback time to arrive.
        viewModel(activity).userPaidPremium.observeForever { paid++ }
        viewModel(activity).handlePurchase(client, purchase)
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, paid)
    }

    @Test
    fun purchaseThePrefsDoNotShowMakesTrainerPremiumOnResume() {
        val uid = signedInTrainer("resume", false)
        // The purchase exists before the activity is built, so only the check on resume can find
        // it.
        PlayStore.recordPurchase(sku)
        val activity = launch(startAfterStoredStatus())

        Fixtures.waitFor { label(activity) == "Premium" }
        assertEquals(true, Fixtures.trainer(uid).get("is_premium"))
    }

    @Test
    fun storedPremiumSetsLabelOnFirstLaunchAndARefundSetsItBackOnResume() {
        // The trainer is stored as premium but the purchase is refunded before launch. The stored
        // status shows Premium before resume, then the check on resume sets it back to Free and
        // logs premium_refund.
        val uid = signedInTrainer("refund", true)
        PlayStore.recordPurchase(sku)
        PlayStore.refund(sku)
        val controller = startAfterStoredStatus()
        assertEquals("Premium", label(controller.get()))

        launch(controller)

        Fixtures.waitFor { label(controller.get()) == "Free" }
        assertEquals(false, Fixtures.trainer(uid).get("is_premium"))
        assertTrue(Fixtures.analyticsEvents().contains("premium_refund"))
    }

    @Test
    fun maxFreeUpgradeFromDetailStartsTheFlow() {
        Fixtures.seedDogs(6)
        val activity = launched()
        ProcessCameraProvider.pointAt(Fixtures.pictureOf(6))
        Fixtures.waitFor { activity.findViewById<View>(R.id.exclamation_icon).visibility == View.VISIBLE }
        activity.findViewById<Button>(R.id.camera_capture_button).performClick()
        var detail: Intent? = null
        Fixtures.waitFor { shadowOf(activity).nextStartedActivityForResult?.also { detail = it.intent } != null }

        // A detail result whose intent action is OPEN_UPGRADE_TO_PREMIUM_DIALOG_ACTION must start
        // the product query, which shows when skuDetailsResult gets a value.
        shadowOf(activity).receiveResult(detail!!, Activity.RESULT_OK, Intent(MainActivity.OPEN_UPGRADE_TO_PREMIUM_DIALOG_ACTION))

        Fixtures.waitFor { viewModel(activity).skuDetailsResult.value != null }
    }
}
