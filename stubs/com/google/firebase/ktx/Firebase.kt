package com.google.firebase.ktx

/**
 * Stand-in for the Firebase KTX entry point (com.google.firebase:firebase-common-ktx), which no
 * registry serves: the receiver of the extension properties such as `Firebase.remoteConfig`.
 */
object Firebase
