/*
 * Builds a user agent string of "name/version" entries separated by spaces. The constructor
 * formats the LibraryInfo set it is given once. getUserAgent then appends the entries currently
 * held in the shared GlobalLibraryVersionRegistrar, copied under that set's lock, so entries
 * registered after construction still appear.
 */
package library.version;

import library.version.GlobalLibraryVersionRegistrar;
import library.version.LibraryInfo;
import library.version.UserAgentPublisher;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UserAgentProvider implements UserAgentPublisher {

    public final String userAgent;
    public final GlobalLibraryVersionRegistrar state;

    @Override
    public final String getUserAgent()
    {
        GlobalLibraryVersionRegistrar state = this.state;
        Set set;
        synchronized (state.infos)
        {
            // This view is used only for the emptiness test below.
            set = Collections.unmodifiableSet(state.infos);
        }
        // With no registered entries, the constructor's string is returned unchanged and has no
        // trailing space.
        if (set.isEmpty()) {
            return userAgent;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(userAgent);
        builder.append(' ');
        GlobalLibraryVersionRegistrar state1 = this.state;
        Set set1;
        synchronized (state1.infos)
        {
            // The entries are copied into a LinkedHashSet under the lock, so formatting works on a
            // snapshot that keeps the source's iteration order.
            set1 = Collections.unmodifiableSet(new LinkedHashSet<>(state1.infos));
        }
        return builder.append(formatLibraryVersions(set1)).toString();
    }

    public UserAgentProvider(Set<LibraryInfo> libraryInfos, GlobalLibraryVersionRegistrar state)
    {
        // Fixed at construction; later entries in state.infos show up only through getUserAgent().
        userAgent = formatLibraryVersions(libraryInfos);
        this.state = state;
    }

    /**
     * For example, {a/1, b/2} gives "a/1 b/2", and an empty set gives "". A space is added only
     * when another entry follows, so the result never ends in one.
     */
    public static String formatLibraryVersions(Set<LibraryInfo> libraryInfos)
    {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryInfo> iterator = libraryInfos.iterator();
        while (iterator.hasNext())
        {
            LibraryInfo libraryInfo = iterator.next();
            builder.append(libraryInfo.getLibraryName());
            builder.append('/');
            builder.append(libraryInfo.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}
