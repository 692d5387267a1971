/*
 * Abstract test of whether an element matches, with the root passed along.
 */
package app.selector;

import app.nodes.LinkItem;

public abstract class Evaluator {
    public abstract boolean matches(LinkItem root, LinkItem element);
}
