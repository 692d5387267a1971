package lifecycle;

/** Something that tells its listeners when it starts. */
public interface StartNotifier {
}
