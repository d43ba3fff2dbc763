/*
 * Shows recommended prompt words in a wrapping, non-scrolling grid. A caller sets a scene type to
 * load words and registers a callback to receive the word the user picks. Words come from the view
 * model's live data into the items list that the adapter shares. Tapping the refresh icon requests
 * new words for the current scene, and tapping a word reports it and then passes its text to the
 * callback. No words appear until setSceneType is called, because only that starts observing.
 */
package com.fenleza.business.prompt.prompt_impl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.inspire.kotlin.SceneType
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.binder.PromptItemBinder
import com.fenleza.business.prompt.prompt_impl.theme.PromptWord
import com.fenleza.business.prompt.prompt_impl.vm.PromptRecommendWordViewModel
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class PromptRecommendWordWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The adapter reads this same list, so updates clear and refill it in place instead of
     * replacing it.
     */
    private val items: MutableList<Any> = mutableListOf()
    private val adapter = MultiTypeAdapter().apply {
        setItems(this@PromptRecommendWordWidget.items)
        register(PromptWord::class.java, PromptItemBinder(::onWordClicked))
    }
    /**
     * Nullable: if obtain returns null, refreshes and observation quietly do nothing.
     */
    private val viewModel: PromptRecommendWordViewModel? by lazy { PromptRecommendWordViewModel.obtain(context) }
    /**
     * Read by the refresh icon; it keeps this default until setSceneType replaces it.
     */
    private var sceneType: SceneType = SceneType.TxtPortrait
    private var callback: ((prompt: String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(PromptResources.LayoutRes.promptRecommendWordWidget, this, true)

        findViewById<RecyclerView>(PromptResources.Id.recommendWordList)?.apply {
            this.layoutManager = object : FlexboxLayoutManager(context) {
                // Returning false makes the list lay out every word at full height instead of
                // scrolling inside the widget.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            this.adapter = this@PromptRecommendWordWidget.adapter
        }

        findViewById<LottieAnimationView>(PromptResources.Id.refreshIcon)?.apply {
            setMargins(DimensionUtils.dpToPx(12))
        }

        // Plays the icon animation first, then asks for fresh words for whatever scene is
        // currently stored.
        findViewById<LottieAnimationView>(PromptResources.Id.refreshIcon)?.setDebouncedClickListener {
            findViewById<LottieAnimationView>(PromptResources.Id.refreshIcon)?.playAnimation()
            loadRecommendWords()
        }
    }

    private fun loadRecommendWords() {
        viewModel?.refreshPrompt(sceneType)
        InspirePromptReporter.reportRefreshInspire(context)
    }

    /**
     * Passes the word's text, a fixed 2 and a manual entrance to the reporter before invoking the
     * callback. The click is reported even when no callback is set.
     */
    private fun onWordClicked(word: PromptWord) {
        InspirePromptReporter.updateFields(
            word.text,
            2,
            extraParams = mapOf("source" to "", "prompt_to_conf" to word.text, "entrance" to "manual")
        )
        callback?.invoke(word.text)
        InspirePromptReporter.reportClickInspireEntry(context)
    }

    /**
     * The observer is tied to the hosting activity's lifecycle. Nothing is observed if the context
     * has no fragment activity.
     */
    private fun observeWords() {
        context.findFragmentActivity()?.let { activity ->
            viewModel?.promptsLiveData?.observe(activity as LifecycleOwner) { t ->
                if (t.isNullOrEmpty().not()) {
                    findViewById<RecyclerView>(PromptResources.Id.recommendWordList)?.let {
                        it.visible()
                    }
                    items.clear()
                    // The unchecked cast lets the PromptWord list fill the adapter's untyped list.
                    items.addAll(t as Collection<Any>)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Stores the scene first so later refresh taps use it, then starts observing and requests the
     * first batch.
     */
    fun setSceneType(sceneType: SceneType) {
        this.sceneType = sceneType
        observeWords()
        viewModel?.refreshPrompt(sceneType)
    }

    fun setCallback(wordSelectedCallback: (prompt: String) -> Unit) {
        callback = wordSelectedCallback
    }

    companion object
}
