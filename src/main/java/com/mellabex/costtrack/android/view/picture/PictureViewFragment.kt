/*
 * The image file named by the picturePath argument is decoded and shown in a PhotoView, which adds
 * pinch zoom and panning.
 */
package com.mellabex.costtrack.android.view.picture

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.github.chrisbanes.photoview.PhotoView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.NavigationFragment
import unnamed.PictureViewFragmentArgs

/**
 * Shows the picture attached to a record, from a thumbnail in the records list or in search.
 */
class PictureViewFragment : NavigationFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_picture_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = PictureViewFragmentArgs.fromBundle(requireArguments()).picturePath
        // requireViewById throws if the layout lacks photoView. decodeFile returns null for a
        // missing or undecodable file, and the view then shows nothing.
        ViewCompat.requireViewById<PhotoView>(view, R.id.photoView).setImageBitmap(BitmapFactory.decodeFile(path))
    }
}
