/*
 * Turns ConnectivityManager callbacks into a flow of Available and Unavailable. Each collection
 * registers its own callback for networks with internet capability and sends the active network's
 * state. It then relays later gains and losses until the collector stops and the callback is
 * unregistered.
 */
package com.app.dttireland.data.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/** Internet availability from the system ConnectivityManager. */
class NetworkConnectivityObserver(val context: Context) : ConnectivityObserver {

    override fun observe(): Flow<ConnectivityObserver.Status> = callbackFlow {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend does not suspend inside the callback; it returns failure instead of
                // blocking if the flow is closed or its buffer is full.
                trySend(ConnectivityObserver.Status.Available)
            }

            override fun onLost(network: Network) {
                trySend(ConnectivityObserver.Status.Unavailable)
            }
        }
        manager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
        // The current state first, before any callback fires.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        trySend(
            if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
                ConnectivityObserver.Status.Available
            else ConnectivityObserver.Status.Unavailable
        )
        // awaitClose keeps the flow alive until collection is cancelled, then unregisters the
        // callback.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }

    /**
     * Each read calls observe() anew, so every collector gets its own registration.
     */
    override val isConnected: Flow<Boolean>
        get() = observe().map { it == ConnectivityObserver.Status.Available }
}
