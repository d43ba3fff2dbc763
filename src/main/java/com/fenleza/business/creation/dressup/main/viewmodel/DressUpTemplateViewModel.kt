/*
 * Loads dressing templates for a gender key. It shows up to three random matching dressings on the
 * main page and keeps the full template list in state. Templates come from one of three sources: a
 * per-gender in-memory response, the disk cache (read only on the first call), or a network
 * request. Responses with status 0 are saved to a per-gender preferences entry as JSON, so a later
 * first call can show them without waiting for the network.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import android.content.SharedPreferences

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.GetDressingTemplateRequest
import butterfly.api.aigc.creation.kotlin.GetDressingTemplateResponse
import butterfly.api.common.dressing.kotlin.RefDressingTemplate

import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DressUpTemplateViewModel : AssemViewModel<DressUpTemplateImageState>() {
    private val preferences: SharedPreferences
    /**
     * Cleared after the first loadDressTemplate call, so the disk cache is read at most once per
     * view model, whatever gender that first call asked for.
     */
    private var initialLoad = true
    /**
     * In-memory responses with status 0, one slot per gender key; a non-null slot skips the
     * network for that gender.
     */
    private var maleResponse: GetDressingTemplateResponse? = null
    private var femaleResponse: GetDressingTemplateResponse? = null
    private var otherResponse: GetDressingTemplateResponse? = null

    companion object {
        private const val KEY_PREFERENCE_NAME = "sp_dress_up"
        private const val KEY_CACHE_TEMPLATE_MALE = "key_cache_template_male"
        private const val KEY_CACHE_TEMPLATE_FEMALE = "key_cache_template_female"
        private const val KEY_CACHE_TEMPLATE_OTHER = "key_cache_template_other"
    }

    init {
        val context =
            ProcessContext.getApplication()
        // These preferences back every cache read and write in this class.
        preferences = KevaPreferencesCache.getPreferences(
            context, KEY_PREFERENCE_NAME
        )
    }

    override fun createInitialState(): DressUpTemplateImageState =
        DressUpTemplateImageState()

    /** 请求接口拉取模板列表，并按性别缓存接口返回 */
    suspend fun loadDressTemplate(sender: String) {
        withContext(Dispatchers.IO) {
            // Any sender other than "female" or "male" shares the other slot, the other cache key
            // and the unfiltered dressing pick.
            val currentResponse = when (sender) {
                "female" -> femaleResponse
                "male" -> maleResponse
                else -> otherResponse
            }

            var loadedFromCache = false
            // 首次进入，从缓存加载
            if (initialLoad) {
                val localTemplates = loadCachedTemplates(sender)
                if (!localTemplates.isNullOrEmpty()) {
                    val filteredDressings = buildFilteredDressings(localTemplates, sender)
                    setState {
                        this.copy(
                            mainPageDressTemplateImages = filteredDressings,
                            refDressingTemplates = localTemplates
                        )
                    }
                    loadedFromCache = true
                }
            }
            // Set before the network step, so a failed request still never reads the cache again.
            initialLoad = false

            // A response kept from an earlier call draws a new random pick and rewrites the cache
            // without a request.
            if (currentResponse != null) {
                applyResponse(currentResponse, sender)
                updateTemplates(currentResponse)
                return@withContext
            }

            val invoke: GetDressingTemplateRequest = GetDressingTemplateRequest(
                gender = sender
            )
            try {
                // Blocking call, kept off the main thread by the enclosing IO context.
                val response = AigcApiService.getDressingTemplateSync(request = invoke)
                // Only status 0 is stored and shown. Other statuses and thrown errors leave state
                // as it was, apart from any cached dressings already shown.
                if (response.statusInfo.statusCode == 0) {
                    when (sender) {
                        "female" -> femaleResponse = response
                        "male" -> maleResponse = response
                        else -> otherResponse = response
                    }

                    // 已从缓存展示时不再刷新展示列表
                    if (!loadedFromCache) {
                        applyResponse(response, sender)
                    }
                    updateTemplates(response)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    private fun updateTemplates(
        response: GetDressingTemplateResponse
    ) {
        if (response.statusInfo.statusCode != 0) return
        val templates = response.refDressingTemplates

        // Replaces only the template list; the picked dressings stay as they were.
        setState { this.copy(refDressingTemplates = templates) }
    }

    private fun applyResponse(
        response: GetDressingTemplateResponse,
        sender: String
    ) {
        val filteredDressings = buildFilteredDressings(response.refDressingTemplates, sender)
        saveCachedTemplates(response.refDressingTemplates, sender)
        setState { this.copy(mainPageDressTemplateImages = filteredDressings) }
    }

    // 展开所有模板中的服装，按性别过滤后随机取 3 条
    private fun buildFilteredDressings(
        templates: List<RefDressingTemplate>,
        gender: String
    ): List<DressingWithId> {
        val filteredDressings = mutableListOf<DressingWithId>()
        // Example: templates holding 5 male and 2 female dressings. With sender "male", the 5 are
        // shuffled and 3 are kept; with "other", 3 are taken from all 7.
        templates.flatMap { template ->
            template.refDressingInfo.map { dressing -> DressingWithId(dressing, template.id) }
        }.filter { dressingWithId ->
            when (gender) {
                "male" -> dressingWithId.dressing.gender == "male"
                "female" -> dressingWithId.dressing.gender == "female"
                else -> true
            }
        }.shuffled().let { maleDressings ->
            filteredDressings.addAll(maleDressings.take(3))
        }

        // Holds fewer than 3 when fewer dressings match, and is empty for an empty template list.
        return filteredDressings
    }

    private fun loadCachedTemplates(gender: String): List<RefDressingTemplate>? {
        val key = when (gender) {
            "male" -> KEY_CACHE_TEMPLATE_MALE
            "female" -> KEY_CACHE_TEMPLATE_FEMALE
            else -> KEY_CACHE_TEMPLATE_OTHER
        }

        // A missing key gives null JSON. Gson then returns null, and toList throws; the catch
        // turns that into null, the same as for malformed JSON.
        val json = preferences.getString(key, null)
        return try {
            GsonFactory.GSON.fromJson(json, Array<RefDressingTemplate>::class.java).toList()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun saveCachedTemplates(
        templates: List<RefDressingTemplate>,
        sender: String
    ) {
        // A serialization failure skips the write and leaves the previous cache entry in place.
        val json = try {
            GsonFactory.GSON.toJson(templates)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        // Uses the same gender-to-key mapping that loadCachedTemplates reads.
        val key = when (sender) {
            "male" -> KEY_CACHE_TEMPLATE_MALE
            "female" -> KEY_CACHE_TEMPLATE_FEMALE
            else -> KEY_CACHE_TEMPLATE_OTHER
        }

        preferences.edit().putString(key, json).apply()
    }

}
