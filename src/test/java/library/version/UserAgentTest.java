package library.version;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {
  @Test
  public void userAgentListsRegisteredVersionsThenSharedOnesAtCallTime() {
    Context context = RuntimeEnvironment.getApplication();
    ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
        Component.of(context, Context.class),
        LibraryVersionComponents.createLibraryVersionComponent("calc", "1.0"),
        LibraryVersionComponents.createAndroidComponent("app", Context::getPackageName),
        Component.builder(h_2.class).add(Dependency.setOf(e_2.class))
            .factory(new LibraryVersionRegistrar()).build());
    h_2 userAgent = runtime.get(h_2.class);
    String fixed = userAgent.a();
    assertEquals(new HashSet<>(Arrays.asList("calc/1.0", "app/" + context.getPackageName())),
        new HashSet<>(Arrays.asList(fixed.split(" "))));
    synchronized (d_2.b.a) {
      d_2.b.a.add(new LibraryVersion("late", "2"));
    }
    assertEquals(fixed + " late/2", userAgent.a());
  }
}
