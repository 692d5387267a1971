/*
 * Visitor contract that receives each node with its depth through head and tail.
 */
package app.selector;

import app.nodes.LoadMoreCallback;

public interface NodeVisitor {
    void head(LoadMoreCallback node, int depth);

    void tail(LoadMoreCallback node, int depth);

}
