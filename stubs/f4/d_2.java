// Stand-in for the tasks continuation that drops a task's outcome: it returns null, so a chain after it goes on whatever happened.
package f4;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class d_2 implements Continuation {
    @Override
    public Object then(Task task) {
        return null;
    }
}
