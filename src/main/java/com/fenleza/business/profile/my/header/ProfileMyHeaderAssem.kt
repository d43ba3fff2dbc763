/*
 * Builds and drives the header of the user's own profile page. On view creation it inflates the
 * header from a ViewStub and sizes it and its background. It then wires click handlers, sets
 * typefaces and observes the shared ProfileMyViewModel, whose user info, relation counts, scheme
 * links and tags each repaint one part of the header. The bio is drawn from precomputed text
 * layouts: an all-lines layout and, when the text needs more than two lines, a two-line layout
 * with room kept for a "more" hint that animates open. A recommended-user panel can be added under
 * the header behind an experiment flag and IRecUserService checks. It is removed either at once or
 * after a fade-and-shrink animation.
 */
package com.fenleza.business.profile.my.header

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SharedViewModelProvider

import butterfly.api.common.user.kotlin.ProfileInfoTag
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationSummary

import com.fenleza.business.profile.R
import com.fenleza.business.profile.cache.UserInfoCache
import com.fenleza.business.profile.my.model.ProfileMyViewModel
import com.fenleza.business.profile.my.notice.IProfileMyNoticeAbility
import com.fenleza.business.profile.recuser.RecUserView
import com.fenleza.business.profile.utils.CountFormatter
import com.fenleza.business.profile.utils.UserProfileTracker
import com.fenleza.resource.ResourceStrings
import com.fenleza.fly.roma.EditProfileSchemeModel
import com.fenleza.fly.roma.MainTabItem
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.experiment.RelationRecommendExperiment
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch as addPressEffect
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setLayoutHeight
import com.bytedance.flow.butterfly.extensions.setPaddings
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.home.event.MainTabSelectEvent
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.profile.ProfileActionListener
import com.bytedance.flow.butterfly.profile.RecUserConfig
import com.bytedance.flow.butterfly.profile.recommendUser.CrossFadeHelper
import com.bytedance.flow.butterfly.richtext.BlockTag
import com.bytedance.flow.butterfly.richtext.RichTextBlock
import com.bytedance.flow.butterfly.richtext.RichTextFactory
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.flow.butterfly.route2.routeModelWithLoginOptions
import com.bytedance.flow.butterfly.service.IRecUserService
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.forest.util.UrlValidator
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextLayoutView
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.measure.TextLayoutBuilder
import com.bytedance.tux.util.resolveColor
import androidx.core.animation.doOnEnd as addEndListener
import androidx.core.animation.doOnStart as addStartListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast

import java.util.Locale

/**
 * 个人信息头部Assemble
 */
class ProfileMyHeaderAssem : UIContentAssem() {

    /**
     * Resolved on first use. It is keyed to the host fragment's lifecycle when there is one,
     * falling back to the assem's own lifecycle.
     */
    private val viewModelLazy = lazy {
        SharedViewModelProvider().get(hostFragment()?.lifecycle ?: getAssemLifecycle(), ProfileMyViewModel::class.java)
    }

    private val viewModel: ProfileMyViewModel get() = viewModelLazy.value

    /**
     * Null until inflateHeader runs, so every lookup made through it before then does nothing.
     */
    private var headerView: View? = null

    /**
     * Holds the bio layout with no line limit. bioFullLayout holds the two-line folded layout, or
     * null when the text fits. playBioExpandAnim animates from the latter to the former.
     */
    private var bioLayout: Layout? = null
    private var bioFullLayout: Layout? = null
    /**
     * Kept so that a new expand animation can cancel one still running.
     */
    private var bioAnimator: Animator? = null
    /**
     * Set once the "more" hint is tapped and cleared for an empty bio. While true, re-renders show
     * the all-lines layout instead of the folded one.
     */
    private var bioExpanded = false

    /**
     * Non-null only while a panel has been added under eP; addRecUserView and removeRecUserView
     * keep it in step with the view tree.
     */
    private var recUserView: RecUserView? = null

    /**
     * 根据文本, 获取layout. 如果超过两行, 则另外生成一个为 "更多" 预留宽度的两行layout
     *
     * @return Pair(全部内容, 两行内容)
     */
    private fun buildBioLayouts(text: String, color: Int?): Pair<Layout?, Layout?> {
        // Without a context both layouts are null, and callers then size the bio frame to 0.
        val context = requireContext() ?: return Pair(null, null)
        val lineHeight = 19.dpToPx
        // The layout width is the screen width minus 24dp on each side. For example, a 1080px
        // screen at 3x density gives 1080 - 144 = 936px.
        val maxWidth = ScreenUtils.getScreenWidth(ProcessContext.getAppContext()) - 24.dpToPx * 2
        val textBuilder = RichTextFactory.fromBlockArray(
            RichTextBlock(text, tag = BlockTag.PURE)
        ).toTextLayout()
        // The first pass lays out the whole text with no line cap. It is also the fallback and the
        // source layout for the ellipsized pass.
        val layout = textBuilder
            .setMaxLines(Int.MAX_VALUE)
            .build(TextLayoutBuilder().setExactWidth(maxWidth).setTextColor(color ?: Color.BLACK)
                .setFontStyle(1121)
                .setLineHeight(lineHeight))
        val expandHint = ResourceStrings.getString2(R.string.profile_bio_more)
        // The second pass caps the text at two lines and reserves the measured width of the hint
        // plus 1dp, so the hint fits after the ellipsized last line.
        return textBuilder
            .setMaxLines(2)
            .setReservedWidth(
                (TuxTextView(context).also {
                            // Uses the same font style as the layouts, so the measured hint width
                            // matches the rendered text.
                            it.setTuxFont(1121)
                        }
                            .paint?.measureText(expandHint)
                    ?: 0f) + 1.dpToPx
            )
            .layoutWithEllipsis(TextLayoutBuilder().setExactWidth(maxWidth).setTextColor(color ?: Color.BLACK)
                .setFontStyle(1121)
                .setLineHeight(lineHeight), layout)
            .let {
                // A null or single-item result means no fold: the first item, or the first-pass
                // layout, is the full layout and the folded slot is null. Otherwise the first-pass
                // layout is paired with item 1 as the folded layout.
                if (it == null || it.size <= 1) Pair(it?.getOrNull(0) ?: layout, null) else Pair(layout, it[1])
            }
    }

    private fun applyUserInfo(info: UserInfo?) {
        // A null info renders an empty name and avatar with both default flags false. Avatar taps
        // then route to the detail page with an empty URL, and name taps do nothing.
        val name = info?.screenName ?: ""
        val avatarUrl = info?.avatar?.imageUrl ?: ""
        val isDefaultName = info?.isDefaultName ?: false
        val isDefaultAvatar = info?.isDefaultAvatar ?: false
        headerView?.let { view ->
            view.findViewById<SimpleDraweeView>(R.id.cI)?.let {
                // The hierarchy is rebuilt on each update. It is circular and focus-cropped toward
                // the top centre (focus x 0.5, y 0), with a placeholder shown until the image
                // loads.
                it.hierarchy = GenericDraweeHierarchyBuilder(it.resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                    .setActualImageFocusPoint(PointF(0.5f, 0f))
                    .setPlaceholderImage(R.drawable.avatar_placeholder)
                    .setRoundingParams(RoundingParams.asCircle())
                    .build()
                it.setImageURI(avatarUrl)
                // The handler captures this update's flag and URL; each new user info replaces the
                // listener.
                it.setDebouncedClickListener(AvatarClickHandler(it, isDefaultAvatar, this, avatarUrl))
            }
        }

        // The host fragment's title view gets the name but is set invisible here.
        hostFragment()?.view?.findViewById<TextView>(R.id.profile_title_text)?.let {
            it.text = name
            it.invisible()
        }

        headerView?.let { view ->
            view.findViewById<TextView>(R.id.dE)?.let { tv ->
                tv.text = name
                tv.requestLayout()
                // Default names use the default-text colour attribute. The theme resolves it, with
                // black as the fallback when there is no context.
                val color = if (isDefaultName) {
                    R.attr.profile_default_text
                } else {
                    R.attr.profile_name_text
                }
                val colorId = tv.context?.resolveColor(color) ?: Color.BLACK
                tv.setTextColor(colorId)
                tv.setDebouncedClickListener(BioTextClickHandler(isDefaultName, tv))
            }
        }
        headerView?.let { view ->
            view.findViewById<View>(R.id.dF)?.let {
                // dF is shown only for a default name, and its handler also acts only in that
                // case.
                it.visibility = if (isDefaultName) View.VISIBLE else View.GONE
                it.setDebouncedClickListener(BioIconClickHandler(isDefaultName, it))
            }
        }
        // The bio is refreshed on every user info change, after the name views.
        updateBioText(info)
    }

    /**
     * Chooses which bio layout to show and sets frame cW to that layout's height. It then places
     * the "more" hint after the folded last line and makes the text open the profile editor.
     */
    private fun updateBioText(info: UserInfo?) {
        val bioText = info?.description ?: ""
        // Whitespace-only text also counts as an empty bio.
        val isDefaultBio = bioText.isBlank()
        if (isDefaultBio) {
            // 没有填写简介, 使用默认文字
            val text = ResourceStrings.getString2(R.string.profile_bio_empty)
            val (l1, _) = buildBioLayouts(
                text, requireContext()?.resolveColor(R.attr.profile_default_text)
            )
            // The placeholder never folds: only the first pair item is kept, the folded slot is
            // cleared and expansion is reset.
            bioLayout = l1
            bioFullLayout = null
            bioExpanded = false
            findViewCached<FrameLayout>(R.id.cW)?.setLayoutHeight(l1?.height ?: 0)
            findViewCached<TuxTextLayoutView>(R.id.cV)?.setTextLayout(l1)
            findViewCached<TuxTextView>(R.id.cU)?.gone()
            findViewCached<AppCompatImageView>(R.id.cQ)?.let {
                // cQ is shown only when info is present and the name is not default; a null info
                // hides it.
                it.visibility = if (info?.isDefaultName == false) View.VISIBLE else View.GONE
            }
            // Places cQ 2dp past the right edge of the placeholder's first line. For example, a
            // line ending at 300px on a 3x screen gives a left margin of 306px.
            findViewCached<AppCompatImageView>(R.id.cQ)?.setMargins(left = (l1?.getLineRight(0)?.toInt() ?: 0) + 2.dpToPx)
        } else {
            // 正常简介显示
            val (l1, l2) = buildBioLayouts(
                bioText,
                requireContext()?.resolveColor(R.attr.description_text)
            )
            bioLayout = l1
            bioFullLayout = l2
            // Shows the all-lines layout once the bio is expanded or when nothing folded, and
            // otherwise the two-line layout. For example, an unexpanded five-line bio shows the
            // folded layout and the hint.
            val last = if (bioExpanded || bioFullLayout == null) bioLayout else bioFullLayout
            findViewCached<FrameLayout>(R.id.cW)?.setLayoutHeight(last?.height ?: 0)
            findViewCached<TuxTextLayoutView>(R.id.cV)?.setTextLayout(last)
            // The hint's visibility follows whether the layout on screen is the folded one.
            findViewCached<TuxTextView>(R.id.cU)?.visibility = if (last == bioFullLayout) View.VISIBLE else View.GONE
            findViewCached<AppCompatImageView>(R.id.cQ)?.gone()
        }
        // 放置 "更多" 字样
        findViewCached<TuxTextView>(R.id.cU)?.also { more ->
            if (more.visibility == View.VISIBLE) {
                val lineCount = bioFullLayout?.lineCount ?: 0
                if (lineCount > 0) {
                    val top = bioFullLayout?.getLineTop(lineCount - 1) ?: 0
                    val end = bioFullLayout?.getLineRight(lineCount - 1)?.toInt() ?: 0
                    findViewCached<TuxTextView>(R.id.cU)?.setMargins(left = end + 4.dpToPx, top = top)
                    findViewCached<TuxTextView>(R.id.cU)?.setPaddings(left = 8.dpToPx)
                    // The bio is marked expanded before the animation, so later re-renders from
                    // new user info keep the full layout.
                    findViewCached<TuxTextView>(R.id.cU)?.setDebouncedClickListener {
                        bioExpanded = true
                        playBioExpandAnim()
                    }
                }
            }
        }
        // 设置点击事件
        findViewCached<TuxTextLayoutView>(R.id.cV)?.setDebouncedClickListener {
            UserProfileTracker.trackClickProfileEdit(
                requireContext(),
                "user_center"
            )
            EditProfileSchemeModel().routeModelWithLoginOptions(requireContext(), null, true, null)
        }
    }

    /**
     * 展开简介的动画
     */
    private fun playBioExpandAnim() {
        // fullLayout takes bioLayout (all lines) and foldLayout takes bioFullLayout (two lines).
        // If either is missing there is nothing to expand.
        val fullLayout = bioLayout ?: return
        val foldLayout = bioFullLayout ?: return
        // A hidden hint means the bio is already expanded or never folded, so repeated taps do not
        // restart the animation.
        if (findViewCached<TuxTextView>(R.id.cU)?.visibility != View.VISIBLE) {
            return
        }
        findViewCached<TuxTextView>(R.id.cU)?.gone()
        bioAnimator?.cancel()
        // Grows the frame linearly from the folded height to the full height over 150 ms, for
        // example from 76px to 190px.
        val animator = ValueAnimator.ofInt(foldLayout.height, fullLayout.height)
        animator.addUpdateListener {
            val height = it.animatedValue as Int
            findViewCached<FrameLayout>(R.id.cW)?.setLayoutHeight(height)
        }
        // On start the full layout is swapped in while the frame is still at folded height, so the
        // extra lines appear as the frame grows.
        animator.addStartListener {
            findViewCached<FrameLayout>(R.id.cW)?.setLayoutHeight(foldLayout.height)
            findViewCached<TuxTextLayoutView>(R.id.cV)?.setTextLayout(fullLayout)
        }
        // The end listener also runs when the animator is cancelled, so a cancelled expansion
        // still finishes at full height.
        animator.addEndListener {
            findViewCached<FrameLayout>(R.id.cW)?.setLayoutHeight(fullLayout.height)
        }
        animator.duration = 150
        animator.interpolator = LinearInterpolator()
        animator.start()
        bioAnimator = animator
    }

    /**
     * Missing summaries or counts show as formatted zeros; CountFormatter decides how each number
     * is displayed.
     */
    private fun applyRelationSummary(summary: UserRelationSummary?) {
        headerView?.findViewById<TextView>(R.id.aH)?.let {
            it.text = CountFormatter.format(summary?.followingCnt ?: 0L)
        }
        headerView?.findViewById<TextView>(R.id.aJ)?.let {
            it.text = CountFormatter.format(summary?.followedCnt ?: 0L)
        }
        headerView?.findViewById<TextView>(R.id.bu)?.let {
            it.text = CountFormatter.format(summary?.likedTotalCnt ?: 0L)
        }
    }

    /**
     * A null or empty list hides the tag row. Otherwise the row is cleared and rebuilt, so
     * repeated updates do not add duplicate tags.
     */
    private fun applyTags(list: List<ProfileInfoTag>?) {
        val tagListView = headerView?.findViewById<LinearLayout>(R.id.du)
        if (list.isNullOrEmpty()) {
            tagListView?.gone()
        } else {
            tagListView?.visible()
            tagListView?.removeAllViews()
            list.forEach { tag ->
                val child = LayoutInflater.from(requireContext()).inflate(R.layout.profile_tag_item, tagListView, false)
                // The item layout must contain tag_icon and tag_name, because the !! calls throw
                // when either is absent.
                val iconView = child.findViewById<SimpleDraweeView>(R.id.tag_icon)!!
                // An icon with an invalid URL is hidden, so that tag shows only its name.
                val urlValid = UrlValidator.isValidUrl(tag.iconUrl)
                if (urlValid) {
                    iconView.visible()
                    iconView.setImageURI(tag.iconUrl)
                } else {
                    iconView.gone()
                }
                child.findViewById<TextView>(R.id.tag_name)!!.text = tag.name
                tagListView?.addView(child)
            }
        }
    }

    /**
     * Each list entry gets a listener only when the map holds a non-empty scheme under its key. An
     * absent or empty key leaves any earlier listener in place.
     */
    private fun applySchemeLinks(map: Map<String, String>?) {
        val followingUrl = map?.get("FollowingListSchemaKey")
        if (!followingUrl.isNullOrEmpty()) {
            headerView?.findViewById<View>(R.id.aK)?.also {
                it.setDebouncedClickListener {
                    UserProfileTracker.trackClickFollowingList(requireContext())
                    requireContext()?.let { ctx ->
                        SchemeUtils.openScheme(ctx, followingUrl)
                    }
                }
            }
        }
        val followersUrl = map?.get("FollowedListSchemaKey")
        if (!followersUrl.isNullOrEmpty()) {
            headerView?.findViewById<View>(R.id.aI)?.also {
                it.setDebouncedClickListener {
                    UserProfileTracker.trackClickFollowerList(requireContext())
                    requireContext()?.let { ctx ->
                        SchemeUtils.openScheme(ctx, followersUrl)
                    }
                }
            }
        }
    }

    /**
     * 设置字体样式
     */
    private fun applyTypefaces() {
        // The same font file is applied to the three count views that applyRelationSummary fills.
        val tfFile = "font/MiSans-Semibold.otf"
        headerView?.findViewById<TextView>(R.id.aH)?.typeface =
            FontCache.loadTypeface(tfFile)
        headerView?.findViewById<TextView>(R.id.aJ)?.typeface =
            FontCache.loadTypeface(tfFile)
        headerView?.findViewById<TextView>(R.id.bu)?.typeface =
            FontCache.loadTypeface(tfFile)
    }

    private fun inflateHeader() {
        // Once inflated, the stub is gone from the tree. A second call would find no stub and set
        // headerView to null.
        headerView = contentView.findViewById<ViewStub>(R.id.go)?.inflate()
        // 计算头部区域高度
        headerView?.findViewById<View>(R.id.eC)?.layoutParams?.apply {
            // The height is 57dp plus the status bar. For example, on a 3x screen with a 72px
            // status bar it is 171 + 72 = 243px.
            height = getHeaderHeight()
        }
        // 背景图片高度随头部高度调整
        hostFragment()?.view?.findViewById<ImageView>(R.id.profile_header_bg)?.also {
            it.setImageResource(R.drawable.header_background)
            // Posted so that the header has been measured. The background then spans the header
            // height plus 262dp; for example, a 900px header on a 3x screen gives 900 + 786 =
            // 1686px.
            headerView?.post {
                val targetHeight = (headerView?.height ?: 0) + 242.dpToPx + 20.dpToPx
                it.setLayoutHeight(targetHeight)
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun setupViews() {
        // Fills the tag row from UserInfoCache before observeViewModel registers the observers
        // that later replace it.
        applyTags(UserInfoCache.loadProfileTags())
        applySchemeLinks(viewModel.schema.value)
        headerView?.findViewById<View>(R.id.dt)?.let {
            // 点击跳转资料编辑页
            it.addPressEffect()
            it.setDebouncedClickListener(EditProfileViewClick(it))
        }
        headerView?.findViewById<View>(R.id.dv)?.let {
            it.gone()
        }
        // 小语种的UI优化
        if (Locale.getDefault() != Locale.CHINA) {
            headerView?.findViewById<View>(R.id.dL)?.layoutParams?.width = 36.dpToPx
            headerView?.findViewById<View>(R.id.dv)?.setMargins(right = 6.dpToPx)
        }
        // 推荐用户入口
        headerView?.findViewById<View>(R.id.dL)?.let { line ->
            if (RelationRecommendExperiment.loadConfig.enableRelationRecommend &&
                ServiceLocator.get(AppInfoService::class)?.isOversea != true
            ) {
                line.visible()
                line.addPressEffect()
                line.setDebouncedClickListener(RecUserDetailClick(line))
                // Tries to show the panel now, and again each time the My tab is selected.
                tryInitRecUser()
                observeTabChange()
            } else {
                line.gone()
            }
        }
    }

    /**
     * 观察ViewModel
     */
    private fun observeViewModel() {
        // The response observer refreshes the tracker's common parameters before logging the load.
        // The unread count comes from the notice ability, or 0 when the ability is missing.
        viewModel.userInfoResponse.observe(this) {
            UserProfileTracker.updateCommonParams(
                it,
                AssemProviderUtils.getAbility(AssemProviderUtils.getAbilityScope(this), IProfileMyNoticeAbility::class.java, null)?.getUnreadCount() ?: 0
            )
            UserProfileTracker.trackUserProfileLoaded(requireContext())
        }
        // Each of the remaining observers repaints one header section per emission.
        viewModel.userInfo.observe(this) {
            applyUserInfo(it)
        }
        viewModel.relation.observe(this) {
            applyRelationSummary(it)
        }
        viewModel.schema.observe(this) {
            applySchemeLinks(it)
        }
        viewModel.tags.observe(this) {
            applyTags(it)
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Inflation comes first because every later step looks up views through headerView, which
        // is null until then.
        inflateHeader()
        setupViews()
        applyTypefaces()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Schedules animated removal 500 ms after resume, but only for a panel that is visible,
        // attached and laid out with a non-zero height.
        if (recUserView?.visibility == View.VISIBLE && recUserView?.isAttachedToWindow == true && (recUserView?.height ?: 0) > 0) {
            Handler(Looper.getMainLooper()).postDelayed({ hideRecUserviewDelay() }, 500)
        }
    }

    private fun showRecUserAndMarkEntry(addEntry: Boolean) {
        // If a panel already exists, the add is skipped, but the profile mark below still runs.
        addRecUserView(addEntry)
        ServiceLocator.get(IRecUserService::class)?.markProfile()
    }

    private fun addRecUserView(addEntry: Boolean) {
        if (recUserView == null) {
            ALog.i(TAG, "Tab[profile_my] add rec user view")
            val config = RecUserConfig(
                sceneKey = "profile_my",
                topPadding = 0,
                titleText = ResourceStrings.getString2(R.string.profile_rec_user_title), titleHorizontal = 24.dpToPx, listHorizontal = 24.dpToPx, bottomPadding = 12.dpToPx,
                callback = object : ProfileActionListener {
                    override fun onTabSelected(index: Int) {
                        // An index below 3, such as 2, removes the panel at once without
                        // animation, showing a toast only when addEntry is false. An index of 3 or
                        // more fades the panel in.
                        if (index < 3) {
                            if (!addEntry) {
                                LegacyToast.show(ResourceStrings.getString2(R.string.profile_rec_user_too_few))
                            }
                            hideRecUserView("data size $index < 3", withAnim = false)
                        } else {
                            fadeInRecUser()
                        }
                    }

                    // Closing the panel uses the fade-and-shrink animation.
                    override fun onRefresh() {
                        hideRecUserView("click close", withAnim = true)
                    }
                }
            )
            recUserView = RecUserView(this, config)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel fills the container's
            // width and sizes its own height.
            val lp = ViewGroup.LayoutParams(-1, -2)
            headerView?.findViewById<ViewGroup>(R.id.eP)?.addView(recUserView, lp)
        }
    }

    private fun hideRecUserviewAnim(onEnd: () -> Unit) {
        // Captures the starting height and scales it with alpha from 1 to 0 over 600 ms. For
        // example, a 300px panel is 150px tall and half transparent at value 0.5.
        val lastHeight = recUserView?.height ?: 0
        val anim = ValueAnimator.ofFloat(1f, 0f)
        anim.duration = 600
        anim.interpolator = InterpolatorHolder.defaultInterpolator()

        anim.addUpdateListener {
            val v = it.animatedValue
            if (v !is Float) return@addUpdateListener
            recUserView?.alpha = v
            val height = (lastHeight * v).toInt()
            recUserView?.layoutParams?.height = height
            recUserView?.requestLayout()
        }
        // onEnd runs after the last frame, and also when the animator is cancelled.
        anim.addEndListener(AnimationEndCallback(onEnd))
        anim.start()
    }

    private fun hideRecUserviewDelay() {
        hideRecUserView(
            tag = "resume auto remove",
            withAnim = true
        )
    }

    /**
     * Does nothing without a panel. The animated path shows the panel's first visible image before
     * removal; the direct path only removes the panel.
     */
    private fun hideRecUserView(tag: String, withAnim: Boolean = false) {
        if (recUserView != null) {
            if (withAnim) {
                hideRecUserviewAnim {
                    updateRecUserImage()
                    removeRecUserView(tag)
                }
            } else {
                removeRecUserView(tag)
            }
        }
    }

    /**
     * Clears the reference after onDestroy, so a later addRecUserView creates a fresh panel.
     */
    private fun removeRecUserView(tag: String) {
        if (recUserView != null) {
            ALog.i(TAG, "Tab[profile_my] remove view due to $tag")
            headerView?.findViewById<ViewGroup>(R.id.eP)?.removeView(recUserView)
            recUserView?.onDestroy()
            recUserView = null
        }
    }

    private fun updateRecUserImage() {
        // Nothing happens when the panel has no first visible image. Otherwise the image loads
        // into dM, and CrossFadeHelper is given dN and dM.
        recUserView?.firstVisibleItemImage?.let { image ->
            val imageView = headerView?.findViewById<SimpleDraweeView>(R.id.dM)
            imageView?.loadMiddleImage(image)
            imageView?.visible()
            val oldBg = headerView?.findViewById<ImageView>(R.id.dN)
            CrossFadeHelper.generateAnimator(oldBg, imageView)
        }
    }

    private fun fadeInRecUser() {
        // Alpha is reset to 0 first, so the 200 ms fade always starts from fully transparent.
        recUserView?.alpha = 0F
        recUserView?.animate()?.alpha(1F)?.setDuration(200)?.start()
    }

    private fun observeTabChange() {
        // Only selection of the My tab re-checks the panel; other tabs and deselection are
        // ignored.
        LiveDataBus.observe(MainTabSelectEvent::class.java, this) {
            if (it.tabId == MainTabItem.TAB_MY.tabId && it.tabSelected) {
                tryInitRecUser()
            }
        }
    }

    private fun tryInitRecUser() {
        // isFirstEnterMyTabAndMark is asked first. The panel shows, with addEntry true, only when
        // that is not true and checkProfile is true. A missing service fails both checks and ends
        // in the last branch.
        if (ServiceLocator.get(IRecUserService::class)?.isFirstEnterMyTabAndMark() == true) {
            ALog.i(TAG, "Tab[profile_my] try init rec user failed due to first time enter my tab today")
        } else if (ServiceLocator.get(IRecUserService::class)?.checkProfile() == true) {
            showRecUserAndMarkEntry(true)
        } else {
            ALog.i(TAG, "Tab[profile_my] try init rec user failed due to has shown today")
        }
    }

    /**
     * Maps view ids to views found under contentView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    fun <T : View> findViewCached(@IdRes id: Int): T? {
        // Only found views are cached, so an id that was missing before the stub was inflated is
        // looked up again on the next call.
        var v = viewCache[id]
        if (v == null) {
            v = contentView.findViewById(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        @Suppress("UNCHECKED_CAST")
        return v as? T
    }

    companion object {
        private const val TAG = "ProfileMyHeaderAssem"
        /**
         * Height of the header's top area, applied in inflateHeader.
         */
        fun getHeaderHeight(): Int {
            return 57.dpToPx + ScreenUtils.statusBarHeight
        }
    }
}
