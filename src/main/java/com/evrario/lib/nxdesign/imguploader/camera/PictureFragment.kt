/*
 * Shows one picture in an ImageView, loaded with Glide from the uri held in the fragment's
 * arguments. newInstance puts the uri, position and scale type there; onCreateView builds the view
 * with that scale type and onViewCreated loads the uri. updateUri stores a new uri first, so a
 * view made later loads it, and loads it at once only while a view exists.
 */
package com.evrario.lib.nxdesign.imguploader.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** One picture of a preview pager, at its position in the list. */
class PictureFragment : Fragment() {
    /**
     * Read from the arguments on each call; requireArguments throws when the fragment has none.
     */
    val position: Int get() = requireArguments().getInt(ARG_POSITION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val image = ImageView(inflater.context)
        image.scaleType = requireArguments().getSerializable(ARG_SCALE_TYPE) as ImageView.ScaleType
        return image
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show(requireArguments().getString(ARG_URI))
    }

    fun updateUri(uri: String) {
        requireArguments().putString(ARG_URI, uri)
        if (view != null) show(uri)
    }

    private fun show(uri: String?) {
        Glide.with(this).load(uri).into(requireView() as ImageView)
    }

    companion object {
        private const val ARG_URI = "uri"
        private const val ARG_POSITION = "position"
        private const val ARG_SCALE_TYPE = "scale_type"

        fun newInstance(uri: String, position: Int, scaleType: ImageView.ScaleType): PictureFragment =
            PictureFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URI, uri)
                    putInt(ARG_POSITION, position)
                    putSerializable(ARG_SCALE_TYPE, scaleType)
                }
            }
    }
}
