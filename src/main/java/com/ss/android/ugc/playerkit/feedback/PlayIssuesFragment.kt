/*
 * Builds a feedback form in which the user picks one issue and one video range, may attach up to
 * nine images, and then submits. onCreateView reads an IssueGroup from the host activity's intent,
 * inflates option rows from string arrays, and wires up the image-picker and submit buttons. The
 * selection state lives in selectedIssueView and selectedRangeView, and their tag strings are the
 * values that get submitted. updateSubmitState enables submitting only when both tags are
 * non-empty. Picker results return to the host activity, which feeds them back through addImage
 * and updateHistories.
 */
package com.ss.android.ugc.playerkit.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.playerkit.feedback.res.Attrs
import com.ss.android.ugc.playerkit.radar.SimRadar
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

class PlayIssuesFragment : Fragment() {

  companion object Factory {
    /**
     * Takes no arguments, because the issue group is read from the host activity's intent rather
     * than from fragment arguments.
     */
    fun newInstance(): PlayIssuesFragment {
      return PlayIssuesFragment()
    }
  }

  /**
   * Attached image URIs; addImage uses the Boolean from add to spot duplicates, and the size caps
   * the add button at nine images.
   */
  private val selectedUris = mutableSetOf<Uri>()
  private val issueItems = mutableListOf<UploadScreenShot>()
  private lateinit var rootView: View
  private lateinit var submitButton: Button
  /**
   * Stays null when the intent lacks the "issue_group" extra; then no issue rows exist,
   * selectedIssueView stays null and submit can never become enabled.
   */
  private var issueGroup: IssueGroup? = null
  /**
   * Either the chosen issue row or, for the free-text group, the EditText; its tag holds the issue
   * string.
   */
  private var selectedIssueView: View? = null
  /**
   * Either a preset range row or, after updateHistories, historyView; its tag holds the range
   * string.
   */
  private var selectedRangeView: View? = null
  private var historyView: TextView? = null

  /**
   * Colours and bolds only the final character with required_mark; an empty text gives a span
   * start of -1, which setSpan rejects with an exception.
   */
  private fun styleTitle(text: String): SpannableStringBuilder {
    val title = SpannableStringBuilder(text)
    title.setSpan(
        ForegroundColorSpan(
            ContextCompat.getColor(rootView.context, Attrs.color.required_mark)
        ), title.length - 1, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    title.setSpan(
        StyleSpan(Typeface.BOLD), title.length - 1, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return title
  }

  /**
   * Attached only in the free-text case; it copies the typed text into the EditText's tag so
   * updateSubmitState sees it, and erasing the text leaves an empty tag that disables submit.
   */
  private val textWatcher = object: TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
      editable ?: return
      selectedIssueView?.tag = editable.toString()
      updateSubmitState()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
  }

  /**
   * A singleton holding no fragment state; it casts the clicked view's context to Activity and
   * starts the video picker with code 10, so the result reaches the activity, not this fragment.
   */
  private object VideoPickListener : View.OnClickListener {
    override fun onClick(view: View) {
      ClickAgent.onClick(view)
      SelectVideoActivity.start(view.context as Activity, 10)
    }
  }

  /**
   * Inflates one row per array entry and tags it with its text, which becomes the submitted value
   * once selected. With a four-entry array and withFinalItem true, rows 0 to 2 are selectable and
   * row 3 opens the video picker.
   */
  private fun populateItems(inflater: LayoutInflater, arrayResId: Int, container: LinearLayout,
      withFinalItem: Boolean) {
    val items = resources.getStringArray(arrayResId)
    items.forEachIndexed { index, text ->
      val itemView = inflater.inflate(Attrs.layout.item_issue, container, false)
      // The first row hides its top divider.
      if (index == 0) {
        itemView.findViewById<View>(Attrs.id.v_divider)!!.visibility = View.GONE
      }
      itemView.findViewById<TextView>(Attrs.id.tv_tips)!!.text = text
      itemView.tag = text
      if (withFinalItem && index == items.size - 1) {
        setupFinalItem(itemView)
      }else {
        itemView.setOnClickListener {
          ClickAgent.onClick(it)
          selectItem(it, withFinalItem)
        }
      }
      container.addView(itemView)
    }
  }

  /**
   * Turns the last range row into a navigation entry by hiding its radio and showing its arrow,
   * and keeps its tv_history view so updateHistories can show a count there.
   */
  private fun setupFinalItem(itemView: View) {
    val radio = itemView.findViewById<ImageView>(Attrs.id.iv_select_state)!!
    val go = itemView.findViewById<ImageView>(Attrs.id.iv_go_next)!!
    historyView = itemView.findViewById<TextView>(Attrs.id.tv_history)!!
    radio.visibility = View.GONE
    go.visibility = View.VISIBLE
    itemView.setOnClickListener(VideoPickListener)
  }

  private var cachedViews: HashMap<Int, View>? = null

  /**
   * isRange chooses which of the two single-choice groups the row belongs to. Tapping the row that
   * is already selected returns early, leaving the activation flags alone.
   */
  private fun selectItem(item: View, isRange: Boolean) {
    if (isRange) {
      if (selectedRangeView == item) {
        return
      }
      item.findViewById<ImageView>(Attrs.id.iv_select_state)!!.isActivated = true
      selectedRangeView?.findViewById<ImageView>(Attrs.id.iv_select_state)?.isActivated = false
      selectedRangeView = item
      // Choosing a preset range drops any video-history choice, hiding the count and emptying the
      // id set shared with SelectVideoFragment.
      historyView?.visibility = View.GONE
      //clear history cache after user change range
      SelectVideoFragment.getSelectedIds().clear()
    }else {
      if (selectedIssueView == item) {
        return
      }
      item.findViewById<ImageView>(Attrs.id.iv_select_state)!!.isActivated = true
      selectedIssueView?.findViewById<ImageView>(Attrs.id.iv_select_state)?.isActivated = false
      selectedIssueView = item
    }
    updateSubmitState()
  }

  /**
   * The title is shown only when the host is a FeedbackActivity; any other host ignores it.
   */
  private fun showGroupTitle(title: String, context: Context?) {
    if (context is FeedbackActivity) {
      context.setTitleText(title)
    }
  }

  private fun updateSubmitState() {
    val issue = selectedIssueView?.tag?.toString()
    val range = selectedRangeView?.tag?.toString()
    // TextUtils.isEmpty treats null and "" alike, so a missing selection or blank free text keeps
    // the button disabled.
    submitButton.isEnabled = !TextUtils.isEmpty(issue) && !TextUtils.isEmpty(range)
  }

  private fun addImageThumbnail(uri: Uri) {
    val glAddImage = rootView.findViewById<GridLayout>(Attrs.id.gl_add_image)!!
    val space = resources.getDimensionPixelSize(Attrs.dimen.image_spacing)
    // Posted so the grid is already measured. Each square is (width − 5·space)/4: a width of 1000
    // px with 20 px spacing gives 225 px squares, four per row.
    glAddImage.post {
      val size = (glAddImage.width - 5 * space) / 4 //4 items in row
      val thumbnailItem = LayoutInflater.from(context)
          .inflate(Attrs.layout.item_image, glAddImage, false)
      thumbnailItem.tag = uri
      val thumbnail = thumbnailItem.findViewById<ImageView>(Attrs.id.iv_image)!!
      val deleteThumbnail = thumbnailItem.findViewById<ImageView>(Attrs.id.iv_delete)!!
      // The delete icon and its thumbnail share the URI as tag, so findViewWithTag finds the
      // thumbnail to remove. Dropping the URI from selectedUris lets the same image be added
      // again.
      deleteThumbnail.tag = uri
      deleteThumbnail.setOnClickListener {
        ClickAgent.onClick(it)
        val deleteUri = it.tag
        glAddImage.removeView(glAddImage.findViewWithTag(deleteUri))
        selectedUris.remove(deleteUri)
        val item = issueItems.find {
          it.fileUri == deleteUri
        }
        item?.let {
          issueItems.remove(it)
        }
      }
      val params = GridLayout.LayoutParams()
      params.width = size
      params.height = size
      params.setMargins(0, 0, space, space)
      glAddImage.addView(thumbnailItem, params)
      SimApiCommon.getController()?.loadImageUri(uri, thumbnail)
      SimApiCommon.getController()?.loadVideo(uri, object : FeedbackCallback<UploadScreenShot>() {})
    }
  }

  fun clearCache() {
    cachedViews?.clear()
  }

  /**
   * A duplicate URI shows the image_added tip instead of adding a second thumbnail.
   */
  fun addImage(uri: Uri) {
    if (selectedUris.add(uri)) {
      addImageThumbnail(uri)
    } else {
      FeedbackUiHelper.showTipsRes(Attrs.string.image_added)
    }
  }

  /**
   * Shows the count of the ids picked in the video screen and makes the history row the selected
   * range. Its tag is the list's toString, e.g. "[a, b]"; an empty list still yields the non-empty
   * tag "[]".
   */
  fun updateHistories(histories: MutableList<String>) {
    historyView?.let {
      if (histories.isNotEmpty()) {
        it.visibility = View.VISIBLE
        it.text = getString(Attrs.string.history_count, histories.size.toString())
      } else {
        it.visibility = View.GONE
      }
    }
    historyView?.tag = histories.toString()
    // Deactivates the previous range radio before the history row takes over the range selection.
    selectedRangeView?.findViewById<ImageView>(Attrs.id.iv_select_state)?.isActivated = false
    selectedRangeView = historyView
    updateSubmitState()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    rootView = inflater.inflate(Attrs.layout.fragment_play_issues, container, false)
    activity?.let {
      issueGroup = it.intent.getSerializableExtra("issue_group") as IssueGroup?
    }
    //issue select view
    val issueLayout = rootView.findViewById<LinearLayout>(Attrs.id.ll_issue_detail)!!
    val editIssueText = rootView.findViewById<EditText>(Attrs.id.et_issue_detail)!!
    val typeTitleText = getString(Attrs.string.display_issues)
    val typeTitle = styleTitle(typeTitleText)
    rootView.findViewById<TextView>(Attrs.id.tv_issue_detail_title)!!.text = typeTitle
    //range select view
    val videoRangeText = getString(Attrs.string.video_range)
    val videoRangeTitle = styleTitle(videoRangeText)
    rootView.findViewById<TextView>(Attrs.id.tv_issue_range_title)!!.text = videoRangeTitle
    //preload issue group
    issueGroup?.let {
      val groupTitle = resources.getString(it.groupNameId)
      showGroupTitle(groupTitle, context)
      //issue select view input text
      if (it.groupNameId == Attrs.string.other_issues) {
        editIssueText.visibility = View.VISIBLE
        editIssueText.requestFocus()
        selectedIssueView = editIssueText
        editIssueText.addTextChangedListener(textWatcher)
        issueLayout.visibility = View.GONE
      }else {
        populateItems(inflater, it.itemsId, issueLayout, false)
      }
    }
    //range select view
    val container = rootView.findViewById<LinearLayout>(Attrs.id.ll_video_range)!!
    val videoRange = Attrs.array.video_ranges
    populateItems(inflater, videoRange, container, true/*with final item*/)
    //add screen shot view
    rootView.findViewById<ImageView>(Attrs.id.iv_image)!!.setOnClickListener {
      ClickAgent.onClick(it)
      if (selectedUris.size >= 9) {
        FeedbackUiHelper.showTipsRes(Attrs.string.image_limit)
        return@setOnClickListener
      }
      val permission = android.Manifest.permission.READ_EXTERNAL_STORAGE
      if (ContextCompat.checkSelfPermission(it.context, permission)
          != PackageManager.PERMISSION_GRANTED) {
        //request permission
        requestPermissions(arrayOf(permission), 10)
      }else {
        activity?.startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11)
      }
    }
    //feedback button view
    submitButton = rootView.findViewById<Button>(Attrs.id.bt_submit)!!
    // The label changes and the button is disabled before sending, blocking repeat taps; only a
    // later selection change re-enables it through updateSubmitState.
    submitButton.setOnClickListener {
      ClickAgent.onClick(it)
      submitButton.text = getString(Attrs.string.submitting)
      submitButton.isEnabled = false
      //submit
      val issue = selectedIssueView?.tag?.toString()
      val range = selectedRangeView?.tag?.toString()
      // Logs "issue(range)" followed by the list of non-null image URIs from issueItems.
      SimRadar.keyScan("Feedback", "submit", "$issue($range)" + issueItems.filter {
        it.imageUri != null
      }.map{
        it.imageUri
      })
      SimApiCommon.getController()?.submitFeedback(issueGroup?.groupId, issue, range, issueItems,
          object : FeedbackCallback<Int>() {})
    }
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearCache()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Only a grant for request 10 continues to the gallery picker; a denial or empty result does
    // nothing.
    if (requestCode == 10 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      activity?.startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11)
    }
  }
}
