/*
 * Runs the AI group-photo creation screen, where the user picks a co-creator, writes a prompt,
 * optionally adds a reference image and sends a group-photo invite. initViews wires the views and
 * launches initSceneAndFactory, which loads the default effect, builds the input params and
 * request factory, and restores the co-creator from the schema, the saved preference or the invite
 * dialog. Picking a co-creator copies it into inputParams, updates the sender views, re-enables
 * the generate button and persists it in the companion's preferences. Clicking generate feeds the
 * final inputParams to the shared creation engine. Once the engine reaches SendRequestState for
 * this activity's sceneId, the view model sends the invite, and its result closes the page and
 * shows a success push.
 */
package com.fenleza.business.prompt.prompt_impl.activity.groupphoto

import android.animation.AnimatorSet
import android.graphics.Point
import android.os.Build
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import butterfly.api.aigc.creation.kotlin.PageType
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.effect.kotlin.ThemeScene
import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.activity.base.RefImageEditActivity
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.InviteFriendDialog
import com.fenleza.business.prompt.prompt_impl.theme.ThemeItem
import com.fenleza.business.prompt.prompt_impl.widget.PromptRecommendWordWidget
import com.fenleza.business.prompt.prompt_impl.widget.PromptThemeAndRefImgWidget
import com.fenleza.business.prompt.prompt_impl.widget.ReferImageTools
import com.fenleza.business.prompt.widget.InviteFriendDialogScene
import com.fenleza.fly.roma.AIGroupPhotoSchemaModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.AIGroupPhotoViewModel
import com.bytedance.flow.butterfly.creation.arch.BaseEditionAndCreationActivity
import com.bytedance.flow.butterfly.creation.arch.engine.CreationEngineViewModel
import com.bytedance.flow.butterfly.creation.arch.factory.GroupPhotoRequestFactory
import com.bytedance.flow.butterfly.creation.arch.input.GroupPhotoInputParams
import com.bytedance.flow.butterfly.creation.arch.input.InputImage
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState
import com.bytedance.flow.butterfly.creation.arch.scene.NoOpFeedStrategy
import com.bytedance.flow.butterfly.creation.widgets.GroupPhotoCreationLottiePopupWindow
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.flow.butterfly.push.PushBuilder
import com.bytedance.flow.butterfly.push.PushContent
import com.bytedance.flow.butterfly.push.PushState
import com.bytedance.flow.butterfly.push.PushType
import com.bytedance.flow.butterfly.report.reportActivity
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.utils.getMiddleOrFallbackUrl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.flow.butterfly.widget.FixedWidthSpan
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AIGroupPhotoActivity : RefImageEditActivity<GroupPhotoInputParams>() {
    /**
     * Null when the extras are missing or the value is not an AIGroupPhotoSchemaModel; its
     * userInfo takes priority over any saved co-creator.
     */
    private val schemaModel: AIGroupPhotoSchemaModel? by lazy {
        intent?.extras?.getSerializable(
            "param_schema_model"
        ) as? AIGroupPhotoSchemaModel
    }

    /**
     * Assigned only in initObserver, so calls made through it before then are skipped by the safe
     * call.
     */
    private var viewModel: AIGroupPhotoViewModel? = null

    private val userSelectedCallback: (UserInfo?, Point?) -> Unit = { userInfo, point ->
        onUserSelected(userInfo, point)
    }

    /**
     * The dialog shrinks the invite card to 0.9 only while no co-creator is set; this bounces the
     * card when the dialog closes without a pick.
     */
    private val dismissCallback: () -> Unit = {
        if (inputParams?.coCreatorInfo == null) {
            playCardAnimation()
        }
    }

    /**
     * The target point is the avatar's on-screen position, so the avatar must already be laid out;
     * if the view is missing the target stays at (0, 0). The fly animation runs first, then the
     * avatar and tag fade in.
     */
    private fun playSendAnimation(startPoint: Point, imageUrl: String?) {
        val intArray = intArrayOf(0, 0)
        findViewById<SimpleDraweeView>(R.id.co_creator_avatar)?.getLocationOnScreen(intArray)
        val animator = GroupPhotoAnimator(this)
        val flyAnimation = animator.buildFlyAnimation(
            startPoint, Point(intArray[0], intArray[1]), imageUrl
        )
        val fadeInAnimation = animator.buildFadeInAnimation(
            findViewById<SimpleDraweeView>(
                R.id.co_creator_avatar
            ),
            findViewById<TuxTextView>(R.id.co_creator_tag)
        )
        AnimatorSet().apply { playSequentially(flyAnimation, fadeInAnimation); start() }
    }

    /**
     * Shared by dialog picks, restore and the invalid-user reset (null user, null point). The
     * generate button's state follows the new co-creator, and the choice is persisted even when it
     * is null.
     */
    private fun onUserSelected(userInfo: UserInfo?, point: Point?) {
        inputParams = inputParams?.copy(coCreatorInfo = userInfo)

        val avatarUrl = userInfo?.avatar?.getMiddleOrFallbackUrl()
        updateSenderView(avatarUrl, userInfo?.screenName, point)
        onInputUpdated()
        saveCreator(userInfo)
    }

    private fun showInviteDialog(scene: InviteFriendDialogScene) {
        if (inputParams?.coCreatorInfo == null) {
            findViewById<CardView>(R.id.invite_card)?.scaleX = 0.9f
            findViewById<CardView>(R.id.invite_card)?.scaleY = 0.9f
        }
        InviteFriendDialog.show(
            supportFragmentManager,
            scene,
            userClickCallback = userSelectedCallback,
            dismissCallback = dismissCallback
        )
    }

    private fun trackClick(eventName: String) {
        CommonEventTracker.trackWithContext(eventName, context = this)
    }


    /**
     * An empty or null URL hides the avatar, tag and name, which is how clearing the co-creator
     * looks. A start point is given only for picks from the dialog. In that case the avatar and
     * tag start fully transparent so the fade-in after the fly animation reveals them; restored
     * creators appear without animation.
     */
    private fun updateSenderView(imageUrl: String?, name: String?, startPoint: Point?) {
        if (imageUrl.isNullOrEmpty()) {
            findViewById<TuxTextView>(R.id.co_creator_tag)?.gone()
            findViewById<SimpleDraweeView>(R.id.co_creator_avatar)?.gone()
            findViewById<TuxTextView>(R.id.co_creator_name)?.gone()
        } else {
            findViewById<TuxTextView>(R.id.co_creator_name)?.text =
                String.format(getString(R.string.group_photo_placeholder_gen_photo), "@$name")
            findViewById<TuxTextView>(R.id.co_creator_tag)?.visible()
            findViewById<TuxTextView>(R.id.co_creator_name)?.visible()
            findViewById<SimpleDraweeView>(R.id.co_creator_avatar)?.setImageURI(
                imageUrl
            )
            findViewById<SimpleDraweeView>(R.id.co_creator_avatar)?.visible()
            startPoint?.let {
                findViewById<SimpleDraweeView>(R.id.co_creator_avatar)
                    ?.alpha = 0f
                findViewById<TuxTextView>(R.id.co_creator_tag)?.alpha = 0f

                playSendAnimation(startPoint, imageUrl)
            }
        }
    }

    private fun initObserver() {
        viewModel = ViewModelProvider(this).get(AIGroupPhotoViewModel::class.java)
        viewModel?.run {
            // Finishes the page first, then shows the push from a separate MainScope, because the
            // push targets whatever activity is on top of the stack.
            inviteResultLiveData?.observe(this@AIGroupPhotoActivity) {
                finish()
                MainScope().safeLaunch(Dispatchers.Main) {
                    showCreateSuccessPush()
                }
            }
        }
        viewModel?.run {
            userInfoLiveData?.observe(this@AIGroupPhotoActivity) { userInfo ->
                if (userInfo?.isCanceled == true ||
                    (userInfo?.relation?.isFollowing == false && userInfo?.relation?.isFollowed == false) ||
                    userInfo?.isBanned == true
                ) {
                    onUserSelected(null, null)
                }
            }
        }
    }

    /**
     * Does nothing when no activity is on the stack. The push is shown for 3000 ms, and both
     * avatar URLs fall back to empty strings when unknown.
     */
    private suspend fun showCreateSuccessPush() {
        val activity = ActivityStack.getTopActivity() ?: return
        val pushBuilder = PushBuilder(
            activity,
            PushState.Shown(
                pushType = PushType.CREATE_WORK_SUCCESS,
                stayDuration = 3000L
            )
        ).setContent(
            PushContent.ImageContent(
                resId = R.drawable.ic_group_photo_push
            )
        ).setDesc(
            String.format(
                getString(R.string.group_photo_notif_desc_request_sent),
                "@" + inputParams?.coCreatorInfo?.screenName
            )
        )

        val service = ServiceLocator.getService(IAISelfShowService::class)
        val avatarUrl = service?.data?.avatar?.avatar?.getMiddleOrFallbackUrl() ?: ""
        val coCreatorAvatarUrl = inputParams?.coCreatorInfo?.avatar?.getMiddleOrFallbackUrl() ?: ""

        GroupPhotoCreationLottiePopupWindow.show(
            ActivityStack.getTopActivity() as? FragmentActivity,
            coCreatorAvatarUrl,
            avatarUrl,
            pushBuilder
        )
    }

    /**
     * Own avatar comes from the self-show service data, with an empty URL when the service or its
     * data is absent.
     */
    private fun setupSelfAvatar() {
        val service = ServiceLocator.getService(IAISelfShowService::class)
        val avatarUrl = service?.data?.avatar?.avatar?.getMiddleOrFallbackUrl() ?: ""

        findViewById<SimpleDraweeView>(R.id.self_avatar)?.let {
            ImageLoader.loadUrl(
                it,
                avatarUrl
            )
        }

        findViewById<CardView>(R.id.invite_card)?.setDebouncedClickListener {
            trackClick("click_gphoto_friend")

            showInviteDialog(InviteFriendDialogScene.ORIGINAL_OR_EDIT_CREATE)
        }
    }

    /**
     * The schema user wins and is saved over any stored creator. A saved creator is shown at once
     * and then refreshed by id through the view model, whose observer may clear it. With neither,
     * the dialog opens 300 ms later on the content's first child; if there is no child, no dialog
     * is shown.
     */
    private fun restoreCreator() {
        if (schemaModel?.userInfo != null) {
            onUserSelected(schemaModel?.userInfo, null)
            return
        }
        val savedUser = getSavedCreator()

        if (savedUser != null) {
            onUserSelected(savedUser, null)
            viewModel?.getHistoryUserInfo(savedUser.userId)
        } else {
            // No creator saved yet: open the invite dialog shortly after the content view is shown
            findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.postDelayed(
                {
                    showInviteDialog(InviteFriendDialogScene.ORIGINAL_OR_EDIT_CREATE)
                },
                300L
            )
        }
    }

    /**
     * The title's top margin is 8.3% of the screen height plus the status bar. For example, on a
     * 2400 px screen, 2400 × 0.083 = 199.2, which truncates to 199, and an 80 px status bar makes
     * it 279.
     */
    private fun setupLayoutMargins() {
        findViewById<TuxTextView>(R.id.page_title)?.setMargins(
            top = (ScreenUtils.getScreenHeight(this) * 0.083f).toInt() + ScreenUtils.statusBarHeight
        )

        // 调整 close 按钮的边距
        findViewById<ImageView>(R.id.close_btn)?.setMargins(
            left = DimensionUtils.dpToPx(12),
            top = ScreenUtils.statusBarHeight + DimensionUtils.dpToPx(6)
        )
    }

    private fun setupCloseAndInvite() {
        // 关闭按钮点击事件
        findViewById<ImageView>(R.id.close_btn)?.setDebouncedClickListener {
            finish()
        }

        findViewById<TuxTextView>(R.id.co_creator_name)?.setDebouncedClickListener {
            showInviteDialog(InviteFriendDialogScene.ORIGINAL_OR_EDIT_CREATE)
        }
    }

    /**
     * Runs onInputUpdated first so the button starts disabled until a co-creator exists.
     */
    private fun setupSubmitButton() {
        onInputUpdated()
        findViewById<TuxTextView>(R.id.generate_btn)?.setDebouncedClickListener {
            setSubmitLoading(true)

            // dataState is the request factory built in initSceneAndFactory; before that coroutine
            // finishes it is null and only the click event is tracked.
            val factory = dataState
            if (factory != null) {
                // A trimmed empty prompt still becomes Prompt(""); the prompt is null only when
                // the input view is missing.
                val promptText = findViewById<EditText>(R.id.prompt_input)?.text?.toString()?.trim()
                val input = referEntity?.image?.let { entity ->
                    val isFromCache = uploadedUris.containsKey(entity.imageUrl)
                    InputImage(
                        if (isFromCache) {
                            Image(uploadedUris[entity.imageUrl].orEmpty(), "")
                        } else {
                            null
                        },
                        if (!isFromCache) {
                            Image(entity.imageUrl.orEmpty(), "")
                        } else {
                            null
                        },
                        null
                    )
                }

                val finalPrompts = promptText?.let {
                    Prompt(
                        it
                    )
                }
                val newInputParams = inputParams?.copy(
                    referImage = input,
                    prompts = finalPrompts?.let {
                        listOf(
                            it
                        )
                    },
                    themeId = getWordViewModel().selectedItem?.wordId
                )
                // The factory reads the params through dataState.data, so it must be updated
                // before startGeneration. The returned id is kept in sceneId so the state observer
                // only reacts to this generation.
                inputParams = newInputParams

                dataState?.data = inputParams
                sceneId = engine?.startGeneration(factory) ?: 0L
                engine?.moveToTargetState(
                    sceneId,
                    GenerationStageState.BuildRequestState(null)
                )
            }

            val params = JSONObject()
            // Tracked on every click, even when no factory exists yet; 0 stands for no co-creator.
            params.put("gphoto_target_uid", inputParams?.coCreatorInfo?.userId ?: 0L)
            params.put("scene", "ai_group-customize")
            CommonEventTracker.trackWithContext("click_initiate_gphoto", params, context = this)
        }

        findViewById<TuxTextView>(R.id.generate_btn)?.setScaleOnTouch()
    }

    private fun playCardAnimation() {
        GroupPhotoAnimator(this).buildBounceAnimation(
            findViewById<CardView>(
                R.id.invite_card
            )
        ).start()
    }

    /**
     * The block continues on Main only after the IO effect load returns. The effect list is filled
     * there, and the first effect, or none when the list is empty, becomes the default.
     */
    fun initSceneAndFactory() {
        lifecycleScope.launchSafely(Dispatchers.Main) {
            val feedStrategy = NoOpFeedStrategy(null)

            val defaultEffect = withContext(Dispatchers.IO) {
                val loadedEffects = BaseEditionAndCreationActivity.getEffects(EffectType.GroupPhoto)
                effects.addAll(loadedEffects)
                loadedEffects.firstOrNull()
            }
            val creatorInfo = schemaModel?.userInfo

            originInputParams = GroupPhotoInputParams(
                creatorInfo,
                null,
                null,
                null,
                defaultEffect?.let { listOf(it) },
                BizScene.GroupPhoto_Origin
            )

            scene = feedStrategy

            // Working params start as a copy of the origin params, so edits never touch
            // originInputParams, which the factory also receives.
            inputParams = originInputParams?.copy()

            restoreCreator()

            dataState = GroupPhotoRequestFactory(
                originInputParams,
                inputParams,
                scene,
                emptyMap()
            )

            engine = SharedViewModelProvider().get(
                lifecycle,
                CreationEngineViewModel<GroupPhotoInputParams>().javaClass
            )

            // The engine is shared, so stage updates carrying another creationId are ignored.
            engine?.getStateLiveData()?.observe(this@AIGroupPhotoActivity) { currentStage ->
                if (sceneId != currentStage.creationId) {
                    return@observe
                }
                val state = currentStage.state
                // The request built by the engine is sent as a group-photo invite to the current
                // co-creator instead of this screen generating the photo itself.
                if (state is GenerationStageState.SendRequestState<*>) {
                    viewModel?.sendInviteRequest(
                        sceneId,
                        state.request,
                        inputParams?.coCreatorInfo,
                        BizScene.GroupPhoto_Origin
                    )
                }
            }
        }
    }

    /**
     * Each getter looks its view up again on every access instead of caching it.
     */
    override val placeholderView: View? get() = findViewById<LinearLayout>(R.id.ref_image_placeholder)
    override val imageView: SimpleDraweeView? get() = findViewById<SimpleDraweeView>(R.id.ref_image)
    override val hintView: TextView? get() = findViewById<TuxTextView>(R.id.ref_image_hint)
    override val hintText: String get() = getString(R.string.group_photo_ref_image_hint)
    override val submitButton: TuxButton? get() = findViewById<TuxButton>(R.id.submit_btn)
    override val confirmView: View? get() = findViewById<TuxTextView>(R.id.generate_btn)
    companion object {
        // Stored in app-wide preferences, so the last co-creator survives across activity
        // instances.
        private val selectedCreatorPrefs =
            KevaPreferencesCache.getPreferences(
                DisplayUtils.getAppContext(),
                "sp_selected_creator"
            )

        // The key holds the whole UserInfo as JSON, not just an id. With nothing stored, the empty
        // default is parsed, and Gson returns null for empty input.
        fun getSavedCreator(): UserInfo? {
            val userInfo = selectedCreatorPrefs.getString(
                "sp_selected_creator_uid",
                ""
            ) ?: ""
            return Gson().fromJson(userInfo, UserInfo::class.java)
        }

        // A null user is written as the JSON literal null, which reads back as null.
        fun saveCreator(userInfo: UserInfo?) {
            val json = Gson().toJson(
                userInfo
            )
            selectedCreatorPrefs.edit()?.putString("sp_selected_creator_uid", json)
                ?.apply()
        }
    }

    /**
     * initSceneAndFactory is launched first but finishes later, after its IO load.
     * setupSubmitButton therefore disables the generate button until restoreCreator sets a
     * co-creator.
     */
    override fun initViews() {
        initSceneAndFactory()
        super.initViews()
        init()
        // 设置顶部和左侧边距
        setupLayoutMargins()

        // 设置自己的头像
        setupSelfAvatar()

        // 设置输入框
        setupViews()

        // 设置提交按钮
        setupSubmitButton()

        initObserver()
        // 设置关闭按钮和邀请按钮
        setupCloseAndInvite()

        InspirePromptReporter.clearAll()
    }

    override fun onThemeItemsChanged(items: List<ThemeItem>) {}

    /**
     * While a reference image is attached, the hint span is put back whenever the first character
     * no longer carries a FixedWidthSpan, for example after the user deletes it.
     */
    override fun onInputTextChanged(editable: Editable?) {
        if (referEntity != null) {
            if (findViewById<EditText>(R.id.prompt_input)?.text?.getSpans(0, 1, FixedWidthSpan::class.java).isNullOrEmpty()) {
                applyHintSpan()
            }
        }
    }

    override fun getLayoutId(): Int? = R.layout.activity_ai_group_photo

    override fun getPageName(): String = "ai_group"

    override fun getInputEditText(): EditText? = findViewById<EditText>(R.id.prompt_input)

    override fun getClearButton(): View? = findViewById(R.id.bottom_view)

    override fun getInitialText(): String {
        return ""
    }

    override fun getEditViewId(): Int = R.id.recommend_container
    override fun getPromptOptimizeView(): View? = findViewById<FrameLayout>(R.id.recommend_container)

    override fun getRecommendWidget(): PromptRecommendWordWidget? =
        findViewById<PromptRecommendWordWidget>(R.id.recommend_word_widget)

    override fun getThemeWidget(): PromptThemeAndRefImgWidget? =
        findViewById<PromptThemeAndRefImgWidget>(R.id.theme_and_ref_widget)

    override fun getTranslationTarget(): View? =
        findViewById<LinearLayout>(R.id.bottom_container)

    /**
     * Translations are reset and the keyboard listener and view models are released before the
     * base class tears down.
     */
    override fun onDestroy() {
        findViewById<LinearLayout>(R.id.bottom_container)?.translationY = 0f
        findViewById<PromptThemeAndRefImgWidget>(R.id.theme_and_ref_widget)?.translationY = 0f

        KeyboardUtil.removeKeyboardListener(this)
        clearViewModels()
        InspirePromptReporter.clearAll()
        super.onDestroy()
    }

    /**
     * Only when the optimizer holds a context on API 21+ is a pre-draw pass forced; any throwable
     * from it is swallowed so onStop cannot fail here.
     */
    override fun onStop() {
        super.onStop()
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun getKeyboardPanel(): View? = findViewById<ImageView>(R.id.top_image)

    override fun getPageType2(): PageType = PageType.GroupPhoto

    override fun getThemeParams(): Pair<ThemeScene, Long?> = Pair(ThemeScene.GroupPhoto, null)

    /**
     * The generate button and its container are enabled exactly when a co-creator is set, and each
     * update re-reports the page params.
     */
    override fun onInputUpdated() {
        if (inputParams?.coCreatorInfo == null) {
            findViewById<TuxTextView>(R.id.generate_btn)?.disable()
            findViewById<FrameLayout>(R.id.generate_btn_container)?.disable()
        } else {
            findViewById<TuxTextView>(R.id.generate_btn)?.enable()
            findViewById<FrameLayout>(R.id.generate_btn_container)?.enable()
        }
        reportPageParams()
    }

    override fun getAlbumType(): ReferImageTools {
        return ReferImageTools.AI_GROUP_PHOTO
    }

    /**
     * gphoto_target_uid is a list rendered as text, for example "[123]" for user 123 or "[]" with
     * none. ref_image_uri is the uploaded URI or empty. similarity is 5 with a reference image,
     * otherwise 0. ref_image_id is always 0.
     */
    override fun reportPageParams() {
        val updatePairs = mutableMapOf<String, Any>()
        updatePairs["gphoto_target_uid"] = (
            inputParams?.coCreatorInfo?.userId?.let { listOf(it) } ?: emptyList()
        ).toString()
        updatePairs["user_prompt"] = findViewById<EditText>(R.id.prompt_input)?.text?.toString().orEmpty()

        updatePairs["theme_id"] = getWordViewModel().selectedItem?.wordId ?: 0L
        updatePairs["ref_image_uri"] =
            uploadedUris[referEntity?.image?.imageUrl].orEmpty()
        updatePairs["ref_image_id"] = 0
        updatePairs["similarity"] = referEntity?.let { 5 } ?: 0
        getStayTimeParams().stayParams.putAll(updatePairs)
        reportActivity()
    }
}
