/*
 * Holds the detail screen's state: a list of candidate dogs fetched by id, and the status of
 * saving one dog to a trainer. Saving first reads the trainer's stored dog entries and checks the
 * free limit. It then publishes a status and records the dog in that list. The list and the photo
 * are written on an IO scope tied to this class's own job, not to viewModelScope. Each entry is a
 * map holding a "dog_id" and a "count" of how often that dog was saved.
 */
package com.pelletro.todogs.detail

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelletro.todogs.Dog
import com.pelletro.todogs.api.SaveNewDogRequestStatus
import com.pelletro.todogs.list.DogTasks
import com.pelletro.todogs.repositories.TrainerTasks
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DogDetailViewModel(private val trainerRepository: TrainerTasks, private val dogRepository: DogTasks) : ViewModel() {

    private val _dogList = MutableLiveData<List<Dog>>()
    val dogList: LiveData<List<Dog>>
        get() = _dogList

    private val _saveDogRequestStatus = MutableLiveData<SaveNewDogRequestStatus>()
    val saveDogRequestStatus: LiveData<SaveNewDogRequestStatus>
        get() = _saveDogRequestStatus

    private val job = Job()
    // A failed trainer write or photo upload arrives here, after the screen has already closed.
    private val updateTrainerCoroutineContext: CoroutineContext
        get() = Dispatchers.IO + job + CoroutineExceptionHandler { _, e ->
            Log.e(DogDetailViewModel::class.java.simpleName, "Saving the dog failed", e)
        }

    /**
     * The status goes to LOADING, then to DONE or MAX_FREE_DOGS_REACHED. DONE is set before the
     * write starts, so it only reports that the limit check passed.
     */
    fun saveDogForTrainer(userId: String, dogId: String, uriString: String, isPremium: Boolean) {
        viewModelScope.launch {
            _saveDogRequestStatus.value = SaveNewDogRequestStatus.LOADING
            val trainerDogMapList = trainerRepository.getTrainerDogList(userId)

            // Non-premium trainers can save at most 20 dogs
            if(trainerDogMapList.size < 20 || isPremium) {
                _saveDogRequestStatus.value = SaveNewDogRequestStatus.DONE
                // The repository's list is copied into a mutable list so a new entry can be
                // appended to it.
                addNewDogToTrainer(trainerDogMapList.toMutableList(), dogId, userId, uriString)
            } else {
                _saveDogRequestStatus.value = SaveNewDogRequestStatus.MAX_FREE_DOGS_REACHED
            }
        }
    }

    private suspend fun addNewDogToTrainer(trainerDogMapList: MutableList<HashMap<String, Any>>, dogId: String, userId: String, uriString: String) {
        // This returns as soon as the coroutine is launched, so the caller in saveDogForTrainer
        // does not wait for either write.
        CoroutineScope(updateTrainerCoroutineContext).launch {
            val dogIdList: MutableList<String> = mutableListOf()
            trainerDogMapList.forEach { dog ->
                dogIdList.add(dog["dog_id"] as String)
            }
            // An unseen dog gets a new entry with count 1. A dog already listed has its existing
            // map changed in place.
            if (!dogIdList.contains(dogId)) {
                trainerDogMapList.add(hashMapOf("dog_id" to dogId, "count" to 1))
            } else {
                updateDogMapCount(dogId, trainerDogMapList)
            }
            val trainerInfoHashMap = HashMap<String, Any>()
            trainerInfoHashMap["dog_list"] = trainerDogMapList
            // The list is written before the image upload starts, because both run one after the
            // other in this coroutine.
            trainerRepository.updateTrainer(userId, trainerInfoHashMap)
            trainerRepository.uploadDogImageForTrainer(userId, dogId, uriString)
        }
    }

    /**
     * Changes the matching maps in place, so the caller's list carries the new count. An entry
     * with count 3 becomes 4, and an entry without a count is set to 2.
     */
    private fun updateDogMapCount(dogId: String, trainerDogMapList: List<HashMap<String, Any>>) {
        trainerDogMapList.forEach {
            val id = it["dog_id"] as String
            if (id == dogId) {
                if (it.containsKey("count")) {
                    it["count"] = it["count"] as Long + 1L
                } else it["count"] = 2
            }
        }
    }

    /**
     * Each result replaces the whole published list rather than adding to it.
     */
    fun downloadProbableDogs(probableDogIdList: ArrayList<String>)  {
        viewModelScope.launch {
            val dogList = dogRepository.downloadDogsForIds(probableDogIdList)
            _dogList.value = dogList
        }
    }
}
