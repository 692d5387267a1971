/*
 * The texture name is a mutable public int, so the same holder can be marked deleted in place.
 */
package gl;

/** A GL texture name; -1 once it has been deleted. */
public final class GlTexture {
    public int textureId;

    public GlTexture(int textureId) {
        this.textureId = textureId;
    }
}
