/*
 * Mutable shadow style: radius 0 by default, colour black at half alpha in ARGB.
 */
package watermark;

/** The shadow under watermark text: its blur radius (0: none) and colour. */
public class ShadowConfig {
    public float radius;
    public int color = 0x80000000;
}
