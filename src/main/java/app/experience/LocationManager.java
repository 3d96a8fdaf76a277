package app.experience;

import android.content.Context;

import app.config.DeviceConfig;
import app.net.LocationResult;

/**
 * Holds the client information shared by the SDK pages: its settings and the last location.
 */
public class LocationManager {
    public static LocationManager instance;
    public final DeviceConfig config = new DeviceConfig();
    public final LocationResult locationResult = new LocationResult();

    public static LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public DeviceConfig getConfig(Context context) {
        return config;
    }

    public LocationResult getLocationResult(Context context) {
        return locationResult;
    }
}
