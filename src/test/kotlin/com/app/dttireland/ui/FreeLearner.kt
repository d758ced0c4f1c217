package com.app.dttireland.ui

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.app.dttireland.DttIrelandApplication
import com.app.dttireland.dataStore
import com.app.dttireland.onboardingCompleteKey
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking

/**
 * Signs in a verified learner past onboarding, with a user document and the free tier whatever
 * entitlement the app's store held when the Application started; returns the user's id. The app's
 * settings store outlives each test's Application, so it starts clean here.
 */
fun signInFreeLearnerAfterOnboarding(context: Context): String {
    runBlocking { context.dataStore.edit { it.clear(); it[onboardingCompleteKey] = true } }
    val auth = FirebaseAuth.getInstance()
    auth.createUserWithEmailAndPassword("driver@example.com", "secret123")
    auth.currentUser!!.sendEmailVerification()
    auth.openEmailVerificationLink("driver@example.com")
    auth.currentUser!!.reload()
    val uid = auth.currentUser!!.uid
    FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("userId" to uid, "totalXp" to 0L))
    val entitlement = (context.applicationContext as DttIrelandApplication).adsManager.config
    runBlocking {
        entitlement.ready.await()
        entitlement.updateTier("free")
    }
    return uid
}
