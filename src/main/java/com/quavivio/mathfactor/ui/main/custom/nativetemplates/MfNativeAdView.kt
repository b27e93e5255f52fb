package com.quavivio.mathfactor.ui.main.custom.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.quavivio.mathfactor.R
import styles.NativeTemplateStyleable
import ads.AdContent

class MfNativeAdView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private lateinit var nativeAdView: NativeAdView
    private lateinit var primaryText: TextView
    private lateinit var secondaryText: TextView
    private lateinit var bodyText: TextView
    private lateinit var ratingBar: RatingBar
    private lateinit var ctaView: TextView
    private lateinit var iconView: ImageView
    private lateinit var mediaView: MediaView

    private var layoutResId: Int = 0

    var nativeAd: AdContent? = null

    init {
        // Reads the layout attribute from the XML tag or the view's style.
        val attributes = context.theme.obtainStyledAttributes(
                attrs, NativeTemplateStyleable.templateAttrs, 0, 0
        )

        try {
            // Layout set in XML, medium template by default
            layoutResId = attributes.getResourceId(
                    0, R.layout.gnt_medium_template_view)
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading throws.
            attributes.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the template's views to this FrameLayout, so findViewById
        // below can find them.
        inflater.inflate(layoutResId, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every template layout must contain all these ids.
        nativeAdView = findViewById(R.id.native_ad_view)
        primaryText = findViewById(R.id.primary)
        secondaryText = findViewById(R.id.secondary)
        bodyText = findViewById(R.id.body)
        ratingBar = findViewById(R.id.rating_bar)
        // Disabled so the bar only shows the rating and ignores touches.
        ratingBar.isEnabled = false
        ctaView = findViewById(R.id.cta)
        iconView = findViewById(R.id.icon)
        mediaView = findViewById(R.id.media_view)

        val constraintLayout = findViewById<ConstraintLayout>(R.id.background)

    }
}
