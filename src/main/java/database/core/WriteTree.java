/*
 * Computes how a location looks once pending local writes are layered over server data. writes
 * keeps each record with its id (a), path (b) and visibility flag (e), plus either a merge (a())
 * or a single node (b()), chosen by c(). calcCompleteEventCache answers from the tree merge when
 * nothing is excluded and hidden writes are not wanted. Otherwise it replays the list through
 * applyWrites with a filter for exclusions and hidden writes.
 */
package database.core;

import database.core.c_2;
import database.core.m_2;
import database.core.u0_2;

import f7.f_2;

import java.util.ArrayList;
import java.util.List;

import k7.g_2;
import k7.n_2;

public final class WriteTree {
    /**
     * Starts from c_2.v, the same value applyWrites starts its fold from.
     */
    public c_2 tree = c_2.v;
    public ArrayList<u0_2> writes = new ArrayList<>();
    public Long writeId = -1L;

    public n_2 calcCompleteEventCache(final m_2 path, n_2 serverCache, final List<Long> writeIdsToExclude,
                                      final boolean includeHiddenWrites) {
        // Fast path: reads tree directly instead of replaying the write list.
        if (writeIdsToExclude.isEmpty() && !includeHiddenWrites) {
            n_2 shadowingNode = tree.o(path);
            // A complete node that tree holds for path is returned as is, ignoring the server
            // cache.
            if (shadowingNode != null) {
                return shadowingNode;
            }
            else {
                c_2 subMerge = tree.k(path);
                // If there are no writes below path, the server cache is the answer, even when it
                // is null.
                if (subMerge.u.isEmpty()) {
                    return serverCache;
                }
                else if (serverCache == null && subMerge.o(m_2.x) == null) {
                    return null;
                }
                else {
                    if (serverCache == null) {
                        // Missing server data is replaced by g_2.y so that partial writes still
                        // produce a node.
                        serverCache = g_2.y;
                    }
                    return subMerge.g(serverCache);
                }
            }
        }
        else {
            final c_2 shadowingTree = tree.k(path);
            // These are the same early exits as the fast path, applied only when hidden writes are
            // not wanted.
            if (!includeHiddenWrites && shadowingTree.u.isEmpty()) {
                return serverCache;
            }
            else if (!includeHiddenWrites && serverCache == null && shadowingTree.o(m_2.x) == null) {
                return null;
            }
            else {
                f_2 filter = new f_2() {
                    @Override
                    public final boolean a(Object o) {
                        u0_2 write = (u0_2) o;
                        // Keeps a write if it is visible or hidden writes are wanted, its id is
                        // not excluded, and its path overlaps path in either direction through k.
                        return (write.e || includeHiddenWrites) &&
                               !writeIdsToExclude.contains(write.a) &&
                               (write.b.k(path) || path.k(write.b));
                    }
                };
                c_2 mergeAtPath = applyWrites(writes, filter, path);
                if (serverCache == null) {
                    serverCache = g_2.y;
                }
                return mergeAtPath.g(serverCache);
            }
        }
    }

    // Accepts only visible writes.
    public static final f_2 visibleFilter = new f_2() {
        @Override
        public final boolean a(Object writeRecord) {
            return ((u0_2) writeRecord).e;
        }
    };

    /**
     * Folds the filtered writes, in list order, into one merge relative to path. A write under
     * path is placed at its relative path, and a write at or above path adds only the part that
     * lies below path.
     */
    public static c_2 applyWrites(ArrayList<u0_2> writeList,
            f_2 filter,
            m_2 path) {
        c_2 inProgressMerge = c_2.v;
        for (u0_2 write : writeList) {
            if (!filter.a(write)) {
                continue;
            }
            m_2 writePath = write.b;
            // When c() is false the record carries a merge from a(); when true, a single node from
            // b().
            if (!write.c()) {
                if (path.k(writePath)) {
                    m_2 relativePath = m_2.q(path, writePath);
                    inProgressMerge = inProgressMerge.f(write.a(), relativePath);
                }
                else if (writePath.k(path)) {
                    m_2 relativePath = m_2.q(writePath, path);
                    // For a write above path, only the subtree at the relative path is kept, for
                    // example write /a with path /a/b keeps b. If there is no such subtree, the
                    // write adds nothing.
                    if (!relativePath.isEmpty()) {
                        n_2 subTree = write.a().o(relativePath);
                        if (subTree != null) {
                            inProgressMerge = inProgressMerge.e(m_2.x, subTree);
                        }
                    }
                    else
                    {
                        // A merge written exactly at path is taken whole at the root.
                        inProgressMerge = inProgressMerge.f(write.a(), m_2.x);
                    }
                }
                // There is no overlap between root tree and write tree
            }
            else if (path.k(writePath)) {
                m_2 relativePath = m_2.q(path, writePath);
                inProgressMerge = inProgressMerge.e(relativePath, write.b());
            }
            else if (writePath.k(path)) {
                m_2 relativePath = m_2.q(writePath, path);
                // For a node written at or above path, s selects the part at the relative path.
                // For example, a write at /a with path /a/b/c takes b/c of that node.
                n_2 node = write.b().s(relativePath);
                inProgressMerge = inProgressMerge.e(m_2.x, node);
            }
        }
        return inProgressMerge;
    }
}
