/*
 * Lets the user edit their profile's avatar, name, description, gender and birthday, and saves
 * only the fields that changed. initData gets two shared view models and observes them. Each
 * user-info emission is stored in userInfo and bound into the inputs, while the save status drives
 * a loading view, a toast and closing the screen. Text watchers and picker sheets call
 * refreshSaveButtonStyle, which uses hasUnsavedChanges to enable or grey the save action, and back
 * navigation asks for confirmation on the same test.
 */
package com.fenleza.business.profile.edit

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.SharedViewModelProvider
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.profile.R
import com.fenleza.business.profile.avatar.AvatarDefaultSelectDialogFragment
import com.fenleza.business.profile.my.model.ProfileMyViewModel
import com.fenleza.business.profile.utils.UserProfileTracker
import com.fenleza.resource.ResourceStrings
import com.bytedance.bddatefmt.BDDateFormat
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.extensions.*
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2 as DialogBuilder
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.settings.Gender
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.popup.SelectBirthSheet
import com.bytedance.flow.butterfly.widget.popup.SelectGenderSheet
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.input.TuxEditText
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavAction
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.toast.ToastBuilder2 as ToastBuilder
import com.facebook.drawee.view.SimpleDraweeView

class EditProfileActivity : TuxThemeActivity() {

    /**
     * Null until initData assigns it, so every use goes through a safe call and does nothing
     * before then.
     */
    private var viewModel: EditProfileViewModel? = null
    private var profileViewModel: ProfileMyViewModel? = null
    /**
     * The last profile received from ProfileMyViewModel. Both change detection and saving compare
     * the inputs against it, and both do nothing while it is null.
     */
    private var userInfo: UserInfo? = null
    /**
     * Held in the same unit as info.birthday so the two can be compared directly. It stays 0 until
     * bindBirthday or the birth sheet sets it.
     */
    private var birthTimestamp: Long = 0L
    /**
     * Seeded from GenderManager, then overwritten by bindGender or the gender sheet. It counts as
     * changed only once the gender field shows text.
     */
    private var gender: String? = GenderManager.getGender()

    override fun getLayoutId(): Int? = R.layout.activity_edit_profile

    override fun getPageId(): String = "user_profile_edit"

    // 绑定用户头像
    private fun bindAvatar(info: UserInfo?) {
        // Rebinding on every user-info emission keeps the picture in step with the latest profile.
        findViewById<SimpleDraweeView>(R.id.avatar_image)?.let {
            it.setImageURI(info?.avatar?.imageUrl)
        }
        // While the avatar is under audit, tapping only tracks the click and shows a toast, so no
        // picker can open.
        if (info?.isAvatarAuditing == true) {
            findViewById<ImageView>(R.id.avatar_badge)
                ?.setImageResource(R.drawable.avatar_auditing)
            findViewById<FrameLayout>(R.id.avatar_container)?.setDebouncedClickListener {
                UserProfileTracker.instance.trackClickHeadshot(
                    this,
                    info?.isDefaultAvatar,
                    "user_profile_edit",
                )
                ToastBuilder(this)
                    .text(
                        ProcessContext.appContext.getString(
                            R.string.avatar_auditing_toast,
                        ),
                    )
                    .show()
            }
        } else {
            findViewById<ImageView>(R.id.avatar_badge)
                ?.setImageResource(R.drawable.avatar_edit)
            // Each bind replaces the container's click listener, so the listener always matches
            // the current audit state.
            findViewById<FrameLayout>(R.id.avatar_container)?.setDebouncedClickListener {
                UserProfileTracker.instance.trackClickHeadshot(
                    this,
                    info?.isDefaultAvatar,
                    "user_profile_edit",
                )

                // Null records become empty strings, so the list passed to the dialog keeps one
                // entry per record.
                val aiImages = ServiceLocator.getService(IAISelfShowService::class)
                    ?.records
                    ?.map { it?.smallUrl ?: "" }
                // With no records, or no such service, the album chooser opens instead; if the
                // album service is also missing, the tap does nothing.
                if (aiImages == null || aiImages.isEmpty()) {
                    ServiceLocator.getService(IAlbumService::class)?.run {
                        showAvatarChooseAlbum(supportFragmentManager, this@EditProfileActivity.getPageName(), false)
                    }
                } else {
                    AvatarDefaultSelectDialogFragment().apply {
                        setImageUrls(aiImages)
                    }.show(
                        supportFragmentManager,
                        "AlbumEntranceDialogFragment",
                    )
                }
            }
        }
    }

    /**
     * Keep this in step with the flags in saveProfile, which repeat the same four tests. The save
     * button and the discard prompt rely on this answer, while the request relies on those flags.
     */
    private fun hasUnsavedChanges(): Boolean {
        val info = userInfo ?: return false
        val name = findViewById<EditText>(R.id.name_input)?.text?.toString().orEmpty()
        val description = findViewById<TuxEditText>(R.id.description_input)?.text?.toString().orEmpty()
        val genderText = findViewById<EditText>(R.id.gender_input)?.text?.toString().orEmpty()
        val birthdayText = findViewById<EditText>(R.id.birthday_input)?.text?.toString().orEmpty()

        // The name counts only if it has non-blank text. It is compared untrimmed, so "Ann "
        // against a stored "Ann" is a change, and saving then sends "Ann".
        val isChanged_name = name.trim().isNotEmpty() && name != info.screenName
        // A null stored description is treated as empty, so an empty box against a null
        // description is not a change.
        val isChanged_description = description != (info.description ?: "")
        val isChanged_gender = genderText.isNotEmpty() && gender != info.gender
        // Any non-empty birthday text is a change when the stored birthday is null; otherwise it
        // is a change only when the picked timestamp differs.
        val isChanged_birthday = birthdayText.isNotEmpty() &&
            (info.birthday == null || birthTimestamp != info.birthday)

        return listOf(
            isChanged_name,
            isChanged_description,
            isChanged_gender,
            isChanged_birthday,
        ).any { it }
    }

    private fun observeViewModels() {
        // Reacts to the save request's progress; Loading shows the spinner and the other two
        // states put it back to INIT.
        viewModel?.status?.observe(this) {
            when (it.statusResult) {
                EditProfileViewModel.StatusResult.Loading -> {
                    findViewById<CommonLoadingView>(R.id.loading_view)?.updateStatus(CommonLoadingView.Status.LOADING)
                }
                EditProfileViewModel.StatusResult.Success -> {
                    findViewById<CommonLoadingView>(R.id.loading_view)?.updateStatus(CommonLoadingView.Status.INIT)
                    ToastBuilder(this)
                        .textRes(R.string.edit_save_success)
                        .show()
                    // Closing on success also ends the flow started from the discard dialog's save
                    // button, which does not dismiss itself.
                    finish()
                }
                EditProfileViewModel.StatusResult.Fail -> {
                    // Error code -4102 gets its own message
                    when (it.errorCode) {
                        -4102 -> {
                            findViewById<CommonLoadingView>(R.id.loading_view)?.updateStatus(CommonLoadingView.Status.INIT)
                            ToastBuilder(this).text(ResourceStrings.getString(R.string.edit_save_failed_code))
                        }
                        else -> {
                            findViewById<CommonLoadingView>(R.id.loading_view)?.updateStatus(CommonLoadingView.Status.INIT)
                            ToastBuilder(this).textRes(R.string.edit_save_failed)
                        }
                    }.show()
                }
            }
        }
        // userInfo is assigned before the bind calls because setText in them fires the text
        // watchers. Those watchers call hasUnsavedChanges, which must compare against the new
        // profile.
        profileViewModel?.userInfo?.observe(this) {
            UserProfileTracker.instance.updateProfileParams(it)
            userInfo = it
            bindAvatar(it)
            bindName(it)
            bindDescription(it)
            bindGender(it)
            bindBirthday(it)
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick discard, which finishes, or save,
     * which starts saveProfile and closes only once the status reports Success.
     */
    private fun showDiscardConfirm() {
        DialogBuilder(this).apply {
            setTitle(getString(R.string.edit_alert_title))
            setMessage(getString(R.string.edit_alert_message))
            setCancelable(false)
        }.buttonGroup {
            addButton(
                getString(R.string.edit_alert_cancel),
                BFDialogActionType.SECONDARY,
            ) {
                finish()
            }
            setForceVertical(false)
            addButton(
                getString(R.string.edit_alert_save),
                BFDialogActionType.PRIMARY,
            ) {
                saveProfile()
            }
        }.build().show()
    }

    /**
     * Unchanged fields go to the view model as null so only edited values are sent. Name and
     * description are trimmed on the way out.
     */
    private fun saveProfile() {
        userInfo?.let { info ->
            val name = findViewById<EditText>(R.id.name_input)?.text?.toString().orEmpty()
            val description = findViewById<TuxEditText>(R.id.description_input)?.text?.toString().orEmpty()
            val genderText = findViewById<EditText>(R.id.gender_input)?.text?.toString().orEmpty()
            val birthdayText = findViewById<EditText>(R.id.birthday_input)?.text?.toString().orEmpty()

            val isChanged_name = name.trim().isNotEmpty() && name != info.screenName
            val isChanged_description = description != (info.description ?: "")
            val isChanged_gender = genderText.isNotEmpty() && gender != info.gender
            val isChanged_birthday = birthdayText.isNotEmpty() &&
                (info.birthday == null || birthTimestamp != info.birthday)

            // Tracking runs before the request and reports the flags even when none changed.
            UserProfileTracker.instance.trackFinishProfileEdit(
                this,
                isChanged_name,
                isChanged_description,
                isChanged_gender,
                isChanged_birthday,
                birthTimestamp,
            )

            viewModel?.updateUserInfo(
                EditProfileViewModel.UpdateUserInfo(
                    if (isChanged_name) name.trim() else null,
                    if (isChanged_description) description.trim() else null,
                    if (isChanged_gender) gender else null,
                    if (isChanged_birthday) birthTimestamp else null,
                ),
            )
        }
    }

    private fun setupNavBar() {
        // The back icon applies the same unsaved-changes check as onBackPressed.
        val leftAction = NavActionBuilder2()
            .icon(R.raw.nav_back)
            .enableTouchRipple(true)
            .onClick { if (hasUnsavedChanges()) showDiscardConfirm() else finish() }

        val centerAction = TextNavAction().text(getString(R.string.edit_page_title))

        // The save control is a custom text view tagged "confirm", the tag refreshSaveButtonStyle
        // uses to find it again, so the two strings must match.
        val rightActions = arrayOf<NavAction>(
            NavActionBuilder()
                .enableTouchRipple(true)
                .customView(
                    BFTextView(this).apply {
                        setBFParams(16, 600)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        text = getString(R.string.edit_save)
                        gravity = Gravity.CENTER
                        setPaddings(
                            DimensionUtils.dpToPx(0),
                            DimensionUtils.dpToPx(0),
                            DimensionUtils.dpToPx(12),
                            DimensionUtils.dpToPx(2),
                        )
                        // Saving from here calls saveProfile directly; the enabled state set by
                        // refreshSaveButtonStyle is the only gate shown on this button.
                        setDebouncedClickListener {
                            saveProfile()
                        }
                    },
                )
                .tag("confirm"),
        )

        findViewById<TuxNavBar>(R.id.nav_bar)?.let { navBar ->
            navBar.setNavActions(
                TuxNavBar.NavBarBuilder()
                    .startActions(arrayOf<NavAction>(leftAction))
                    .title(centerAction)
                    .setEndActions(*rightActions),
            )
        }
    }

    /**
     * Runs after every text edit and picker choice. Until one of those runs, the button keeps the
     * state it was built with.
     */
    private fun refreshSaveButtonStyle() {
        val uiStatus = hasUnsavedChanges()

        // Save button style
        val navBar = findViewById<TuxNavBar>(R.id.nav_bar)
        // The cast is safe-typed, so a missing nav bar or a view that is not a BFTextView leaves
        // the style untouched.
        val confirmButton = navBar?.getActionView("confirm") as? BFTextView
        if (uiStatus) {
            confirmButton?.apply {
                enable()
                setTextColor(Color.parseColor("#000000"))
            }
        } else {
            confirmButton?.apply {
                disable()
                setTextColor(Color.parseColor("#1D000000"))
            }
        }
    }

    private fun setupPlaceholder() {
    }

    private fun setupNameInput() {
        // The 20-character cap must match the "/20" shown by the counter below.
        findViewById<EditText>(R.id.name_input)?.filters =
            arrayOf(InputFilter.LengthFilter(20))
        findViewById<EditText>(R.id.name_input)?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Counts characters after filtering; for "Alice" the counter reads "5/20".
                    findViewById<BFTextView>(R.id.name_count)?.text = "${s.toString().length}/20"
                    refreshSaveButtonStyle()
                }
            },
        )
    }

    private fun setupDescriptionInput() {
        // Filters run in array order, so newlines are limited first and then the 80-character cap,
        // matching the "/80" counter, applies.
        findViewById<TuxEditText>(R.id.description_input)?.filters = arrayOf(
            NewlineLimitFilter(3),
            InputFilter.LengthFilter(80),
        )
        findViewById<TuxEditText>(R.id.description_input)?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    findViewById<TuxTextView>(R.id.description_count)?.text = "${s.toString().length}/80"
                    refreshSaveButtonStyle()
                }
            },
        )
        // Keep the parent from intercepting scrolls while the description box can scroll
        findViewById<TuxEditText>(R.id.description_input)?.setOnTouchListener { v, _ ->
            val p = v.parent
            // The parent is blocked only when the box can scroll up or down. Returning false still
            // lets the EditText handle the touch itself.
            if ((v.canScrollVertically(-1) || v.canScrollVertically(1))) {
                p?.requestDisallowInterceptTouchEvent(true)
            }
            false
        }
    }

    /**
     * Limits the number of newline characters, not visual lines, so with maxLines 3 the text can
     * hold up to four lines.
     */
    private class NewlineLimitFilter(private val maxLines: Int) : InputFilter {
        private fun countNewlines(s: String): Int {
            return s.toCharArray().count { it == '\n' }
        }

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence {
            Log.d("NewLineFilter", "$source, $start, $end <=> $dest, $dstart, $dend")
            if (source == null) {
                return ""
            }

            try {
                val newText = dest.toString()

                // Newlines after the edit = existing ones, minus those in the replaced range
                // dstart..dend, plus those being inserted.
                val preCount = countNewlines(newText)
                val remainText = newText.substring(dstart, dend)
                val remainPreCount = countNewlines(remainText)
                val inputText = source.subSequence(start, end).toString()
                val inputCount = countNewlines(inputText)

                // Example: dest "a\nb\nc" holds 2 newlines; typing "\n" at the end gives 2 - 0 + 1
                // = 3, which is allowed. One more gives 4, so the source is kept with its newlines
                // removed; pasting "x\ny" then becomes "xy".
                return if (preCount - remainPreCount + inputCount <= maxLines) {
                    source
                } else {
                    source.toString().replace("\n", "")
                }
            } catch (e: Exception) {
                // If an exception occurs, allow input to avoid crash
            }

            return source
        }
    }

    private fun setupGenderInput() {
        // The field only displays the choice; input comes from the sheet opened by the container
        // click.
        findViewById<EditText>(R.id.gender_input)?.apply {
            disable()
        }
        findViewById<View>(R.id.gender_container)?.setDebouncedClickListener {
            UserProfileTracker.instance.trackClickGender(
                this,
                "user_profile_edit",
                gender.orEmpty(),
            )
            SelectGenderSheet().apply {
                // The sheet is configured and shown only when a gender is already held. Inside
                // apply, the unqualified gender is the sheet's own property, so the activity's
                // field is named explicitly.
                this@EditProfileActivity.gender?.let { currentGender ->
                    gender = Gender.fromValue(currentGender)
                    showSkip = false
                    cancelOnTouchOutside = true
                    // Stores the raw value, then shows its label; a value matching none of the
                    // three leaves the text as it was. The sheet closes 500 ms after the choice.
                    genderCallback = { selectedGender, sheet ->
                        this@EditProfileActivity.gender = selectedGender
                        when (selectedGender) {
                            Gender.Boy.value -> {
                                findViewById<EditText>(R.id.gender_input)?.setText(this@EditProfileActivity.getString(R.string.gender_boy))
                            }
                            Gender.Girl.value -> {
                                findViewById<EditText>(R.id.gender_input)?.setText(this@EditProfileActivity.getString(R.string.gender_girl))
                            }
                            Gender.Other.value -> {
                                findViewById<EditText>(R.id.gender_input)?.setText(this@EditProfileActivity.getString(R.string.gender_other))
                            }
                        }
                        sheet.view?.postDelayed(
                            { sheet.dismiss() },
                            500L,
                        )
                        refreshSaveButtonStyle()
                    }
                    show(supportFragmentManager, "")
                }
            }
        }
    }

    private fun setupBirthdayInput() {
        var isOversea = false
        // Defaults to showing the birthday row when AppInfoService is unavailable.
        ServiceLocator.getService(AppInfoService::class)?.apply {
            isOversea = this.isOversea
        }

        val birthdayLayout =
            findViewById<ConstraintLayout>(R.id.birthday_layout)
        // In that case the row is hidden and no click listener is set, so the birthday can only
        // come from bindBirthday.
        if (isOversea) {
            birthdayLayout?.gone()
            return
        }
        birthdayLayout?.visible()
        findViewById<EditText>(R.id.birthday_input)?.disable()
        findViewById<View>(R.id.birthday_container)?.setDebouncedClickListener {
            UserProfileTracker.instance.trackClickBirthday(
                this,
                "user_profile_edit",
                birthTimestamp,
            )
            SelectBirthSheet().apply {
                setBirthday(birthTimestamp)
                setCanceledOnTouchOutside(true)
                // The picked value replaces birthTimestamp. It is multiplied by 1000 only for
                // formatting, so the stored value stays in the same unit as info.birthday.
                setOnBirthdaySelected { birthday, sheet ->
                    this@EditProfileActivity.birthTimestamp = birthday
                    findViewById<EditText>(R.id.birthday_input)?.setText(
                        BDDateFormat("LL").format(birthday * 1000),
                    )
                    sheet.view?.postDelayed(
                        { sheet.dismiss() },
                        500,
                    )
                    refreshSaveButtonStyle()
                }
                show(
                    supportFragmentManager,
                    "birth_dialog",
                )
            }
        }
    }

    /**
     * The name is rewritten from the profile on each emission, which drops any unsaved typing in
     * this field.
     */
    private fun bindName(info: UserInfo?) {
        findViewById<EditText>(R.id.name_input)
            ?.setText(info?.screenName ?: "")
        // While the name is under audit the field is disabled and greyed, and the tip's click
        // explains why with a toast.
        if (info?.isNameAuditing == true) {
            findViewById<EditText>(R.id.name_input)?.disable()
            findViewById<EditText>(R.id.name_input)?.setTextColor(Color.parseColor("#57000000"))
            findViewById<View>(R.id.name_auditing_tip)?.visible()
            findViewById<View>(R.id.name_auditing_tip)?.setDebouncedClickListener {
                UserProfileTracker.instance.trackClickNickname(
                    this,
                    info.isDefaultName,
                    "user_profile_edit",
                )
                ToastBuilder(this).text(
                    ProcessContext.appContext.getString(
                        R.string.name_auditing_toast,
                    ),
                ).show()
            }
        } else {
            findViewById<EditText>(R.id.name_input)?.enable()
            // Focus, rather than a click, marks a nickname tap here, because the field is editable
            // in this branch.
            findViewById<EditText>(R.id.name_input)?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    UserProfileTracker.instance.trackClickNickname(
                        this,
                        info?.isDefaultName,
                        "user_profile_edit",
                    )
                }
            }
            findViewById<EditText>(R.id.name_input)?.setTextColor(Color.parseColor("#000000"))
            findViewById<View>(R.id.name_auditing_tip)?.gone()
        }
    }

    private fun bindDescription(info: UserInfo?) {
        findViewById<TuxEditText>(R.id.description_input)?.setText(info?.description ?: "")
        // Mirrors bindName: under audit the box is locked and greyed with a tip toast; otherwise
        // focus is tracked as a bio tap.
        if (info?.isDescriptionAuditing == true) {
            findViewById<TuxEditText>(R.id.description_input)?.disable()
            findViewById<TuxEditText>(R.id.description_input)?.setTextColor(Color.parseColor("#57000000"))
            findViewById<View>(R.id.description_auditing_tip)?.visible()
            findViewById<View>(R.id.description_auditing_tip)?.setDebouncedClickListener {
                UserProfileTracker.instance.trackClickBio(
                    this,
                    "user_profile_edit",
                )
                ToastBuilder(this).textRes(R.string.description_auditing_toast).show()
            }
        } else {
            findViewById<TuxEditText>(R.id.description_input)?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    UserProfileTracker.instance.trackClickBio(
                        this,
                        "user_profile_edit",
                    )
                }
            }
            findViewById<TuxEditText>(R.id.description_input)?.enable()
            findViewById<TuxEditText>(R.id.description_input)?.setTextColor(Color.parseColor("#000000"))
            findViewById<View>(R.id.description_auditing_tip)?.gone()
        }
    }

    private fun bindGender(info: UserInfo?) {
        // A null or empty profile gender leaves both the field and the gender value unchanged.
        // That value may then still hold GenderManager's default.
        if (!info?.gender.isNullOrEmpty()) {
            gender = info?.gender
            when (info?.gender) {
                Gender.Boy.value -> {
                    findViewById<EditText>(R.id.gender_input)?.setText(getString(R.string.gender_boy))
                }
                Gender.Girl.value -> {
                    findViewById<EditText>(R.id.gender_input)?.setText(getString(R.string.gender_girl))
                }
                Gender.Other.value -> {
                    findViewById<EditText>(R.id.gender_input)?.setText(getString(R.string.gender_other))
                }
            }
        }
    }

    private fun bindBirthday(info: UserInfo?) {
        // A null birthday leaves birthTimestamp at its previous value, 0 at first, and the field
        // empty.
        info?.birthday?.let {
            birthTimestamp = it.toLong()
            // Uses the same "LL" pattern and ×1000 scaling as the birth sheet callback, so both
            // paths display alike.
            findViewById<EditText>(R.id.birthday_input)?.setText(BDDateFormat("LL").format(birthTimestamp * 1000))
        }
    }

    override fun initViews() {
        super.initViews()
        setupNavBar()
        setupPlaceholder()
        setupNameInput()
        setupDescriptionInput()
        setupGenderInput()
        setupBirthdayInput()
        // Tapping empty space on the root layout hides the keyboard.
        findViewById<LinearLayout>(R.id.root_layout)?.setDebouncedClickListener {
            KeyboardUtil.hideSoftInput(this)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Both models come from the shared provider keyed to this lifecycle. They must be assigned
        // before observeViewModels, whose safe calls would otherwise register nothing.
        viewModel = SharedViewModelProvider().get(
            lifecycle,
            EditProfileViewModel::class.java,
        )
        profileViewModel = SharedViewModelProvider().get(
            lifecycle,
            ProfileMyViewModel::class.java,
        )
        observeViewModels()
    }

    override fun onBackPressed() {
        // Same decision as the nav bar's back icon, so both exits behave alike.
        if (hasUnsavedChanges()) {
            showDiscardConfirm()
        } else {
            super.onBackPressed()
        }
    }

    fun superOnStop() {
        super.onStop()
    }

    override fun onStop() {
        superOnStop()
        // Flush pending pre-draw callbacks after stopping
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (t: Throwable) {
            }
        }
    }

    companion object
}
