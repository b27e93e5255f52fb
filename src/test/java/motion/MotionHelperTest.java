/*
 * Creates a MotionHelper from an attribute set that holds only onShow. It then references two of a
 * ConstraintLayout's three children in reverse order and sets the progress.
 */
package motion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavivio.mathfactor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotionHelperTest {
  @Test
  public void readsItsAttributesAndSetProgressFetchesTheReferencedViews() {
    Context context = RuntimeEnvironment.getApplication();
    ConstraintLayout layout = new ConstraintLayout(context);
    View a = new View(context);
    View b = new View(context);
    for (View view : new View[] {a, b, new View(context)}) {
      view.setId(View.generateViewId());
      layout.addView(view);
    }
    MotionHelper helper = new MotionHelper(context,
        Robolectric.buildAttributeSet().addAttribute(R.attr.onShow, "true").build());
    assertEquals(true, helper.useOnShow);
    // onHide was not given, so it stays false.
    assertEquals(false, helper.useOnHide);
    helper.setReferencedIds(new int[] {b.getId(), a.getId()});
    layout.addView(helper);
    helper.setProgress(0.25f);
    assertEquals(0.25f, helper.getProgress(), 0f);
    // The cache holds the referenced views in the order of the id array, b before a, and leaves
    // out the third child.
    assertArrayEquals(new View[] {b, a}, helper.viewCache);
  }
}
