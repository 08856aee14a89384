/*
 * Shows a dialog with a title and a single text field, and calls inputFinishAction as soon as the
 * typed text reaches lengthType.length. Builder copies its settings into a new fragment.
 * onCreateDialog then calls build(), which inflates the layout and wires one of two input modes.
 * LengthTypeCustomize uses the visible QuickDelEditView. Every other type types into a plain
 * EditText whose characters are copied into a row of boxes in a MenuLayout. The keyboard is
 * requested on creation. Both dismiss paths close the dialog only when the fragment registered
 * under the class-name tag is this instance, and they hide the keyboard first.
 */
package com.evrario.lib.nxdesign.dialog.dialogfragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.evrario.lib.nxdesign.dialog.LengthType
import com.evrario.lib.nxdesign.dialog.LengthTypeCustomize
import com.evrario.lib.nxdesign.dialog.NXDialog
import com.evrario.lib.nxdesign.dialog.R
import com.evrario.lib_ui_view_menulayout.MenuLayout
import com.evrario.lib_ui_view_quickdel_edittext.QuickDelEditView

class SFInputAutoConfirmDialogFragment : DialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var tvTip: TextView

    private lateinit var editTextInput: QuickDelEditView
    private lateinit var rlInput: RelativeLayout

    private lateinit var rlLengthInput: RelativeLayout
    private lateinit var et: EditText
    private lateinit var menulayout: MenuLayout
    private lateinit var ivClose: ImageView

    private var title: CharSequence? = ""
    private var hint: String? = null
    private var tipColor: Int = R.color.lib_dialog_red
    private var lengthType: LengthType = LengthType.Default
    private var closeDelegate: ((SFInputAutoConfirmDialogFragment, String) -> Unit)? = null
    private var inputFinishAction: ((SFInputAutoConfirmDialogFragment, String) -> Unit)? = null

    private var inputType = InputType.TYPE_CLASS_TEXT

    /**
     * Used by the dismiss methods to look up the fragment by tag. It is cleared on the first call,
     * so any later dismiss call finds nothing and does nothing.
     */
    private var hostedActivity: FragmentActivity? = null

    private val contentView: Int = R.layout.lib_dialog_input_auto_confirm

    /**
     * Fraction of the display width given to the dialog window; a 1080 px display gives 864 px.
     */
    private val widthPercent = 0.8

    /**
     * Sets the dialog up as its siblings' builders do; show it under its class name, the tag that
     * dismiss looks for.
     */
    class Builder(private val hostedActivity: FragmentActivity) {
        private var title: CharSequence? = ""
        private var hint: String? = null
        private var lengthType: LengthType = LengthType.Default
        private var inputFinishAction: ((SFInputAutoConfirmDialogFragment, String) -> Unit)? = null
        private var closeDelegate: ((SFInputAutoConfirmDialogFragment, String) -> Unit)? = null

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setHint(hint: String?): Builder = apply { this.hint = hint }

        fun setLengthType(lengthType: LengthType): Builder = apply { this.lengthType = lengthType }

        fun setInputFinishAction(action: (SFInputAutoConfirmDialogFragment, String) -> Unit): Builder =
            apply { inputFinishAction = action }

        fun setCloseDelegate(delegate: (SFInputAutoConfirmDialogFragment, String) -> Unit): Builder =
            apply { closeDelegate = delegate }

        /**
         * Setting isCancelable to false means only code, such as a callback calling dismiss, can
         * close the dialog.
         */
        fun build(): SFInputAutoConfirmDialogFragment = SFInputAutoConfirmDialogFragment().also {
            it.title = title
            it.hint = hint
            it.lengthType = lengthType
            it.inputFinishAction = inputFinishAction
            it.closeDelegate = closeDelegate
            it.hostedActivity = hostedActivity
            it.isCancelable = false
        }
    }

    /**
     * Rebuilds the box row with one 40 dp box per expected character, which the EditText watcher
     * in build fills later. The horizontal gap depends on the count: 5 gives 13 dp, 6 gives 3 dp,
     * 3 or 4 gives 10 dp, and any other count gives 0.
     */
    private fun initMenuLayout(num: Int) {
        menulayout.removeAllViews()
        menulayout.setNumberPerLine(num)
        val vMargin: Float = when (num) {
            5 -> 13f
            6 -> 3f
            3, 4 -> 10f
            else -> 0.0f
        }
        menulayout.setDeviderHorizontal(NXDialog.dp2px(vMargin).toFloat())
        for (i in 0 until num) {
            val tv: TextView = TextView(activity)
            val w: Int = NXDialog.dp2px(40f)
            val h: Int = NXDialog.dp2px(40f)
            tv.layoutParams = ViewGroup.LayoutParams(w, h)
            tv.setBackgroundResource(R.drawable.lib_dialog_shape_rect_grey)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
            tv.paint.isFakeBoldText = true
            tv.setTextColor(activity!!.resources.getColor(R.color.lib_dialog_black))
            tv.gravity = Gravity.CENTER
            menulayout.addView(tv)
        }
    }

    /**
     * INVISIBLE keeps the tip's space, so the layout does not jump when it is hidden. In custom
     * mode the input background is also reset.
     */
    private fun hideTipView() {
        tvTip.visibility = View.INVISIBLE
        if (lengthType is LengthTypeCustomize) {
            rlInput.setBackgroundResource(R.drawable.lib_dialog_input_bg)
        }
    }

    /**
     * Inflates the layout and fills every lateinit view field, so it must run before anything
     * reads those fields; onCreateDialog calls it first.
     */
    fun build(): Dialog {
        val inflater: LayoutInflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val checkView: View = inflater.inflate(contentView, null)
        tvTitle = checkView.findViewById(R.id.title)
        tvTip = checkView.findViewById(R.id.tv_dialog_input_confirm_error)
        rlInput = checkView.findViewById(R.id.rl_input_area)
        editTextInput = checkView.findViewById(R.id.et_dialog_input)

        rlLengthInput = checkView.findViewById(R.id.rl_length_input_area)
        et = checkView.findViewById(R.id.et)
        menulayout = checkView.findViewById(R.id.menulayout)

        ivClose = checkView.findViewById(R.id.iv_dialog_input_close)
        val dialog = Dialog(activity, R.style.NXDialogStyle)
        dialog.setContentView(checkView)
        val window = dialog.window!!
        val d = activity!!.windowManager.defaultDisplay
        val p = window.attributes
        // Width is set from the display in pixels, e.g. 720 px × 0.8 = 576 px; the height stays as
        // the style gives it.
        p.width = (d.width * widthPercent).toInt()
        window.attributes = p
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        if (!title.isNullOrEmpty()) {
            // A String title is parsed as HTML so it can carry markup. Any other CharSequence is
            // shown as given, keeping its spans.
            val displayTitle = if (title is String) Html.fromHtml(title as String) else title
            tvTitle.text = displayTitle
            tvTitle.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.GONE
        }
        val length = lengthType.length
        // Lengths 3 to 6 centre the tip under the box row; other lengths align it to the start.
        tvTip.gravity = when (length) {
            3, 4, 5, 6 -> Gravity.CENTER
            else -> Gravity.START
        }
        // Custom mode: the visible field takes the text directly, capped at length characters by
        // the filter.
        if (lengthType is LengthTypeCustomize) {
            rlInput.visibility = View.VISIBLE
            editTextInput.hint = this@SFInputAutoConfirmDialogFragment.hint
            editTextInput.filters = arrayOf(InputFilter.LengthFilter(length))
            editTextInput.setTextCursorDrawable(NXDialog.getThemeCursorDrawable())
            editTextInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    hideTipView()
                    // Fires each time the text becomes exactly length characters long. The filter
                    // keeps it from growing past that, so deleting and retyping the last character
                    // calls inputFinishAction again.
                    if (s.toString().length == length) {
                        var editString = ""
                        if (editTextInput.text != null && editTextInput.text?.isNotEmpty() == true) {
                            editString = editTextInput.text.toString()
                        }
                        inputFinishAction?.invoke(this@SFInputAutoConfirmDialogFragment, editString)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
        } else {
            // Box mode: the plain EditText receives the typing, and the boxes show its characters
            // one by one.
            rlLengthInput.visibility = View.VISIBLE
            initMenuLayout(length)
            et.filters = arrayOf(InputFilter.LengthFilter(length))
            et.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s?.isNotEmpty() == true) {
                        hideTipView()
                    }
                    // With length 4 and text "12", boxes 0 and 1 show "1" and "2", and boxes 2 and
                    // 3 are cleared to null.
                    val editLength = if (s == null || s.isEmpty()) { 0 } else { s.length }
                    for (i in 0 until length) {
                        val childTv = menulayout.getChildAt(i) as TextView
                        childTv.text = if (i < editLength) { s!![i].toString() } else { null }
                    }
                    if (editLength == length) {
                        // Called once the box row is full, with the whole text; here the tip is
                        // hidden only when the text is not empty.
                        inputFinishAction?.invoke(this@SFInputAutoConfirmDialogFragment, s.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            // Turning off long-click stops the long-press action on the field in this mode.
            et.isLongClickable = false
        }

        // The close icon appears only when a closeDelegate is set. A click only passes the active
        // field's current text to the delegate and does not dismiss the dialog.
        if (closeDelegate == null) {
            ivClose.visibility = View.GONE
        } else {
            ivClose.visibility = View.VISIBLE
            ivClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    closeDelegate?.invoke(this@SFInputAutoConfirmDialogFragment,
                            (if (lengthType is LengthTypeCustomize) editTextInput.text else et.text).toString())
                }
            })
        }
        return dialog
    }
    /**
     * Focuses the view at once, but asks for the keyboard through a runnable posted 200 ms later.
     * A null view, or one with no context, is ignored.
     */
    fun showSoftInput(view: View?) {
        if (view != null) {
            if (view.context != null) {
                val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                view.requestFocus()
                view.postDelayed(ShowSoftInputRunnable(imm, view), 200)
                return
            }
        }
    }

    /**
     * Hides the keyboard for the view's window token; null views are ignored.
     */
    fun hideSoftInput(view: View?) {
        if (view != null) {
            if (view.context != null) {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                return
            }
        }
    }

    /**
     * Clears hostedActivity before checking, so only the first call can reach super.dismiss. It is
     * also a no-op when the fragment under the class-name tag is another instance or is absent.
     */
    override fun dismiss() {
        val fragment = hostedActivity?.supportFragmentManager?.findFragmentByTag(javaClass.name)
        hostedActivity = null
        if (fragment === this) {
            val editText = (if (lengthType is LengthTypeCustomize) editTextInput else et)
            hideSoftInput(editText)
            super.dismiss()
        }
    }

    /**
     * Same check as dismiss, but closes without requiring the host's state to be saveable.
     */
    override fun dismissAllowingStateLoss() {
        val fragment = hostedActivity?.supportFragmentManager?.findFragmentByTag(javaClass.name)
        hostedActivity = null
        if (fragment === this) {
            val editText = (if (lengthType is LengthTypeCustomize) editTextInput else et)
            hideSoftInput(editText)
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What the builder set (texts, buttons, callbacks, the host) isn't saved, so a dialog the
        // system recreates closes instead of showing without them.
        if (savedInstanceState != null) super.dismissAllowingStateLoss()
    }

    /**
     * inputType is applied only to editTextInput, even in box mode. The keyboard is requested for
     * whichever field is active.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = build()
        editTextInput.inputType = inputType
        val editText = (if (lengthType is LengthTypeCustomize) editTextInput else et)
        showSoftInput(editText)
        return dialog
    }
}
