package c4;

import common.Globals;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Coroutine launch (kotlinx launch, as Globals.launch). */
public final class b_2 {

    public static Job c(CoroutineScope scope, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return Globals.launch(scope, block);
    }
}
