/*
 * Trie keyed by token sequences, with a value stored at the node where an inserted sequence ends.
 * match searches depth-first with an explicit stack, letting the wildcard child stand for any
 * single token, and returns the first value reached after consuming every token, or null. insert
 * walks or creates one node per token and overwrites any value already at the end.
 */
package com.bytedance.pia.core.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class TokenTrie<T, V> {
    private final TrieNode root;
    private final T wildcard;

    public TokenTrie(T wildcard) {
        root = new TrieNode();
        this.wildcard = wildcard;
    }

    public V match(List<T> tokens) {
        if (tokens.isEmpty()) {
            return null;
        }

        Stack<MatchState> stack = new Stack<>();
        stack.push(new MatchState(root, 0));
        while (!stack.isEmpty()) {
            MatchState state = stack.pop();
            if (state.index == tokens.size()) {
                // A node without a value is a dead end here, so the search backtracks to the next
                // pending branch.
                if (state.node.hasValue()) {
                    return state.node.getValue();
                }
                continue;
            }
            T token = tokens.get(state.index);
            if (wildcard != null) {
                TrieNode wildCardChild = state.node.getChild(wildcard);
                if (wildCardChild != null) {
                    stack.push(new MatchState(wildCardChild, state.index + 1));
                }
            }
            // The exact child is pushed after the wildcard so it is popped first: with ["a","*"]
            // and ["a","b"] inserted, ["a","b"] returns the second value and ["a","c"] falls back
            // to the first.
            TrieNode child = state.node.getChild(token);
            if (child != null) {
                stack.push(new MatchState(child, state.index + 1));
            }
        }
        return null;
    }

    public void insert(Iterable<T> tokens, V value) {
        TrieNode node = root;
        for (T token : tokens) {
            node = node.getOrCreateChild(token);
        }
        node.setValue(value);
    }

    private class MatchState {
        public final TrieNode node;
        public final int index;

        public MatchState(TrieNode node, int index) {
            this.node = node;
            this.index = index;
        }
    }

    private class TrieNode {
        private final Map<T, TrieNode> children = new HashMap<>();
        private V value = null;

        public TrieNode getChild(T token) {
            return children.get(token);
        }

        public boolean hasValue() {
            return value != null;
        }

        public TrieNode getOrCreateChild(T token) {
            TrieNode node = children.get(token);
            if (node == null) {
                node = new TrieNode();
                children.put(token, node);
            }
            return node;
        }

        public V getValue() {
            return value;
        }

        public void setValue(V value) {
            this.value = value;
        }
    }
}
