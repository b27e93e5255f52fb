/*
 * Holds the purchase state for the options screen and starts its work as coroutines in the view
 * model's scope. validatePurchase hands the check to CheckPurchaseHistories. loadPremiumVersion
 * launches SavePurchaseInfo and flips the LiveData flags the screen observes. removePurchaseSku
 * deletes the stored SKU from preferences and from Globals. All four collaborators come in through
 * the constructor, and the tasks reach them through this instance.
 */
package app.moreoptions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.background.CheckPurchaseUseCase;
import app.background.PurchaseRecorder;
import common.Globals;
import crypto.SecureStringCipher;
import preferences.PreferencesEditor;
import scopes.ScopeProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MoreOptionsViewModel
extends ViewModel {

	/**
	 * The collaborators are public so that tasks in this package, such as SavePurchaseSkuTask, can
	 * read them from the view model.
	 */
	public final PurchaseRecorder uploadPurchaseToBackend;
	public final CheckPurchaseUseCase checkPurchaseValidity;
	public final SecureStringCipher encryptionFactory;
	public final PreferencesEditor sharedPreferencesEditor;

	/**
	 * Each LiveData starts with no value, so observers get nothing until a task calls setValue;
	 * loading and premiumActive are set only by loadPremiumVersion here.
	 */
	public final MutableLiveData<Boolean> loading;
	public final MutableLiveData<String> purchaseSku;
	public final MutableLiveData<Boolean> premiumActive;

    public MoreOptionsViewModel(
		final PurchaseRecorder uploadPurchaseToBackend, 
		final CheckPurchaseUseCase checkPurchaseValidity, 
		final SecureStringCipher encryptionFactory, 
		final PreferencesEditor sharedPreferencesEditor
	) {
		this.uploadPurchaseToBackend = uploadPurchaseToBackend;
		this.checkPurchaseValidity = checkPurchaseValidity;
		this.encryptionFactory = encryptionFactory;
		this.sharedPreferencesEditor = sharedPreferencesEditor;

		loading = new MutableLiveData<>();
		purchaseSku = new MutableLiveData<>();
		premiumActive = new MutableLiveData<>();
    }

    // Launches the purchase check for the pro product in the view model scope
    public final void validatePurchase(final String orId, final String pkName, final String sku, final Function0<Unit> callback) {  
    	// The product id is fixed here; only the order id, package name, SKU and callback vary per
    	// call. The callback is passed on untouched, so when it runs is up to
    	// CheckPurchaseHistories.
    	CheckPurchaseHistories checkPurchaseHistories = new CheckPurchaseHistories(this, orId, "math_factor_pro_rg2101", pkName, sku, callback);
    	Globals.launch(
    		ScopeProvider.viewModelScope(this), 
    		(scope, completion) -> checkPurchaseHistories.run(completion)
    	);
    }

    // Processes the purchase in its own coroutine, then ends loading and activates premium
    public final void loadPremiumVersion(final String purchaseSku, final String purchaseToken) {
		@DebugMetadata(c = "com.example.mathfactor.ui.moreoptions.MoreOptionsViewModel$loadPremiumVersion$1", f = "MoreOptionsViewModel.kt", l = {}, m = "invokeSuspend")
		final class LoadPremiumTask
		extends SuspendLambda
		implements Function2<Object, Object, Object> {

			LoadPremiumTask(final Continuation completion) {
				super(2, completion);
			}

			@Override
			public final Object invokeSuspend(final Object result) {
				// Rethrows if the coroutine was resumed with a failure, before any state changes.
				ResultKt.throwOnFailure(result);
				MoreOptionsViewModel viewModel = MoreOptionsViewModel.this;
				SavePurchaseInfo savePurchaseInfo = new SavePurchaseInfo(viewModel, purchaseSku, purchaseToken);
				// The save runs as a separate coroutine and is not awaited, so the flags below are
				// set before it finishes.
				Globals.launch(
					ScopeProvider.viewModelScope(viewModel),
					(scope, completion) -> savePurchaseInfo.run(completion)
				);
				// setValue, not postValue, so this body has to run on the main thread. Loading is
				// cleared before premiumActive turns true, so an observer of both sees loading end
				// first.
				MoreOptionsViewModel.this.loading.setValue(Boolean.FALSE);
				MoreOptionsViewModel.this.premiumActive.setValue(Boolean.TRUE);
				return Unit.INSTANCE;
			}

			@Override
			public final Continuation create(final Object value, final Continuation completion) {
				// Each start gets a fresh task bound to its own completion, still capturing
				// purchaseSku and purchaseToken from the enclosing call.
				return new LoadPremiumTask(completion);
			}

			@Override
			public final Object invoke(Object scope, Object completion) {
				return ((LoadPremiumTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
			}
		}
		Globals.launch(ScopeProvider.viewModelScope(this), new LoadPremiumTask(null));
    }

    // Removes the stored purchase SKU
    public final void removePurchaseSku() {
		@DebugMetadata(c = "com.example.mathfactor.ui.moreoptions.MoreOptionsViewModel$removePurchaseSku$1", f = "MoreOptionsViewModel.kt", l = {}, m = "invokeSuspend")
		final class RemovePurchaseSkuTask
		extends SuspendLambda
		implements Function2<Object, Object, Object> {

			RemovePurchaseSkuTask(final Continuation completion) {
				super(2, completion);
			}

			@Override
			public final Object invokeSuspend(final Object result) {
				ResultKt.throwOnFailure(result);
				// The key must match the one SavePurchaseSkuTask writes, or the encrypted SKU
				// would stay in preferences.
				MoreOptionsViewModel.this.sharedPreferencesEditor.remove("PurchaseSku");
				// The in-memory copy is cleared too, so code reading Globals.purchaseSku in this
				// process no longer sees the old SKU.
				Globals.purchaseSku = null;
				return Unit.INSTANCE;
			}

			@Override
			public final Continuation create(final Object value, final Continuation completion) {
				return new RemovePurchaseSkuTask(completion);
			}

			@Override
			public final Object invoke(Object scope, Object completion) {
				return ((RemovePurchaseSkuTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
			}
		}
		Globals.launch(ScopeProvider.viewModelScope(this), new RemovePurchaseSkuTask(null));
    }
}
