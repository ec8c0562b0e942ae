/*
 * Trainer data access that forwards every call to ApiClient, keyed by user id. Reads go through
 * getTrainer, which runs the fetch on Dispatchers.IO. The public readers take one field or the
 * existence flag out of the returned record.
 */
package com.pelletro.todogs.repositories

import com.pelletro.todogs.api.ApiClient
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrainerRepository @Inject constructor() : TrainerTasks {
    /**
     * Unlike the other writers this does not suspend, and the values in its map may be null.
     */
    override fun createTrainer(userId: String, hashMap: HashMap<String, Any?>) {
        ApiClient.createTrainer(userId, hashMap)
    }

    override suspend fun updateTrainer(userId: String, hashMap: HashMap<String, Any>) {
        ApiClient.updateTrainer(userId, hashMap)
    }

    override suspend fun uploadDogImageForTrainer(userId: String, dogId: String, uriString: String) {
        ApiClient.uploadDogImage(userId, dogId, uriString)
    }

    override suspend fun isTrainerPremium(userId: String): Boolean {
        return withContext(Dispatchers.IO) {
            // A missing or non-Boolean is_premium value makes this cast throw instead of returning
            // false.
            getTrainer(userId).get("is_premium") as Boolean
        }
    }

    override suspend fun isTrainerExist(userId: String): Boolean {
        return withContext(Dispatchers.IO) {
            getTrainer(userId).exists()
        }
    }

    override suspend fun getTrainerDogList(userId: String): List<HashMap<String, Any>> {
        return withContext(Dispatchers.IO) {
            // The stored list is cast without a check, so a wrong element type only shows up when
            // an entry is used.
            getTrainer(userId).get("dog_list") as MutableList<HashMap<String, Any>>
        }
    }

    private suspend fun getTrainer(userId: String) = withContext(Dispatchers.IO) {
        ApiClient.getTrainer(userId)
    }


}
