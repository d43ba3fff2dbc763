/*
 * Exercises Mota's request flows, each collected to a list with runBlocking so the order of
 * emissions can be compared. A mutation emits its optimistic data first and then the fetched
 * result. A failing mutation is tried once plus its retry count, then emits a single error. A
 * query first emits what the cache holds under its request's key, then the fresh fetch, which is
 * written back to the cache.
 */
package com.bytedance.mota

import com.bytedance.mota.config.CacheKeyInfo
import com.bytedance.mota.context.CacheElement
import com.bytedance.mota.context.CacheWithMapper
import com.bytedance.mota.context.MotaContext
import com.bytedance.mota.context.withOptimisticData
import com.bytedance.mota.runner.RunRequest
import com.bytedance.mota.runner.Success
import com.bytedance.mota.storage.cache.Cache
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MotaTest {

    data class Liked(val liked: Boolean, val count: Int) : Mutation.MutationData

    /**
     * Mutation whose fetch runs the given lambda on each attempt; retries becomes the retry count
     * in its fetch policy.
     */
    private class LikeMutation(private val retries: Int, private val send: () -> Liked) : Mutation<Liked> {
        override val fetchPolicy = CacheKeyInfo(retryCount = retries)
        override suspend fun fetch(context: MotaContext): Liked = send()
    }

    @Test
    fun mutationShowsItsOptimisticDataThenTheServersAnswer() {
        val mota = Mota()
        val results = runBlocking {
            mota.mutate(LikeMutation(0) { Liked(true, 11) })
                .withOptimisticData(Liked(true, 10))
                .fetch()
                .toList()
        }
        assertEquals(listOf(Liked(true, 10), Liked(true, 11)), results.map { (it as Success).data })
    }

    @Test
    fun failingMutationIsRetriedThenEndsInItsError() {
        var attempts = 0
        val results = runBlocking {
            // With a retry count of 2 the lambda runs three times, one attempt plus two retries,
            // and each attempt throws.
            Mota().mutate(LikeMutation(2) { attempts++; throw IllegalStateException("offline") })
                .fetch()
                .toList()
        }
        assertEquals(3, attempts)
        assertEquals(1, results.size)
        assertFalse(results[0] is Success)
        assertEquals("offline", results[0].error?.message)
    }

    data class Profile(val name: String) : Operation.OperationData

    private class ProfileQuery(private val name: String) : Query<Profile> {
        override suspend fun fetch(context: MotaContext) = Profile(name)
    }

    /**
     * In-memory Cache that exposes its map, so the test can seed it and read back what the request
     * wrote.
     */
    private class MapCache : Cache<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        override fun get(key: String): Any? = map[key]
        override fun put(key: String, value: Any?) {
            map[key] = value
        }
    }

    @Test
    fun queryAnswersFromTheCacheFirstThenRefreshesIt() {
        val mota = Mota()
        val cache = MapCache()
        // The cache element is added to the context from mota.create(), so the request run with
        // this context reads and writes this MapCache.
        val context = mota.create() + CacheElement<Profile, Any?, ProfileQuery>().apply {
            this.cache = CacheWithMapper<Profile, Any?, ProfileQuery>(cache, null, null, Profile::class.java, Any::class.java as Class<Any?>)
        }
        val request = RunRequest(ProfileQuery("fresh"), context, mota)
        // Seeded under the request's own cache key, so the first emission comes from here.
        cache.put(request.cacheKey, Profile("cached"))

        val results = runBlocking { request.flow().toList() }

        assertEquals(listOf(Profile("cached"), Profile("fresh")), results.map { (it as Success).data })
        assertEquals(Profile("fresh"), cache.map[request.cacheKey])
        assertTrue(results.all { it.request === request })
    }
}
