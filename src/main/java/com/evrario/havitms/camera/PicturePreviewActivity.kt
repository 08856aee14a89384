/*
 * Pages through picture urls passed as intent extras, each page a full-size ImageView that Glide
 * loads. A "n/total" counter stays in step with the page shown. navigateUrl starts the screen with
 * those extras.
 */
package com.evrario.havitms.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseActivity

/** Full-screen pictures (urls), paged, starting at the one tapped; tapping a picture closes. */
class PicturePreviewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_preview)
        // A missing list gives an empty pager instead of a crash.
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf()
        val index = findViewById<TextView>(R.id.tvPreviewIndex)
        val pager = findViewById<ViewPager>(R.id.vpPreview)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = urls.size

            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match test.
            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.setOnClickListener { finish() }
                Glide.with(image).load(urls[position]).into(image)
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                // Removes the view that instantiateItem added; ViewPager keeps only pages near the
                // current one, so this runs as the user pages away.
                container.removeView(item as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Positions start at 0 but the counter starts at 1: position 2 of 5 urls shows
                // 3/5.
                index.text = "${position + 1}/${urls.size}"
            }
        })
        val start = intent.getIntExtra(EXTRA_INDEX, 0)
        pager.currentItem = start
        // Set directly because selecting the item the pager already shows, such as 0, fires no
        // onPageSelected.
        index.text = "${start + 1}/${urls.size}"
    }

    companion object {
        private const val EXTRA_URLS = "urls"
        private const val EXTRA_INDEX = "index"

        fun navigateUrl(context: Context, urls: ArrayList<String>, index: Int) {
            context.startActivity(Intent(context, PicturePreviewActivity::class.java)
                .putStringArrayListExtra(EXTRA_URLS, urls)
                .putExtra(EXTRA_INDEX, index))
        }
    }
}
