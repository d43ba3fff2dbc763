/*
 * Shows a bottom sheet that lists SelectionItems as text cells with radio buttons and reports the
 * one the user taps. onCreateView inflates the layout and passes height, variant, dismiss and
 * drag-dim behaviour to the sheet container. It then finds the first selected item, hands that
 * index to SelectionAdapter and scrolls to it. Tapping a row's radio calls onItemSelected with
 * that row's item and dismisses the sheet. viewCache is emptied whenever the view is destroyed.
 */
package com.bytedance.tux.sheet.selectsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.provider.ViewTagKeys
import com.bytedance.provider.b.FragmentFinder
import com.bytedance.tux.R
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.sheet.BaseSheet
import com.bytedance.tux.sheet.TuxSheetContainer
import com.bytedance.tux.table.cell.TuxCellAccessory
import com.bytedance.tux.table.cell.TuxTextCell
import com.bytedance.tux.widget.RadiusLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class TuxSingleSelectionSheet : BaseSheet() {
  private var variant = 0
  /**
   * Copied into the container only in onCreateView, so a later change does not reach a view that
   * already exists.
   */
  private var fixedHeightPx = -1
  private var items: List<SelectionItem>? = null
  /**
   * Called by the adapter's radio listener just before the sheet dismisses itself.
   */
  var onItemSelected: ((SelectionItem) -> Unit)? = null
    private set
  @JvmField
  val viewCache: MutableMap<Int, View> = LinkedHashMap()
  private var navActions: TuxNavBar.NavBarBuilder? = null

  override fun clearViews() {
    viewCache.clear()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.tux_single_selection_sheet, container, false)
    val radiusLayout: RadiusLayout = rootView.findViewById(R.id.radius_layout)!!
    radiusLayout.setRadius(BaseSheet.cornerRadius, BaseSheet.cornerRadius, 0f, 0f)
    val sheetContainer: TuxSheetContainer = rootView.findViewById(R.id.sheet_container)!!
    sheetContainer.fixedHeightPx = fixedHeightPx
    sheetContainer.variant = variant
    // The dialog's onCancel runs first so cancel handling still happens, then
    // dismissAllowingStateLoss closes the sheet even if state has already been saved.
    sheetContainer.dismissFunc = {
      dialog?.also { onCancel(it) }
      dismissAllowingStateLoss()
    }
    sheetContainer.bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Fade the dim out as the sheet is dragged down.
        if (slideOffset <= 0) {
          // slideOffset runs from -1 (hidden) to 0 (resting), so the dim goes 0.5 at 0, 0.25 at
          // -0.5 and 0 at -1. Positive offsets leave the dim unchanged.
          dialog?.window?.setDimAmount(0.5f * (slideOffset + 1))
        }
      }

      override fun onStateChanged(bottomSheet: View, newState: Int) = Unit
    }
    val navBar = rootView.findViewById<TuxNavBar?>(R.id.nav_bar)
    navActions?.also {
      navBar?.setNavActions(it)
    }
    dialog?.window?.let {
      it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      // This is the starting value that the slide callback fades down from.
      it.setDimAmount(0.5f)
    }
    items?.also { items ->
      val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)!!
      val llm = LinearLayoutManager(context)
      recyclerView.layoutManager = llm
      // Index of the first selected item, or -1 if none is selected.
      var focusPosition = -1
      // The break keeps the first match: for selected flags [false, true, true], focusPosition is
      // 1.
      for ((position, item) in items.withIndex()) {
        if (item.selected) {
          focusPosition = position
          break
        }
      }
      recyclerView.adapter = SelectionAdapter(this, items, focusPosition)
      // Posting defers the scroll until after onCreateView returns and the list is attached.
      // Offset 0 puts the focused row at the top.
      recyclerView.post {
        llm.scrollToPositionWithOffset(focusPosition, 0)
      }
    }
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViews()
  }

  private class SelectionAdapter(
    private val sheet: TuxSingleSelectionSheet,
    private val items: List<SelectionItem>,
    private val focusPosition: Int
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True only while onBindViewHolder sets the checked state in code, so listeners ignore that
     * change.
     */
    private var binding = false

    override fun getItemCount(): Int {
      return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val holder = ItemViewHolder(
        TuxTextCell(parent.context).apply {
          layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
          accessory = TuxCellAccessory.Radio(parent.context)
        }
      )
      // Tag the item view with the owner resolved from its parent.
      holder.itemView.setTag(ViewTagKeys.FragmentTag.fragment, FragmentFinder.findFragment(parent))
      return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val item = items[position]
      val cell = holder.itemView as TuxTextCell
      cell.title = item.title
      cell.subtitle = item.subtitle
      val radioCell = cell.accessory as TuxCellAccessory.Radio
      // A recycled holder still has the listener from its previous bind at this point. The flag
      // makes that listener return early instead of reporting and dismissing.
      binding = true
      // Checked state comes from the fixed focusPosition, not item.selected, and a tap does not
      // update either.
      radioCell.setChecked(focusPosition == position)
      binding = false
      // The checked value is ignored. Any user change reports this position's item and closes the
      // sheet. The listener is replaced on each bind, so it always holds the current item.
      radioCell.setOnCheckedChangeListener { _, _ ->
        if (binding) return@setOnCheckedChangeListener
        sheet.onItemSelected?.invoke(item)
        sheet.dismiss()
      }
    }

    private class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v)
  }
}
