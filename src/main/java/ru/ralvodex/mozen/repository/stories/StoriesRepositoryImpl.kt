/*
 * Fetches published stories and story pages from Parse on the IO dispatcher and keeps results in
 * memory for five minutes. stories() keeps one list with one fetch time. getPages keys each result
 * by a SHA-256 hex digest of the query's string form, each with its own timestamp. On failure both
 * flows log and emit an empty list without touching the cache, while cancellation is rethrown.
 */
package ru.ralvodex.mozen.repository.stories

import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.ralvodex.mozen.domain.entity.stories.Story
import ru.ralvodex.mozen.domain.entity.stories.StoryPage
import timber.log.Timber

class StoriesRepositoryImpl : StoriesRepository {

  private var stories = listOf<Story>()

  private val pagesByQueryHash = mutableMapOf<String, List<StoryPage>>()
  /**
   * Starts at 0, so the first call fetches; it is set only after a successful fetch.
   */
  private val lastFetchMillis = AtomicLong()
  private val queryTimestamps = mutableMapOf<String, AtomicLong>()

  /**
   * Within 300000 ms of the last successful fetch the stored list is re-emitted, even if that
   * fetch found no stories.
   */
  override fun stories(): Flow<List<Story>> = flow {
    val currentTimeMillis = System.currentTimeMillis()
    // Cache for 5 minutes
    if (currentTimeMillis - lastFetchMillis.get() < 300000) {
      emit(stories)
      return@flow
    }

    val query = ParseQuery.getQuery(Story::class.java).apply {
      include("pages")
      whereEqualTo("published", true)
      orderByDescending("sortWeight")
    }
    try {
      // Keeps only stories whose pages relation has entries, running one count query per story.
      val result = query.find().filter { story ->
        story.getRelation<ParseObject>("pages").query.count() > 0
      }
      stories = result
      lastFetchMillis.set(currentTimeMillis)
      emit(result)
      return@flow
    } catch (e: ParseException) {
      Timber.tag("StoriesRepository").d(e, "Error fetching stories")
    } catch (e: kotlinx.coroutines.CancellationException) {
      // a collector that took what it needed (first, take) is not a failed fetch
      throw e
    } catch (e: Exception) {
      Timber.tag("StoriesRepository").d(e, "Error fetching stories")
    }
    // Reached only after a logged failure; the earlier cached stories are not emitted here.
    emit(emptyList())
  }.flowOn(Dispatchers.IO)

  override fun getPages(query: ParseQuery<StoryPage>): Flow<List<StoryPage>> = flow {
    val currentTimeMillis = System.currentTimeMillis()
    // Two queries share a cache entry only when their toString() output matches.
    val cacheKey = MessageDigest.getInstance("SHA-256")
      .digest(query.toString().toByteArray())
      .joinToString("") { "%02x".format(it) }

    // Cache for 5 minutes
    if (pagesByQueryHash.containsKey(cacheKey) &&
      queryTimestamps[cacheKey]?.let { currentTimeMillis - it.get() < 300000 } == true
    ) {
      // An entry stored at t=0 is served until t=299999 ms and fetched again at t=300000.
      Timber.d("Returning cached pages for query hash: $cacheKey")
      emit(pagesByQueryHash[cacheKey] ?: emptyList())
      return@flow
    }

    try {
      // These filters change the caller's query after the key was computed, so the key reflects
      // the query as passed in.
      query.whereEqualTo("published", true).orderByDescending("sortWeight")
      val pages = query.find()
      // Cache the results
      pagesByQueryHash[cacheKey] = pages
      queryTimestamps[cacheKey] = AtomicLong(currentTimeMillis)

      emit(pages)
      return@flow
    } catch (e: ParseException) {
      Timber.tag("StoriesRepository").d(e, "Error fetching story pages")
    } catch (e: kotlinx.coroutines.CancellationException) {
      throw e
    } catch (e: Exception) {
      Timber.tag("StoriesRepository").d(e, "Error fetching story pages")
    }
    emit(emptyList())
  }.flowOn(Dispatchers.IO)
}
