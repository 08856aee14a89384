/*
 * Builds and shows a modal dialog with a text input field, an optional title and message, an error
 * line, and a row of buttons that are given the current input text. Callers fill one of the two
 * builders, which copy their settings into a new fragment's fields. They then call showSafely,
 * which checks the host state before running the fragment transaction. The framework calls
 * onCreateDialog, which runs build() to inflate the layout, bind views and wire listeners, and
 * then raises the soft keyboard. Both dismiss paths drop the host and button list, but they close
 * the fragment only if it is the instance registered under its class-name tag.
 */
package com.evrario.lib.nxdesign.dialog.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.evrario.lib.nxdesign.dialog.ButtonInputWrapper
import com.evrario.lib.nxdesign.dialog.ButtonStyle
import com.evrario.lib.nxdesign.dialog.NXDialog
import com.evrario.lib.nxdesign.dialog.R
import com.evrario.lib_ui_view_menulayout.MenuLayout
import com.evrario.lib_ui_view_quickdel_edittext.QuickDelEditView

/**
 * 带有 输入框的弹窗
 * @see BuilderWithTitle
 */
class SFInputConfirmDialogFragment : DialogFragment() {

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var errorView: TextView? = null
    private var etInput: QuickDelEditView? = null
    private var inputLayout: RelativeLayout? = null
    private var menuLayout: MenuLayout? = null
    private var closeIcon: ImageView? = null
    private var hint: String? = null
    /**
     * Color resource used for both the error text and the input border in showTip; red unless a
     * builder overrides it.
     */
    private var tipColorResId: Int = R.color.lib_dialog_red
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    /**
     * Replaced by each builder's build() with its own layout, so the title variant is only the
     * default.
     */
    private var layoutResId: Int = R.layout.lib_dialog_withtitle_input_confirm
    /**
     * Fraction of the display width given to the dialog window in build().
     */
    private val widthPercent = 0.76

    /**
     * When set, build() shows the close icon, and tapping it passes this fragment and the current
     * input text.
     */
    private var closeDelegate: ((SFInputConfirmDialogFragment, String) -> Unit)? = null
    /**
     * Needed by showSafely and both dismiss overrides to reach the fragment manager; cleared on
     * dismiss.
     */
    private var hostedActivity: FragmentActivity? = null
    private var filters: Array<InputFilter>? = null
    private var defaultInput: String? = null
    /**
     * Applied in onCreateDialog after build(), so it overrides any input type the inflated layout
     * declares.
     */
    private var inputType: Int = InputType.TYPE_CLASS_TEXT

    /**
     * Filled by a builder and consumed in build(); order sets both the on-screen order and the
     * background each button gets.
     */
    private val buttonsArray = arrayListOf<ButtonInputWrapper>()

    /**
     * Shared setter contract, so callers can fill either builder through one type.
     */
    abstract class AbsBuilder {
        abstract fun setTipColor(colorResId: Int): AbsBuilder
        abstract fun addButton(buttonInputWrapper: ButtonInputWrapper): AbsBuilder
        abstract fun setMessage(message: CharSequence?): AbsBuilder
        abstract fun setHint(hint: String?): AbsBuilder
        abstract fun build(): SFInputConfirmDialogFragment
    }

    /**
     * 通用 按钮创建
     * @see build
     * @param index 当前索引
     * @param totalCount 按钮总数
     */
    private fun createButtonView(
        buttonInputWrapper: ButtonInputWrapper,
        index: Int,
        totalCount: Int
    ): TextView {
        val btn = TextView(activity)
        if (buttonInputWrapper.style is ButtonStyle.BoldButtonStyle) {
            btn.apply {
                paint.isFakeBoldText = true
            }
        }
        btn.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Index 0 wins over the last index, so one button gets the left background, two get left
        // and right, and three get left, middle and right.
        val btnBgId = when (index) {
            0 -> {
                R.drawable.lib_dialog_left_btn
            }
            totalCount - 1 -> {
                R.drawable.lib_dialog_right_btn
            }
            else -> {
                R.drawable.lib_dialog_middle_btn
            }
        }
        btn.setBackgroundDrawable(activity!!.resources.getDrawable(btnBgId))
        btn.gravity = Gravity.CENTER
        btn.text = buttonInputWrapper.text
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        btn.setTextColor(activity!!.resources.getColor(buttonInputWrapper.style.textColorResId))
        btn.isClickable = true
        // The enabled flag comes from the style, so a disabled style also blocks the click
        // listener set in build().
        btn.isEnabled = buttonInputWrapper.style.enabled
        return btn
    }

    fun showSafely() {
        // Each check below returns silently without showing, which covers no host, already shown,
        // host finishing and state already saved.
        if (hostedActivity?.supportFragmentManager == null) {
            return
        }
        // The class name is the tag for every instance, so this only detects this same instance
        // being attached already.
        val fragment = hostedActivity?.supportFragmentManager?.findFragmentByTag(javaClass.name)
        if (fragment == this) {
            return
        }
        if (hostedActivity?.isFinishing == true) {
            return
        }
        if (hostedActivity?.supportFragmentManager?.isStateSaved == true) {
            return
        }
        val localFragmentManager = hostedActivity?.supportFragmentManager
        val ft = localFragmentManager?.beginTransaction()
        show(ft!!, javaClass.name)
    }

    /**
     * Uses the layout without a title; its with* methods return the concrete type for chaining,
     * and the overrides delegate to them.
     */
    class BuilderWithoutTitle(bActivity: FragmentActivity) : AbsBuilder() {
        private val hostedActivity: FragmentActivity = bActivity
        private var tipColorResId: Int = R.color.lib_dialog_red
        private var closeDelegate: ((SFInputConfirmDialogFragment, String) -> Unit)? = null
        private var filters: Array<InputFilter>? = null
        private var hint: String? = null
        private var defaultInput: String? = null
        private val buttonsArray = arrayListOf<ButtonInputWrapper>()
        private var message: CharSequence? = null
        private val layoutResId: Int = R.layout.lib_dialog_withouttitle_input_confirm

        fun withTipColor(colorResId: Int): BuilderWithoutTitle {
            tipColorResId = colorResId
            return this
        }

        override fun setTipColor(colorResId: Int): AbsBuilder {
            return withTipColor(colorResId)
        }

        fun withButton(buttonInputWrapper: ButtonInputWrapper): BuilderWithoutTitle {
            buttonsArray.add(buttonInputWrapper)
            return this
        }

        override fun addButton(buttonInputWrapper: ButtonInputWrapper): AbsBuilder {
            return withButton(buttonInputWrapper)
        }


        fun withMessage(message: CharSequence?): BuilderWithoutTitle {
            this.message = message
            return this
        }

        override fun setMessage(message: CharSequence?): AbsBuilder {
            return withMessage(message = message)
        }

        fun withHint(hint: String?): BuilderWithoutTitle {
            this.hint = hint
            return this
        }

        override fun setHint(hint: String?): AbsBuilder {
            return withHint(hint = hint)
        }

        /**
         * Copies the collected settings into a fresh fragment that cannot be cancelled; filters,
         * closeDelegate and defaultInput stay at their initial values here.
         */
        override fun build(): SFInputConfirmDialogFragment {
            val dialogFragment = SFInputConfirmDialogFragment()
            dialogFragment.hint = hint
            dialogFragment.tipColorResId = tipColorResId
            dialogFragment.message = message
            dialogFragment.filters = filters
            dialogFragment.layoutResId = layoutResId
            dialogFragment.closeDelegate = closeDelegate
            dialogFragment.hostedActivity = hostedActivity
            dialogFragment.buttonsArray.addAll(buttonsArray)
            // Clearing after the copy means a reused builder starts with no buttons, while its
            // other settings carry over.
            buttonsArray.clear()
            dialogFragment.isCancelable = false
            dialogFragment.defaultInput = defaultInput
            return dialogFragment
        }
    }

    /**
     * Same as the untitled builder but with the titled layout and a title that is fixed at
     * construction.
     */
    class BuilderWithTitle(bActivity: FragmentActivity, bTitle: CharSequence) : AbsBuilder() {
        private val hostedActivity: FragmentActivity = bActivity
        private val title: CharSequence = bTitle
        private var tipColorResId: Int = R.color.lib_dialog_red
        private var closeDelegate: ((SFInputConfirmDialogFragment, String) -> Unit)? = null
        private var filters: Array<InputFilter>? = null
        private var hint: String? = null
        private var defaultInput: String? = null
        private val buttonsArray = arrayListOf<ButtonInputWrapper>()
        private var message: CharSequence? = null
        private val layoutResId: Int = R.layout.lib_dialog_withtitle_input_confirm

        override fun setTipColor(colorResId: Int): AbsBuilder {
            tipColorResId = colorResId
            return this
        }

        override fun addButton(buttonInputWrapper: ButtonInputWrapper): AbsBuilder {
            buttonsArray.add(buttonInputWrapper)
            return this
        }

        override fun setMessage(message: CharSequence?): AbsBuilder {
            this.message = message
            return this
        }

        override fun setHint(hint: String?): AbsBuilder {
            this.hint = hint
            return this
        }

        override fun build(): SFInputConfirmDialogFragment {
            val dialogFragment = SFInputConfirmDialogFragment()
            dialogFragment.hint = hint
            dialogFragment.tipColorResId = tipColorResId
            dialogFragment.title = title
            dialogFragment.filters = filters
            dialogFragment.message = message
            dialogFragment.layoutResId = layoutResId
            dialogFragment.closeDelegate = closeDelegate
            dialogFragment.hostedActivity = hostedActivity
            dialogFragment.buttonsArray.addAll(buttonsArray)
            buttonsArray.clear()
            dialogFragment.isCancelable = false
            dialogFragment.defaultInput = defaultInput
            return dialogFragment
        }
    }

    /**
     * 唤起输入法
     */
    fun showSoftInput(editText: View?) {
        // Focus is taken at once, and the keyboard request is posted 200 ms later on the view;
        // from onCreateDialog this runs before the dialog window is shown.
        editText?.let {
            val context = editText.context ?: return
            val inputMethodManager =
                editText.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            editText.requestFocus()
            editText.postDelayed({
                inputMethodManager.showSoftInput(editText, 0)
            }, 200)
        }

    }

    /**
     * 弹出错误提示
     * 默认错误用 红色
     */
    fun showTip(tip: String) {
        // With no attached context nothing changes, so calling this before attach or after detach
        // does nothing.
        val context = this.context
        if (context != null) {
            errorView?.visibility = View.VISIBLE
            errorView?.text = tip
            errorView?.setTextColor(context.resources.getColor(tipColorResId))
            // The stroke is set on a drawable fetched from resources, and the view background is
            // then set from the same resource id.
            val strokeBg = (context.resources.getDrawable(R.drawable.lib_dialog_input_error_bg) as GradientDrawable)
            strokeBg.setStroke(NXDialog.dp2px(1F), context.resources.getColor(tipColorResId))
            // Vibrator pattern: wait 0 ms, vibrate 300 ms, pause 50 ms, vibrate 300 ms, with -1
            // meaning no repeat.
            NXDialog.getVibrator().vibrate(longArrayOf(0, 300, 50, 300), -1)
            inputLayout?.setBackgroundResource(R.drawable.lib_dialog_input_error_bg)
        }
    }

    /**
     * 建造弹窗
     */
    fun build(): Dialog {
        // Needs the fragment attached to an activity; the view is inflated with no parent and
        // later set as the dialog content.
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(layoutResId, null)

        // 内容布局
        contentView = view.findViewById(R.id.content)
        errorView = view.findViewById(R.id.tv_dialog_input_confirm_error)
        etInput = view.findViewById(R.id.et_dialog_input_confirm)
        inputLayout = view.findViewById(R.id.rl_dialog_input_confirm)
        contentView?.movementMethod = ScrollingMovementMethod()
        menuLayout = view.findViewById(R.id.menulayout)
        closeIcon = view.findViewById(R.id.iv_dialog_input_close)
        val dialog = Dialog(activity, R.style.NXDialogStyle)

        // 按钮布局
        val btnList = buttonsArray
        // All buttons are counted as one line, and the same count is passed to createButtonView to
        // choose the last-button background.
        val numberPerLine = btnList.count()
        menuLayout?.removeAllViews()
        menuLayout?.setNumberPerLine(numberPerLine)
        for ((index, it) in btnList.withIndex()) {
            val btnView = createButtonView(it, index, numberPerLine)
            // With a clickDelegate the dialog stays open and the delegate must dismiss it; without
            // one the Dialog itself is dismissed.
            btnView.setOnClickListener { _ ->
                if (it.clickDelegate != null) {
                    it.clickDelegate?.invoke(this, etInput?.text.toString())
                } else {
                    // 没有回调设置 直接关闭
                    dialog.dismiss()
                }
            }
            menuLayout?.addView(btnView)
        }

        // 文字过滤器
        filters?.let { etInput?.filters = it }

        // 标题
        title?.takeIf { it.isNotEmpty() }?.let {
            // The title view is only looked up when a non-empty title exists, so the untitled
            // builder never touches it.
            titleView = view.findViewById(R.id.title)
            // Only plain Strings are parsed as HTML; other CharSequences such as spans are shown
            // as given.
            if (it is String) {
                titleView?.text = Html.fromHtml(it)
            } else {
                titleView?.text = it
            }
        }
        // An empty or null message hides the content view entirely (GONE), so it takes no space.
        if (!TextUtils.isEmpty(message)) {
            if (message is String) {
                contentView?.text = Html.fromHtml(message as String)
            } else {
                contentView?.text = message
            }
            contentView?.visibility = View.VISIBLE
        } else {
            contentView?.visibility = View.GONE
        }

        // 输入框
        etInput?.apply {
            this.setTextCursorDrawable(NXDialog.getThemeCursorDrawable())
            this.hint = this@SFInputConfirmDialogFragment.hint
            // Set before the text watcher below is added, so the default text does not trigger
            // resetErrorState.
            this@SFInputConfirmDialogFragment.defaultInput?.let {
                etInput?.setText(it)
            }
        }


        closeDelegate?.let { delegate ->
            closeIcon?.visibility = View.VISIBLE
            closeIcon?.setOnClickListener {
                delegate.invoke(this, etInput?.text.toString())
            }
        }

        // Any edit clears a shown error; afterTextChanged moves the cursor to the end and keeps
        // focus in the field.
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                resetErrorState()
                etInput?.setSelection(s?.length ?: 0)
                etInput?.requestFocus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        dialog.setContentView(view)
        val manner = activity!!.windowManager
        val d = manner.defaultDisplay
        val lp = dialog.window!!.attributes
        // Example: a 1080 px wide display gives 1080 × 0.76 = 820.8, truncated to 820 px.
        lp.width = (d.width * widthPercent).toInt() //宽度为屏幕76%
        dialog.window!!.attributes = lp
        // Together with isCancelable from the builders, neither back press nor an outside touch
        // closes the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    /**
     * 隐藏输入法
     */
    fun hideSoftInput(editText: View?) {
        editText?.let {
            val context = editText.context ?: return
            val mInputManager = editText.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the view's window token, so it acts on the window holding the input field.
            mInputManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    private fun resetErrorState() {
        // INVISIBLE keeps the error line's space, so the layout does not jump when a tip appears
        // or clears.
        errorView?.visibility = View.INVISIBLE
        inputLayout?.setBackgroundResource(R.drawable.lib_dialog_input_bg)
    }

    override fun dismiss() {
        // Looked up before hostedActivity is cleared, because that lookup needs the host.
        val fragment = hostedActivity?.supportFragmentManager?.findFragmentByTag(javaClass.name)
        // After this, showSafely on the same instance returns at its first check.
        hostedActivity = null
        buttonsArray.clear()
        // The super call runs only when this instance is the one registered under the tag;
        // otherwise only the local state is cleared.
        if (fragment == this) {
            hideSoftInput(etInput)
            super.dismiss()
        }
    }

    /**
     * Same flow as dismiss, but it ends with the state-loss-tolerant super call.
     */
    override fun dismissAllowingStateLoss() {
        val fragment = hostedActivity?.supportFragmentManager?.findFragmentByTag(javaClass.name)
        hostedActivity = null
        buttonsArray.clear()
        if (fragment == this) {
            hideSoftInput(etInput)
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
     * build() must run first, because it assigns etInput, which the input type and keyboard calls
     * use.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = build()
        etInput?.inputType = inputType
        showSoftInput(etInput)
        return dialog
    }
}
