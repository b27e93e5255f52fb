/*
 * Builds MoreOptionsViewModel for a ViewModelProvider, handing every new instance the four
 * collaborators this factory was given.
 */
package app.moreoptions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.background.CheckPurchaseUseCase;
import app.background.PurchaseRecorder;
import crypto.SecureStringCipher;
import preferences.PreferencesEditor;
import preferences.SharedPreferencesEditor;

@SuppressWarnings("unchecked")
public final class PurchaseViewModelFactory
implements ViewModelProvider.Factory {

	public final PurchaseRecorder uploadPurchaseToBackend;
	public final CheckPurchaseUseCase checkPurchaseValidity;
	public final SecureStringCipher encryptionFactory;
	public final PreferencesEditor sharedPreferencesEditor;

	/**
	 * Takes the concrete SharedPreferencesEditor but stores it as PreferencesEditor, the type the
	 * view model's constructor expects.
	 */
	public PurchaseViewModelFactory(
		PurchaseRecorder uploadPurchaseToBackend, 
		CheckPurchaseUseCase checkPurchaseValidity, 
		SecureStringCipher encryptionFactory, 
		SharedPreferencesEditor sharedPreferencesEditor
	) {
		this.uploadPurchaseToBackend = uploadPurchaseToBackend;
		this.checkPurchaseValidity = checkPurchaseValidity;
		this.encryptionFactory = encryptionFactory;
		this.sharedPreferencesEditor = sharedPreferencesEditor;
	}

	@Override
	public final <T extends ViewModel> T create(Class<T> modelClass) {
		// isAssignableFrom lets through MoreOptionsViewModel and each of its supertypes, so a
		// request for ViewModel.class also gets this model, while an unrelated view model class
		// throws. That is why the cast below is unchecked.
		if (!modelClass.isAssignableFrom(MoreOptionsViewModel.class)) {
			throw new IllegalArgumentException("ViewModel Not Found");
		}
		// A new instance on every call; keeping it across configuration changes is left to the
		// ViewModelProvider.
		return (T) new MoreOptionsViewModel(uploadPurchaseToBackend, checkPurchaseValidity, encryptionFactory, sharedPreferencesEditor);
	}

	@Override
	public final ViewModel create(Class modelClass, CreationExtras extras) {
		// The extras are ignored, so both create paths yield the same view model.
		return create(modelClass);
	}
}
