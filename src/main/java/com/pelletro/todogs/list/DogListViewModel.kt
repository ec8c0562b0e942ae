/*
 * Loads every dog and the trainer's collection of dog ids through DogTasks, joins them by id, and
 * publishes two LiveData values. The first is a list with one slot per dog index, holding an empty
 * placeholder where the dog is not collected. The second is the number of collected entries.
 * downloadData is the only entry point, and it sets both values only after both downloads finish.
 */
package com.pelletro.todogs.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelletro.todogs.Dog
import com.pelletro.todogs.TrainerDog
import kotlinx.coroutines.launch

class DogListViewModel(private val dogRepository: DogTasks) : ViewModel() {

    private val _dogListLiveData = MutableLiveData<List<Dog>>()
    private val _totalDogsInCollection = MutableLiveData<Int>()

    val dogListLiveData: LiveData<List<Dog>>
        get() = _dogListLiveData

    val totalDogsInCollection: LiveData<Int>
        get() = _totalDogsInCollection

    fun downloadData() {
        viewModelScope.launch {
            // The downloads run one after the other inside viewModelScope, and the LiveData values
            // are set from that same coroutine.
            val allDogList = dogRepository.downloadAllDogs()
            val trainerDogList = dogRepository.downloadDogIdCollection()
            val dogCollection = getDogCollection(allDogList, trainerDogList)

            _dogListLiveData.value = getDogList(allDogList.size, dogCollection)
            _totalDogsInCollection.value = dogCollection.size
        }
    }

    // Builds one entry per index; indexes not in the collection get an empty placeholder dog
    private fun getDogList(totalDogs: Int, dogCollection: List<Dog>): List<Dog> {
        // The result has totalDogs + 1 entries. For example, with 3 dogs and only index 2
        // collected, it is [header, placeholder 1, dog 2, placeholder 3]. A collected dog whose
        // index falls outside 1..totalDogs is left out.
        val dogList: MutableList<Dog> = ArrayList(totalDogs)
        for (i in 1..totalDogs) {
            var collectedDog: Dog? = null
            for (dog in dogCollection) {
                if(dog.index == i) {
                    collectedDog = dog
                    break
                }
            }
            dogList.add(collectedDog ?: Dog("", "", "", "", "", "", "", "", "", "", "", i))
        }
        // The header is inserted last, at position 0, so each dog stays at the list position equal
        // to its index.
        dogList.add(0,
            Dog("", "", "", "", "", "", "", "", "", "", "")
        )
        return dogList
    }

    private fun getDogCollection(
        allDogList: List<Dog>,
        trainerDogList: List<TrainerDog>
    ): List<Dog> {

        val dogCollection: MutableList<Dog> = ArrayList()

        // Output follows the order of allDogList. A dog whose id appears twice in the trainer list
        // is added twice, and both entries carry the later count.
        for (dog in allDogList) {
            for (trainerDog in trainerDogList) {
                if (trainerDog.id == dog.id) {
                    // This changes the Dog object from allDogList itself rather than a copy.
                    dog.count = trainerDog.count
                    dogCollection.add(dog)
                }
            }
        }
        return dogCollection
    }

}
