/*
 * Holds the main screen's state as read-only LiveData backed by private mutable fields, each set
 * from viewModelScope coroutines on the main thread. downloadDog fetches a dog through DogTasks
 * and reports progress through the request status. Premium state comes from TrainerTasks, keyed by
 * the Firebase user uid. handlePurchase acknowledges a purchased, unacknowledged item through
 * PurchaseTasks, marks the user as paid, then writes the premium flag to the trainer record, which
 * also updates premiumStatus. rotateBitmap is a standalone helper that touches no state.
 */
package com.pelletro.todogs.main

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.pelletro.todogs.Dog
import com.pelletro.todogs.api.RequestStatus
import com.pelletro.todogs.list.DogTasks
import com.pelletro.todogs.repositories.TrainerTasks
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel @ViewModelInject constructor(
    private val dogRepository: DogTasks,
    private val purchaseRepository: PurchaseTasks,
    private val trainerRepository: TrainerTasks,
    @Assisted private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    // Use this LiveData to know the status of the dog download requests
    // It´s of type RequestStatus located in the API package
    private val _requestStatusLiveData = MutableLiveData<RequestStatus>()
    val requestStatusLiveData: LiveData<RequestStatus>
        get() = _requestStatusLiveData

    private val _skuDetailsResult = MutableLiveData<SkuDetailsResult>()
    val skuDetailsResult: LiveData<SkuDetailsResult>
        get() = _skuDetailsResult

    private val _premiumStatus = MutableLiveData<Boolean>()
    val premiumStatus: LiveData<Boolean>
        get() = _premiumStatus

    private val _userPaidPremium = MutableLiveData<Boolean>()
    val userPaidPremium: LiveData<Boolean>
        get() = _userPaidPremium

    private val _dog = MutableLiveData<Dog>()
    val dog: LiveData<Dog>
        get() = _dog

    fun downloadDog(dogId: String) {
        viewModelScope.launch {
            // LOADING is posted before the repository call, so observers see it for the whole
            // download.
            _requestStatusLiveData.value = RequestStatus.LOADING
            val result = dogRepository.downloadDog(dogId)

            // A null result means the download failed, and _dog keeps whatever dog it held before.
            if (result != null) {
                _dog.value = result
                // DONE is set after _dog, so an observer reacting to DONE already finds the new
                // dog.
                _requestStatusLiveData.value = RequestStatus.DONE
            } else {
                _requestStatusLiveData.value = RequestStatus.ERROR
            }
        }
    }

    //Used to rotate the captured image

    fun rotateBitmap(srcBmp: Bitmap, rotation: Int): Bitmap {
        var result = srcBmp
        // With rotation 0 the original bitmap object itself is returned, not a copy.
        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            val w = srcBmp.width
            val h = srcBmp.height
            val scaledBitmap =
                Bitmap.createScaledBitmap(srcBmp, w, h, true)
            // The matrix rotates the full-size bitmap, so 90 degrees on a 400x300 image yields a
            // 300x400 one.
            result =
                Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
        }
        return result
    }

    //Update the trainer info once the play billing purchase is made and confirmed.

    fun updateTrainerFreePremiumStatus(isPremium: Boolean): Job {
        return viewModelScope.launch {

            // Without a signed-in user nothing is written and premiumStatus is left unchanged.
            val currentUser = FirebaseAuth.getInstance().currentUser
            if (currentUser != null) {

                val userUid = currentUser.uid

                val data = hashMapOf<String, Any>("is_premium" to isPremium)

                trainerRepository.updateTrainer(userUid, data)

                // Set only after the updateTrainer call returns.
                _premiumStatus.value = isPremium

            }
        }
    }

    //Use the trainer repository to know if the user is a Premium user

    fun getTrainerFreePremiumStatus(user: FirebaseUser?) {
        // A null user leaves premiumStatus unchanged.
        if (user != null) {

            val userUid = user.uid

            viewModelScope.launch {

                _premiumStatus.value = trainerRepository.isTrainerPremium(userUid)

            }
        }
    }

    //Handle a play billing purchase

    fun handlePurchase(billingClient: BillingClient, purchase: Purchase) {

        viewModelScope.launch {

            //If the purchase is not in purchased state or is acknowledged return

            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
                // This skips pending purchases and ones already acknowledged, so an acknowledged
                // purchase is never acknowledged again here.
                return@launch
            }

            //If the purchase is in purchased state and is not acknowledged, acknowledge it

            val result = purchaseRepository.handleAcknowledgePurchase(billingClient, purchase)

            // Any other response code leaves both LiveData values unchanged, with no retry.
            if (result.responseCode == BillingClient.BillingResponseCode.OK){

                // The trainer update below starts its own job, which this coroutine does not wait
                // for.
                _userPaidPremium.value = true

                //Update the trainer fields

                updateTrainerFreePremiumStatus(true)

            }
        }
    }

    //Query Google Play for the SKU details

    fun getSkuDetails(billingClient: BillingClient): Job {
        // The returned Job lets a caller wait for or cancel the query.
        return viewModelScope.launch {

            _skuDetailsResult.value = purchaseRepository.getPurchaseSkuDetails(billingClient)

        }
    }
}
