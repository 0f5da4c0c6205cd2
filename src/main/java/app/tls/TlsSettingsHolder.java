/*
 * Keeps one process-wide, mutable TlsSettings reference in a static field, null until assigned.
 */
package app.tls;

import settings.TlsSettings;

public abstract class TlsSettingsHolder {
    public static TlsSettings settings;
}
