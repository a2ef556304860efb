/*
 * Supplies a fragment's argument bundle on demand, throwing IllegalStateException when arguments
 * are null.
 */
package com.mellabex.costtrack.android.view.filter

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsSupplier(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
