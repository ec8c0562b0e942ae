/*
 * Declares the dog download operations that DogListViewModel depends on. DogRepository implements
 * them.
 */
package com.pelletro.todogs.list

import com.pelletro.todogs.Dog
import com.pelletro.todogs.TrainerDog

interface DogTasks {
    suspend fun downloadDogIdCollection(): List<TrainerDog>
    suspend fun downloadAllDogs():List<Dog>
    suspend fun downloadDogsForIds(idList: List<String>): List<Dog>
    suspend fun downloadDog(dogId: String): Dog?
}
