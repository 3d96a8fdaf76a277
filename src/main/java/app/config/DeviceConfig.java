package app.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's settings: switches (options) and values, by key.
 */
public class DeviceConfig {
    public Map<String, Boolean> options = new HashMap<>();
    public Map<String, String> values = new HashMap<>();
}
