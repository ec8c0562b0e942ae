package com.pelletro.todogs.tensorflow

/**
 * Representa el resultado del reconocimiento de un perro.
 * @param id Id de la más probable raza para la imagen analizada.
 * @param confidence Nivel de confianza del resultado.
 */
data class DogRecognition(
    val id: String, val confidence: Float
)
