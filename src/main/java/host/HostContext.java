package host;

/** The context a component is hosted in. */
public interface HostContext {
}
