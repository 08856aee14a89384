package com.evrario.lib.nxdesign.dialog.htmlspanner

import android.text.Html
import android.text.Spanned

/**
 * Renders an HTML snippet (bold, colour, line breaks...) as styled text.
 */
class HtmlSpanner {
    fun parse(html: String): Spanned = Html.fromHtml(html)
}
