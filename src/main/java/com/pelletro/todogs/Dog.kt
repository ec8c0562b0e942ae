/*
 * Holds one dog breed's descriptive data as a Parcelable value and builds it from a document id
 * plus a field map. The companion converter reads each field by key with a cast, then passes the
 * values to the constructor in order, leaving count at its default of zero.
 */
package com.pelletro.todogs

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Dog(
    val id: String, val nameEn: String, val nameEs: String, val group: String,
    val lifeExpectancy: String, val temperament: String, val maleWeight: String,
    val femaleWeight: String, val maleHeight: String, val femaleHeight: String,
    val imageUrl: String, val index: Int = 0, var count: Long = 0L
) : Parcelable {

    companion object {
        /**
         * Every key must be present with the expected type, or a cast throws. Index is read as
         * Long and narrowed to Int.
         */
        fun convertFirestoreDocumentToDog(dogId: String, dogMap: Map<String, Any>): Dog {
            val nameEs = dogMap["name-es"] as String
            val nameEn = dogMap["name-en"] as String
            val index = (dogMap["index"] as Long).toInt()
            val group = dogMap["group"] as String
            val temperament = dogMap["temperament"] as String
            val lifeExpectancy = dogMap["life_expectancy"] as String
            val maleWeight = dogMap["weight_male"] as String
            val femaleWeight = dogMap["weight_female"] as String
            val maleHeight = dogMap["height_male"] as String
            val femaleHeight = dogMap["height_female"] as String
            val imageUrl = dogMap["image_url"] as String

            // Arguments are positional, so they must follow constructor order (nameEn before
            // nameEs). Count is omitted, so it starts at 0L.
            return Dog(
                dogId,
                nameEn,
                nameEs,
                group,
                lifeExpectancy,
                temperament,
                maleWeight,
                femaleWeight,
                maleHeight,
                femaleHeight,
                imageUrl,
                index
            )
        }
    }
}
