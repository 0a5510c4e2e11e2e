/*
 * Adapts the foreground service into a ShotWatcher listener by holding a final reference to it.
 */
package app.support;

import app.shot.ShotWatcher.ShotListener;

import com.talteRo.ss_app.ForeGroundService;

public class ServiceHolder implements ShotListener {
    public final ForeGroundService service;

    public ServiceHolder(ForeGroundService service) {
        this.service = service;
    }
}
