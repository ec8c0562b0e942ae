package com.pelletro.todogs.api

// At first the request is LOADING and from that state goes to DONE or ERROR
enum class RequestStatus {
    LOADING,
    /**
     * Covers every failure, with no cause attached.
     */
    ERROR,
    DONE
}
