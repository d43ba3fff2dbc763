/*
 * Loads the theme list for a scene off the main thread, turns it into display items and tracks
 * which theme word is selected, publishing results through live data. fetchThemeList stores an
 * optional preselected id, then runs doRequest, which hands a successful response to
 * applyThemeList to rebuild the shared items list and mark up to four random words as shown
 * outside. onThemeSelected, markSelected and clearSelection then edit that same list, so they only
 * have entries to change after a fetch has filled it. Every change posts a fresh copy of items.
 */
package com.fenleza.business.prompt.prompt_impl.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.effect_svr.kotlin.ThemeListRequest
import butterfly.api.aigc.effect_svr.kotlin.ThemeListResponse
import butterfly.api.common.effect.kotlin.ThemeScene
import butterfly.api.common.effect.kotlin.ThemeStatus
import com.fenleza.business.prompt.prompt_impl.theme.ThemeItem
import com.fenleza.business.prompt.prompt_impl.theme.ThemeTitleItem
import com.fenleza.business.prompt.prompt_impl.theme.ThemeWordItem
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.vm.AtomicMutableLiveData
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import com.bytedance.tux.util.findFragmentActivity
import com.ss.android.agilelogger.ALog
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers

class ThemeWordViewModel : ViewModel() {
    companion object {
        /**
         * Returns null when the context is null or no fragment activity is found; otherwise the
         * instance is scoped to that activity, so its fragments share one.
         */
        fun fromContext(context: Context?): ThemeWordViewModel? {
            return context?.findFragmentActivity()?.let {
                ViewModelProvider(it).get(ThemeWordViewModel::class.java)
            }
        }
    }

    val promptLiveData: AtomicMutableLiveData<String> = AtomicMutableLiveData()
    var selectedItem: ThemeWordItem? = null
        private set
    //当前选中的theme id
    private var selectedThemeId: Long? = null
    //原始theme列表
    private val items: CopyOnWriteArrayList<ThemeItem> = CopyOnWriteArrayList()
    //theme列表的副本
    val itemsLiveData: AtomicMutableLiveData<List<ThemeItem>> = AtomicMutableLiveData()

    private suspend fun doRequest(scene: ThemeScene) {
        val resp = AigcApiService.themeListSync(
            ThemeListRequest(0, 200, scene)
        )
        // A non-zero status throws instead of applying, so the failure reaches the catch in
        // fetchThemeList.
        if (resp.statusInfo.statusCode != 0) {
            throw IllegalStateException("get theme list failed")
        } else {
            applyThemeList(resp, scene)
        }
    }

    private fun applyThemeList(resp: ThemeListResponse, scene: ThemeScene) {
        when (scene) {
            ThemeScene.Txt2Img, ThemeScene.GroupPhoto -> {
                // Only Online themes are kept, each starting unselected.
                val newList = resp.themes.filter { it.status == ThemeStatus.Online }.map {
                    ThemeWordItem(it.id, it.title, it.icon, false)
                }
                items.clear()
                items.addAll(newList)
                // take(4) returns fewer when fewer exist; for example, three online themes all
                // become outer.
                val outerList = newList.filterIsInstance<ThemeWordItem>().shuffled().take(4).toMutableList()
                outerList.forEach {
                    it.showOuter = true
                }

                //进入时带入的选中theme不在外露列表中，则替换第一个并显示
                val graySelectTheme = newList.firstOrNull { it.wordId == selectedThemeId }
                // Finding graySelectTheme means newList, and so outerList, has at least one entry,
                // so removeAt(0) always has an element to drop.
                if (selectedThemeId != null && graySelectTheme != null) {
                    if (outerList.none { it.wordId == selectedThemeId }) {
                        outerList.removeAt(0).showOuter = false
                        graySelectTheme.showOuter = true
                        graySelectTheme.selected = true
                        selectedItem = graySelectTheme
                        outerList.add(0, graySelectTheme)
                    }
                }
            }
            ThemeScene.Portrait -> {
                val newList = ArrayList<ThemeItem>()
                // Each group adds a title item followed by its online words, and the four outer
                // picks are drawn across all groups together.
                resp.groupThemes.forEach {
                    val groupList = listOf<ThemeItem>(
                        ThemeTitleItem(it.groupTitle)
                    ) +
                            it.themes.filter { it.status == ThemeStatus.Online }.map { theme ->
                                ThemeWordItem(
                                    theme.id,
                                    theme.title,
                                    theme.icon,
                                    false,
                                    !theme.isCommonTheme
                                )
                            }
                    newList.addAll(groupList)
                }
                items.clear()
                items.addAll(newList)
                val outerList = newList.filterIsInstance<ThemeWordItem>().shuffled().take(4)
                outerList.forEach {
                    it.showOuter = true
                }
            }
            else -> return
        }
        // Reached only by the two handled branches; other scenes return early and leave items and
        // itemsLiveData untouched.
        itemsLiveData.postValue(items.toMutableList())
    }

    fun fetchThemeList(themeScene: ThemeScene, selectedThemeId: Long?) {
        // Set before launching so applyThemeList can match it when the response arrives.
        this.selectedThemeId = selectedThemeId
        viewModelScope.launchSafely(Dispatchers.IO) {
            try {
                ViewModelUtil.tryDo(3) {
                    doRequest(themeScene)
                }
            } catch (e: Exception) {
                ALog.e("PromptThemeWordViewModel", e.message)
            }
        }
    }

    /**
     * Acts as a toggle. Tapping a selected word clears the selection and posts "". Tapping an
     * unselected word selects it and posts its wordContent only when needAppendText is true;
     * otherwise it also posts "".
     */
    fun onThemeSelected(selectedItem: ThemeWordItem) {
        if (selectedItem.selected) {
            //Selected to Unselected
            clearSelection()
        } else {
            //Unselected to Selected
            markSelected(selectedItem)
            if (selectedItem.needAppendText) {
                promptLiveData.postValue(selectedItem.wordContent)
                return
            }
        }
        promptLiveData.postValue("")
    }

    private fun markSelected(item: ThemeWordItem) {
        // Passes the previous selection as currentInspireEntry, so this call must run before
        // selectedItem is reassigned below.
        InspirePromptReporter.updateFields(
            selectedInspireEntry = item.wordContent,
            inspirationType = 1,
            currentInspireEntry = selectedItem?.wordContent ?: "",
            inspirationStatus = "manual"
        )
        selectedItem = item
        // CopyOnWriteArrayList iterates over a snapshot, so replacing entries inside the loop does
        // not disturb it. The first pass unselects everything; the second selects every entry with
        // a matching wordId.
        items.forEachIndexed { index, themeItem ->
            if (themeItem is ThemeWordItem && themeItem.selected) {
                val clone = themeItem.copy(selected = false)
                items[index] = clone
            }
        }
        items.forEachIndexed { index, themeItem ->
            if (themeItem is ThemeWordItem && themeItem.wordId == item.wordId) {
                val clone = themeItem.copy(selected = true)
                items[index] = clone
            }
        }
        itemsLiveData.postValue(items.toMutableList())
    }

    /**
     * Resets the reporter with inspirationType 0 and replaces each selected entry with an
     * unselected copy.
     */
    fun clearSelection() {
        InspirePromptReporter.updateFields(
            selectedInspireEntry = "",
            inspirationType = 0,
            currentInspireEntry = ""
        )
        selectedItem = null
        items.forEachIndexed { index, themeItem ->
            if (themeItem is ThemeWordItem && themeItem.selected) {
                val themeClone = themeItem.copy(selected = false)
                items[index] = themeClone
            }
        }
        itemsLiveData.postValue(items.toMutableList())
    }
}
