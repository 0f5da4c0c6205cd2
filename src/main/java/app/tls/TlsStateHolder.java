/*
 * Keeps one process-wide, mutable AppRepository reference in a static field, null until assigned.
 */
package app.tls;

import repository.AppRepository;

public abstract class TlsStateHolder {
    public static AppRepository state;
}
