/*
 * Mutable style whose defaults are opaque white text, size 20, full opacity and no shadow.
 */
package watermark;

/**
 * What a watermark looks like: the text, its colour, its size (text height per 400 pixels of
 * picture width), its opacity in percent and an optional shadow.
 */
public class WatermarkConfig {
    public String text = "";
    public int color = 0xFFFFFFFF;
    public float size = 20;
    public int alpha = 100;
    public ShadowConfig shadow;
}
