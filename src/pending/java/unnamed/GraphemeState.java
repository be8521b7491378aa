/*
 * Tracks a position in a trie: reset returns current to the kept root with depth 0 and state 1,
 * leaving pendingLength and cursor untouched.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class GraphemeState {
    public final TrieNode root;
    public byte state = 1;
    public TrieNode current;
    public int depth;
    public int pendingLength;
    public TrieNode cursor;

    public GraphemeState(TrieNode trieNode) {
        this.root = trieNode;
        this.current = trieNode;
    }

    public final void reset() {
        this.state = (byte) 1;
        this.current = this.root;
        this.depth = 0;
    }

    public final boolean isEmojiPresentation() {
        FlatTable table = this.current.metadata.getItem();
        int offset = table.offset(6);
        // A zero offset means slot 6 is absent, so the check falls through to the pending code
        // point.
        if (offset != 0 && ((ByteBuffer) table.buffer).get(offset + table.position) != 0) {
            return true;
        }
        // U+FE0F requests emoji presentation
        return this.pendingLength == 65039;
    }
}
