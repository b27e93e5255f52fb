/*
 * A one-argument function that ignores its argument and returns a new SavedStateHandlesVM.
 * HandlesSavedStateProvider's initializer factory uses the shared INSTANCE.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SavedStateHandlesVMInitializer
extends Lambda
implements Function1 {

	public static final SavedStateHandlesVMInitializer INSTANCE = new SavedStateHandlesVMInitializer();

	public SavedStateHandlesVMInitializer() {
		// Declares an arity of one for the Lambda base.
		super(1);
	}

	@Override
	public final Object invoke(final Object p) {
		return new SavedStateHandlesVM();
	}
}
