/*
 * Shows a bottom-sheet dialog saying a creation limit was reached, in one of two preset variants
 * built by the companion object. Each entry point builds a Data, stores it in the fragment's
 * arguments under "dialog_data" and shows it under a fixed tag. The fragment reads that Data back
 * lazily to fill the title, description and button text. When increaseDialogEnable is true,
 * onCreate prefetches recent records through the view model. The confirm button then either hands
 * that record to CreationCountIncreaseDialog or just dismisses.
 */
package com.fenleza.business.home.share.creationcount

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.fenleza.business.home.R
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.widget.StrokeWidthTextViewForAIReplica
import com.bytedance.flow.butterfly.util2.getAppContext
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.toast.ToastBuilder2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import org.json.JSONObject

class CreationCountLimitDialog : BottomSheetDialogFragment() {

    /**
     * The view model is scoped to this fragment, so the record prefetched in onCreate is the same
     * one loadQuotaAndShow reads later.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[CreationCountLimitDialogViewModel::class.java]
    }

    /**
     * Arguments are read on first access, so they must be set before then; setDialogData runs
     * before show. A missing or wrong-typed entry gives null, which blanks every text and turns
     * the increase flow off.
     */
    private val dialogData by lazy { readDialogDataFromArgs() }

    /**
     * Returns this fragment for chaining. A null Data leaves the arguments untouched, and an
     * existing Bundle is reused with only this key overwritten.
     */
    private fun setDialogData(dialogData: Data?) = also {
        if (dialogData == null) return@also
        arguments = (arguments ?: Bundle()).apply {
            putSerializable("dialog_data", dialogData)
        }
    }

    /**
     * Needs the dialog to exist, hence the call from onViewCreated. Reaching STATE_HIDDEN, for
     * example by swiping down, dismisses the fragment itself, not just the sheet.
     */
    private fun setupBottomSheetCallback() {
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismissAllowingStateLoss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                }
                behavior.addBottomSheetCallback(callback)
            }
    }

    /**
     * If no record is cached, it fetches and then calls itself again, so a successful fetch
     * re-enters and takes the else branch. A failed fetch shows a toast and leaves this dialog
     * open.
     */
    private fun loadQuotaAndShow() {
        if (viewModel.recentRecord == null) {
            // Fetch the recent records first, then try again
            viewModel.fetchRecentRecordList { success ->
                if (success) {
                    loadQuotaAndShow()
                } else {
                    ToastBuilder2(this)
                        .textRes(R.string.home_wallet_loading_fail)
                        .show()
                }
            }
        } else {
            // If the record or the host activity is missing, it returns early and this dialog
            // stays visible.
            val record = viewModel.recentRecord ?: return
            val activity = context.findFragmentActivity() ?: return
            // The activity's manager is captured before dismissing, and the increase dialog
            // receives the quota and records from the cached record.
            dismissAllowingStateLoss()
            CreationCountIncreaseDialog.show(
                activity.supportFragmentManager,
                record.shareBonusQuota,
                record.records
            )
        }
    }

    private fun readDialogDataFromArgs(): Data? {
        // On API 33 and above it uses the typed getSerializable. Older versions use the untyped
        // call plus a safe cast, so a value of another type becomes null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("dialog_data", Data::class.java)
        } else {
            arguments?.getSerializable("dialog_data") as? Data
        }
    }

    private fun reportDialogShown() {
        CommonEventTracker.trackWithContext(
            "",
            JSONObject().apply {
                // With a null mobLimitType, JSONObject.put adds no key.
                put("quota_limit_type", dialogData?.mobLimitType)
            },
            context = context
        )
    }

    private fun reportDismissEvent() {
        CommonEventTracker.trackWithContext(
            "",
            JSONObject().apply {},
            context = context
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is not restored after recreation
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // Prefetching here means a confirm tap often finds the record already loaded, skipping the
        // second fetch.
        if (dialogData?.increaseDialogEnable == true) {
            viewModel.fetchRecentRecordList()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setDimAmount(0.5f)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(
            R.layout.dialog_creation_count_limit, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheetCallback()
        reportDialogShown()

        // Clears the sheet container's default background, leaving only what the inflated layout
        // draws.
        dialog?.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )?.setBackgroundColor(Color.TRANSPARENT)

        requireView().findViewById<StrokeWidthTextViewForAIReplica>(R.id.meet_limit_title)?.setText(
            dialogData?.title
        )

        requireView().findViewById<BFTextView>(R.id.meet_limit_desc)?.text = dialogData?.desc

        requireView().findViewById<BFTextView>(R.id.meet_limit_btn_confirm)?.text =
            dialogData?.button

        // The dismiss event is tracked only on confirm. The close button below dismisses without
        // tracking it.
        requireView().findViewById<BFTextView>(R.id.meet_limit_btn_confirm)?.setDebouncedClickListener {
            reportDismissEvent()
            if (dialogData?.increaseDialogEnable == true) {
                loadQuotaAndShow()
            } else {
                dismissAllowingStateLoss()
            }
        }
        requireView().findViewById<ImageView>(R.id.meet_limit_close)?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Must be Serializable because it travels through the arguments Bundle via putSerializable.
     */
    data class Data(
        val title: String?,
        val desc: String?,
        val button: String?,
        val increaseDialogEnable: Boolean,
        val mobLimitType: String?
    ) : Serializable

    companion object {

        /**
         * A null manager is a silent no-op. An existing fragment with the same tag blocks a
         * duplicate of that variant, though the two variants use different tags. Any throw from
         * show, such as calling it after state is saved, is caught and reported instead of
         * crashing.
         */
        private fun showHint(
            fragmentManager: FragmentManager?,
            dialogData: Data,
            tag: String
        ) {
            if (fragmentManager == null) {
                return
            }
            try {
                if (fragmentManager.findFragmentByTag(tag) != null) {
                    return
                }
                CreationCountLimitDialog()
                    .setDialogData(dialogData)
                    .show(fragmentManager, tag)
            } catch (e: Throwable) {
                e.printStackTrace()
                ApmErrorReporter.report(e)
            }
        }

        /**
         * The share variant enables the increase flow, so confirm leads to
         * CreationCountIncreaseDialog. Its limit type is "liftable_bound".
         */
        fun showShareHint(fragmentManager: FragmentManager?) {
            showHint(
                fragmentManager,
                Data(
                    getAppContext().getString(R.string.home_meet_creation_limit),
                    getAppContext().getString(R.string.home_send_and_get),
                    getAppContext().getString(R.string.home_increase_creation_btn),
                    true,
                    "liftable_bound"
                ),
                "creation_count_limit_dialog_share_hint",
            )
        }

        /**
         * The tomorrow variant disables the increase flow, so confirm only dismisses. Its limit
         * type is "ultimate_bound".
         */
        fun showTomorrowHint(fragmentManager: FragmentManager?) {
            showHint(
                fragmentManager,
                Data(
                    getAppContext().getString(R.string.home_meet_creation_bound),
                    getAppContext().getString(R.string.home_come_again_tomorrow),
                    getAppContext().getString(R.string.home_increase_creation_btn_2),
                    false,
                    "ultimate_bound"
                ),
                "creation_count_limit_dialog_tomorrow_hint",
            )
        }
    }
}
