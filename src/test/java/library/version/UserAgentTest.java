/*
 * Builds a component runtime that runs on the calling thread and registers one fixed library
 * version and one taken from the app's package name. It then asks the registrar-built
 * UserAgentPublisher for its string. Entries are compared as a set because their order is not
 * asserted. A version added afterwards to the global list shows up at the end of the next call, so
 * that list is read on each call.
 */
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
        Component.builder(UserAgentPublisher.class).add(Dependency.setOf(LibraryInfo.class))
            .factory(new LibraryVersionRegistrar()).build());
    UserAgentPublisher userAgent = runtime.get(UserAgentPublisher.class);
    String fixed = userAgent.getUserAgent();
    assertEquals(new HashSet<>(Arrays.asList("calc/1.0", "app/" + context.getPackageName())),
        new HashSet<>(Arrays.asList(fixed.split(" "))));
    // The entry is added while holding the list's own monitor.
    synchronized (GlobalLibraryVersionRegistrar.instance.infos) {
      GlobalLibraryVersionRegistrar.instance.infos.add(new LibraryVersion("late", "2"));
    }
    assertEquals(fixed + " late/2", userAgent.getUserAgent());
  }
}
