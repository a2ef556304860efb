/*
 * Shows a BigDecimal amount as text formatted by the shared PriceFormatter, either from an
 * AbbreviationText or from raw arguments. An AbbreviationText with textOver set shows that text
 * unchanged. Otherwise its value, currency and hiAccuracy go to the BigDecimal overload, which may
 * append a scaled-down currency suffix.
 */
package com.mellabex.costtrack.android.view.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import unnamed.AbbreviationText
import unnamed.PriceFormatter

open class AbbreviationTextView : AppCompatTextView {
    val formatter = PriceFormatter(context)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A null argument returns at once and leaves the current text in place.
     */
    fun setText(text: AbbreviationText?) {
        if (text == null)
            return
        else text.textOver?.let { setText(it) } ?: run { setText(text.value, text.currency, text.hiAccuracy) }
    }

    fun setText(value: BigDecimal, currency: String? = null, hiAccuracy: Boolean = false) {
        val formatted = formatter.format(value, hiAccuracy)
        // The currency suffix is drawn at half size
        val spannable = currency?.let {
            val withCurrency: String = "$formatted $it"
            val span: SpannableString = SpannableString(withCurrency)
            // Example: a 4-character formatted value, a space and a 3-character currency make 8
            // characters, so the span covers 5 to 8 and the space keeps full size.
            val start = span.length - it.length
            val relativeSize = RelativeSizeSpan(.5f)
            span.setSpan(relativeSize, start, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span
        } ?: SpannableString(formatted)

        setText(spannable)
    }

    fun setText(value: BigDecimal, hiAccuracy: Boolean = false) {
        setText(formatter.format(value, hiAccuracy))
    }
}
