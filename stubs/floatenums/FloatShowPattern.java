// Stand-in for EasyFloat's ShowPattern: a float window over the current activity only, or over everything (needs the overlay permission).
package floatenums;

public enum FloatShowPattern {
    CURRENT_ACTIVITY,
    ALL_TIME
}
