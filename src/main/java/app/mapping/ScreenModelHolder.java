/*
 * An EventHub that also exposes a screen model of type AppModelOutput.
 */
package app.mapping;

import app.model.EventHub;

public interface ScreenModelHolder extends EventHub {
    app.mapping.AppModelOutput getScreenModel();
}
