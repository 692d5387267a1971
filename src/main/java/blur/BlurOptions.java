/*
 * Mutable settings: radius starts at 25, sampling at 1, and color, width and height at 0.
 */
package blur;

/** How a bitmap is blurred: output size, blur radius, down-sampling and tint. */
public class BlurOptions {
    public int width;
    public int height;
    public int radius = 25;
    public int sampling = 1;
    public int color = 0;
}
