package styles;

import com.quavivio.mathfactor.R;

/**
 * Attributes MfNativeAdView reads from its tag: index 0 is the template layout
 * (app:gnt_template_type).
 */
public final class NativeTemplateStyleable {

    public static final int[] templateAttrs = R.styleable.TemplateView;

    private NativeTemplateStyleable() {
    }
}
