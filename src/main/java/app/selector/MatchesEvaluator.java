/*
 * Regex evaluator: mode 0 searches the element's full text() and any other mode searches only
 * ownText(). toString prints :matches or :matchesOwn to match the mode.
 */
package app.selector;

import java.util.regex.Pattern;

import app.nodes.LinkItem;

public final class MatchesEvaluator extends Evaluator {
    public final int mode;
    public final Pattern pattern;

    public MatchesEvaluator(Pattern pattern, int mode) {
        super();
        this.mode = mode;
        this.pattern = pattern;
    }

    @Override
    public final boolean matches(LinkItem root, LinkItem element) {
        switch(this.mode) {
            case 0: {
                // find() succeeds on any substring hit, so the pattern needs the anchors ^ and $
                // to require the whole text.
                return this.pattern.matcher(element.text()).find();
            }
            default: {
                return this.pattern.matcher(element.ownText()).find();
            }
        }
    }

    @Override
    public final String toString() {
        switch(this.mode) {
            case 0: {
                return ":matches(" + this.pattern + ")";
            }
            default: {
                return ":matchesOwn(" + this.pattern + ")";
            }
        }
    }

}
