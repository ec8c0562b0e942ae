package com.pelletro.todogs.detail

/**
 * Key string for the probable dogs; writer and reader must use this exact value.
 */
private const val PROBABLE_DOGS_KEY = "probable_dogs"
