/*
 * Runs the main camera screen. It gets camera permission, binds CameraX preview, capture and
 * analysis use cases, and passes each analysed frame through the classifier, whose top result
 * turns the capture button on or off. Tapping capture pauses analysis and asks the view model to
 * download the recognised dog; the dog observer then saves the held frame and opens the detail
 * screen, and the request-status observer shows or hides a blocking progress dialog. The activity
 * also gates the list and profile screens behind login, shows first-run instructions, and keeps
 * the free/premium label and a billing connection in step with the premium flag stored in shared
 * preferences. The analysis callback, the capture button and the observers all share three fields:
 * isAnalyzingImages, lastDogRecognition and takenBitmap.
 */
package com.pelletro.todogs.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.auth.FirebaseAuth
import com.pelletro.todogs.Dog
import com.pelletro.todogs.R
import com.pelletro.todogs.api.RequestStatus
import com.pelletro.todogs.databinding.ActivityMainBinding
import com.pelletro.todogs.detail.DogDetailActivity
import com.pelletro.todogs.list.DogListActivity
import com.pelletro.todogs.login.LoginActivity
import com.pelletro.todogs.profile.ProfileActivity
import com.pelletro.todogs.tensorflow.Classifier
import com.pelletro.todogs.tensorflow.DogRecognition
import com.pelletro.todogs.util.AnalyticsHelper
import com.pelletro.todogs.util.Constants
import com.pelletro.todogs.util.Util
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * The request codes are all distinct, so onActivityResult and onRequestPermissionsResult can
     * tell which flow returned. Every preference key here is stored in the MAIN_PREFS file.
     */
    companion object {
        internal val TAG = MainActivity::class.java.simpleName
        private const val REQUEST_CODE_PERMISSIONS = 10
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
        /**
         * onActivityResult compares this action with the result of the detail screen; when they
         * match, the purchase flow starts.
         */
        const val OPEN_UPGRADE_TO_PREMIUM_DIALOG_ACTION = "open_upgrade_to_premium_dialog"
        private const val OPEN_DOG_LIST_SCREEN_REQUEST_CODE = 2000
        private const val OPEN_PROFILE_SCREEN_REQUEST_CODE = 2001
        private const val STAY_HERE_AFTER_LOGIN_REQUEST_CODE = 2002
        private const val SAW_FIRST_TIME_INSTRUCTIONS_PREF_KEY = "saw_first_time_instructions"
        /**
         * This flag is set after the first trainer premium lookup and is never cleared by this
         * class, so that lookup runs only once for the stored app data.
         */
        private const val CHECKED_PREMIUM_VERSION_FIRST_TIME_PREF_KEY = "checked_premium_version"
        const val MAIN_PREFS = "main_prefs"
        private const val SHOW_NEW_DOG_REQUEST_CODE = 2003
    }

    private val mainViewModel: MainViewModel by viewModels()
    private lateinit var binding: ActivityMainBinding
    /**
     * Created in onCreate after startCamera is called. This is still in time, because the camera
     * provider listener runs on the main executor and so cannot run before onCreate returns.
     */
    private lateinit var classifier: Classifier
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var outputDirectory: File
    private lateinit var imageCapture: ImageCapture
    private lateinit var recognizingDogDialog: AlertDialog
    /**
     * lastDogRecognition and takenBitmap are always set together and cleared together in
     * showPrediction; when both are non-null, a confident frame is waiting for capture.
     */
    private var lastDogRecognition: DogRecognition? = null
    private var takenBitmap: Bitmap? = null
    private var instructionsFragment: InstructionsFragment? = null
    /**
     * Holds the ids of every prediction after the top one for the last confident frame. It is
     * passed to the detail screen as "probable_dogs".
     */
    private val otherProbableDogIdList = ArrayList<String>()
    /**
     * Set to false from a capture tap until an ERROR status or the next onResume. While it is
     * false, showPrediction ignores new frames, so the held bitmap stays the one that was on
     * screen when the user tapped.
     */
    private var isAnalyzingImages = true
    /**
     * Only an OK response with a non-null list is handled, and each purchase is passed to the view
     * model together with the billing client.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null
            ) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
        }
    /**
     * Lazy, so the builder receives a fully constructed activity; the first use is startConnection
     * in onResume.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    private fun handlePurchase(purchase: Purchase) {
        mainViewModel.handlePurchase(billingClient, purchase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display awake while the user points the camera at a dog.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If permission is already held, the camera starts now; otherwise
        // onRequestPermissionsResult either starts it or closes the screen.
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(
                this,
                REQUIRED_PERMISSIONS,
                REQUEST_CODE_PERMISSIONS
            )
        }

        outputDirectory = getOutputDirectory()
        // A single thread analyses frames one at a time; with STRATEGY_KEEP_ONLY_LATEST, frames
        // that arrive during classification are dropped except the newest. The executor is shut
        // down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
        classifier = Classifier(this)

        // Fires once the view model has downloaded the dog. Nothing happens without a held
        // confident frame, and this check is what protects the takenBitmap!! in
        // openDetailActivity.
        mainViewModel.dog.observe(this) {
            val dogRecognition = lastDogRecognition
            if (dogRecognition == null || takenBitmap == null) return@observe

            AnalyticsHelper.trackEventRecognizeDog(this)
            openDetailActivity(it)
        }

        // LOADING shows the progress dialog and returns before the dismiss; every other status
        // falls through to dismiss it. ERROR also turns frame analysis back on so the user can try
        // again.
        mainViewModel.requestStatusLiveData.observe(this) {
            when (it) {
                RequestStatus.LOADING -> {
                    recognizingDogDialog.show()
                    return@observe
                }
                RequestStatus.ERROR -> {
                    isAnalyzingImages = true
                    Toast.makeText(this, getString(R.string.dog_unidentified), Toast.LENGTH_SHORT)
                        .show()
                }
                else -> {
                }
            }
            recognizingDogDialog.dismiss()
        }

        // Starts the purchase flow with the first SKU returned. getSkuDetails, which produces it,
        // is called from the upgrade dialog and from the result of the detail screen.
        mainViewModel.skuDetailsResult.observe(this) {
            val skuDetails = it.skuDetailsList!![0]
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            billingClient.launchBillingFlow(this, billingFlowParams).responseCode
        }

        mainViewModel.premiumStatus.observe(this) {
            updatePremiumStatusSharedPref(it)
        }

        mainViewModel.userPaidPremium.observe(this) {
            if (it) {
                AnalyticsHelper.trackEventUserPremiumPay(this)
            }
        }

        // setupRecognizingDogDialog must run before any status can arrive. LiveData delivers
        // values only once the activity is started, which happens after onCreate.
        setupButtons(binding)

        setupRecognizingDogDialog()

        setupInstructions()

        // The label starts from the stored flag; premiumStatus updates it later if the view model
        // reports a change.
        setupFreePremiumVersionViews(Util.getPremiumStatusSharedPref(this))
    }

    /**
     * Saves the flag in MAIN_PREFS, refreshes the label, and shows the congratulations dialog for
     * every true value that is observed.
     */
    private fun updatePremiumStatusSharedPref(isPremium: Boolean) {
        val defaultPrefs = getSharedPreferences(MAIN_PREFS, Context.MODE_PRIVATE)
        val edit = defaultPrefs.edit()
        edit.putBoolean("is_premium_user", isPremium)
        edit.apply()

        setupFreePremiumVersionViews(isPremium)
        if (isPremium) {
            showUpdatedToPremiumDialog()
        }
    }

    private fun showUpdatedToPremiumDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.you_are_premium_now)
            .setMessage(R.string.you_are_premium_now_dialog_message)
            .setPositiveButton(android.R.string.ok) { dialogInterface, which ->
                // intentionally left blank
            }
            .create()

        // Button colours are set in the show listener because getButton returns the button only
        // after the dialog has been created on show.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        }

        dialog.show()
    }

    /**
     * Premium makes the label inert. On the free version, a tap sends anonymous users to login
     * with STAY_HERE_AFTER_LOGIN_REQUEST_CODE, which onActivityResult does not handle, so the user
     * simply returns here; signed-in users see the upgrade explanation.
     */
    private fun setupFreePremiumVersionViews(isPremium: Boolean) {
        if (isPremium) {
            binding.freePremiumText.text = getString(R.string.premium)
            binding.freePremiumText.setOnClickListener(null)
            binding.freePremiumText.isClickable = false
        } else {
            binding.freePremiumText.text = getString(R.string.free)
            binding.freePremiumText.setOnClickListener {
                val firebaseUser = FirebaseAuth.getInstance().currentUser
                if (firebaseUser == null) {
                    openLoginActivity(STAY_HERE_AFTER_LOGIN_REQUEST_CODE)
                } else {
                    showUpgradeToPremiumDialog()
                }
            }
            checkTrainerFreePremiumVersion()
        }
    }

    private fun showUpgradeToPremiumDialog() {
        AnalyticsHelper.trackEventViewVersionExplanation(this)
        val dialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.version_explanation, Constants.FREE_VERSION_MAX_DOGS))
            .setPositiveButton(R.string.upgrade) { dialogInterface, which ->
                mainViewModel.getSkuDetails(billingClient)
            }
            .setNegativeButton(android.R.string.cancel) { dialogInterface, which ->
                // intentionally left blank
            }
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        }
        dialog.show()
    }

    /**
     * Starts the trainer premium lookup once, even if no user is signed in. The flag is written
     * right after the request starts, whatever the request's outcome.
     */
    private fun checkTrainerFreePremiumVersion() {
        val sharedPref = getSharedPreferences(MAIN_PREFS, Context.MODE_PRIVATE)
        val checkIfUserIsPremium =
            sharedPref.getBoolean(CHECKED_PREMIUM_VERSION_FIRST_TIME_PREF_KEY, false)
        if (checkIfUserIsPremium) return

        val firebaseUser = FirebaseAuth.getInstance().currentUser
        mainViewModel.getTrainerFreePremiumStatus(firebaseUser)

        val edit = sharedPref.edit()
        edit.putBoolean(CHECKED_PREMIUM_VERSION_FIRST_TIME_PREF_KEY, true)
        edit.apply()
    }

    /**
     * The help button always shows the instructions. On the first launch they open automatically,
     * and the seen flag is stored at once, so they do not open automatically again.
     */
    private fun setupInstructions() {
        binding.helpButton.setOnClickListener {
            AnalyticsHelper.trackEventViewInstructions(this)
            showInstructionsFragment()
        }

        val sharedPref = getSharedPreferences(MAIN_PREFS, Context.MODE_PRIVATE)
        val sawFirstTimeInstructions =
            sharedPref.getBoolean(SAW_FIRST_TIME_INSTRUCTIONS_PREF_KEY, false)
        if (!sawFirstTimeInstructions) {
            showInstructionsFragment()

            val edit = sharedPref.edit()
            edit.putBoolean(SAW_FIRST_TIME_INSTRUCTIONS_PREF_KEY, true)
            edit.apply()
        }
    }

    /**
     * A single fragment instance is created lazily and reused for each later show.
     */
    private fun showInstructionsFragment() {
        if (instructionsFragment == null) {
            instructionsFragment = InstructionsFragment.newInstance()
        }
        instructionsFragment!!.show(supportFragmentManager, "")
    }

    /**
     * The dialog cannot be cancelled, so the user cannot dismiss it during a download; only the
     * request-status observer closes it.
     */
    private fun setupRecognizingDogDialog() {
        recognizingDogDialog = AlertDialog.Builder(this).create()
        val view = LayoutInflater.from(this).inflate(R.layout.recognizing_dog_dialog, null)
        recognizingDogDialog.setView(view)
        recognizingDogDialog.setCancelable(false)
    }

    /**
     * A capture tap does nothing unless showPrediction has stored a confident frame; see
     * downloadDogForPrediction.
     */
    private fun setupButtons(binding: ActivityMainBinding) {
        binding.cameraCaptureButton.setOnClickListener {
            downloadDogForPrediction()
        }
        binding.listButton.setOnClickListener {
            executeIfUserLoggedIn(OPEN_DOG_LIST_SCREEN_REQUEST_CODE) {
                openDogListActivity()
            }
        }
        binding.profileButton.setOnClickListener {
            executeIfUserLoggedIn(OPEN_PROFILE_SCREEN_REQUEST_CODE) {
                openProfileActivity()
            }
        }
    }

    internal fun openDogListActivity() {
        startActivity(Intent(this, DogListActivity::class.java))
    }

    /**
     * Runs the action at once for a logged-in user. Otherwise it opens login with requestCode, so
     * that onActivityResult can repeat the same navigation after a successful login.
     */
    internal fun executeIfUserLoggedIn(requestCode: Int, action: () -> Unit) {
        if (Util.isUserLoggedIn()) {
            action()
        } else {
            openLoginActivity(requestCode)
        }
    }

    private fun openLoginActivity(requestCode: Int) {
        val intent = Intent(this, LoginActivity::class.java)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Results other than RESULT_OK are ignored. The two login codes replay the navigation that was
     * blocked, and the new-dog result opens the purchase flow when its action asks for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            OPEN_DOG_LIST_SCREEN_REQUEST_CODE -> {
                openDogListActivity()
            }
            OPEN_PROFILE_SCREEN_REQUEST_CODE -> {
                openProfileActivity()
            }
            SHOW_NEW_DOG_REQUEST_CODE -> {
                val action = data?.action
                if (action == OPEN_UPGRADE_TO_PREMIUM_DIALOG_ACTION) {
                    mainViewModel.getSkuDetails(billingClient)
                }
            }
        }
    }

    internal fun openProfileActivity() {
        startActivity(Intent(this, ProfileActivity::class.java))
    }

    /**
     * Writes the held frame to a file via Util.saveBitmapToFile and passes the resulting path, the
     * dog, the runner-up ids and an "is_new" flag to the detail screen.
     */
    private fun openDetailActivity(dog: Dog) {
        val dogImagePath = Util.saveBitmapToFile(this, takenBitmap!!, dog)

        val intent = Intent(this, DogDetailActivity::class.java).apply {
            putExtra("dog", dog)
            putExtra("is_new", true)
            putExtra("probable_dogs", otherProbableDogIdList)
            putExtra("dog_image_path", dogImagePath)
        }
        startActivityForResult(intent, SHOW_NEW_DOG_REQUEST_CODE)
    }

    /**
     * Uses an app-name folder in the first external media directory. If there is no such
     * directory, or the folder does not exist after mkdirs, it falls back to internal filesDir.
     */
    private fun getOutputDirectory(): File {
        val mediaDir = externalMediaDirs.firstOrNull()?.let {
            File(it, resources.getString(R.string.app_name)).apply {
                mkdirs()
            }
        }
        return if (mediaDir != null && mediaDir.exists()) mediaDir else filesDir
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The setup runs on the main executor once the provider future completes, which is
        // required because binding to this lifecycle must happen on the main thread.
        cameraProviderFuture.addListener({
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .build()
                .also {
                    it.setSurfaceProvider(findViewById<PreviewView>(R.id.camera_preview_view).surfaceProvider)
                }

            // LiveImageProcessing
            val imageAnalyzer = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            // Rotation and classification run on cameraExecutor, away from the UI thread. The
            // result is then posted to the UI thread, because showPrediction changes views and
            // shared fields.
            imageAnalyzer.setAnalyzer(cameraExecutor,
                ImageAnalyzer { bitmap, rotation ->
                    val rotatedBitmap = mainViewModel.rotateBitmap(bitmap, rotation)
                    val predictDogs = classifier.recognizeImage(rotatedBitmap)
                    runOnUiThread {
                        showPrediction(predictDogs, rotatedBitmap)
                    }
                })

            // ImageCapture
            imageCapture = ImageCapture.Builder()
                .build()

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // unbindAll comes first so that a repeated startCamera replaces the bound use cases
            // instead of adding to them. A binding failure is only logged, leaving the preview
            // empty.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture, imageAnalyzer
                )

            } catch (exc: Exception) {
                Log.e(TAG, "Use case binding failed", exc)
            }

        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Only predictDogs[0] is tested, and it is treated as the most probable. The comparison is
     * strict, so a confidence exactly equal to the threshold counts as not recognised: the state
     * is cleared, the icon is hidden, and the capture button is dimmed to 0.2 alpha.
     */
    internal fun showPrediction(predictDogs: List<DogRecognition>, bitmap: Bitmap) {
        if (predictDogs.isEmpty() || !isAnalyzingImages) return

        val mostProbableDog = predictDogs[0]
        if (mostProbableDog.confidence > Constants.DETECTION_CONFIDENCE_THRESHOLD) {
            fillProbableList(predictDogs)
            lastDogRecognition = mostProbableDog
            takenBitmap = bitmap
            binding.exclamationIcon.visibility = View.VISIBLE
            binding.cameraCaptureButton.alpha = 1.0f
        } else {
            lastDogRecognition = null
            takenBitmap = null
            binding.exclamationIcon.visibility = View.GONE
            binding.cameraCaptureButton.alpha = 0.2f
        }
    }

    /**
     * For predictions [A, B, C], the list becomes [B.id, C.id]; a single prediction leaves it
     * empty, because the loop starts at index 1.
     */
    private fun fillProbableList(predictDogs: List<DogRecognition>) {
        otherProbableDogIdList.clear()
        for (i in 1 until predictDogs.size) {
            otherProbableDogIdList.add(predictDogs[i].id)
        }
    }

    /**
     * The fields are copied to locals before the null check. Analysis is then paused so the held
     * frame cannot be replaced while the download runs, and the outcome returns through the dog
     * and request-status observers.
     */
    private fun downloadDogForPrediction() {
        val dogRecognition = lastDogRecognition
        val bitmap = takenBitmap
        if (dogRecognition == null || bitmap == null) return
        isAnalyzingImages = false

        val dogId = dogRecognition.id
        mainViewModel.downloadDog(dogId)
    }

    inner class ImageAnalyzer(private val listener: (Bitmap, Int) -> Unit) :
        ImageAnalysis.Analyzer {

        /**
         * The proxy is closed even when it has no image, because CameraX sends no further frames
         * to the analyzer until the current one is closed. The listener runs synchronously before
         * the close, so the plane buffers are still valid while it reads them.
         */
        @SuppressLint("UnsafeOptInUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            imageProxy.image?.let {
                listener(it.toBitmap(), imageProxy.imageInfo.rotationDegrees)
            }
            imageProxy.close()
        }

        /**
         * Concatenates the buffers into one array in Y, V, U order. For example, with a
         * 307200-byte Y plane and n bytes in each of U and V, the array holds 307200+2n bytes,
         * with V starting at offset 307200 and U at 307200+n.
         */
        private fun Image.toBitmap(): Bitmap {
            val yBuffer = planes[0].buffer // Y
            val uBuffer = planes[1].buffer // U
            val vBuffer = planes[2].buffer // V

            val ySize = yBuffer.remaining()
            val uSize = uBuffer.remaining()
            val vSize = vBuffer.remaining()

            // NV21 layout: Y followed by V, then U
            val nv21 = ByteArray(ySize + uSize + vSize)
            yBuffer.get(nv21, 0, ySize)
            vBuffer.get(nv21, ySize, vSize)
            uBuffer.get(nv21, ySize + vSize, uSize)

            val yuvImage = YuvImage(nv21, ImageFormat.NV21, width, height, null)
            val out = ByteArrayOutputStream()
            // Compresses the whole frame to JPEG and then decodes it again, which gives a Bitmap
            // that the classifier can take.
            yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 100, out)
            val imageBytes = out.toByteArray()
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        }
    }

    /**
     * Analysis resumes whenever the screen returns, for example after the detail screen, and
     * billing reconnects on every resume.
     */
    override fun onResume() {
        super.onResume()
        isAnalyzingImages = true
        startGooglePlayConnection()
    }

    /**
     * Only the first cached in-app purchase is checked. If it is PURCHASED while the stored flag
     * is false, premium is granted; if it is UNSPECIFIED_STATE while the flag is true, this is
     * logged as a refund and premium is revoked. An empty list or any other combination leaves the
     * flag unchanged.
     */
    private fun startGooglePlayConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val queryPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
                    val purchases = queryPurchasesResult.purchasesList
                    if (purchases.isNullOrEmpty()) return

                    val purchase = purchases[0]
                    val purchaseState = purchase.purchaseState
                    val isPremiumPrefValue = Util.getPremiumStatusSharedPref(this@MainActivity)
                    if (purchaseState == Purchase.PurchaseState.PURCHASED && !isPremiumPrefValue) {
                        mainViewModel.updateTrainerFreePremiumStatus(true)
                    } else if (purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE && isPremiumPrefValue) {
                        AnalyticsHelper.trackEventPremiumRefund(this@MainActivity)
                        mainViewModel.updateTrainerFreePremiumStatus(false)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // Reconnect right away.
                startGooglePlayConnection()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the executor from accepting new frames; a frame that is already being classified
        // may still finish.
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only this screen's request code is handled. A denial closes the activity, because
        // without the camera it has nothing to show.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera()
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /**
     * Returns true only when every entry in REQUIRED_PERMISSIONS is granted; at present that is
     * just CAMERA.
     */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(
            baseContext, it
        ) == PackageManager.PERMISSION_GRANTED
    }
}
