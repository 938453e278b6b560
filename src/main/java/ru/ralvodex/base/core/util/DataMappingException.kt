/*
 * Unchecked exception that carries only a message and no cause.
 */
package ru.ralvodex.base.core.util

class DataMappingException(message: String) : RuntimeException(message)
