package library.version;

import library.version.d_2;
import library.version.e_2;
import library.version.h_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds a user agent string: the libraries fixed at construction, then whatever the shared state
 * holds at call time.
 */
public final class UserAgentProvider implements h_2 {

    public final String userAgent;
    public final d_2 state;

    @Override
    public final String a()
    {
        d_2 state = this.state;
        Set set;
        synchronized (state.a)
        {
            set = Collections.unmodifiableSet(state.a);
        }
        // With no extra entries the fixed string is returned as is, with no trailing space.
        if (set.isEmpty()) {
            return userAgent;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(userAgent);
        builder.append(' ');
        d_2 state1 = this.state;
        Set set1;
        synchronized (state1.a)
        {
            set1 = Collections.unmodifiableSet(new LinkedHashSet<>(state1.a));
        }
        return builder.append(formatLibraryVersions(set1)).toString();
    }

    public UserAgentProvider(Set<e_2> libraryInfos, d_2 state)
    {
        // Fixed at construction; later entries in state.a show up only through a().
        userAgent = formatLibraryVersions(libraryInfos);
        this.state = state;
    }

    /**
     * Joins entries as name/version with single spaces, in the set's iteration order, e.g. names a
     * and b with versions 1.0 and 2 give "a/1.0 b/2"; an empty set gives "".
     */
    public static String formatLibraryVersions(Set<e_2> libraryInfos)
    {
        StringBuilder builder = new StringBuilder();
        Iterator<e_2> iterator = libraryInfos.iterator();
        while (iterator.hasNext())
        {
            e_2 libraryInfo = iterator.next();
            builder.append(libraryInfo.a());
            builder.append('/');
            builder.append(libraryInfo.b());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}
