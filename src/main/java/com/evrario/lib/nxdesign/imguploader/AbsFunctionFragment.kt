package com.evrario.lib.nxdesign.imguploader

import androidx.fragment.app.Fragment

/** A page of the picker, closed by pop(). */
abstract class AbsFunctionFragment : Fragment() {
    open fun pop() {
        parentFragmentManager.popBackStack()
    }
}
