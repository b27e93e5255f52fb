/*
 * Constraint helper that reads two boolean flags, onHide and onShow, from its layout attributes
 * and records a progress value. Setting the progress stores it. When the helper references ids, it
 * resolves each id through the parent ConstraintLayout into a reused view array; without
 * referenced ids it walks the parent's children instead. Its MotionSource.Listener start and end
 * callbacks do nothing.
 */
package motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavivio.mathfactor.R;

/**
 * Helps to manage multiple objects
 */
public final class MotionHelper extends ConstraintHelper implements MotionSource.Listener {
  public View[] viewCache;
  public float progress = 0;
  public boolean useOnHide = false;
  public boolean useOnShow = false;

  public MotionHelper(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Read again: the field initialisers above ran after the super constructor's read.
    init(attrs);
  }

  @Override
  public final void init(AttributeSet attrs) {
    super.init((attrs));
    if (attrs != null) {
      // Only attributes present in the layout are visited, so a missing flag keeps its current
      // value, which is also passed as the getBoolean default.
      TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
      final int count = array.getIndexCount();
      for (int i = 0; i < count; i++) {
        int attr = array.getIndex(i);
        if (attr == R.styleable.MotionHelper_onHide) {
          useOnHide = array.getBoolean(attr, useOnHide);
        } else if (attr == R.styleable.MotionHelper_onShow) {
          useOnShow = array.getBoolean(attr, useOnShow);
        }
      }

      // The TypedArray must be recycled once reading is done.
      array.recycle();
    }
  }
  @Override
  public final void  onStart() {}
  @Override
  public final void onEnd() {}

  /**
   * Stores the progress and refreshes the cached views of the referenced ids.
   */
  public void setProgress(float progress) {
    this.progress = progress;
    if (mCount > 0) {
      // The parent must be a ConstraintLayout on this path, or the cast throws.
      final ConstraintLayout parent = (ConstraintLayout) getParent();
      // The array is reallocated only when the referenced id count changes, for example from 3 to
      // 4 ids; otherwise its slots are overwritten in place.
      if (viewCache == null || viewCache.length != mCount) {
        viewCache = new View[mCount];
      }
      for (int i = 0; i < mCount; i++) {
        final int id = mIds[i];
        viewCache[i] = parent.getViewById(id);
      }
      for (int i = 0; i < mCount; i++) {
        final View v = viewCache[i];
      }
    } else {

      final ViewGroup parent = (ViewGroup) getParent();
      for (int i = 0, count = parent.getChildCount(); i < count; i++) {
        final View v = parent.getChildAt(i);
        final boolean isHelper = v instanceof MotionHelper;
      }
    }
  }

  /**
   * get the current progress
   */
  public float getProgress() {
    return progress;
  }
}
