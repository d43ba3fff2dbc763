/*
 * Shows a row of digit cells for entering a verification code, each cell with its own text,
 * blinking cursor and underline. Input is captured by a transparent EditText laid over the row.
 * Each non-empty text change is moved into the `codes` list, and the delete key removes the last
 * entry. `updateTextViews` then redraws the cells, moves the blinking cursor to the first empty
 * cell, and tells the listener once every cell is filled. A long press can paste a digits-only
 * clipboard value through a popup, and `onMeasure` recomputes the cell margins once the real width
 * is known.
 */
package com.fenleza.business.login.widget

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenleza.resource.ResourceStrings
import com.fenleza.business.login.LoginResources
import com.bytedance.flow.butterfly.anim.AnimatorBuilder
import com.bytedance.flow.butterfly.anim.AnimatorHandle
import com.bytedance.flow.butterfly.util2.dpToPxFloat
import com.bytedance.tux.util.dpToPx

import java.util.regex.Pattern

import kotlin.math.roundToInt

class VerificationCodeInputLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    /**
     * Holds one single-character string per filled cell, in entry order, and never grows beyond
     * codeLength. It is the only record of the entered code, since the EditText is emptied after
     * every change.
     */
    private val codes = mutableListOf<String>()
    private var codeLayout: LinearLayout? = null
    private lateinit var textViews: Array<TextView?>
    /**
     * Both arrays are sized to codeLength in setupViews, and index i matches the i-th cell.
     */
    private lateinit var cursorViews: Array<View?>
    private var editText: EditText? = null
    private var pastePopup: PopupWindow? = null
    private var inputListener: OnCodeCompleteListener? = null
    /**
     * Only one blink animation runs at a time: it is cancelled before a new one starts and when
     * the view is detached.
     */
    private var cursorAnimation: AnimatorHandle? = null

    private var codeLength = 0
    private var itemWidth = 0
    private var itemHeight = 0
    private var textColor = 0
    private var textSize = 0f
    private var itemSpacing = 0
    private var underlineColor = 0
    private var underlineHeight = 0
    private var cursorWidth = 0
    private var cursorHeight = 0
    private var cursorColor = 0

    init {
        // readAttributes also builds every child view, so the widget is complete as soon as the
        // constructor returns.
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            LoginResources.Styleable.VerificationCodeInputLayout
        )
        codeLength =
            typedArray.getInteger(LoginResources.Styleable.VerificationCodeInputLayout_codeLength, 4)
        itemWidth = typedArray.getDimensionPixelSize(
            LoginResources.Styleable.VerificationCodeInputLayout_itemWidth,
            40f.dpToPx().roundToInt()
        )
        itemHeight = typedArray.getDimensionPixelSize(
            LoginResources.Styleable.VerificationCodeInputLayout_itemHeight,
            40f.dpToPx().roundToInt()
        )
        textColor = typedArray.getColor(
            LoginResources.Styleable.VerificationCodeInputLayout_textColor,
            Color.BLACK
        )
        // Stored in pixels and applied later with COMPLEX_UNIT_PX, so the dimension is converted
        // only once.
        textSize = typedArray.getDimensionPixelSize(
            LoginResources.Styleable.VerificationCodeInputLayout_textSize,
            14f.dpToPx().roundToInt()
        ).toFloat()
        itemSpacing = typedArray.getDimensionPixelSize(
            LoginResources.Styleable.VerificationCodeInputLayout_itemSpacing,
            0
        )
        cursorWidth = typedArray.getDimensionPixelOffset(
            LoginResources.Styleable.VerificationCodeInputLayout_cursorWidth,
            2f.dpToPx().roundToInt()
        )
        cursorHeight = typedArray.getDimensionPixelOffset(
            LoginResources.Styleable.VerificationCodeInputLayout_cursorHeight,
            30f.dpToPx().roundToInt()
        )
        cursorColor = typedArray.getColor(
            LoginResources.Styleable.VerificationCodeInputLayout_cursorColor,
            Color.parseColor("#8BBC00")
        )

        underlineHeight = typedArray.getDimensionPixelOffset(
            LoginResources.Styleable.VerificationCodeInputLayout_underlineHeight,
            1f.dpToPx().roundToInt()
        )
        underlineColor = typedArray.getColor(
            LoginResources.Styleable.VerificationCodeInputLayout_underlineColor,
            LoginResources.AttrIds.defaultUnderlineColor
        )
        // Must run after every field above is read, because the cell, cursor and underline
        // builders take their sizes and colors from those fields.
        setupViews()
        typedArray.recycle()
    }

    private fun setupViews() {
        textViews = arrayOfNulls(codeLength)
        cursorViews = arrayOfNulls(codeLength)
        // row of digit cells
        codeLayout = LinearLayout(context)
        // A generated id is needed so the input field can align its top and bottom to this row.
        codeLayout?.id = View.generateViewId()
        codeLayout?.orientation = LinearLayout.HORIZONTAL
        codeLayout?.gravity = Gravity.CENTER_HORIZONTAL
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        codeLayout?.layoutParams = params
        for (i in 0 until codeLength) {
            val container = RelativeLayout(context)
            // Before the first measure, measuredWidth is 0, so these margins are only provisional
            // until onMeasure replaces them.
            container.layoutParams = createItemParams(i)
            //text view
            val textView = TextView(context)
            setupDigitView(textView)
            container.addView(textView)
            textViews[i] = textView
            //cursor
            val cursorView = View(context)
            setupCursor(cursorView)
            container.addView(cursorView)
            cursorViews[i] = cursorView
            //underline
            val underlineView = View(context)
            setupUnderline(underlineView)
            container.addView(underlineView)
            // Each container stacks the text, then the centered cursor, then the bottom underline,
            // so later children draw over earlier ones.
            codeLayout?.addView(container)
        }
        addView(codeLayout)
        editText = EditText(context)
        editText?.id = LoginResources.ViewIds.codeInputField
        editText?.let { setupInputField(it) }
        // Added after the digit row so it lies on top of the cells and receives their touches and
        // focus.
        addView(editText)
        // With no digits entered yet, this starts the blink on the first cell.
        updateCursors()
    }

    private fun setupCursor(cursorView: View) {
        val cursorParams = LayoutParams(cursorWidth, cursorHeight)
        cursorParams.addRule(CENTER_IN_PARENT)
        cursorView.layoutParams = cursorParams
    }

    private fun setupUnderline(underlineView: View) {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, underlineHeight)
        params.addRule(ALIGN_PARENT_BOTTOM)
        underlineView.layoutParams = params
        underlineView.setBackgroundColor(underlineColor)
    }

    private fun setupDigitView(textView: TextView) {
        val textParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        textView.layoutParams = textParams
        textView.textAlignment = TEXT_ALIGNMENT_CENTER
        textView.gravity = Gravity.CENTER
        textView.setTextColor(textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.inputType = InputType.TYPE_CLASS_NUMBER
        textView.setPadding(0, 0, 0, 0)
    }

    private fun setupInputField(editText: EditText) {
        val editParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        codeLayout?.let { editParams.addRule(ALIGN_TOP, it.id) }
        codeLayout?.let { editParams.addRule(ALIGN_BOTTOM, it.id) }
        editText.layoutParams = editParams
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.setBackgroundColor(Color.TRANSPARENT)
        // Transparent text and a hidden cursor keep the real input invisible, so only the cells
        // show what was typed.
        editText.setTextColor(Color.TRANSPARENT)
        editText.isCursorVisible = false
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    // Emptying the field fires this callback again with empty text, and the
                    // isNotEmpty guard ignores that second call.
                    this@VerificationCodeInputLayout.editText?.setText("")
                    setCode(editable.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        editText.setOnKeyListener { _, keyCode, keyEvent ->
            when {
                // Deletion is handled here because the field itself is kept empty and has nothing
                // of its own to remove. Only ACTION_DOWN is acted on, so one press removes one
                // digit. When codes is empty the event is not consumed.
                keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN && codes.size > 0 -> {
                    codes.removeAt(codes.size - 1)
                    updateTextViews()
                    true
                }
                else -> false
            }
        }
        editText.setOnLongClickListener {
            showPastePopup()
            // Returning false leaves the event unconsumed, so the field's own long-click handling
            // still runs.
            false
        }
        focusInput(editText)
    }

    /**
     * The first cell has no left margin and the last has no right margin; every inner edge gets
     * half the spacing.
     */
    private fun createItemParams(i: Int): LinearLayout.LayoutParams {
        //[[-------0-------][-------1-------][-------2-------][-------3-------]]
        val params = LinearLayout.LayoutParams(itemWidth, itemHeight)
        var spacing = itemSpacing
        spacing /= 2
        // This is the gap that would spread the cells evenly across the measured width, and larger
        // configured spacing is capped to it. Example: width 400, itemWidth 40, codeLength 4 gives
        // (400-160)/3 = 80. With itemSpacing 20, half-spacing is 10, so cells are 20 apart. At
        // width 0, the result is -160/3 = -53, which yields a margin of -26.
        val calculateSpacing = (measuredWidth - itemWidth * codeLength) / (codeLength - 1)
        if (itemSpacing > calculateSpacing) {
            spacing = calculateSpacing / 2
        }
        when (i) {
            0 -> {
                params.leftMargin = 0
                params.rightMargin = spacing
            }
            codeLength - 1 -> {
                params.leftMargin = spacing
                params.rightMargin = 0
            }
            else -> {
                params.leftMargin = spacing
                params.rightMargin = spacing
            }
        }
        return params
    }

    private fun focusInput(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
    }

    private fun showPastePopup() {
        // The clipboard is read again on every long press, and the popup appears only for a
        // non-empty value made entirely of digits.
        if (!isNumeric(clipboardString)) {
            return
        }
        if (!TextUtils.isEmpty(clipboardString)) {
            if (pastePopup == null) {
                createPastePopup()
            }
            // The popup is anchored under the first cell, shifted 20 px down.
            pastePopup?.showAsDropDown(textViews[0], 0, 20)
        }
    }

    /**
     * The popup is built once and then reused for later long presses.
     */
    private fun createPastePopup() {
        pastePopup = PopupWindow(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        val textView = TextView(context)
        textView.text = ResourceStrings.getString(LoginResources.ErrorStrings.pasteCode)
        textView.textSize = 14f
        textView.setTextColor(Color.BLACK)
        textView.setPadding(30, 10, 30, 10)
        textView.setOnClickListener {
            // The clipboard is read again at click time, so the pasted value is whatever it holds
            // when the popup is tapped.
            setCode(clipboardString)
            pastePopup?.dismiss()
        }
        pastePopup?.contentView = textView
        pastePopup?.width = LayoutParams.WRAP_CONTENT
        pastePopup?.height = LayoutParams.WRAP_CONTENT
        pastePopup?.isFocusable = true
        pastePopup?.isTouchable = true
        pastePopup?.isOutsideTouchable = true
        // A transparent background is set together with outside-touchable so the popup can close
        // when the user taps elsewhere.
        val drawable = ColorDrawable(Color.TRANSPARENT)
        pastePopup?.setBackgroundDrawable(drawable)
    }

    private fun isNumeric(str: String?): Boolean {
        if (str.isNullOrEmpty()) {
            return false
        }
        // matches() requires the whole string to be digits, so "1234" passes and "12a4" fails.
        // Empty input never reaches this line.
        val pattern: Pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }

    private fun updateTextViews() {
        for (index in 0 until codeLength) {
            val textView = textViews.getOrNull(index) ?: continue
            // Cells at or beyond codes.size are blanked, which clears a cell's old digit after a
            // delete.
            val text = if (codes.size > index) codes.getOrNull(index) else ""
            textView.text = text
        }
        updateCursors()
        notifyIfComplete()
    }

    private fun updateCursors() {
        // Every cursor is hidden and given a fresh rounded background before one is chosen to
        // blink.
        cursorAnimation?.cancel()
        for (i in 0 until codeLength) {
            val cursorView = cursorViews.getOrNull(i)
            if (cursorView != null) {
                val shape = GradientDrawable()
                shape.setColor(cursorColor)
                shape.cornerRadius = 9.dpToPxFloat
                cursorView.background = shape
            }
            cursorView?.alpha = 0f
        }
        // The cursor goes to the cell at index codes.size, the next empty one. When every cell is
        // filled, no cursor blinks.
        if (codes.size < codeLength) {
            setCursorView(cursorViews.getOrNull(codes.size))
        }
    }

    private fun notifyIfComplete() {
        if (inputListener == null) {
            return
        }
        // This runs on every update while the list is full, so input arriving after completion
        // reports the same code again.
        if (codes.size == codeLength) {
            inputListener?.onCodeComplete(code)
        }
    }

    /**
     * Returns the first clip item's text only when the primary clip is declared plain text and is
     * non-empty; otherwise it returns null.
     */
    private val clipboardString: String?
        get() {
            val clipboardManager =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboardManager.hasPrimaryClip()) {
                if (clipboardManager.primaryClipDescription?.hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN
                    ) == true
                ) {
                    // Analyze only one item if the ClipData has multiple items.
                    val item = clipboardManager.primaryClip?.getItemAt(0)
                    if (item != null && !TextUtils.isEmpty(item.text)) {
                        return item.text.toString()
                    }
                }
            }
            return null
        }

    /**
     * Concatenates the entered digits in order, for example ["1","2","3","4"] becomes "1234".
     */
    private val code: String
        get() {
            val codeBuilder = StringBuilder()
            for (code in codes) {
                codeBuilder.append(code)
            }
            return codeBuilder.toString()
        }

    /**
     * Characters are appended one by one until codeLength is reached, and the rest are dropped.
     * For example, with codeLength 4 and two digits filled, "98765" adds only "9" and "8". No
     * per-character check is done here.
     */
    private fun setCode(codeString: String?) {
        if (TextUtils.isEmpty(codeString)) {
            return
        }
        if (codeString != null) {
            for (char in codeString) {
                if (codes.size < codeLength) {
                    codes.add(char.toString())
                }
            }
        }
        updateTextViews()
    }

    private fun setCursorView(cursor: View?) {
        cursorAnimation?.cancel()
        // The value falls from 1 to 0 over 1500 ms and then restarts forever. The cursor is shown
        // while the value is above 0.5, so it is visible for about the first 750 ms of each cycle
        // and hidden for the rest.
        cursorAnimation = AnimatorBuilder.valueAnim {
            floatValue(1f, 0f)
            onFrameChanged {
                Log.d("verification", it.toString())
                cursor?.alpha = if (it > 0.5f) 1f else 0f
            }
            duration = 1500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            start()
        }
    }

    /**
     * Passing null stops completion notifications, because notifyIfComplete returns early without
     * a listener.
     */
    fun setOnInputListener(listener: OnCodeCompleteListener?) {
        inputListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The infinite blink animation would keep running after detach unless it is cancelled
        // here.
        cursorAnimation?.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass supplies the measuredWidth that createItemParams needs for its spacing
        // calculation.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var changed = false
        for (i in 0 until codeLength) {
            val current = codeLayout?.getChildAt(i)?.layoutParams as? LinearLayout.LayoutParams ?: continue
            val params = createItemParams(i)
            if (current.leftMargin != params.leftMargin || current.rightMargin != params.rightMargin) {
                current.leftMargin = params.leftMargin
                current.rightMargin = params.rightMargin
                changed = true
            }
        }
        // The layout is measured a second time only when a margin actually changed, so steady
        // layouts cost a single pass.
        if (changed) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Receives the full code string, built from codes, whenever the entered digits fill all
     * codeLength cells.
     */
    interface OnCodeCompleteListener {
        fun onCodeComplete(code: String)
    }
}
