/*
 * Binder that carries a direct reference to a FindDeviceService, so a local client holding it can
 * call the service itself.
 */
package app.service;

import android.os.Binder;

import com.zenrivio.anymiro.service.FindDeviceService;

public final class ServiceBinder extends Binder {
    public final FindDeviceService service;

    public ServiceBinder(FindDeviceService service) {
        super();
        this.service = service;
    }
}
