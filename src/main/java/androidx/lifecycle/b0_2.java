package androidx.lifecycle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class b0_2
extends Lambda
implements Function1 {

	public static final b0_2 v = new b0_2();

	public b0_2() {
		super(1);
	}

	@Override
	public final Object invoke(final Object p) {
		return new SavedStateHandlesVM();
	}
}
