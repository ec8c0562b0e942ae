package com.pelletro.todogs.api

// At first the request is LOADING and from that state goes to MAX_FREE_DOGS_REACHED or DONE
enum class SaveNewDogRequestStatus {
    LOADING,
    /**
     * This enum has no separate error state.
     */
    MAX_FREE_DOGS_REACHED,
    DONE
}
