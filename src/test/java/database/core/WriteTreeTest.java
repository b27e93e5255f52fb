package database.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import k7.n_2;

import org.junit.Test;

public class WriteTreeTest {
    private final WriteTree tree = new WriteTree();

    private void add(long id, String path, n_2 node, c_2 merge, boolean visible) {
        tree.writes.add(new u0_2(id, new m_2(path), node, merge, visible));
        tree.tree = WriteTree.applyWrites(tree.writes, WriteTree.visibleFilter, m_2.x);
    }

    private Object calc(String path, Object server, List<Long> excluded, boolean hidden) {
        n_2 node = tree.calcCompleteEventCache(new m_2(path), server == null ? null : new n_2(server), excluded, hidden);
        return node == null ? null : node.getValue();
    }

    @Test
    public void visibleWritesLaidOverServerData() {
        add(1, "a/b", new n_2("x"), null, true);
        add(2, "c/d", new n_2("y"), null, true);
        // A write at or above the path shadows the server data.
        assertEquals("x", calc("a/b", "old", Collections.emptyList(), false));
        // Writes under the path are merged into it.
        assertEquals(Map.of("d", "y", "e", "s"), calc("c", Map.of("e", "s", "d", "old"), Collections.emptyList(), false));
        // No write on the branch: the server data as it is; none without server data either.
        n_2 server = new n_2("s");
        assertSame(server, tree.calcCompleteEventCache(new m_2("z"), server, Collections.emptyList(), false));
        assertNull(calc("c", null, Collections.emptyList(), false));
    }

    @Test
    public void excludedIdsAndHiddenWritesReplayed() {
        add(1, "a/b", new n_2("x"), null, true);
        add(2, "a/c", new n_2("y"), null, false);
        add(3, "a", null, c_2.v.e(new m_2("d"), new n_2("m")), true);
        // Write 1 excluded and the hidden write 2 left out; the merge at "a" still applies.
        assertEquals(Map.of("d", "m", "e", "s"), calc("a", Map.of("e", "s"), List.of(1L), false));
        assertEquals(Map.of("b", "x", "c", "y", "d", "m"), calc("a", null, Collections.emptyList(), true));
        // Paths below an overwrite and below a merge take their part of it.
        assertEquals("x", calc("a/b", null, Collections.emptyList(), true));
        assertEquals("m", calc("a/d", null, List.of(2L), false));
        assertNull(calc("a/q", null, List.of(2L), false));
    }
}
