/*
 * Coroutine body that encrypts a purchase SKU with the view model's cipher and stores the result
 * in preferences under PurchaseSku, the same key removePurchaseSku deletes.
 */
package app.moreoptions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.example.mathfactor.ui.moreoptions.MoreOptionsViewModel$savePurchaseSkuForFuture$1", f = "MoreOptionsViewModel.kt", l = {}, m = "invokeSuspend")
public final class SavePurchaseSkuTask
extends SuspendLambda
implements Function2<Object, Object, Object> {

	// The view model supplies both the cipher and the preferences editor; the task holds only
	// these two inputs.
	public final MoreOptionsViewModel viewModel;
	public final String sku;

	public SavePurchaseSkuTask(final MoreOptionsViewModel viewModel, final String sku, final Continuation completion) {
		super(2, completion);
		this.viewModel = viewModel;
		this.sku = sku;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		ResultKt.throwOnFailure(result);
		// Only the encrypted form is written, so readers of this key have to decrypt it with the
		// same cipher.
		String encodedSku = viewModel.encryptionFactory.encrypt(sku);
		viewModel.sharedPreferencesEditor.putString("PurchaseSku", encodedSku);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(final Object value, final Continuation completion) {
		// Copies viewModel and sku into the new task, so every run stores the same SKU under its
		// own completion.
		return new SavePurchaseSkuTask(viewModel, sku, completion);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((SavePurchaseSkuTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}
}
