// Stand-in for Firebase Storage: keeps the files in the folder the system property todogs.storage.dir
// names, by default <java.io.tmpdir>/todogs-storage.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException

class FirebaseStorage private constructor() {

    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}

class StorageReference internal constructor(private val path: String) {

    private val file: File
        get() = File(System.getProperty("todogs.storage.dir")
            ?: File(System.getProperty("java.io.tmpdir"), "todogs-storage").path, path)

    fun child(pathString: String) = StorageReference(if (path.isEmpty()) pathString else "$path/$pathString")

    // Copies a file: Uri's file.
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun putFile(uri: Uri): Task<Void> = try {
        // A finished Task, unlike Firebase's background UploadTask.
        File(uri.path!!).copyTo(file, overwrite = true)
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    val downloadUrl: Task<Uri>
        get() = file.let {
            // A file: Uri, where Firebase gives an https URL.
            if (it.isFile) Tasks.forResult(Uri.fromFile(it))
            else Tasks.forException(FileNotFoundException("Nothing stored at $path"))
        }
}
