package kotlinx.coroutines.flow;

/** Something that collects the values of a flow. */
public interface ValueCollector {
}
