package com.app.dttireland.data.connectivity

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {
    /** Emits the current status at once, then every change. */
    fun observe(): Flow<Status>

    /** observe() as true for Available. */
    val isConnected: Flow<Boolean>

    /**
     * Only two states exist; there is no unknown or intermediate state.
     */
    enum class Status {
        Available, Unavailable
    }
}
