/*
 * Keeps its own copy of the item list and rebuilds one check box per item, in list order, whenever
 * the list changes. Confirm reads the boxes back by position, takes the checked items out of the
 * list, closes the popup and only then reports them. The popup is focusable and sits on a
 * half-transparent dark background.
 */
package com.evrario.havitms.handover

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.evrario.havitms.R
import com.evrario.havitms.model.InventoryModel

/**
 * Picks recycled-material items to add: the chosen ones leave the choices and go to the listener,
 * with whether any choices remain; removeInventory() puts an item back.
 */
class AddProductPopwindow(
    activity: Activity,
    private val onAdded: (List<InventoryModel>, Boolean) -> Unit,
    choices: List<InventoryModel>?,
    width: Int,
    height: Int
) : PopupWindow(LayoutInflater.from(activity).inflate(R.layout.popup_add_product, null), width, height, true) {
    /**
     * A private copy, so removing chosen items never touches the caller's list; a null list starts
     * empty.
     */
    private val choices = ArrayList(choices ?: emptyList())
    private val rows = contentView.findViewById<LinearLayout>(R.id.llProductChoices)

    init {
        setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))
        contentView.findViewById<android.view.View>(R.id.tvAddProductCancel).setOnClickListener { dismiss() }
        contentView.findViewById<android.view.View>(R.id.tvAddProductConfirm).setOnClickListener { confirm() }
        showChoices()
    }

    fun removeInventory(inventory: InventoryModel) {
        // Items are matched by sku_id, so putting back an item that is already offered adds no
        // duplicate row.
        if (choices.none { it.sku_id == inventory.sku_id }) choices.add(inventory)
        showChoices()
    }

    private fun confirm() {
        // Row i is the check box built for choices[i], because showChoices adds rows in the same
        // order; the items must be picked before removeAll changes the indices.
        val chosen = choices.filterIndexed { index, _ -> (rows.getChildAt(index) as CheckBox).isChecked }
        choices.removeAll(chosen)
        showChoices()
        dismiss()
        // Nothing is reported when no box was checked; the flag is computed after removal, so
        // picking the last two of two items reports false.
        if (chosen.isNotEmpty()) onAdded(chosen, choices.isNotEmpty())
    }

    private fun showChoices() {
        // Rebuilding clears every check mark, so boxes never stay checked after confirm or
        // removeInventory.
        rows.removeAllViews()
        choices.forEach {
            val row = CheckBox(rows.context)
            row.text = it.sku_name
            rows.addView(row)
        }
    }
}
