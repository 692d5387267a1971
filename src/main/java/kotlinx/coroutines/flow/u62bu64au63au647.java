package kotlinx.coroutines.flow;

/** A source of values that collectors receive in order. */
public interface u62bu64au63au647 {
}
