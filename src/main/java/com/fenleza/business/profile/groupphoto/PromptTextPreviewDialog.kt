package com.fenleza.business.profile.groupphoto

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenleza.business.profile.ProfileResources
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseDialogFragment
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.input.TuxTextView

/**
 * Create through newInstance, so the prompt always arrives in the arguments bundle. The constructor
 * is public so the system can recreate the fragment.
 */
class PromptTextPreviewDialog constructor() : BaseDialogFragment() {
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(ProfileResources.Layout2.dialog_prompt_text_preview, container, false)
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val tv = view.findViewById<TuxTextView>(ProfileResources.Id.tv_prompt_text)
        // Missing arguments or a missing key fall back to an empty string, which then counts as
        // short and is centered.
        val content = arguments?.getString(PROMPT_KEY) ?: ""
        tv?.let {
            it.setText(content)
            it.applyFontStyle(22f, 41, null, 0.002f)
            // Short prompts are centered, longer ones keep the default alignment
            if (content.length < 10) {
                it.gravity = Gravity.CENTER
            } else {
                it.gravity = Gravity.NO_GRAVITY
            }
            
        }
        // Tapping anywhere on the content closes the preview
        view.setDebouncedClickListener { 
            // This dismiss variant does not throw if the tap lands after the fragment's state has
            // been saved.
            dismissAllowingStateLoss()
        }
        DialogLifecycleBinder.bind(this)
            .setColor(Color.BLACK)
            .attach()
    }
    
    companion object {
        private const val PROMPT_KEY = "prompt_key"
        /**
         * The prompt goes into the arguments rather than a field, so it survives fragment
         * recreation.
         */
        fun newInstance(prompt: String): PromptTextPreviewDialog {
            val dialog = PromptTextPreviewDialog()
            val bundle = Bundle()
            bundle.putString(PROMPT_KEY, prompt)
            dialog.arguments = bundle
            return dialog
        }
    }
}
