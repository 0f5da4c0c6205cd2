/*
 * Abstract subclass that passes key, resource id and code unchanged to TranslatedMessage.
 */
package app.support;

/**
 * A predefined class tag: key, label string and drawable (see TranslatedMessage).
 */
public abstract class EventMapper extends TranslatedMessage {
    public EventMapper(String key, int resourceId, int code) {
        super(key, resourceId, code);
    }
}
