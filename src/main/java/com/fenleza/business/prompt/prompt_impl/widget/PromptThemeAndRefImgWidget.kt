/*
 * Shows a theme-word row and a reference-portrait slot, and hands picked photos to the prompt view
 * models. Callers start it with fetchThemeList, which records the scene, subscribes to the word
 * and reference LiveData on the hosting FragmentActivity, and asks the word view model for themes.
 * Picking a photo goes through the album service, which feeds the reference and upload view
 * models. The reference observer then shows or hides the image frame and closes the album dialog.
 * markLocked and setAlbumType change how later clicks, hint texts and reference updates behave.
 * setExpanded and collapsePanel fade the options panel in and out.
 */
package com.fenleza.business.prompt.prompt_impl.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import butterfly.api.common.effect.kotlin.ThemeScene
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.resource.kotlin.Image

import com.fenleza.resource.ResourceStrings
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.activity.adjust.calculateFitSize
import com.fenleza.business.prompt.prompt_impl.binder.PromptThemeAllCell
import com.fenleza.business.prompt.prompt_impl.binder.PromptThemeLoadingCell
import com.fenleza.business.prompt.prompt_impl.binder.PromptThemeTitleCell
import com.fenleza.business.prompt.prompt_impl.binder.PromptThemeWordCell
import com.fenleza.business.prompt.prompt_impl.launcher.ReferImageLauncher
import com.fenleza.business.prompt.prompt_impl.theme.ThemeItem
import com.fenleza.business.prompt.prompt_impl.theme.ThemeLoadingItem
import com.fenleza.business.prompt.prompt_impl.theme.ThemeSceneItem
import com.fenleza.business.prompt.prompt_impl.theme.ThemeWordItem
import com.fenleza.business.prompt.prompt_impl.vm.AvatarImageUploadViewModel
import com.fenleza.business.prompt.prompt_impl.vm.AvatarReferImageViewModel
import com.fenleza.business.prompt.prompt_impl.vm.ThemeWordViewModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.facescan.IFaceScanService
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.utils.imageFromUrl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.max

class PromptThemeAndRefImgWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ThemeListFetcher {
    
    /**
     * Panel bounds set in init from the screen size; setupPanelSize and setImage both read them.
     */
    private val layoutWidth: Int
    private val layoutHeight: Int
    
    /**
     * Each getter below runs its factory on first access and reuses that result afterwards,
     * including a null one.
     */
    private val wordViewModelLazy = lazy { ThemeWordViewModel.fromContext(context) }
    private val refImgViewModelLazy = lazy { AvatarReferImageViewModel.getInstance(context) }
    private val imgUploadViewModelLazy = lazy { AvatarImageUploadViewModel.getInstance(context) }
    
    private val wordViewModel: ThemeWordViewModel?
        get() = wordViewModelLazy.value
    
    private val refImgViewModel: AvatarReferImageViewModel?
        get() = refImgViewModelLazy.value
    
    private val imgUploadViewModel: AvatarImageUploadViewModel?
        get() = imgUploadViewModelLazy.value

    
    /**
     * Set by fetchThemeList and passed to the ThemeSceneItem added after the top words.
     */
    private var themeScene: ThemeScene = ThemeScene.Portrait
    /**
     * Once true, nothing shown here resets it: reference updates are ignored and the hint uses the
     * locked texts.
     */
    private var isLocked: Boolean = false
    private var expandCallback: ((Boolean) -> Unit)? = null
    /**
     * Kept so the reference observer can dismiss the album as soon as a reference is set.
     */
    private var albumDialog: DialogFragment? = null
    /**
     * Read when ll_portrait is clicked, so setAlbumType takes effect on the next click.
     */
    private var albumType = ReferImageTools.AI_PORTRAIT
    
    // Moves a selected word the row does not show ahead of the outer-shown words, and those ahead of the others
    private val comparator = compareBy<ThemeWordItem>({ !it.selected || it.showOuter }, { !it.showOuter })

    /**
     * The scene is stored before observing so the ThemeSceneItem built from the fetched list uses
     * this scene.
     */
    override fun fetchThemeList(scene: ThemeScene, initTheme: Long?) {
        themeScene = scene
        observeViewModels()
        wordViewModel?.fetchThemeList(scene, initTheme)
    }

    fun clearSelection() {
        wordViewModel?.clearSelection()
    }

    /**
     * The expand callback and the report run whether or not the container view exists.
     */
    fun setExpanded(isExpanded: Boolean) {
        findViewById<LinearLayout>(R.id.optionsContainer)?.gone()
        animateIn(findViewById<LinearLayout>(R.id.animationContainer), isExpanded)
        expandCallback?.invoke(isExpanded)
        InspirePromptReporter.reportExpandSubjectSelection(context)
    }
    
    /**
     * Hides both the pick button and the image frame; the reference observer then stops showing
     * them again.
     */
    fun markLocked() {
        isLocked = true
        findViewById<LinearLayout>(R.id.ll_portrait)?.gone()
        findViewById<RelativeLayout>(R.id.layout_img_upload_fl)?.gone()
    }
    
    /**
     * The options container reappears only in the end listener, so it waits the full 200 ms fade
     * even when isAnimated is false.
     */
    fun collapsePanel(isAnimated: Boolean) {
        animateOut(findViewById<LinearLayout>(R.id.animationContainer), isAnimated) {
            findViewById<LinearLayout>(R.id.optionsContainer)?.visible()
        }
    }

    fun getCurrentSelectedWord(): ThemeWordItem? = wordViewModel?.selectedItem

    /**
     * Alpha is reset to 0 before the view becomes visible, so it never flashes at full opacity.
     * When animated is false, only alpha runs and the view keeps its current translationY. Both
     * animators start after a 150 ms delay and run for 200 ms.
     */
    private fun animateIn(view: View?, animated: Boolean) {
        view ?: return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(view, ALPHA, 0f, 1f).apply {
            interpolator = InterpolatorHolder.defaultInterpolator()
        }.let { alpha ->
            ObjectAnimator.ofFloat(view, TRANSLATION_Y, view.translationY, 0f).apply {
                interpolator = InterpolatorHolder.defaultInterpolator()
            }.let { translationY ->
                AnimatorSet().apply {
                    if (animated) playTogether(alpha, translationY)
                    else playTogether(alpha)
                    duration = 200
                    startDelay = 150
                }.start()
            }
        }
    }
    
    /**
     * Slides the view down to 20 px while fading it out; when not animated, only alpha changes.
     * Visibility becomes GONE and end runs only when the set finishes. A null view returns at
     * once, and end is never called.
     */
    private fun animateOut(view: View?, animated: Boolean, end: () -> Unit) {
        view ?: return
        ObjectAnimator.ofFloat(view, ALPHA, 1f, 0f).apply {
            interpolator = InterpolatorHolder.defaultInterpolator()
        }.let { alpha ->
            ObjectAnimator.ofFloat(view, TRANSLATION_Y, view.translationY, 20f).apply {
                interpolator = InterpolatorHolder.defaultInterpolator()
            }.let { translationY ->
                AnimatorSet().apply {
                    if (animated) playTogether(alpha, translationY)
                    else playTogether(alpha)
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = View.GONE
                            end()
                        }
                    })
                    duration = 200
                }.start()
            }
        }
    }

    private fun setupPanelSize() {
        findViewById<RelativeLayout>(R.id.layout_img_upload_fl)?.setViewSize(layoutWidth, layoutHeight)
    }

    /**
     * Scrolling is turned off in both directions, so the row shows only what fits. Four loading
     * placeholders, the same as TOP_THEME_COUNT, stay until the first non-empty word list arrives.
     */
    private fun setupRecyclerView() {
        findViewById<PowerList>(R.id.themeList)?.let {
            it.itemAnimator = null
            it.layoutManager = object : LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollVertically() = false
                override fun canScrollHorizontally() = false
            }
            it.registerCells(
                PromptThemeWordCell::class.java,
                PromptThemeAllCell::class.java,
                PromptThemeTitleCell::class.java,
                PromptThemeLoadingCell::class.java
            )
            it.state.setItems(
                listOf(
                    ThemeLoadingItem(Unit),
                    ThemeLoadingItem(Unit),
                    ThemeLoadingItem(Unit),
                    ThemeLoadingItem(Unit)
                )
            )
        }
    }
    
    /**
     * The close icon calls setExpanded(true). Removing the image clears the reference and cancels
     * any upload in progress. The remove icon's touch area grows by 10 dp.
     */
    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.iv_close_theme_panel)?.setDebouncedClickListener({ setExpanded(true)})
        findViewById<LinearLayout>(R.id.ll_portrait)?.setDebouncedClickListener({
            if (albumType == ReferImageTools.AI_PORTRAIT){
                openPromptAlbum()
            } else {
                openAlbumPortrait()
            }
        })
        findViewById<ImageView>(R.id.iv_rm_img)?.setDebouncedClickListener({
            refImgViewModel?.clearReference()
            imgUploadViewModel?.cancelUpload()
        })
        findViewById<ImageView>(R.id.iv_rm_img)?.expandTouchArea(10.dp)
    }

    /**
     * On a pick, the upload starts before the reference is set. Setting the reference triggers the
     * observer, which shows the image and dismisses the album.
     */
    private fun openAlbumPortrait(){
        InspirePromptReporter.reportClickRefImg(context)
        albumDialog = ServiceLocator.getService(IAlbumService::class)?.showGroupPhotoReferAlbum { path, _ ->
            val image = Image("", path)
            val refImg = AvatarReferImage(image, Degree.Ref)
            imgUploadViewModel?.uploadImg(path)
            refImgViewModel?.setReference(refImg)
        }
    }

    /**
     * Without a FragmentActivity the pick is dropped after the album refresh. The face scan runs
     * on IO, and faceCount is 0 when the service or result is missing. All face features are
     * fetched only for more than one face. Back on Main, the album is marked ready, then either a
     * no-face toast shows or the adjust screen opens in multi mode.
     */
    private fun openPromptAlbum() {
        InspirePromptReporter.reportClickRefImg(context)
        albumDialog = ServiceLocator.getService(IAlbumService::class)?.showPromptReferAlbum { path, state ->
            state?.onAlbumRefreshed()
            val fragmentActivity = context.findFragmentActivity() ?: return@showPromptReferAlbum
            fragmentActivity.lifecycleScope?.launchSafely(Dispatchers.IO) {
                val result = ServiceLocator.getService(IFaceScanService::class)?.getFaceScanResult(Uri.parse(path))
                val faceCount = result?.faceCount ?: 0
                CommonEventTracker.trackWithContext("recognize_face",
                    JSONObject().put("face_cnt", faceCount), context = context)
                val faceFeatureList = if (faceCount > 1) {
                    ServiceLocator.getService(IFaceScanService::class)?.getAllFaceFeatures(Uri.parse(path))
                } else {
                    null
                }
                withContext(Dispatchers.Main) {
                    state?.onAlbumReady()
                    if (faceCount == 0) {
                        TuxToaster.LegacyToast.show(context.getString(R.string.inspire_prompt_no_face_detected))
                    } else {
                        ReferImageLauncher.openAdjustWithResult(
                            context = context,
                            faceSceneResult = result,
                            faceBoxList = faceFeatureList,
                            referImage = imageFromUrl(path),
                            isMulti = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Observers are bound to the FragmentActivity's lifecycle. Without one, nothing is observed.
     */
    private fun observeViewModels() {
        val lifecycleOwner = context.findFragmentActivity() ?: return
        wordViewModel?.itemsLiveData?.observe(lifecycleOwner) {
            val list = it.filterIsInstance<ThemeWordItem>().also {
                updateHintText()
            }
            // An empty word list leaves the current cells, for example the loading placeholders,
            // in place. Example: 6 words give 4 sorted words plus one scene item; exactly 4 give
            // just the 4 words.
            if (list.isNotEmpty()) {
                val renderList = ArrayList<ThemeItem>()
                renderList.clear()
                renderList.addAll(list.sortedWith(comparator).take(TOP_THEME_COUNT))
                if (list.size > TOP_THEME_COUNT) {
                    renderList.add(ThemeSceneItem(themeScene))
                }
                findViewById<PowerList>(R.id.themeList)?.state?.setItems(renderList)
            }
        }
        // A null reference hides the image frame and shows the pick button again. A non-null one
        // is shown by setImage once its bitmap loads.
        refImgViewModel?.referenceLiveData?.observe(lifecycleOwner) {
            if (isLocked) return@observe
            setImage(it)
            updateHintText()
            if (it == null) {
                findViewById<RelativeLayout>(R.id.layout_img_upload_fl)?.gone()
                findViewById<LinearLayout>(R.id.ll_portrait)?.visible()
            } else {
                albumDialog?.dismissAllowingStateLoss()
            }
        }
    }
    
    /**
     * Locked: with no reference and no selected word, the text asks to unlock; any other case asks
     * for the same portrait. Unlocked: the same condition chooses between asking for a portrait
     * and improving the style.
     */
    private fun updateHintText() {
        if (isLocked) {
            findViewById<TuxTextView>(R.id.tv_portrait)?.text = if (refImgViewModel?.reference == null) {
                if (wordViewModel?.selectedItem == null) {
                    ResourceStrings.getString2(R.string.inspire_prompt_theme_text_portrait_to_unlock)
                } else {
                    ResourceStrings.getString2(R.string.inspire_prompt_theme_text_upload_same_portrait)
                }
            } else {
                ResourceStrings.getString2(R.string.inspire_prompt_theme_text_upload_same_portrait)
            }
        } else {
            findViewById<TuxTextView>(R.id.tv_portrait)?.text = if (refImgViewModel?.reference == null) {
                if (wordViewModel?.selectedItem == null) {
                    ResourceStrings.getString2(R.string.inspire_prompt_theme_text_upload_portrait)
                } else {
                    ResourceStrings.getString2(R.string.inspire_prompt_theme_text_improve_style)
                }
            } else {
                ResourceStrings.getString2(R.string.inspire_prompt_theme_text_improve_style)
            }
        }
    }

    /**
     * Drawables that are not bitmaps are ignored, so the frame stays as it was. The ratio is
     * clamped to 0.75..4/3, so a 1000x500 image (2.0) is treated as 4/3 before it is fitted into
     * the panel bounds. The frame appears and the pick button hides only after loading.
     */
    private fun setImage(refImg: AvatarReferImage?) {
        FrescoUtils.loadDrawable(refImg?.image?.getLargeImageUrl().orEmpty()) { imageDraw ->
            val bitmap = (imageDraw as? BitmapDrawable)?.bitmap ?: return@loadDrawable
            val aspectRatio = (bitmap.width.toFloat() / bitmap.height).coerceIn(0.75f, 4f/3)
            val fitSize = Pair(layoutWidth, layoutHeight).let {
                calculateFitSize(aspectRatio, it.first, it.second)
            }.also {
                findViewById<RoundedFrameLayout>(R.id.layout_img_mask)?.setViewSize(it.first, it.second)
                findViewById<ImageView>(R.id.iv_portrait)?.setImageBitmap(bitmap)
            }
            findViewById<RelativeLayout>(R.id.layout_img_upload_fl)?.visible()
            findViewById<LinearLayout>(R.id.ll_portrait)?.gone()
            // Centres the 80 dp info block under the image. Example: fit width 300 px at density 3
            // gives (300-240)/2 = 30 px per side; narrower fits give 0.
            max((fitSize.first - 80.dp) /2, 0).let {
                findViewById<LinearLayout>(R.id.ll_portrait_info)?.setMargins(it, null, it, null)
            }
        }
    }

    /**
     * Runs after the property initializers above. The sizes must be set before setupPanelSize uses
     * them. Example: a 1080x2400 screen gives 386x456 px.
     */
    init {
        layoutWidth = (ScreenUtils.getScreenWidth(context) * 0.358f).toInt()
        layoutHeight = (ScreenUtils.getScreenHeight(context) * 0.19f).toInt()
        LayoutInflater.from(context).inflate(R.layout.inspire_prompt_theme_ref_img, this, true)
        setupClickListeners()
        setupRecyclerView()
        setupPanelSize()
    }
    
    /**
     * AI_PORTRAIT shows the info block, and tapping the image opens the adjust screen for the
     * current reference. Any other type hides the info block, and tapping the image reopens the
     * group-photo album.
     */
    fun setAlbumType(toolType: ReferImageTools) {
        albumType = toolType
        if (albumType == ReferImageTools.AI_PORTRAIT){
            findViewById<LinearLayout>(R.id.ll_portrait_info)?.visible()
            findViewById<ImageView>(R.id.iv_portrait)?.setDebouncedClickListener({
                ReferImageLauncher.openAdjustWithEntity(context, refImgViewModel?.reference, false)
            })
        } else {
            findViewById<LinearLayout>(R.id.ll_portrait_info)?.gone()
            findViewById<ImageView>(R.id.iv_portrait)?.setDebouncedClickListener({ openAlbumPortrait() })
        }
    }
    
    fun setExpandCallback(callback: ((Boolean) -> Unit)?) {
        this.expandCallback = callback
    }
    
    companion object {
        /**
         * Maximum number of word cells in the row; more words add one scene cell after them.
         */
        const val TOP_THEME_COUNT = 4
    }

}
