/*
 * Implements DogTasks on top of ApiClient's Firestore calls, turning the returned snapshots into
 * Dog and TrainerDog objects. Each method is independent, and the view model combines the full dog
 * list with the trainer's id collection, so this class keeps no state between calls.
 */
package com.pelletro.todogs.list

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.pelletro.todogs.Dog
import com.pelletro.todogs.TrainerDog
import com.pelletro.todogs.api.ApiClient
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DogRepository @Inject constructor() : DogTasks {

    // Download trainer collection with dog_id and count
    override suspend fun downloadDogIdCollection(): List<TrainerDog> {
        val document = ApiClient.downloadDogCollection()
        val trainerDogList: MutableList<TrainerDog> = ArrayList()
        // This throws if the collection document has no data, or if dog_list is not a list of
        // maps. Each map must also hold a String dog_id.
        val dogList = document.data!!["dog_list"] as MutableList<HashMap<String, Any>>
        for (entry in dogList) {
            // An entry without a count field counts as 1. Firestore returns whole numbers as Long,
            // which is why the value is cast to Long.
            val count = if (entry.containsKey("count")) {
                entry["count"] as Long
            } else {
                1L
            }
            trainerDogList.add(TrainerDog(entry["dog_id"] as String, count))
        }
        return trainerDogList
    }

    // Download all dog breeds
    override suspend fun downloadAllDogs(): List<Dog> {
        // Firebase
        val data = ApiClient.downloadAllDogs()
        val dogList: MutableList<Dog> = ArrayList()
        // The !! throws if any returned document has no data.
        for (document in data.documents) {
            dogList.add(Dog.convertFirestoreDocumentToDog(
                document.id,
                document.data!!)
            )
        }
        return dogList
    }

    // Download dog breeds from list of IDs
    override suspend fun downloadDogsForIds(idList: List<String>): List<Dog> {
        // Firebase
        val data: QuerySnapshot = ApiClient.downloadDogsForIds(idList)
        val dogList = ArrayList<Dog>()

        // Iterating a QuerySnapshot yields only existing documents, so document.data needs no null
        // check here.
        for (document in data) {
            dogList.add(
                Dog.convertFirestoreDocumentToDog(
                    document.id,
                    document.data
                )
            )
        }
        return dogList
    }

    override suspend fun downloadDog(dogId: String): Dog? {
        // The fetch runs on the IO dispatcher and returns null, rather than throwing, when no
        // document exists for dogId.
        return withContext(Dispatchers.IO) {
            val data: DocumentSnapshot = ApiClient.downloadDog(dogId)
            if (data.exists()) {
                return@withContext Dog.convertFirestoreDocumentToDog(
                    dogId,
                    data.data as Map<String, Any>
                )
            }
            return@withContext null
        }
    }


}
