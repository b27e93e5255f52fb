/*
 * A FrameLayout that inflates a native ad template picked by an XML attribute, then looks up the
 * ad's views by id. The constructor reads the layout id from the TemplateView styleable and
 * inflates it into itself. onFinishInflate then fills the lateinit view fields, so those fields
 * must not be read before it runs.
 */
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
import j3.NativeAd

class MfNativeAdView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Reading this or any other lateinit view before onFinishInflate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nativeAdView: NativeAdView
    lateinit var primaryView: TextView
    lateinit var secondaryView: TextView
    lateinit var tertiaryView: TextView
    lateinit var ratingBar: RatingBar
    lateinit var callToActionView: TextView
    lateinit var iconView: ImageView
    lateinit var mediaView: MediaView

    @JvmField
    var layoutResId: Int = 0

    @JvmField
    var nativeAd: NativeAd? = null

    init {
        val attributes = context.theme.obtainStyledAttributes(
                attrs, R.styleable.TemplateView, 0, 0
        )

        try {
            // Layout set in XML, medium template by default
            layoutResId = attributes.getResourceId(
                    R.styleable.TemplateView_gnt_template_type, R.layout.gnt_medium_template_view)
        } finally {
            // Runs in finally so the TypedArray is released even if reading the attribute throws.
            attributes.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With this as root, the template's views are attached directly to this layout, which lets
        // the findViewById calls in onFinishInflate reach them.
        inflater.inflate(layoutResId, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        nativeAdView = findViewById(R.id.native_ad_view)
        primaryView = findViewById(R.id.primary)
        secondaryView = findViewById(R.id.secondary)
        tertiaryView = findViewById(R.id.body)
        ratingBar = findViewById(R.id.rating_bar)
        // Disabled, so the bar shows a rating but takes no user input.
        ratingBar.isEnabled = false
        callToActionView = findViewById(R.id.cta)
        iconView = findViewById(R.id.icon)
        mediaView = findViewById(R.id.media_view)

        val constraintLayout = findViewById<ConstraintLayout>(R.id.background)

    }
}
