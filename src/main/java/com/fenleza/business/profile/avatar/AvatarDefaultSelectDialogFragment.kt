/*
 * Bottom sheet that offers three ways to set a profile picture: keep the default, pick from the
 * album, or pick from a preview strip of up to three images whose URLs the caller passes in
 * through setImageUrls. onViewCreated binds the views, shows or hides the preview strip and fills
 * its images, and attaches the click handlers. Each handler reports a button type to
 * CommonEventTracker and dismisses the sheet, and the album and preview handlers then open a
 * screen through IAlbumService. onResume reports an exposure event recording whether the preview
 * strip is showing.
 */
package com.fenleza.business.profile.avatar

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.edit.booleanToInt
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class AvatarDefaultSelectDialogFragment : BaseStatisticsBottomSheetDialogFragment() {

    /**
     * These view fields stay null until bindViews runs from onViewCreated.
     */
    private var defaultFrame: FrameLayout? = null
    private var chooseAlbumFrame: FrameLayout? = null
    private var portraitLayout: LinearLayout? = null

    /**
     * Read only in bindViews, so setImageUrls must be called before onViewCreated; a later call
     * does not refresh the strip. A null or empty list hides the strip.
     */
    private var imageUrls: List<String>? = null

    /**
     * Creates and returns the view hierarchy associated with the fragment.
     *
     *
     * @param inflater  The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(ProfileResources.Layout2.M, container, false)
    }

    /**
     * Called when the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the exposure event is sent again each time the sheet comes back
        // to the foreground.
        trackExposure()
    }

    private fun trackExposure() {
        val appTracker = CommonEventTracker.instance
        // show_album is always 1; show_portrait is the strip's visibility passed through
        // booleanToInt, which depends on bindViews having already run from onViewCreated.
        appTracker.trackWithContext(
            EVENT_EXPOSE_HEADSHOT_CHOOSE_ENTRANCE,
            JSONObject(
                mapOf(
                    KEY_EXPOSE_SHOW_ALBUM to 1,
                    KEY_EXPOSE_SHOW_PORTRAIT to portraitLayout?.let { (it.visibility == View.VISIBLE).booleanToInt() }
                )
            ), context = activity
        )
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    override fun onStart() {
        super.onStart()
        // The wrapper is found through the dialog's window rather than the fragment's view, and
        // its background is cleared to transparent on every start.
        val outerWrapper =
            dialog?.findViewById<FrameLayout>(ProfileResources.Id.am)
        outerWrapper?.background = ColorDrawable(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        defaultFrame = requireView().findViewById(ProfileResources.Id.cC)
        chooseAlbumFrame = requireView().findViewById(ProfileResources.Id.cG)
        portraitLayout = requireView().findViewById(ProfileResources.Id.cH)

        if (imageUrls.isNullOrEmpty()) {
            portraitLayout?.gone()
        } else {
            portraitLayout?.visible()
            // Worked cases for the views with ids cD, cE and cF: one URL a fills all three with a;
            // two URLs [a, b] give b, b, a; three or more give a, b, c in order and ignore the
            // rest.
            when (imageUrls?.size ?: 0) {
                0, 1 -> {
                    requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.cD)?.setImageURI(
                        imageUrls?.getOrNull(0)
                    )
                    requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.cE)?.setImageURI(
                        imageUrls?.getOrNull(0)
                    )
                    requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.cF)?.setImageURI(
                        imageUrls?.getOrNull(0)
                    )
                }

                2 -> {
                    requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.cD)?.setImageURI(
                        imageUrls?.getOrNull(1)
                    )
                    requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.cE)?.setImageURI(
                        imageUrls?.getOrNull(1)
                    )
                    requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.cF)?.setImageURI(
                        imageUrls?.getOrNull(0)
                    )
                }

                else -> {
                    requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.cD)?.setImageURI(
                        imageUrls?.getOrNull(0)
                    )
                    requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.cE)?.setImageURI(
                        imageUrls?.getOrNull(1)
                    )
                    requireView().findViewById<SimpleDraweeView>(ProfileResources.Id.cF)?.setImageURI(
                        imageUrls?.getOrNull(2)
                    )
                }
            }
        }

        // Reports OPTION_DEFAULT before closing; no other action is taken for this choice.
        defaultFrame?.setDebouncedClickListener {
            trackChooseClick(type = OPTION_DEFAULT)
            dismissAllowingStateLoss()
        }
        // This view is found through the dialog and uses a plain, non-debounced listener; it
        // closes the sheet and reports type 0, the same value as OPTION_DEFAULT.
        dialog?.findViewById<View>(ProfileResources.Id.fV)
            ?.setOnClickListener {
                dismissAllowingStateLoss()

                trackChooseClick(type = 0)
            }
        // After dismissing, this opens the AI self album; the page name falls back to an empty
        // string when the host is not a BaseActivity, and nothing opens if ServiceLocator returns
        // no IAlbumService.
        portraitLayout?.setDebouncedClickListener {
            dismissAllowingStateLoss()
            trackChooseClick(type = OPTION_PORTRAIT)
            val albumService = ServiceLocator.getService<IAlbumService>()
            val pageName = (activity as? BaseActivity)?.getPageName() ?: ""
            albumService?.showAiSelfAlbum(parentFragmentManager, pageName,false)
        }
        // Same flow as the preview strip, but it reports OPTION_ALBUM and opens the avatar album
        // chooser.
        chooseAlbumFrame?.setDebouncedClickListener {
            dismissAllowingStateLoss()
            trackChooseClick(type = OPTION_ALBUM)
            val albumService = ServiceLocator.getService<IAlbumService>()
            val pageName = (activity as? BaseActivity)?.getPageName() ?: ""
            albumService?.showAvatarChooseAlbum(parentFragmentManager, pageName,false)
        }
    }

    /**
     * type is one of the OPTION values, or 0 from the view with id fV.
     */
    private fun trackChooseClick(type: Int) {
        val appTracker = CommonEventTracker.instance
        appTracker.trackWithContext(
            EVENT_CLICK_HEADSHOT_CHOOSE_ENTRANCE,
            JSONObject(mapOf(KEY_CLICK_BUTTON_TYPE to type)), context = activity
        )
    }

    fun setImageUrls(imageUrls: List<String>?) {
        this.imageUrls = imageUrls
    }


    companion object {

        /**
         * These public values are sent as button_type in the click event.
         */
        const val OPTION_DEFAULT = 0
        const val OPTION_ALBUM = 1
        const val OPTION_PORTRAIT = 2

        private const val EVENT_CLICK_HEADSHOT_CHOOSE_ENTRANCE =
            "click_headshot_choose_entrance"
        private const val KEY_CLICK_BUTTON_TYPE = "button_type"

        private const val EVENT_EXPOSE_HEADSHOT_CHOOSE_ENTRANCE =
            "expose_headshot_choose_entrance"
        private const val KEY_EXPOSE_SHOW_ALBUM = "show_album"
        private const val KEY_EXPOSE_SHOW_PORTRAIT = "show_portrait"
    }
}
