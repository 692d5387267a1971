package videoparser;

/**
 * Kept by ShortVideoWebActivity beside its parser; the parser itself is chosen from
 * {@link ParserRegistry}.
 */
public final class ParserFactory {
}
