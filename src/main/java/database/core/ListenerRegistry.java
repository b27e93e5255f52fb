/*
 * Holds a process-wide map from k_2 keys to lists of k_2, reached through the static instance.
 */
package database.core;

import database.core.k_2;
import database.core.l_2;

import java.util.HashMap;
import java.util.List;

public final class ListenerRegistry implements l_2 {

    public final HashMap<k_2, List<k_2>> pathToListeners = new HashMap<>();

    // Singleton
    public static ListenerRegistry instance = new ListenerRegistry();

}
