package app.support;

import events.EventSubject;
import app.session.UserSession;

public final class AppServices implements ServiceRegistry {
    /**
     * Session and converter are mutable statics that stay null until assigned.
     */
    public static UserSession session;

    public static final EventSubject events = new EventSubject();

    public static ValueConverter converter;

    public static final AppServices INSTANCE = new AppServices();
}
