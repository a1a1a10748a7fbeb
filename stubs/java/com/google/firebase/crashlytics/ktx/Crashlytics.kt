// Stand-in for the com.google.firebase.crashlytics.ktx extension (Firebase Crashlytics KTX, not
// served on Maven Central): Firebase.crashlytics gives the Crashlytics instance. Firebase itself
// comes from the served firebase-common-ktx.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
