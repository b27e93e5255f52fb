/*
 * Exercises lifecycle helpers under Robolectric: a closeable coroutine scope, a saved-state
 * provider that merges restored bundles with live handles, an event dispatcher that posts to the
 * main looper, and a switch-map observer feeding a MediatorLiveData. The nested Owner supplies one
 * lifecycle, saved-state registry and view-model store, so the provider and the view model it
 * reads share one owner.
 */
package androidx.lifecycle;

import static androidx.lifecycle.Lifecycle.Event.ON_CREATE;
import static androidx.lifecycle.Lifecycle.Event.ON_START;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.*;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleHelpersTest {
  static class Owner implements SavedStateRegistryOwner, ViewModelStoreOwner {
    final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    final SavedStateRegistryController controller = SavedStateRegistryController.create(this);
    final ViewModelStore store = new ViewModelStore();
    @Override public Lifecycle getLifecycle() { return lifecycle; }
    @Override public SavedStateRegistry getSavedStateRegistry() { return controller.getSavedStateRegistry(); }
    @Override public ViewModelStore getViewModelStore() { return store; }
  }

  private static Bundle bundleOf(String key, int value) {
    Bundle bundle = new Bundle();
    bundle.putInt(key, value);
    return bundle;
  }

  @Test
  public void closingTheScopeCancelsItsJob() {
    // A job with no parent, so its cancellation can come only from the scope's close.
    Job job = JobKt.Job(null);
    new CloseableScope(job).close();
    assertTrue(job.isCancelled());
    // A context with no Job: close must still return without throwing for the test to pass.
    new CloseableScope(EmptyCoroutineContext.INSTANCE).close();
  }

  @Test
  public void saveStateKeepsRestoredStateUnderEachHandlesOwnState() {
    Owner owner = new Owner();
    // The registry is restored first with this nesting: outer key, then the provider's key, then
    // one bundle per handle key. "old" gets no live handle and "h" gets one.
    Bundle mine = new Bundle();
    mine.putBundle("old", bundleOf("x", 1));
    mine.putBundle("h", bundleOf("x", 2));
    Bundle components = new Bundle();
    components.putBundle("androidx.lifecycle.internal.SavedStateHandlesProvider", mine);
    Bundle saved = new Bundle();
    saved.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    owner.controller.performRestore(saved);
    HandlesSavedStateProvider provider = new HandlesSavedStateProvider(owner.getSavedStateRegistry(), owner);
    provider.performRestore();
    SavedStateHandle handle = new SavedStateHandle();
    handle.set("x", 3);
    // Puts a live handle under "h" in the view model held by the owner's store, holding 3 against
    // the restored 2.
    new ViewModelProvider(owner).get("androidx.lifecycle.internal.SavedStateHandlesVM",
        SavedStateHandlesVM.class).getHandles().put("h", handle);
    Bundle out = provider.saveState();
    // "old" keeps its restored 1 because no live handle replaced it, while "h" is written from the
    // live handle, so 3 wins over 2.
    assertEquals(1, out.getBundle("old").getInt("x"));
    assertEquals(3, (int) SavedStateHandle.createHandle(out.getBundle("h"), null).<Integer>get("x"));
  }

  @Test
  public void newEventRunsThePendingOneThenGoesToTheFrontOnce() {
    List<Object> seen = new ArrayList<>();
    LifecycleEventDispatcher dispatcher = new LifecycleEventDispatcher(new Owner());
    dispatcher.registry.addObserver((LifecycleEventObserver) (source, event) -> seen.add(event));
    new Handler(Looper.getMainLooper()).post(() -> seen.add("later"));
    dispatcher.postDispatchRunnable(ON_CREATE);
    // The second post runs the pending ON_CREATE at once, which is why ON_CREATE is seen before
    // any idle.
    dispatcher.postDispatchRunnable(ON_START);
    assertEquals(Arrays.asList(ON_CREATE), seen);
    shadowOf(Looper.getMainLooper()).idle();
    // ON_START runs before "later" though it was posted after it, so the dispatcher put its
    // runnable at the front of the queue.
    assertEquals(Arrays.asList(ON_CREATE, ON_START, "later"), seen);
  }

  @Test
  public void switchMapFollowsOnlyTheLatestSource() {
    MutableLiveData<String> key = new MutableLiveData<>();
    MutableLiveData<Object> a = new MutableLiveData<>();
    MutableLiveData<Object> b = new MutableLiveData<>();
    MediatorLiveData<Object> result = new MediatorLiveData<>();
    result.addSource(key, new SwitchMapObserver(k -> "a".equals(k) ? a : b, result));
    // MediatorLiveData listens to its sources only while it has an active observer.
    result.observeForever(value -> { });
    key.setValue("a");
    a.setValue(1);
    assertEquals(1, result.getValue());
    key.setValue("b");
    // After the switch to b, a no longer feeds the result, so its 2 is ignored and the result
    // stays 1.
    a.setValue(2);
    assertEquals(1, result.getValue());
    b.setValue(3);
    assertEquals(3, result.getValue());
  }
}
