// Stand-in for Firebase Firestore: an in-process document database, one per process.
// Values read back as Firestore gives them: whole numbers as Long, maps as HashMap, lists as ArrayList.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.TreeMap

class FirebaseFirestore private constructor() {

    // Stored documents are never changed in place: a write stores a new copy.
    private val collections = HashMap<String, TreeMap<String, Map<String, Any?>>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    internal fun <T> documents(collectionPath: String, block: (TreeMap<String, Map<String, Any?>>) -> T): T =
        synchronized(this) { block(collections.getOrPut(collectionPath) { TreeMap() }) }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val path: String,
    private val ids: List<Any>? = null
) {

    // FieldPath.documentId() is the only field path here, so this filters by document id.
    fun whereIn(fieldPath: FieldPath, values: List<Any>) = Query(db, path, values)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(db.documents(path) { docs ->
        docs.filterKeys { ids == null || it in ids }.map { (id, fields) -> QueryDocumentSnapshot(id, fields) }
    }))
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) : Query(db, path) {

    fun document(documentPath: String) = DocumentReference(db, path, documentPath)
}

class DocumentReference internal constructor(
    private val db: FirebaseFirestore,
    private val collectionPath: String,
    private val id: String
) {

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, db.documents(collectionPath) { it[id] }))

    fun set(data: Map<String, Any?>): Task<Void> {
        db.documents(collectionPath) { it[id] = copyFields(data) }
        return done()
    }

    /**
     * Firestore fails a missing document with FirebaseFirestoreException NOT_FOUND; this fails
     * with NoSuchElementException.
     */
    fun update(data: Map<String, Any?>): Task<Void> = db.documents(collectionPath) { docs ->
        val old = docs[id] ?: return@documents Tasks.forException(
            NoSuchElementException("No document to update: $collectionPath/$id"))
        // Firestore treats dotted keys as nested field paths and applies FieldValue sentinels;
        // here each key replaces a top-level field as given.
        docs[id] = HashMap(old).apply { putAll(copyFields(data)) }
        done()
    }
}

class FieldPath private constructor() {

    companion object {
        private val DOCUMENT_ID = FieldPath()

        @JvmStatic
        fun documentId() = DOCUMENT_ID
    }
}

open class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {

    open val data: MutableMap<String, Any>?
        get() = fields?.let { copyFields(it) }

    fun exists() = fields != null

    fun get(field: String): Any? = copyValue(fields?.get(field))
}

class QueryDocumentSnapshot internal constructor(id: String, fields: Map<String, Any?>) : DocumentSnapshot(id, fields) {

    override val data: MutableMap<String, Any>
        get() = super.data!!
}

class QuerySnapshot internal constructor(private val snapshots: List<QueryDocumentSnapshot>) :
    Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot>
        get() = snapshots

    override fun iterator() = snapshots.iterator()
}

// A Task<Void> succeeds with null, which the Java API's annotations don't allow for.
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
private fun done(): Task<Void> = Tasks.forResult(null)

@Suppress("UNCHECKED_CAST")
private fun copyFields(fields: Map<String, Any?>) = copyValue(fields) as HashMap<String, Any>

private fun copyValue(value: Any?): Any? = when (value) {
    is Int, is Short, is Byte -> (value as Number).toLong()
    is Float -> value.toDouble()
    is Map<*, *> -> value.entries.associateTo(HashMap<String, Any?>()) { (k, v) -> k as String to copyValue(v) }
    is Collection<*> -> value.mapTo(ArrayList()) { copyValue(it) }
    else -> value
}
