/*
 * Abstract type combining CoreBase with CoreFeature and adding no members.
 */
package keystore;

import core.CoreBase;
import core.CoreFeature;

public abstract class KeyStoreBase extends CoreBase implements CoreFeature {}
