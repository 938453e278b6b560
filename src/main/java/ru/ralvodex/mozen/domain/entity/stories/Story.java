/*
 * Parse SDK object subclass stored under the "Story" class name, with no typed accessors of its
 * own.
 */
package ru.ralvodex.mozen.domain.entity.stories;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Story")
public final class Story extends ParseObject {

}
