// Stand-in for the Firebase ktx entry point, on which the product extensions (Firebase.auth) hang.
package com.google.firebase.ktx

object Firebase
