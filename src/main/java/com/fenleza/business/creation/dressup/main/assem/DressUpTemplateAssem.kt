package com.fenleza.business.creation.dressup.main.assem

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ui.view.utils.ViewVisibilityUtils
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.imageviewer.setPlaceholderResId
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.fenleza.business.creation.dressup.DressUpConstants
import com.fenleza.business.creation.dressup.tracker.DressUpTracker
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpClothesViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageState
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpTemplateImageState
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpTemplateViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressingWithId
import com.fenleza.business.creation.dressup.template.DressUpTemplateListDialog
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.launch

/**
 * 换装制作组件 - TEMPLATES
 */
class DressUpTemplateAssem : UIContentAssem() {
    /**
     * The three view models are taken at activity scope, so this component shares the same state
     * instances with any other component in the host activity: the template lists, the main image
     * gender and the clothes selection all come from there.
     */
    private val templateViewModel by assemViewModel(DressUpTemplateViewModel::class, scope = AssemVMScope.Activity)
    private val mainImageViewModel by assemViewModel(DressUpMainImageViewModel::class, scope = AssemVMScope.Activity)
    private val clothesViewModel by assemViewModel(DressUpClothesViewModel::class, scope = AssemVMScope.Activity)

    /**
     * These fields are filled from containerView in initViews and stay null if the layout lacks
     * the matching id, which is why every later use goes through a safe call.
     */
    private var firstImageView: SimpleDraweeView? = null
    private var secondImageView: SimpleDraweeView? = null
    private var thirdImageView: SimpleDraweeView? = null
    private var templateButton: View? = null

    /**
     * initViews must run before observeData, because the subscription callback writes into the
     * image view fields. A template list delivered before the lookup would be skipped by the safe
     * calls.
     */
    override fun onCreateContent() {
        super.onCreateContent()

        initViews()
        observeData()
    }

    /**
     * The listener is bound only once. It reads the template from the view's tag at click time, so
     * later data updates only need to replace the tag, not rebind the listener.
     */
    private fun bindClickListener(imaegView: SimpleDraweeView?) {
        imaegView?.setOnClickListener {
            onImageClick(imaegView, this, it)
        }
    }

    private fun initViews() {
        firstImageView = containerView.findViewById(DressUpConstants.DressUpViewIds.firstTemplateImage)
        // Each slot shows the template background until data arrives. observeData clears it with
        // setBackgroundResource(0) once an image is bound.
        firstImageView?.setBackgroundResource(DressUpConstants.DressUpDrawableIds.templateImageBackground)
        bindClickListener(firstImageView)

        secondImageView = containerView.findViewById(DressUpConstants.DressUpViewIds.secondTemplateImage)
        secondImageView?.setBackgroundResource(DressUpConstants.DressUpDrawableIds.templateImageBackground)
        bindClickListener(secondImageView)

        thirdImageView = containerView.findViewById(DressUpConstants.DressUpViewIds.thirdTemplateImage)
        thirdImageView?.setBackgroundResource(DressUpConstants.DressUpDrawableIds.templateImageBackground)
        bindClickListener(thirdImageView)

        templateButton = containerView.findViewById(DressUpConstants.DressUpViewIds.allTemplatesButton)

        // The handler has two branches with the same body. The first runs when the button's id is
        // View.NO_ID. The second runs only when ViewVisibilityUtils.canClick approves the button.
        templateButton?.let { button ->
            button.setOnClickListener {
                if (button.id == View.NO_ID) {
                    // With no host activity or fragment manager, the click does nothing.
                    val activity = AssemProviderUtils.findActivity(this) ?: return@setOnClickListener
                    val fm = activity.supportFragmentManager ?: return@setOnClickListener
                    // 保证先加载对应的数据
                    val templateImageState =
                        templateViewModel.getState() as DressUpTemplateImageState
                    // When no reference templates are loaded yet, the click only starts a load,
                    // passing the main image gender or an empty string when it is null. No dialog
                    // opens on this click, so the user needs a later click once the list has data.
                    if (templateImageState.refDressingTemplates.isEmpty()) {
                        lifecycleScope.launch {
                            val gender =
                                (mainImageViewModel.getState() as DressUpMainImageState).gender
                            templateViewModel.loadDressTemplate(gender ?: "")
                        }
                    } else {
                        // The all-templates click is reported only on the path that actually opens
                        // the dialog, just before it is shown with the tag
                        // "dress_template_dialog".
                        DressUpTracker.reportOutfitTemplateAllClick(
                            hostActivity(),
                            mainImageViewModel,
                            clothesViewModel
                        )
                        DressUpTemplateListDialog().show(fm, "dress_template_dialog")
                    }
                } else if (ViewVisibilityUtils.canClick(button)) {
                    val activity = AssemProviderUtils.findActivity(this) ?: return@setOnClickListener
                    val fm = activity.supportFragmentManager ?: return@setOnClickListener
                    // 保证先加载对应的数据
                    val templateImageState =
                        templateViewModel.getState() as DressUpTemplateImageState
                    if (templateImageState.refDressingTemplates.isEmpty()) {
                        lifecycleScope.launch {
                            val gender =
                                (mainImageViewModel.getState() as DressUpMainImageState).gender
                            templateViewModel.loadDressTemplate(gender ?: "")
                        }
                    } else {
                        DressUpTracker.reportOutfitTemplateAllClick(
                            hostActivity(),
                            mainImageViewModel,
                            clothesViewModel
                        )
                        DressUpTemplateListDialog().show(fm, "dress_template_dialog")
                    }
                }
            }
        }
    }

    private fun onImageClick(imaegView: SimpleDraweeView, assem: DressUpTemplateAssem, view: View) {
        // This returns without effect when the tag is absent or not a DressingWithId, and also
        // when the dressing has no cover. The tag is absent before the first template list
        // arrives, and null when the list had too few entries for this slot.
        val item = imaegView.getTag(tagKey) as? DressingWithId ?: return
        val image = item.dressing.cover ?: return
        // The chosen cover becomes the clothes image in the shared clothes view model. The click
        // is then reported with the template id and the cover's imageUri.
        assem.clothesViewModel.setClothesImage(image)

        DressUpTracker.reportOutfitTemplateClick(
            assem.hostActivity(),
            assem.mainImageViewModel,
            assem.clothesViewModel,
            item.id,
            image.imageUri
        )
    }

    fun observeData() {
        // Only the main page template list is watched here. An empty list leaves all three slots
        // as they were, keeping their earlier images and tags.
        selectSubscribe(templateViewModel, DressUpTemplateImageState::mainPageDressTemplateImages) { templates ->
            if (templates.isNotEmpty()) {
                // getOrNull turns missing positions into null. For example, with a two-item list
                // the third slot gets a null tag, so clicks on it return early in onImageClick,
                // and loadMiddleImage receives a null cover.
                val firstDress = templates.getOrNull(0)
                val secondDress = templates.getOrNull(1)
                val thirdDress = templates.getOrNull(2)

                firstImageView?.run {
                    setTag(tagKey, firstDress)
                    setBackgroundResource(0)
                    // The placeholder colour is set before loading, so the slot shows it while the
                    // middle-size cover image is fetched.
                    setPlaceholderResId(DressUpConstants.DressUpColorIds.templateImagePlaceholder)?.loadMiddleImage(
                        firstDress?.dressing?.cover
                    )
                }

                secondImageView?.run {
                    setTag(tagKey, secondDress)
                    setBackgroundResource(0)
                    setPlaceholderResId(DressUpConstants.DressUpColorIds.templateImagePlaceholder)?.loadMiddleImage(
                        secondDress?.dressing?.cover
                    )
                }

                thirdImageView?.run {
                    setTag(tagKey, thirdDress)
                    setBackgroundResource(0)
                    setPlaceholderResId(DressUpConstants.DressUpColorIds.templateImagePlaceholder)?.loadMiddleImage(
                        thirdDress?.dressing?.cover
                    )
                }
            }
        }

        selectSubscribe(templateViewModel, DressUpTemplateImageState::mainPageDressTemplateImages) { _ -> }

    }

    companion object {
        /**
         * The same key is used to write each slot's template in observeData and to read it back in
         * onImageClick. The private setter means only this class can change it.
         */
        var tagKey = DressUpConstants.DressUpViewIds.templateDressingTag
            private set
    }
}
