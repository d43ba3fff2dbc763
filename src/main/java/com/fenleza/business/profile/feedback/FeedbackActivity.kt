/*
 * Hosts a feedback form with a required text field, an email field, a horizontal strip of up to
 * four picked images and a confirm button that submits them through FeedbackViewModel. initViews
 * wires the views and listeners, and initData observes the submission result, which closes the
 * loading dialog and either finishes or stays for a retry. The mutable `items` list feeds the
 * adapter, is edited by addImage and removeItem, and is passed as-is to the submit call. Picking
 * an image goes through a media or storage permission check, the system picker and
 * onActivityResult before addImage updates the strip. A keyboard height callback drives
 * adjustForKeyboard, which animates the content and the confirm button and records the handled
 * height in scrollOffset so dispatchTouchEvent can reapply it when focus moves between the two
 * fields.
 */
package com.fenleza.business.profile.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.profile.ProfileResources
import com.fenleza.resource.ResourceStrings
import com.fenleza.venus.ShapeButton
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.anim.AnimSetBuilder
import com.bytedance.flow.butterfly.anim.AnimatorBuilder
import com.bytedance.flow.butterfly.anim.AnimatorHandle
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.permission.PermissionCallback
import com.bytedance.flow.butterfly.permission.PermissionRequester
import com.bytedance.flow.butterfly.recyclerview.builder.initRecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.util2.ScreenUtils2 as ScreenUtils
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.IconNavAction
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.toast.ToastBuilder2 as ToastBuilder
import com.bytedance.tux.util.resolveColor
import com.ss.android.agilelogger.ALog
import kotlin.math.abs

class FeedbackActivity : TuxThemeActivity() {

    companion object {
        /**
         * Used both when launching the image picker and when matching the reply in
         * onActivityResult, so the two must stay equal.
         */
        private const val PICK_IMAGE_REQUEST_CODE = 20
    }

    /**
     * Created on first access and scoped to this activity, so the observer in initData and the
     * submit call share one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    /**
     * Shown when the confirm button is clicked and dismissed only by the result observer in
     * initData, on success or failure.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Set in initViews; onDestroy unregisters the activity from KeyboardUtil and then clears this
     * reference.
     */
    private var keyboardListener: KeyboardUtil.KeyboardHeightCallback? = null

    /**
     * Last keyboard height handled by adjustForKeyboard; a differing new height triggers the
     * button animation, and reapplyKeyboardOffset replays this value after a focus switch.
     */
    private var scrollOffset = 0

    private var lastFocusedView: View? = null

    /**
     * Handle of the running translation animation; each branch of adjustForKeyboard cancels it
     * before starting a new one so two animations never fight over translationY.
     */
    private var animator: AnimatorHandle? = null

    /**
     * Replaced on each image tap that has a uri, after dismissing the previous instance.
     */
    private var imageDialog: FeedbackImagerViewDialog? = null

    /**
     * Starts with a single add-image tile; image entries are inserted before that tile and the
     * tile is dropped once four images are held.
     */
    private val items = mutableListOf<FeedbackItem>(
        FeedbackItem(FeedbackItemType.ADD_IMAGE)
    )

    /**
     * Built once on first use and shown from pickImage when the permission is denied and no
     * rationale may be shown.
     */
    private val permissionDialog by lazy {
        DialogBuilder2(this).apply {
            setTitle(ResourceStrings.getString(ProfileResources.ProfileStringIds.permission_dialog_title))
            setMessage("")
            buttonGroup {
                addButton(ResourceStrings.getString(ProfileResources.ProfileStringIds.permission_dialog_cancel), BFDialogActionType.SECONDARY) {

                }
                addButton(ResourceStrings.getString(ProfileResources.ProfileStringIds.permission_dialog_open_settings), BFDialogActionType.PRIMARY) {
                    // Opens the system app-details screen for this package so the user can grant
                    // the permission by hand.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
        }.build()
    }

    override fun onStop() {
        super.onStop()
        // Forces a pre-draw pass on the decor view while the transition crash optimizer is active
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Any throwable from the dispatch is swallowed so the stop sequence continues.
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun getLayoutId(): Int? {
        return ProfileResources.Layout.activity_feedback
    }

    override fun getPageName(): String {
        return "feedback"
    }

    override fun initViews() {
        super.initViews()
        // Appends " *" to the label and colors only the last character, the asterisk, with a fixed
        // color to mark the field as required.
        findViewById<BFTextView>(ProfileResources.Id.feedback_title)!!.text = SpannableString(context().getString(ProfileResources.ProfileStringIds.feedback_content_label) + " *").also {
            val color = Color.parseColor("#FE2C55")
            val end = it.length
            val start = (end - 1).coerceAtLeast(0)
            it.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<TuxNavBar>(ProfileResources.Id.nav_bar)?.setNavActions(
                TuxNavBar.NavBarBuilder().startActions(IconNavAction().setIcon(ProfileResources.DrawableResources.ic_nav_back).setOnClick {
                    finish()
                }).title(TextNavAction().text(context().getString(ProfileResources.ProfileStringIds.feedback_and_complaint)))
        )
        findViewById<TuxNavBar>(ProfileResources.Id.nav_bar)?.setNavBackground(resources.getColor(ProfileResources.Colors.nav_bar_background))
        // Every keyboard height change is routed into adjustForKeyboard; the height reported at or
        // below the navigation bar height is treated as a closed keyboard there.
        keyboardListener = object : KeyboardUtil.KeyboardHeightCallback {

            override fun onKeyboardHeightChanged(height: Int) {
                adjustForKeyboard(height)
            }
        }.also {
            KeyboardUtil.addKeyboardListener(this, it)
        }
        findViewById<EditText>(ProfileResources.Id.edittext1)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = findViewById<EditText>(ProfileResources.Id.edittext1)!!.text
                // An empty advice field disables the confirm button with muted colors; any text
                // enables it with the themed primary color and white text, but if that color
                // cannot be resolved the listener returns after enabling and leaves the old
                // colors.
                val (bgColor, textColor) = if (text.isNullOrEmpty()) {
                    findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.disable()
                    Color.parseColor("#F8F8F8") to Color.parseColor("#26000000")
                } else {
                    findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.enable()
                    (this@FeedbackActivity.resolveColor(ProfileResources.ColorResources.primary_button_color) ?: return) to Color.WHITE
                }
                findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.updateColors(bgColor, textColor = textColor)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Horizontal strip whose adapter renders FeedbackItem entries through FeedbackAdapter,
        // with callbacks for deleting, adding and opening an image.
        findViewById<RecyclerView>(ProfileResources.Id.rv)!!.let {
            it.initRecyclerView {
                layoutManager = LinearLayoutManager(this@FeedbackActivity).also {
                    it.orientation = LinearLayoutManager.HORIZONTAL
                }
                factory = {
                    MultiTypeAdapter().apply {
                        register(FeedbackItem::class.java, FeedbackAdapter(onDeleteClick = {
                            removeItem(it)
                        }, onAddImageClick = {
                            pickImage()
                        }, onImageClick = {
                            it.uri?.let {
                                // The old dialog is dismissed first so only one preview is held,
                                // and the new one dismisses itself through dismissImageDialog.
                                imageDialog?.dismiss()
                                imageDialog = FeedbackImagerViewDialog.newInstance(it) {
                                    dismissImageDialog()
                                }
                            }
                            showImageDialog()
                        }))
                    }
                }
                decoration = FeedbackAdapter.FeedbackItemDecoration()
                // The same list that addImage and removeItem edit before they call
                // notifyDataSetChanged.
                dataList = items
            }
        }

        findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.setDebouncedClickListener {
            // Sends the advice text, the email text and the current items list, which can still
            // include the add-image tile, to the view model.
            viewModel.requestPostMessage(
                advice = findViewById<EditText>(ProfileResources.Id.edittext1)!!.text.toString(),
                email = findViewById<EditText>(ProfileResources.Id.edittext2)!!.text.toString(),
                items
            )
            CommonEventTracker.logEvent("click_feedback_confirm", context = this@FeedbackActivity)
            // The loading dialog stays up until the result observer dismisses it; setting it
            // cancelable lets the user back out while waiting.
            loadingDialog.setCancelableFlag(true)
            loadingDialog.show()
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Success closes the loading dialog, shows a success toast and finishes; failure closes it
        // and shows a failure toast but keeps the form so the user can resubmit.
        viewModel.result.observe(this) { success ->
            if (success) {
                loadingDialog.dismiss()
                ToastBuilder(this).setText(context().getString(ProfileResources.ProfileStringIds.feedback_submit_success)).setIcon(ProfileResources.IconResources.ic_toast_success).show()
                finish()
            } else {
                loadingDialog.dismiss()
                ToastBuilder(this).setText(context().getString(ProfileResources.ProfileStringIds.feedback_submit_failed)).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only replies to the image picker are handled; any exception while reading the reply is
        // swallowed and nothing is added.
        if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            try {
                // A reply whose MIME type contains "video" is ignored, so only the returned uri of
                // a non-video pick reaches addImage.
                if (data?.type?.contains("video") == true) {
                    return
                }
                data?.data?.let {
                    addImage(it)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun addImage(uri: Uri) {
        // Worked trace: [add] becomes [img1, add], then [img1, img2, add], then [img1, img2, img3,
        // add]; the fourth pick gives [img1..img4] with no add tile, so the list holds at most
        // four images.
        if (items.size > 4) return
        val item = FeedbackItem(FeedbackItemType.IMAGE, uri)
        val lastItem = items.lastOrNull()
        // The add tile is taken off the end before appending so the new image lands in front of
        // where the tile was.
        if (lastItem?.itemType == FeedbackItemType.ADD_IMAGE) {
            items.removeLast()
        }
        items.add(item)
        // Re-adds the tile only while fewer than four entries exist after the append.
        if (items.size < 4) {
            items.add(FeedbackItem(FeedbackItemType.ADD_IMAGE))
        }
        findViewById<RecyclerView>(ProfileResources.Id.rv)!!.adapter?.notifyDataSetChanged()
    }

    private fun removeItem(item: FeedbackItem) {
        // Removal relies on FeedbackItem equality to find the entry passed by the delete callback;
        // an item not in the list leaves everything unchanged.
        if (items.contains(item)) {
            items.remove(item)
            if (items.size < 4) {
                // Dropping every add tile before appending one keeps exactly one tile at the end,
                // e.g. deleting one of four images gives three images plus the tile, and deleting
                // the last image from [img, add] leaves [add].
                items.removeAll { it.itemType == FeedbackItemType.ADD_IMAGE }
                items.add(FeedbackItem(FeedbackItemType.ADD_IMAGE))
            }
            findViewById<RecyclerView>(ProfileResources.Id.rv)!!.adapter?.notifyDataSetChanged()
        }
    }

    private fun hasImagePermission(activity: Activity): Boolean {
        // Android 13 and later check READ_MEDIA_IMAGES; older versions check
        // READ_EXTERNAL_STORAGE, and every listed permission must be granted for true.
        val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    private fun pickImage() {
        // With the permission already held the picker opens directly, and a failure to start it is
        // caught by runCatching.
        if (hasImagePermission(this)) {
            runCatching {
                startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE_REQUEST_CODE)
            }
        } else {
            val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // Asks for the same version-dependent permission with a title and description; on
            // grant, pickImageWithPermission requests again and opens the picker.
            PermissionRequester.requestPermissions(
                this,
                requiredPermissions,
                getString(ProfileResources.ProfileStringIds.storage_permission_title),
                getString(ProfileResources.ProfileStringIds.storage_permission_desc),
                object : PermissionCallback {
                    override fun onGranted() {
                        pickImageWithPermission()
                    }

                    override fun onDenied(denies: Array<String>) {
                        // When no listed permission may show a rationale, the settings dialog is
                        // shown so the user can grant the permission from the system screen.
                        if (requiredPermissions.all {
                                !ActivityCompat.shouldShowRequestPermissionRationale(
                                    this@FeedbackActivity,
                                    it
                                )
                            }) {
                            permissionDialog.showDialog()
                            return
                        }
                    }
                }
            )
        }
    }

    private fun pickImageWithPermission() {
        val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // The picker is launched only from onGranted, and a failure to start it is logged instead
        // of thrown; a denial here does nothing.
        PermissionRequester.requestPermissions(
            null,
            requiredPermissions,
            getString(ProfileResources.ProfileStringIds.storage_permission_title),
            getString(ProfileResources.ProfileStringIds.storage_permission_desc),
            object : PermissionCallback {
                override fun onGranted() {
                    try {
                        startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE_REQUEST_CODE)
                    } catch (e: Exception) {
                        ALog.e("FeedbackActivity", e.message.toString())
                    }
                }

                override fun onDenied(denies: Array<String>) {}
            }
        )
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no keyboard callback reaches adjustForKeyboard
        // after teardown.
        KeyboardUtil.removeKeyboardListener(this)
        keyboardListener = null
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Focus changes only act when the finger lifts; the event is always passed on to super
        // afterwards.
        if (ev.action == MotionEvent.ACTION_UP) {
            val view = currentFocus
            if (view != null) {
                // Tapping the advice field while the email field has focus moves focus there, then
                // replays the stored keyboard height so the layout is recomputed for the newly
                // focused field; the next branch does the same in the other direction.
                if (isTouchInside(ev, findViewById<EditText>(ProfileResources.Id.edittext1)!!) && view == findViewById<EditText>(ProfileResources.Id.edittext2)!!) {
                    findViewById<EditText>(ProfileResources.Id.edittext1)!!.requestFocus()
                    reapplyKeyboardOffset()
                } else if (isTouchInside(ev, findViewById<EditText>(ProfileResources.Id.edittext2)!!) && view == findViewById<EditText>(ProfileResources.Id.edittext1)!!) {
                    findViewById<EditText>(ProfileResources.Id.edittext2)!!.requestFocus()
                    reapplyKeyboardOffset()
                } else if (KeyboardUtil.isTouchOutsideEditText(view, ev)) {
                    KeyboardUtil.hideSoftInput(this)
                    currentFocus?.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isTouchInside(ev: MotionEvent, view: View): Boolean {
        // Compares the event coordinates with the view's window position; the bounds are strict,
        // so a touch exactly on an edge counts as outside.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val bottom = top + view.height
        val right = left + view.width
        // Example: a view at window position (40, 300) sized 200 by 100 matches x strictly between
        // 40 and 240 and y strictly between 300 and 400.
        return ev.x > left && ev.x < right && ev.y > top && ev.y < bottom
    }

    // Shifts the content and the confirm button so the focused field stays above the keyboard
    private fun adjustForKeyboard(height: Int) {
        val navigationBarHeight = ScreenUtils.getNavigationBarHeight(this)
        // A height at or below the navigation bar height is treated as a hidden keyboard: content
        // animates back to 0, the button translation is reset at once, and the height is stored.
        if (height <= navigationBarHeight) {
            animator?.cancel()
            animator = AnimSetBuilder.build {
                animate {
                    floatValue(findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY, 0f)
                    duration = 200L
                    onFrameChanged {
                        findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY = it as Float
                    }
                    onEnd {
                        findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY = 0f
                    }
                }
                start()
            }
            findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.translationY = 0f
            scrollOffset = height
            return
        }

        // Without a focused EditText there is nothing to keep visible, so the method returns and
        // leaves scrollOffset unchanged.
        val currentView = currentFocus ?: return
        if (currentView !is EditText) return

        // bottom is measured within the field's parent, while rootHeight is the height of the
        // whole decor view.
        val focusedViewBottom = currentView.bottom
        val buttonHeight = findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.height
        val rootHeight = window.decorView.height

        // Example: field bottom 900, keyboard 800, button 100 in a 2000 px window sums to 1800,
        // which fits, so the content returns to 0 instead of rising.
        if (focusedViewBottom + height + buttonHeight < rootHeight) {
            // The button animation runs only when the keyboard height changed since the last call;
            // an unchanged height only resets the content.
            if (scrollOffset != height) {
                animator?.cancel()
                animator = AnimSetBuilder.build {
                    together(
                        animate {
                            duration = 200L
                            floatValue(findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY, 0f)
                            onFrameChanged {
                                findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY = it as Float
                            }
                            onEnd {
                                findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY = 0f
                            }
                        },
                        animate {
                            // The button starts at its bottom margin plus half the keyboard
                            // height, with integer division, and settles at its bottom margin,
                            // e.g. margin 24 and keyboard 801 animate from 424 to 24.
                            floatValue(
                                ((findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0).toFloat() + height / 2,
                                ((findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0).toFloat()
                            )
                            onFrameChanged {
                                findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.translationY = it as Float
                            }
                            duration = 200L
                            onEnd {
                                findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.translationY = (findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?.toFloat() ?: 0f
                            }
                        }
                    )
                    start()
                }
            } else {
                animator?.cancel()
                animator = AnimSetBuilder.build {
                    animate {
                        duration = 200L
                        floatValue(findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY, 0f)
                        onFrameChanged {
                            findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY = it as Float
                        }
                        onEnd {
                            findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY = 0f
                        }
                    }
                    start()
                }
            }
            // In the fitting case the scroll view is also returned to the top.
            findViewById<ScrollView>(ProfileResources.Id.scroll_view)!!.scrollTo(0, 0)
        } else {
            // In the overrun case the content rises by the overrun, starting from 0 and not from
            // its current translation, and the button animation again runs only when the keyboard
            // height changed.
            if (scrollOffset != height) {
                animator?.cancel()
                animator = AnimSetBuilder.build {
                    together(
                        animate {
                            // The amount by which field, keyboard and button overrun the window.
                            // Example: bottom 1500, keyboard 800, button 100, window 2000 gives
                            // 400, so the content rises by 400 px.
                            val offset = abs(focusedViewBottom + height + buttonHeight - rootHeight)
                            floatValue(0f, -offset.toFloat())
                            duration = 200L
                            onFrameChanged {
                                findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY = it as Float
                            }
                            onEnd {
                                findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY = -offset.toFloat()
                            }
                        },
                        animate {
                            floatValue(
                                ((findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0).toFloat() + height / 2,
                                ((findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0).toFloat()
                            )
                            onFrameChanged {
                                findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.translationY = it as Float
                            }
                            duration = 200L
                            onEnd {
                                findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.translationY = (findViewById<ShapeButton>(ProfileResources.Id.confirm_btn)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?.toFloat() ?: 0f
                            }
                        }
                    )
                    start()
                }
            } else {
                // Unchanged keyboard height, as when reapplyKeyboardOffset runs after a focus
                // switch: only the content is moved, by the overrun computed for the newly focused
                // field.
                animator?.cancel()
                animator = AnimatorBuilder.valueAnim {
                    val offset = abs(focusedViewBottom + height + buttonHeight - rootHeight)
                    floatValue(0f, -offset.toFloat())
                    duration = 200L
                    onFrameChanged {
                        findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY = it as Float
                    }
                    onEnd {
                        findViewById<LinearLayout>(ProfileResources.Id.content_layout)!!.translationY = -offset.toFloat()
                    }
                    start()
                }
            }
        }

        // Stored after every path that reached a focused EditText, so the next call can tell
        // whether the keyboard height changed.
        scrollOffset = height
        lastFocusedView = currentFocus
    }

    private fun reapplyKeyboardOffset() {
        // Replays the last handled keyboard height against whichever field now has focus.
        adjustForKeyboard(scrollOffset)
    }

    private fun showImageDialog() {
        // Shows whatever instance the image tap last stored; nothing is shown if no dialog has
        // been created.
        imageDialog?.show(supportFragmentManager, "feedbackactivity")
    }

    private fun dismissImageDialog() {
        imageDialog?.dismiss()
    }
}
