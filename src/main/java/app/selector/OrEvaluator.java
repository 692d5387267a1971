/*
 * Logical OR: checks the first count child evaluators in order and matches on the first true, so
 * with count 0 it never matches.
 */
package app.selector;

import app.nodes.LinkItem;
import app.util.StringUtil;

public final class OrEvaluator extends CombiningEvaluator {
    @Override
    public final boolean matches(LinkItem root, LinkItem element) {
        int i;
        for(i = 0; i < this.count; ++i) {
            if(((Evaluator)this.evaluators.get(i)).matches(root, element)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        // Joins every list entry, not just the first count, with ", ".
        return StringUtil.join(this.evaluators, ", ");
    }

}
