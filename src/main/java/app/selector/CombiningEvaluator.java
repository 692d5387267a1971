/*
 * Base class holding child evaluators; OrEvaluator checks only the first count of them.
 */
package app.selector;

import java.util.ArrayList;

public abstract class CombiningEvaluator extends Evaluator {
    public int count = 0;
    public final ArrayList evaluators;

    public CombiningEvaluator() {
        this.evaluators = new ArrayList<>();
    }

}
