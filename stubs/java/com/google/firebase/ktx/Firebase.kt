// Stand-in for com.google.firebase.ktx.Firebase (Firebase KTX entry point). The served
// firebase-common-ktx 20.4.2 is an empty shim whose Firebase object moved to firebase-common 20.4,
// while firebase-messaging 22.0.0 brings firebase-common 20.0.0, which has none; no
// firebase-common-ktx that holds it is served on Maven Central. Extensions hang off this object.
package com.google.firebase.ktx

object Firebase
