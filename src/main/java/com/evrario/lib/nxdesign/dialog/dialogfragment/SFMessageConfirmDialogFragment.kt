/*
 * Shows a confirmation dialog fragment that the user cannot cancel by the back key or by touching
 * outside. The nested builder collects the title, message, buttons and close callback, then copies
 * them into a new fragment. When the fragment creates its dialog, build() inflates one of two
 * layouts, sizes the window and adds one button view per entry through createButton, each wired to
 * a ButtonClickListener. showSafely and both dismiss overrides look the fragment up by its class
 * name as tag through hostedActivity, so they need the host the builder sets.
 */
package com.evrario.lib.nxdesign.dialog.dialogfragment

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.evrario.lib.nxdesign.dialog.ButtonMessageWrapper
import com.evrario.lib.nxdesign.dialog.ButtonType
import com.evrario.lib.nxdesign.dialog.NXDialog
import com.evrario.lib.nxdesign.dialog.R
import com.evrario.lib.nxdesign.dialog.htmlspanner.HtmlSpanner
import com.evrario.lib_ui_view_menulayout.MenuLayout

class SFMessageConfirmDialogFragment : DialogFragment() {

    /**
     * An empty or null title makes build() use the simple layout, which has no title view.
     */
    private var title: CharSequence? = ""
    private var message: CharSequence? = null
    private var alignCenter = false
    private var isHtml = false
    private var closeDelegate: ((SFMessageConfirmDialogFragment) -> Unit)? = null
    /**
     * Set only by the builder and cleared on dismiss; while it is null, showSafely does nothing.
     */
    private var hostedActivity: FragmentActivity? = null

    private val btnArray = ArrayList<ButtonMessageWrapper>()

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvClose: ImageView
    private lateinit var menulayout: MenuLayout

    /**
     * Each setter returns the builder so calls can be chained before build().
     */
    class MessageConfirmBuilder(private val hostedActivity: FragmentActivity) {
        private var message: CharSequence? = null
        private var alignCenter = false
        private var closeDelegate: ((SFMessageConfirmDialogFragment) -> Unit)? = null
        private var isHtml = false
        private val btnArray = ArrayList<ButtonMessageWrapper>()
        private var title: CharSequence? = ""

        fun enableAlignCenter(): MessageConfirmBuilder {
            alignCenter = true
            return this
        }

        fun addButton(btnMessageWrapper: ButtonMessageWrapper): MessageConfirmBuilder {
            btnArray.add(btnMessageWrapper)
            return this
        }

        fun setTitle(title: CharSequence): MessageConfirmBuilder {
            this.title = title
            return this
        }

        fun setMessage(message: CharSequence?): MessageConfirmBuilder {
            this.message = message
            return this
        }

        fun setCloseDelegate(closeDelegate: ((SFMessageConfirmDialogFragment) -> Unit)?): MessageConfirmBuilder {
            this.closeDelegate = closeDelegate
            return this
        }

        fun build(): SFMessageConfirmDialogFragment {
            return SFMessageConfirmDialogFragment().apply {
                this.title = this@MessageConfirmBuilder.title
                this.message = this@MessageConfirmBuilder.message
                this.alignCenter = this@MessageConfirmBuilder.alignCenter
                this.isHtml = this@MessageConfirmBuilder.isHtml
                this.closeDelegate = this@MessageConfirmBuilder.closeDelegate
                this.btnArray.addAll(this@MessageConfirmBuilder.btnArray)
                // The builder's list is emptied after copying, so a second build() on the same
                // builder gives a fragment without buttons.
                this@MessageConfirmBuilder.btnArray.clear()
                this.hostedActivity = this@MessageConfirmBuilder.hostedActivity
                // Makes the fragment itself not cancelable, which matches the dialog settings in
                // build().
                isCancelable = false
            }
        }
    }

    /**
     * Makes one 45 dp tall button with 16 sp centered text; its background depends on position.
     * With three stacked buttons, indices 0 and 1 get plain white and index 2 gets the bottom
     * drawable. With two side by side, index 0 gets the left drawable and index 1 the right one.
     */
    private fun createButton(
        buttonMessageWrapper: ButtonMessageWrapper,
        index: Int,
        count: Int,
        verticalLayout: Boolean
    ): TextView {

        val invisibleText = TextView(
            activity
        )
        if (buttonMessageWrapper.type is ButtonType.Bold) {
            invisibleText.paint.isFakeBoldText = true
        }

        invisibleText.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            NXDialog.dp2px(45f)
        )
        invisibleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        invisibleText.gravity = Gravity.CENTER
        invisibleText.text = buttonMessageWrapper.text
        // A disabled view does not deliver clicks, so its listener never runs.
        invisibleText.isEnabled = buttonMessageWrapper.type.enabled
        // Index and count decide which corner-shaped background the button gets.
        if (verticalLayout) {
            if (index != count - 1) {
                invisibleText.setBackgroundColor(activity!!.resources.getColor(R.color.lib_dialog_white))
            } else {
                invisibleText.setBackgroundResource(R.drawable.lib_dialog_bottom_btn)
            }
        } else {
            if (index == 0) {
                invisibleText.setBackgroundResource(R.drawable.lib_dialog_left_btn)
            } else if (index != count - 1) {
                invisibleText.setBackgroundColor(activity!!.resources.getColor(R.color.lib_dialog_white))
            } else {
                invisibleText.setBackgroundResource(R.drawable.lib_dialog_right_btn)
            }
        }
        invisibleText.setTextColor(activity!!.resources.getColor(buttonMessageWrapper.type.textColor))
        return invisibleText
    }

    // Two buttons sit side by side; any other count is stacked vertically.
    private fun isVertical(): Boolean {
        // Clearing the menu layout first keeps a rebuilt dialog from adding its buttons twice.
        menulayout.removeAllViews()
        if (btnArray.size == 2) {
            menulayout.setNumberPerLine(2)
        } else {
            menulayout.setNumberPerLine(1)
        }
        return btnArray.size != 2
    }

    /**
     * Shows the fragment only when it has a host with a fragment manager and this same instance is
     * not already registered under the class-name tag. It also skips when the host is finishing or
     * its state is saved, because committing a transaction after state is saved throws.
     */
    fun showSafely() {
        if (hostedActivity?.supportFragmentManager == null) return
        val existFragment = hostedActivity?.supportFragmentManager?.findFragmentByTag(this::class.java.name)
        if (existFragment != this && hostedActivity?.isFinishing != true && hostedActivity?.supportFragmentManager?.isStateSaved != true)
            show(hostedActivity!!.supportFragmentManager.beginTransaction(), this::class.java.name)
    }

    fun build(): Dialog {
        val view =
            if (!title.isNullOrEmpty()) {
                View.inflate(activity, R.layout.lib_dialog_message_confirm, null)
                    .also {
                        tvTitle = it.findViewById(R.id.tv_title)
                        tvTitle.text = if (title is String) HtmlSpanner().parse(title as String) else title
                        tvContent = it.findViewById(R.id.tv_content)
                        if (alignCenter) {
                            tvContent.gravity = Gravity.CENTER
                        }
                        // An empty or null message hides the content view.
                        if (message.isNullOrEmpty()) {
                            tvContent?.visibility = View.GONE
                        } else {
                            // The message is parsed as HTML only when isHtml is set; otherwise the
                            // CharSequence is shown unchanged.
                            tvContent?.text = if (isHtml) HtmlSpanner().parse(message as String) else message
                            tvContent?.visibility = View.VISIBLE
                        }
                    }
            } else {
                View.inflate(activity, R.layout.lib_dialog_simple_message_confirm, null)
                    .also {
                        tvContent = it.findViewById(R.id.tv_content)
                        if (message.isNullOrEmpty()) {
                            tvContent?.visibility = View.GONE
                        } else {
                            tvContent?.text = if (isHtml) HtmlSpanner().parse(message as String) else message
                            tvContent?.visibility = View.VISIBLE
                        }
                    }
            }


        // Both layouts must contain views with these ids, or findViewById returns null and the
        // lateinit fields fail.
        menulayout = view.findViewById(R.id.menulayout)
        tvClose = view.findViewById(R.id.iv_close)

        val dlg = Dialog(activity!!, R.style.NXDialogStyle)
        dlg.setContentView(view)
        val display = activity!!.window.windowManager.defaultDisplay
        val layoutParams = dlg.window.attributes
        // The dialog is 76% of the display width; a 1080 px wide display gives 820 px after
        // truncation.
        layoutParams.width = (display.width * 0.76).toInt()
        dlg.window.attributes = layoutParams
        dlg.setCancelable(false)
        dlg.setCanceledOnTouchOutside(false)

        // This needs menulayout, which is assigned above, and it clears any buttons left from an
        // earlier build.
        val verticalLayout = isVertical()

        btnArray.forEachIndexed { index: Int, buttonMessageWrapper: ButtonMessageWrapper ->
            val btn = createButton(buttonMessageWrapper, index, btnArray.size, verticalLayout)
            // The listener gets the Dialog rather than the fragment. A button without an action
            // therefore dismisses the Dialog directly, without going through the fragment's
            // dismiss override.
            btn.setOnClickListener(ButtonClickListener(buttonMessageWrapper, this, dlg))
            menulayout.addView(btn)
        }

        // The close icon shows only when a close delegate exists, and the delegate decides what
        // closing does.
        tvClose.visibility = if (closeDelegate == null) View.GONE else View.VISIBLE
        tvClose.setOnClickListener {
            closeDelegate?.invoke(this)
        }
        return dlg
    }

    override fun dismiss() {
        // The lookup has to run before hostedActivity is cleared, because it goes through that
        // host. A second call finds no host, so existFragment is null and nothing further is
        // dismissed.
        val existFragment = hostedActivity?.supportFragmentManager?.findFragmentByTag(this::class.java.name)
        hostedActivity = null
        btnArray.clear()
        if (existFragment == this) super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        // Follows the same order as dismiss, but skips the state check when the fragment is
        // removed.
        val existFragment = hostedActivity?.supportFragmentManager?.findFragmentByTag(this::class.java.name)
        hostedActivity = null
        btnArray.clear()
        if (existFragment == this) super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What the builder set (texts, buttons, callbacks, the host) isn't saved, so a dialog the
        // system recreates closes instead of showing without them.
        if (savedInstanceState != null) super.dismissAllowingStateLoss()
    }

    /**
     * The dialog is built each time the fragment creates it, which needs the fragment attached to
     * an activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = build()
}
