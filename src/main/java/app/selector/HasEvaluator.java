/*
 * Evaluator for :has(): an element matches when any direct child element satisfies the wrapped
 * evaluator, checked through the BlurTask wrapper. Child nodes that are not LinkItem are skipped.
 */
package app.selector;

import app.nodes.LinkItem;
import app.nodes.LoadMoreCallback;

public final class HasEvaluator extends SortComparator {
    public final com.google.android.material.floatingactionbutton.BlurTask wrapped;

    public HasEvaluator(Evaluator evaluator) {
        super();
        // The evaluator field comes from SortComparator and must be set before wrapped is built
        // from it.
        this.evaluator = evaluator;
        this.wrapped = new com.google.android.material.floatingactionbutton.BlurTask(this.evaluator);
    }

    @Override
    public final boolean matches(LinkItem root, LinkItem element) {
        int i;
        for(i = 0; i < element.childNodes.size(); ++i) {
            LoadMoreCallback child = (LoadMoreCallback)element.getChildNodes().get(i);
            if((child instanceof LinkItem)) {
                // A non-null result from the wrapper counts as a match, and the scan stops at the
                // first hit.
                if(this.wrapped.سهحﻱ(element, ((LinkItem)child)) != null) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        return String.format(":has(%s)", this.evaluator);
    }

}
