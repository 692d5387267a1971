package events;

/** Delivers DRM session events to the listeners of a media period. */
public class EventDispatcher {
}
