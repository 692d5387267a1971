/*
 * Selector term printed as :last-of-type; its matching comes from ExposureConfig.
 */
package app.selector;

public final class IsLastOfType extends ExposureConfig {

    @Override
    public final String toString() {
        return ":last-of-type";
    }

    public IsLastOfType(int step, int offset, int index) {
        super(step, offset, index);
    }
}
