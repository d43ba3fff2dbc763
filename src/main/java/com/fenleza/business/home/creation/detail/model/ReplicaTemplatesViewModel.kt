/*
 * Keeps the artwork list for a replica templates screen and publishes it, along with paging and
 * error flags, through LiveData. initialize seeds the list, offset and user id once. Each loadMore
 * call then fetches up to 20 more artworks, excluding ids already held, and appends them. The two
 * remove methods drop entries locally and republish the list. Every update uses postValue, so
 * these methods can run off the main thread.
 */
package com.fenleza.business.home.creation.detail.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.community.artwork.kotlin.ArtWorkScene
import butterfly.api.community.artwork.kotlin.GetArtWorkListForHomeRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.extensions.addAllSafe
import com.bytedance.flow.butterfly.gson.GsonHelper
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.gson.JsonArray
import java.util.concurrent.CopyOnWriteArrayList

class ReplicaTemplatesViewModel : ViewModel() {
	@Volatile
	private var initialized = false
	private var userId: Long = 0
	private var offset: Long = 0
	private var loadingMore = false
	private var hasMore = true
		set(value) {
			field = value
			// Each assignment, even of an unchanged value, is pushed to hasMoreLiveData observers.
			hasMoreLiveData.postValue(value)
		}
	val artworkLiveData = MutableLiveData<List<Artwork>?>()
	val hasMoreLiveData = MutableLiveData<Boolean?>()
	val errorLiveData = MutableLiveData<Boolean?>()
	/**
	 * Copy-on-write lets loadMore iterate ids while a removal runs on another thread without a
	 * ConcurrentModificationException.
	 */
	val artworks = CopyOnWriteArrayList<Artwork>()
	fun removeArtwork(artworkId: Long?) {
		if (artworkId == null) {
			return
		}
		// Only the first artwork with a matching id is removed; if nothing matches, the list stays
		// as it is and nothing is posted.
		val index = artworks.indexOfFirst { it.baseInfo.artworkId == artworkId }
		if (index >= 0) {
			artworks.removeAt(index)
			// Posts the live list instance itself, not a snapshot.
			artworkLiveData.postValue(artworks)
		}
	}

	@Synchronized
	fun initialize(userId: Long?, artworks: List<Artwork>?, offset: Long?) {
		// Only the first call takes effect; later calls are ignored even if they carry other data.
		// The model stays marked initialized even when the seeding below fails.
		if (initialized) {
			return
		}
		initialized = true
		// A null user id or offset falls back to 0.
		this.userId = userId ?: 0
		this.offset = offset ?: 0
		try {
			this.artworks.clear()
			this.artworks.addAllSafe(artworks)
			artworkLiveData.postValue(this.artworks)
		} catch (exception: Exception) {
			ApmErrorReporter.reportError(exception)
		}
	}

	fun removeArtworksByCreator(creatorId: Long?) {
		if (creatorId == null) {
			return
		}
		artworks.removeAll { it.baseInfo.creator.userId == creatorId }
		// Posted even when no artwork matched the creator.
		artworkLiveData.postValue(artworks)
	}

	fun loadMore() {
		if (!hasMore) {
			return
		}
		// Stops a second request from starting while one is in flight; the success path and
		// failureCallback both clear the flag.
		if (loadingMore) {
			return
		}
		loadingMore = true
		viewModelApiCall {
			apiCall = {
				// Ids of the artworks already shown, so the server skips them
				val artworkIds = JsonArray().apply {
					artworks.forEach { artwork ->
						add(artwork.baseInfo.artworkId)
					}
				}
				val request = GetArtWorkListForHomeRequest(
					limit = 20L,
					scene = ArtWorkScene.SingleBlock,
					blockId = userId,
					excludeIds = GsonHelper.toJson(artworkIds),
					gender = GenderManager.getGender(),
				)
				val response = CommunityApiService.getArtWorkListSync(request)
				if (response.statusInfo.statusCode != 0) {
					// A non-zero status stops the call here, before offset, hasMore or the list
					// change.
					error("status code: ${response.statusInfo.statusMsg}")
				}
				val block = response.blocks.firstOrNull()
				offset = block?.offset ?: 0
				hasMore = block?.hasMore == true
				val list = block?.artworks ?: emptyList()
				artworks.addAllSafe(list)
				artworkLiveData.postValue(artworks.distinctBy { it.baseInfo.artworkId })
				loadingMore = false
			}
			// Signals the error to observers; hasMore is left as it was, so a later loadMore can
			// try again.
			failureCallback = {
				errorLiveData.postValue(true)
				loadingMore = false
			}
		}
	}
}
