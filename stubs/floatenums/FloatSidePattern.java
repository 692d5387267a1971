// Stand-in for EasyFloat's SidePattern: where a dragged float window settles; DEFAULT stays where dropped, RESULT_HORIZONTAL moves to the nearer side edge.
package floatenums;

public enum FloatSidePattern {
    DEFAULT,
    RESULT_HORIZONTAL
}
