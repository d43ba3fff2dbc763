/*
 * Drives the search screen's text field and forwards its input to the keyword content. In
 * onViewCreated the assem publishes itself as SearchInputAbility on the host activity's ability
 * provider, then wires the field. A text watcher refreshes the clear and action styling and passes
 * each change to SearchContentAbility.showSuggestion. The IME search action and a debounced tap
 * both go through submitSearch, which ignores blank queries. Other components call the ability
 * methods to set the query, toggle editing or reach the EditText, and these do nothing until
 * inputView is assigned; onDestroy unbinds the ability and detaches the watcher.
 */
package com.fenleza.business.home.search.input

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.lifecycleScope
import butterfly.api.community.search.kotlin.SearchSource
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.SearchViewModel
import com.fenleza.business.home.search.keywords.SearchContentAbility
import com.fenleza.venus.ShapeConstraintLayout
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.input.requestEditFocus
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.provider.abilityProvider
import com.bytedance.tux.input.TuxTextView
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * The same instance is both the UI assem and the bound SearchInputAbility, so ability calls act
 * directly on this assem's views.
 */
class SearchInputAssem : UIContentAssem(), SearchInputAbility {

    /**
     * Assigned in initEditText and null before that, so setQuery and setEditing are no-ops until
     * the views are set up.
     */
    private var inputView: EditText? = null

    private val viewModel by lazy {
        SharedViewModelProvider().get(lifecycle, SearchViewModel::class.java)
    }

    private fun registerAbility() {
        // Binding happens only when both the activity and its ability provider are found;
        // otherwise the ability stays unregistered without any error.
        AssemProviderUtils.findActivity(this)?.abilityProvider()?.let {
            AssemProviderUtils.bindAbility(
                it,
                this,
                SearchInputAbility::class.java
            )
        }
    }
    private fun unregisterAbility() {
        AssemProviderUtils.findActivity(this)?.abilityProvider()?.let {
            AssemProviderUtils.unbindAbility(it, SearchInputAbility::class.java)
        }
    }

    private fun initPlaceholder() {
        // no-op
    }

    private fun setupViews() {
        initEditText()
        initCancelButton()
        rootView.findViewById<ImageView>(HomeResources.ViewIds.gf)?.setDebouncedClickListener {
            AssemProviderUtils.findActivity(this)?.onBackPressed()
        }
    }

    private fun initEditText() {
        inputView = rootView.findViewById<AppCompatEditText>(HomeResources.ViewIds.gs)
        // Focus is requested at once, while the keyboard is opened separately after the delay
        // below.
        inputView?.let { requestEditFocus(it) }
        inputView?.addTextChangedListener(textWatcher)
        inputView?.setOnEditorActionListener(editorActionListener)
        // show the keyboard after a short delay
        lifecycleScope.safeLaunch(Dispatchers.Main) {
            // The 150 ms wait runs on the lifecycle scope, so it is dropped if that scope is
            // cancelled before the wait ends.
            delay(150)
            KeyboardUtil.showKeyboard(hostContext(), inputView)
        }
        rootView.findViewById<ImageView>(HomeResources.ViewIds.gr)?.setDebouncedClickListener {
            inputView?.setText("")
        }
        inputView?.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }

        rootView.findViewById<ImageView>(HomeResources.ViewIds.gr)?.let {
            it.expandTouchArea(DimensionUtils.dpToPx(12))
        }

        // Sets the initial icon and color state from any text already in the field, because the
        // watcher fires only on later edits.
        updateClearIcon(inputView?.text)
    }

    private fun initCancelButton() {
        rootView.findViewById<TuxTextView>(HomeResources.ViewIds.ge)?.setDebouncedClickListener {
            submitSearch()
        }
    }

    /**
     * Returning true consumes only the IME search action; any other action returns false and keeps
     * its default handling.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch()
            true
        } else false
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            ALog.d("QueryTopicInputAssem", "beforeTextChanged：$s")
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            ALog.d("QueryTopicInputAssem", "onTextChanged：$s")
        }

        // Every edit, including setText from setQuery or from the clear tap, passes through here
        // and so reaches showSuggestion.
        override fun afterTextChanged(s: Editable?) {
            ALog.d("QueryTopicInputAssem", "afterTextChanged:s = $s")
            updateClearIcon(s)
        }
    }

    companion object

    /**
     * Whitespace-only text counts as empty, so "  " takes the empty branch, but the untrimmed text
     * is what gets sent to showSuggestion.
     */
    private fun updateClearIcon(editable: Editable?) {
        val assem = (editable?.toString()?.trim() ?: "").isEmpty()
        if (assem) {
            rootView.findViewById<ImageView>(HomeResources.ViewIds.gr)?.gone()
            rootView.findViewById<TuxTextView>(HomeResources.ViewIds.ge)?.setTextColor(Color.parseColor("#57000000"))
        } else {
            rootView.findViewById<ImageView>(HomeResources.ViewIds.gr)?.visible()
            rootView.findViewById<TuxTextView>(HomeResources.ViewIds.ge)?.setTextColor(Color.parseColor("#202020"))
        }
        // Suggestions are optional: when findAbility returns null because no SearchContentAbility
        // is bound, the call is skipped.
        AssemProviderUtils.findAbility(
            AssemProviderUtils.abilityOwner(this),
            SearchContentAbility::class.java,
            null
        )?.showSuggestion(editable.toString())
    }

    /**
     * State is refreshed only when focus is gained, which covers coming back after
     * setEditing(true) cleared focus.
     */
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) updateClearIcon(inputView?.text)
    }

    private fun submitSearch() {
        val query = inputView?.text?.toString() ?: ""
        // Blank queries stop here, but a non-blank query is submitted untrimmed, so " cat " is
        // sent as " cat ".
        if (query.trim().isEmpty()) return
        // The same string is passed as both the first and the third argument, with KeyboardInput
        // as the source.
        AssemProviderUtils.findAbility(
            AssemProviderUtils.abilityOwner(this),
            SearchContentAbility::class.java,
            null
        )?.submitSearch(
            query,
            SearchSource.KeyboardInput,
            query
        )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Registration runs before setupViews assigns inputView, so an ability call arriving in
        // between finds no field.
        registerAbility()
        initPlaceholder()
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterAbility()
        inputView?.removeTextChangedListener(textWatcher)
    }

    override fun setQuery(query: String) {
        inputView?.setText(query)
        // Puts the cursor at the end of the new text; the setText above has already triggered the
        // watcher, refreshing the icon state and suggestions.
        inputView?.setSelection(query.length)
    }

    override fun setEditing(editing: Boolean) {
        // Entering editing hides the ge view, closes the keyboard and drops focus; leaving editing
        // only shows ge again, without refocusing the field or reopening the keyboard.
        if (editing) {
            rootView.findViewById<TuxTextView>(HomeResources.ViewIds.ge)?.gone()
            KeyboardUtil.hideKeyboard(hostContext(), inputView)
            inputView?.clearFocus()
            // move focus to a neutral view
            rootView.findViewById<ShapeConstraintLayout>(HomeResources.ViewIds.gh)?.requestFocus()
        } else {
            rootView.findViewById<TuxTextView>(HomeResources.ViewIds.ge)?.visible()
        }
    }

    override fun getEditText(): EditText? = inputView
}
