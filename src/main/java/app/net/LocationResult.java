package app.net;

/**
 * The device's last location, as "longitude;latitude".
 */
public class LocationResult {
    public String location;

    public void setLocation(String location) {
        this.location = location;
    }
}
