/*
 * Parse SDK object subclass stored under the "StoryPage" class name, with no typed accessors of
 * its own.
 */
package ru.ralvodex.mozen.domain.entity.stories;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("StoryPage")
public final class StoryPage extends ParseObject {

}
