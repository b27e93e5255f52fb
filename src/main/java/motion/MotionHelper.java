package motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.Styleable;

/**
 * Helps to manage multiple objects
 */
public final class MotionHelper extends androidx.constraintlayout.widget.a_2 implements MotionSource.Listener {
  public View[] viewCache;
  public float progress = 0;
  public boolean hasFlagOne = false;
  public boolean hasFlagZero = false;

  protected MotionHelper()
  {
    super(null);
  }

  @Override
  public final void j(AttributeSet attrs) {
    super.j((attrs));
    if (attrs != null) {
      TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.MotionHelper);
      final int count = array.getIndexCount();
      for (int i = 0; i < count; i++) {
        int attr = array.getIndex(i);
        if (attr == 1) {
          hasFlagOne = array.getBoolean(attr, hasFlagOne);
        } else if (attr == 0) {
          hasFlagZero = array.getBoolean(attr, hasFlagZero);
        }
      }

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
    if (v > 0) {
      final ConstraintLayout parent = (ConstraintLayout) getParent();
      if (A == null || A.length != v) {
        A = new View[v];
      }
      for (int i = 0; i < v; i++) {
        final int id = u[i];
        A[i] = parent.u_3.get(id);
      }
      viewCache = A;
      for (int i = 0; i < v; i++) {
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
