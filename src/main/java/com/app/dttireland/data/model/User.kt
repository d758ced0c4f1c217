package com.app.dttireland.data.model

/** The account fields of a users/{uid} document. */
data class User(
    val uid: String,
    val displayName: String,
    val email: String,
    val preferredLanguage: String,
    val createdAt: Long
)
