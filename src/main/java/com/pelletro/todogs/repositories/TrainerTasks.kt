/*
 * Trainer operations the app depends on, which TrainerTasksModule binds to TrainerRepository.
 */
package com.pelletro.todogs.repositories

interface TrainerTasks {
    /**
     * The only member that does not suspend, and the only one that accepts null map values.
     */
    fun createTrainer(userId: String, hashMap: HashMap<String, Any?>)
    suspend fun updateTrainer(userId: String, hashMap: HashMap<String, Any>)
    suspend fun uploadDogImageForTrainer(userId: String, dogId: String, uriString: String)
    suspend fun isTrainerPremium(userId: String): Boolean
    suspend fun isTrainerExist(userId: String): Boolean
    suspend fun getTrainerDogList(userId: String): List<HashMap<String, Any>>
}
