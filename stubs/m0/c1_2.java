// Stand-in for the ad SDK's view callback: b is handed a view, c is told it is gone.
package m0;

import android.view.View;

public interface c1_2 {
    void b(View view);

    void c();
}
