package ads

/** The native ad bound into MfNativeAdView. */
typealias AdContent = j3.NativeAd
