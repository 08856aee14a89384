/*
 * Inflates a name label and an EditText for the count. Each text change is turned into an Int and
 * passed to the number callback. Gaining focus in the count field is reported to the focus
 * listener.
 */
package com.evrario.havitms.handover

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evrario.havitms.R

/** A recycled-material row: its name and the count handed back, edited in place. */
class InventoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnFocusListener {
        fun onFocus()
    }

    private var onFocusListener: OnFocusListener? = null
    private var onNumberChanged: ((Int) -> Unit)? = null
    /**
     * Assigned in init right after inflating, because the watchers below need it.
     */
    private val countView: EditText

    init {
        inflate(context, R.layout.view_inventory_item, this)
        countView = findViewById(R.id.etInventoryCount)
        // Only gaining focus is reported, never losing it.
        countView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onFocusListener?.onFocus() }
        countView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Text that is empty or not a whole number, such as "" or "-", is reported as 0.
                onNumberChanged?.invoke(s?.toString()?.toIntOrNull() ?: 0)
            }
        })
    }

    fun setOnFocuseListener(listener: OnFocusListener) {
        onFocusListener = listener
    }

    fun setOnNumberChangedFunc(func: (Int) -> Unit) {
        onNumberChanged = func
    }

    fun setName(name: String?) {
        findViewById<TextView>(R.id.tvInventoryName).text = name
    }

    fun setNumber(number: Int) {
        // The text is only replaced when it differs. setText fires afterTextChanged, so if a
        // listener called setNumber with the same value, the field would keep rewriting itself and
        // the cursor would jump.
        if (countView.text.toString() != number.toString()) countView.setText(number.toString())
    }
}
