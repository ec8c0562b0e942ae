/*
 * Pairs a dog id with a Long count in a plain data class.
 */
package com.pelletro.todogs

data class TrainerDog(
    val id: String, val count: Long
)
