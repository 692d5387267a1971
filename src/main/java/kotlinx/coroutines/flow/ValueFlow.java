package kotlinx.coroutines.flow;

/** A source of values that collectors receive in order. */
public interface ValueFlow {
}
