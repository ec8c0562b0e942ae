package com.pelletro.todogs.api

import android.content.Intent
import android.net.Uri
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.tasks.await

object ApiClient {

    // Database instance
    private val firestoreDb = FirebaseFirestore.getInstance()

    // Downloads a dog from the server
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun downloadDog(dogId: String): DocumentSnapshot
            = firestoreDb.collection("dogs").document(dogId).get().await()

    // Signs in with Google (Access to Firebase)
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun firebaseAuthWithGoogle(data: Intent?): AuthResult {
        // getResult throws ApiException when the sign-in in the intent failed, and the !! throws
        // if it yields no account, so callers must catch both.
        val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(
            ApiException::class.java)!!
        // idToken is null unless the sign-in options requested an ID token, and then !! throws.
        // The credential is built from the ID token alone, with no access token.
        val credential = GoogleAuthProvider.getCredential(account.idToken!!, null)
        return Firebase.auth.signInWithCredential(credential).await()
    }

    // Requests canine collection information of the trainer (a.k.a. current user)
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun getTrainer(userId: String): DocumentSnapshot
            = firestoreDb.collection("trainers").document(userId).get().await()

    // Creates a new trainer
    fun createTrainer(userId: String, hashMap: HashMap<String, Any?>): Task<Void> {
        // set replaces the whole document. The Task is returned unawaited, so the caller decides
        // how to wait or listen.
        return firestoreDb.collection("trainers").document(userId).set(hashMap)
    }

    // Updates a trainer
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun updateTrainer(userId: String, hashMap: HashMap<String, Any>) {
        // update changes only the given fields and fails if the trainer document does not exist
        // yet.
        firestoreDb.collection("trainers").document(userId).update(hashMap).await()
    }

    /* Downloads the trainer document (a.k.a. current user), which holds the collection of
     * dog ids */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun downloadDogCollection(): DocumentSnapshot {
        // A user must already be signed in; otherwise this throws before any request is made.
        val userId = FirebaseAuth.getInstance().currentUser!!.uid
        return firestoreDb.collection("trainers").document(userId)
            .get().await()
    }

    /* Downloads the registered document dogs from the database. */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun downloadAllDogs(): QuerySnapshot
            = firestoreDb.collection("dogs").get().await()

    /* Downloads the document dogs which ids match with the ones on the list. */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun downloadDogsForIds(idList: List<String>): QuerySnapshot {
        // Firestore rejects whereIn with an empty list and caps how many values it accepts, so
        // idList must be non-empty and small.
        return firestoreDb.collection("dogs")
            .whereIn(FieldPath.documentId(), idList).get().await()
    }

    // Uploads the dog image to the storage; a failed upload throws to the caller
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun uploadDogImage(userId: String, dogId: String, uriString: String) {
        val storageRef = FirebaseStorage.getInstance().reference
        // The path is keyed by dog and then user, so each trainer keeps one image per dog and a
        // new upload overwrites it.
        val image = storageRef.child("dog_taken_images/$dogId/$userId.jpg")
        image.putFile(Uri.parse(uriString)).await()
    }
}
