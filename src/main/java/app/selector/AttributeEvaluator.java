/*
 * Tests one attribute of an element against a stored value, and type picks the comparison: 0 is
 * equals, ignoring case with the element's value trimmed, 1 is contains, 2 is ends-with, 3 is
 * not-equal, and any other value is starts-with. toString renders the same choice in bracket
 * syntax, for example [href^=http]. The constructor strips quotes and normalises key and value
 * once, so matches compares the stored value with the element's lowercased attribute.
 */
package app.selector;

import app.nodes.LinkItem;

public final class AttributeEvaluator extends Evaluator {
    public final int type;
    public final String key;
    public final String value;

    @Override
    public final boolean matches(LinkItem root, LinkItem element) {
        boolean result = false;
        String attrValue;
        switch (this.type) {
            case 0: {
                String attrKey = this.key;
                // A missing attribute fails the test. Only the element's value is trimmed; the
                // stored value is compared as it is, ignoring case.
                if (!element.hasAttr(attrKey)) {
                    return result;
                }

                if (!this.value.equalsIgnoreCase(element.attr(attrKey).trim())) {
                    return result;
                }

                return true;
            }
            case 1: {
                if (!element.hasAttr(this.key)) {
                    return result;
                }

                // The element's value is lowercased here, while the stored value was already
                // passed through toLowerSafe or normalizeString in the constructor.
                attrValue = com.bumptech.glide.StorageUtils.toLowerSafe(element.attr(this.key));
                String containsValue = this.value;

                result = attrValue.contains(containsValue);
                return result;
            }
            case 2: {
                if (!element.hasAttr(this.key)) {
                    return result;
                }

                attrValue = com.bumptech.glide.StorageUtils.toLowerSafe(element.attr(this.key));
                String suffix = this.value;

                result = attrValue.endsWith(suffix);
                return result;
            }
            case 3: {
                // Unlike the other cases there is no hasAttr check, so an absent attribute is not
                // rejected and the result depends on what attr returns for it.
                return !this.value.equalsIgnoreCase(element.attr(this.key));
            }
            default: {
                if (!element.hasAttr(this.key)) {
                    return result;
                }

                attrValue = com.bumptech.glide.StorageUtils.toLowerSafe(element.attr(this.key));
                String prefix = this.value;

                result = attrValue.startsWith(prefix);
                return result;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0: {
                return "[" + this.key + "=" + this.value + "]";
            }
            case 1: {
                return "[" + this.key + "*=" + this.value + "]";
            }
            case 2: {
                return "[" + this.key + "$=" + this.value + "]";
            }
            case 3: {
                return "[" + this.key + "!=" + this.value + "]";
            }
            default: {
                return "[" + this.key + "^=" + this.value + "]";
            }
        }
    }

    public AttributeEvaluator(String key, int type, boolean normalizeValue, String value) {
        super();
        this.type = type;
        com.bumptech.glide.MiscUtils.checkNotEmpty(key);
        com.bumptech.glide.MiscUtils.checkNotEmpty(value);
        this.key = com.bumptech.glide.StorageUtils.normalizeString(key);
        // A value wrapped in single or double quotes is taken without the quotes
        int quoted = value.startsWith("'") && value.endsWith("'") || value.startsWith("\"") && value.endsWith("\"") ? 1 : 0;
        if(quoted != 0) {
            // For example 'Foo', of length 5, becomes substring(1, 4), which is Foo.
            value = value.substring(1, value.length() - 1);
        }

        if(normalizeValue) {
            this.value = com.bumptech.glide.StorageUtils.normalizeString(value);
        }
        else {
            // Without normalizeValue, a quoted value is only lowercased with toLowerSafe, while an
            // unquoted one goes through normalizeString like the key.
            if(quoted != 0) {
                value = com.bumptech.glide.StorageUtils.toLowerSafe(value);
            }
            else {
                value = com.bumptech.glide.StorageUtils.normalizeString(value);
            }

            this.value = value;
        }
    }

}
