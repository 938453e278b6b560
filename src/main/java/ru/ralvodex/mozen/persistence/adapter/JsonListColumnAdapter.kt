/*
 * Stores a list of Moshi-serializable objects in a text column as a single JSON array.
 */
package ru.ralvodex.mozen.persistence.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.sqldelight.ColumnAdapter

open class JsonListColumnAdapter<T : Any>(
    moshi: Moshi,
    clazz: Class<T>
): ColumnAdapter<List<T>, String> {
    /**
     * Types.newParameterizedType builds the List<T> type at runtime, because the erased type
     * parameter alone cannot tell Moshi the element class.
     */
    val adapter: JsonAdapter<List<T>> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, clazz), Util.NO_ANNOTATIONS, null)

    override fun encode(value: List<T>): String {
        return adapter.toJson(value)
    }

    override fun decode(data: String): List<T> {
        // A stored JSON null becomes an IllegalStateException, while an empty array decodes to an
        // empty list.
        return adapter.fromJson(data) ?: error("wtf")
    }
}
