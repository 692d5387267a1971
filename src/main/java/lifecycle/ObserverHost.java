package lifecycle;

/** Something that lifecycle observers are attached to. */
public interface ObserverHost {
}
