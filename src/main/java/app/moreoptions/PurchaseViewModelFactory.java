package app.moreoptions;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;

import app.background.CheckPurchaseUseCase;
import app.background.PurchaseRecorder;
import crypto.SecureStringCipher;
import preferences.PreferencesEditor;
import preferences.SharedPreferencesEditor;

@SuppressWarnings("unchecked")
public final class PurchaseViewModelFactory
implements i0_2.a_2 {

	public final PurchaseRecorder uploadPurchaseToBackend;
	public final CheckPurchaseUseCase checkPurchaseValidity;
	public final SecureStringCipher encryptionFactory;
	public final PreferencesEditor sharedPreferencesEditor;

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
	public final <T extends g0_2> T a(Class<T> modelClass) {
		if (!modelClass.isAssignableFrom(MoreOptionsViewModel.class)) {
			throw new IllegalArgumentException("ViewModel Not Found");
		}
		return (T) new MoreOptionsViewModel(uploadPurchaseToBackend, checkPurchaseValidity, encryptionFactory, sharedPreferencesEditor);
	}

	@Override
	public final g0_2 b(Class modelClass, z0.d_2 extras) {
		return a(modelClass);
	}
}
