/*
 * Hosts the search field of the topic sheet. When its view is created it focuses the field,
 * installs an input filter, shows the keyboard after a short delay and registers itself so others
 * can reach the field through QueryTopicInputAbility. Every text change updates the count label
 * and asks QueryTopicListAbility to search with the full current text. onStop repeats that search,
 * and onDestroy unregisters the ability and removes the watcher.
 */
package com.fenleza.business.creation.publish.assem

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope

import com.fenleza.business.creation.publish.PublishResources
import com.fenleza.business.creation.publish.ability.QueryTopicInputAbility
import com.fenleza.business.creation.publish.ability.QueryTopicListAbility
import com.fenleza.business.creation.publish.util.buildCountSpan
import com.fenleza.business.creation.publish.util.installInputFilter
import com.fenleza.business.creation.publish.viewmodel.QueryTopicInputViewModel
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.requestEditFocus
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.provider.getComponentProvider
import com.ss.android.agilelogger.ALog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * The registration goes to the host fragment's component provider, not to an activity-wide one.
 */
class QueryTopicInputAssem : UIContentAssem(), QueryTopicInputAbility {

    private var editText: EditText?= null

    companion object {}
    /**
     * Views are set up before the ability is registered, so getTopicInput already returns the
     * looked-up field to anyone who finds this assem through the provider. They are set up once
     * the assem's view exists.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        initViews()
        initState()
        registerAbility()
    }
    private val viewModel by assemViewModelInternal(
        QueryTopicInputViewModel::class,
        AssemVMScope.Default,
        { "assem_" + QueryTopicInputViewModel::class.java.name },
        { this },
        null
    )

    private fun initState() {

    }

    /**
     * Does nothing when the assem has no host fragment or that fragment has no component provider.
     */
    private fun registerAbility() {
        AssemProviderUtils.findFragment(this)?.getComponentProvider()?.let {
            AssemProviderUtils.registerAbility(it, this, QueryTopicInputAbility::class.java)
        }
    }

    private fun unregisterAbility() {
        AssemProviderUtils.findFragment(this)?.getComponentProvider()?.let {
            AssemProviderUtils.unregisterAbility(it, QueryTopicInputAbility::class.java)
        }
    }

    private fun initViews() {
        setupEditText()
    }

    private fun setupEditText() {
        // The field is looked up once here, and the watcher, filter and keyboard request all
        // depend on it.
        editText = contentView.findViewById<AppCompatEditText>(PublishResources.PublishViewIds.topic_input)
        editText?.let {
            requestEditFocus(it)
        }
        editText?.addTextChangedListener(textWatcher)

        editText?.let {
            it.installInputFilter(AssemProviderUtils.findFragment(this))
        }

        // Show the keyboard shortly after the input is set up
        lifecycleScope.launchSafely(Dispatchers.Main) {
            // Runs on the main dispatcher after a 150ms delay, then asks for the keyboard on the
            // field.
            delay(150)
            KeyboardUtil.showKeyboard(AssemProviderUtils.getContext(this@QueryTopicInputAssem), editText)
        }

    }

    /**
     * This undoes registerAbility and the text watcher added in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterAbility()
        editText?.removeTextChangedListener(textWatcher)
    }

    private val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            ALog.d("QueryTopicInputAssem", "beforeTextChanged：$s")
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            ALog.d("QueryTopicInputAssem", "onTextChanged：$s")
        }

        // The count label is built with 10 as the show threshold and 15 as the limit. The search
        // is then repeated with the whole text on every change, with no debounce.
        override fun afterTextChanged(s: Editable?) {
            ALog.d("QueryTopicInputAssem", "afterTextChanged:s = $s")
            contentView.findViewById<BFTextView>(PublishResources.PublishViewIds.topic_input_count)?.text =
                s?.let {
                    buildCountSpan(it, 10, 15)
                }
            AssemProviderUtils.getAbility(
                AssemProviderUtils.getProvider(this@QueryTopicInputAssem),
                QueryTopicListAbility::class.java,
                null
            )?.searchTopics(s.toString())
        }
    }

    /**
     * Null until setupEditText has run in onViewCreated.
     */
    override fun getTopicInput(): EditText? {
        return editText
    }

    /**
     * Re-runs the search with the field's current text each time the assem stops.
     */
    override fun onStop() {
        super.onStop()
        AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), QueryTopicListAbility::class.java, null)
            ?.searchTopics(editText?.text.toString())
    }
}
