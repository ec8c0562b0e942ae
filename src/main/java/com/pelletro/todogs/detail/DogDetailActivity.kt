/*
 * Shows one dog's details, either a freshly photographed dog passed in the intent or a dog the
 * signed-in user already saved, and lets the user share it, view the photo full size, pick another
 * probable match, or save it. onCreate reads the dog and wires the view model's save status, and
 * setupDog fills the screen and branches on the IS_FROM_TAKEN_PHOTO flag. A new dog takes its
 * photo from a file path and can be saved on close or back; a saved dog downloads its photo and
 * shows a count. takenPhotoUri is shared by sharing, full-image viewing and saving, and is filled
 * either from the intent or lazily from the downloaded bitmap. The probable-dogs dialog calls back
 * into onProbableDogSelected, which reruns setupDog for the chosen dog.
 */
package com.pelletro.todogs.detail

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.google.firebase.auth.FirebaseAuth
import com.pelletro.todogs.Dog
import com.pelletro.todogs.R
import com.pelletro.todogs.api.ImageDownloader
import com.pelletro.todogs.api.SaveNewDogRequestStatus
import com.pelletro.todogs.databinding.ActivityDogDetailBinding
import com.pelletro.todogs.login.LoginActivity
import com.pelletro.todogs.util.AnalyticsHelper
import com.pelletro.todogs.util.Constants
import com.pelletro.todogs.util.Util
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class DogDetailActivity
    : Hilt_DogDetailActivity(),
        ProbableDogsDialogFragment.OnFragmentInteractionListener {

    // Intent extra keys that setupDog and its helpers read from the launching intent.
    companion object {
        const val MOST_PROBABLE_DOG_KEY = "dog"
        const val PROBABLE_DOGS_KEY = "probable_dogs"
        const val IS_FROM_TAKEN_PHOTO = "is_new"
        const val DOG_IMAGE_PATH = "dog_image_path"
    }

    private val detailViewModel: DogDetailViewModel by viewModels()

    private lateinit var binding: ActivityDogDetailBinding

    private lateinit var dog: Dog

    private lateinit var probableDogsDialogFragment: ProbableDogsDialogFragment

    // Read from the IS_FROM_TAKEN_PHOTO extra; it decides between the new-photo and saved-dog
    // paths, and whether close and back offer saving.
    private var isNewDog: Boolean = false

    // Checked with isInitialized before use, because a saved dog gets it only once its downloaded
    // photo has been written to a file.
    private lateinit var takenPhotoUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDogDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val dog: Dog? = intent.extras?.getParcelable(MOST_PROBABLE_DOG_KEY)

        if(dog == null) {
            finish()
            return
        }

        // The observer reads this.dog, which is assigned only below, but LiveData delivers values
        // only once the activity is started, after onCreate returns, so the field is set by then.
        detailViewModel.saveDogRequestStatus.observe(
            this,
            {
                status ->
                    when (status) {
                        SaveNewDogRequestStatus.LOADING -> {
                            binding.loadingWheel.visibility = View.VISIBLE
                        }
                        SaveNewDogRequestStatus.DONE -> {
                            AnalyticsHelper.trackEventSaveDog(this, this.dog.id)
                            binding.loadingWheel.visibility = View.GONE
                            Toast.makeText(
                                this,
                                getString(R.string.dog_saved, this.dog.nameEn),
                                Toast.LENGTH_SHORT
                            ).show()
                            // A successful save ends the screen, so a save started from the back
                            // dialog or the close button also closes it.
                            finish()
                        }
                        SaveNewDogRequestStatus.MAX_FREE_DOGS_REACHED -> {
                            binding.loadingWheel.visibility = View.GONE
                            showMaxFreeDogsReachedDialog()
                        }
                        else -> {
                            binding.loadingWheel.visibility = View.GONE
                        }
                    }
                }
        )

        this.dog = dog
        setupDog(dog)
    }

    // Both buttons close the screen; "Upgrade" also returns RESULT_OK with the action string so
    // the starting activity can act on it.
    private fun showMaxFreeDogsReachedDialog() {
        AnalyticsHelper.trackEventMaxDogsReached(this)
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.max_free_dogs_reached)
            .setMessage(getString(R.string.max_free_dogs_reached_dialog_message, Constants.FREE_VERSION_MAX_DOGS))
            .setPositiveButton(R.string.upgrade) { _, _ ->
                val returnIntent = Intent()
                returnIntent.action = "open_upgrade_to_premium_dialog"
                setResult(RESULT_OK, returnIntent)
                finish()
            }
            .setNegativeButton(R.string.continue_free) { _, _ -> finish() }.create()

        // The dialog's buttons can only be fetched once it is shown, so their color is set in the
        // show listener.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        }

        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.details_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // Sharing does not consume the event; super's result is still returned.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.share) {
            shareDog()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun shareDog() {
        initializePhotoUriIfNotInitialized()
        // If the saved dog's photo has not downloaded yet there is no Uri, and the tap is ignored.
        if (!this::takenPhotoUri.isInitialized) return
        Util.shareDogWithUri(this, dog.nameEn, dog.index, takenPhotoUri)
    }

    // Also run again from onProbableDogSelected, so every step here repeats for the newly chosen
    // dog; click listeners set here replace the ones set before.
    private fun setupDog(dog: Dog) {
        this.dog = dog
        binding.dog = dog

        binding.dogIndex.text = getString(R.string.dog_index_format, dog.index)
        binding.lifeExpectancy.text = getString(R.string.life_expectancy, dog.lifeExpectancy)

        downloadImage(dog)

        // A missing extra or missing extras bundle both count as a saved dog.
        isNewDog = intent.extras?.getBoolean(IS_FROM_TAKEN_PHOTO) ?: false
        setupToolbar()

        if (isNewDog) {
            setupOtherProbableDogsButton()
            setupTakenPhoto()
        } else {
            downloadDogTakenPhoto(dog.id)
            setupDogCount(dog)
        }

        binding.takenPhoto.setOnClickListener {
            openWholeImageActivity()
        }

        // Closing saves only a new dog with a signed-in user; otherwise it just finishes.
        binding.closeButton.setOnClickListener {
            val userLoggedIn = Util.isUserLoggedIn()
            if (isNewDog && userLoggedIn) {
                saveDogForTrainer()
            } else {
                finish()
            }
        }

        // Signed-out users see a login prompt in place of the save path.
        if(!Util.isUserLoggedIn()) {
            binding.loginLayout.visibility = View.VISIBLE
            binding.loginButton.setOnClickListener {
                startLoginActivity()
            }
        }

    }

    private fun setupDogCount(dog: Dog) {
        binding.dogCountText.visibility = View.VISIBLE
        // A count of exactly 1 picks the singular text; 0 or 3, for example, take the plural one.
        val dogCountText = if(dog.count == 1L) {
            getString(R.string.dog_count_format, dog.count)
        } else {
            getString(R.string.dog_count_format_plural, dog.count)
        }
        binding.dogCountText.text = dogCountText
    }

    private fun downloadDogTakenPhoto(dogId: String) {
        val user = FirebaseAuth.getInstance().currentUser
        // The photo URL needs the user id, so with no signed-in user the photo view stays empty.
        if (user != null) {
            val takenPhotoUrl = getString(R.string.details_image_url_format, dogId, user.uid)
            ImageDownloader.downloadDogImage(binding.takenPhoto, takenPhotoUrl)
        }
    }

    private fun openWholeImageActivity() {
        initializePhotoUriIfNotInitialized()
        if (!this::takenPhotoUri.isInitialized) return
        val intent = Intent(this, WholeImageActivity::class.java)
        intent.putExtra("image_uri", takenPhotoUri.toString())
        intent.putExtra("dog_name", dog.nameEn)
        intent.putExtra("dog_index", dog.index)

        // The taken-photo view is animated as a shared element under the name from
        // R.string.detail_taken_image_transition.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            binding.takenPhoto,
            getString(R.string.detail_taken_image_transition)
        )

        startActivity(intent, options.toBundle())
    }

    // For saved dogs the photo is downloaded, so it is written to a file to get a shareable Uri
    private fun initializePhotoUriIfNotInitialized() {
        // New dogs get takenPhotoUri from the intent path in setupTakenPhoto. Saved dogs write the
        // file once, and later shares or full-image opens reuse the same Uri. Until the photo has
        // downloaded there is no bitmap, and takenPhotoUri stays unset.
        if (!isNewDog && !this::takenPhotoUri.isInitialized) {
            val bitmap = (binding.takenPhoto.drawable as? BitmapDrawable)?.bitmap ?: return
            val imageFilePath = Util.saveBitmapToFile(this, bitmap, dog)
            takenPhotoUri = Uri.fromFile(File(imageFilePath))
        }
    }

    private fun setupTakenPhoto() {

        // getString returns the "" default when the key is absent, and the elvis covers a null
        // extras bundle, so either case ends at the error toast.
        val dogImageFilePath = intent.extras?.getString(DOG_IMAGE_PATH, "") ?: ""

        if (dogImageFilePath.isNotEmpty()) {
            takenPhotoUri = Uri.fromFile(File(dogImageFilePath))
            binding.takenPhoto.setImageURI(takenPhotoUri)
        } else {
            Toast.makeText(this, getString(R.string.error_getting_dog_image), Toast.LENGTH_SHORT).show()
            // A new dog without its photo file cannot be shown or saved, so the screen closes.
            finish()
        }
    }

    private fun setupOtherProbableDogsButton() {
        val probableDogIdList: ArrayList<String>? = intent.extras?.getStringArrayList(PROBABLE_DOGS_KEY)
        // The "not your dog?" prompt is shown only when the intent carried at least one
        // alternative id.
        if (!probableDogIdList.isNullOrEmpty()) {
            binding.notYourDogQuestion.visibility = View.VISIBLE
            binding.notYourDogQuestion.setOnClickListener {
                // After the first download the same dialog instance is reused; only the first tap
                // downloads and is tracked.
                if (this::probableDogsDialogFragment.isInitialized) {
                    probableDogsDialogFragment.show(supportFragmentManager, "")
                } else {
                    AnalyticsHelper.trackEventNotMyDogClicked(this)
                    detailViewModel.downloadProbableDogs(probableDogIdList)
                }
            }

            // A list the view model already holds was shown by the activity before this one was
            // recreated, and the fragment manager restores that dialog if it is still open.
            val shownBefore = detailViewModel.dogList.value != null
            detailViewModel.dogList.observe(
                this,
                { probableDogList ->
                    if (!this::probableDogsDialogFragment.isInitialized) {
                        probableDogsDialogFragment = ProbableDogsDialogFragment.newInstance(ArrayList(probableDogList))
                        if (!shownBefore) probableDogsDialogFragment.show(supportFragmentManager, "")
                    }
                }
            )
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = binding.detailsToolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The toolbar's up arrow goes through onBackPressed, so it gets the same save prompt as
        // the back key.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white)
    }

    override fun onBackPressed() {
        val userLoggedIn = Util.isUserLoggedIn()
        // A new dog with a signed-in user is asked whether to save; "yes" starts the save and the
        // DONE status then finishes, "no" falls back to the default back behaviour.
        if (isNewDog && userLoggedIn) {
            val dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.details_back_save_dog_question, dog.nameEn))
                .setPositiveButton(R.string.yes_save) { _, _ -> saveDogForTrainer() }
                .setNegativeButton(R.string.no) { _, _ -> super.onBackPressed() }
                .create()

            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            }

            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    // Callers reach this only for a new dog with a signed-in user, so the non-null assertion and
    // takenPhotoUri rely on that and on setupTakenPhoto having set the Uri.
    private fun saveDogForTrainer() {
        val premiumStatusSharedPref = Util.getPremiumStatusSharedPref(this)
        val user = FirebaseAuth.getInstance().currentUser!!
        detailViewModel.saveDogForTrainer(user.uid, dog.id, takenPhotoUri.toString(), premiumStatusSharedPref)
    }

    private fun downloadImage(dog: Dog) {
        val imageUrl = getString(R.string.dog_details_image_url, dog.imageUrl)
        ImageDownloader.downloadDogImage(binding.dogImage, imageUrl)
    }

    private fun startLoginActivity() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        startActivity(loginIntent)
        // Finishing here means returning from login does not land back on this screen.
        finish()
    }

    override fun onProbableDogSelected(dog: Dog) {
        setupDog(dog)
    }

    // The dialog cannot be cancelled, so the only way out is OK, which closes the screen; show()
    // returns the dialog, which is why getButton works right after it.
    override fun onNoProbableDogFound() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.no_probable_dog_dialog_title))
            .setMessage(getString(R.string.no_probable_dog_dialog_message))
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setCancelable(false)
            .show()
            .getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.colorSecondary))
    }
}
