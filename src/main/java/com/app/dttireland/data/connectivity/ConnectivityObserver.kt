package com.app.dttireland.data.connectivity

interface ConnectivityObserver {
    /**
     * Only two states exist; there is no unknown or intermediate state.
     */
    enum class Status {
        Available, Unavailable
    }
}
