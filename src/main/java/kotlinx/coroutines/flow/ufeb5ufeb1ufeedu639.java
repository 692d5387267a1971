package kotlinx.coroutines.flow;

/** Something that collects the values of a flow. */
public interface ufeb5ufeb1ufeedu639 {
}
