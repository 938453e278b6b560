/*
 * Stores any Moshi-serializable object in a text column as JSON, using one adapter built once per
 * instance from the given class.
 */
package ru.ralvodex.mozen.persistence.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.sqldelight.ColumnAdapter

open class JsonColumnAdapter<T : Any>(
    moshi: Moshi,
    clazz: Class<T>
): ColumnAdapter<T, String> {
    val adapter: JsonAdapter<T> = moshi.adapter<T>(clazz, Util.NO_ANNOTATIONS, null)

    override fun encode(value: T): String {
        return adapter.toJson(value)
    }

    override fun decode(data: String): T {
        // fromJson returns null for the JSON literal null, and that case becomes an
        // IllegalStateException instead of a null value.
        return adapter.fromJson(data) ?: error("wtf")
    }
}
