package app.ads;

/**
 * Stand-in for the ad SDK's settings keys (server-given settings with defaults). The ad server's
 * addresses default to the Java system properties ads.api and ads.api.backup, read at each look-up.
 */
public class SettingKey<T> {
    public static final SettingKey<Boolean> OMIT_SDK_KEY = new SettingKey<>("omit_sdk_key", Boolean.FALSE);
    public static final SettingKey<Boolean> SEND_CUID = new SettingKey<>("send_cuid", Boolean.FALSE);
    public static final SettingKey<Boolean> SEND_COMPASS_RANDOM_TOKEN = new SettingKey<>("send_compass_random_token", Boolean.FALSE);
    public static final SettingKey<Boolean> SEND_APPLOVIN_RANDOM_TOKEN = new SettingKey<>("send_applovin_random_token", Boolean.FALSE);
    public static final SettingKey<String> API_DID = new SettingKey<>("api_did", null);
    public static final SettingKey<String> SC = new SettingKey<>("sc", null);
    public static final SettingKey<String> SC2 = new SettingKey<>("sc2", null);
    public static final SettingKey<String> SC3 = new SettingKey<>("sc3", null);
    public static final SettingKey<String> SERVER_INSTALLED_AT = new SettingKey<>("server_installed_at", null);
    public static final SettingKey<String> FLUSH_ZONES_ENDPOINT = new SettingKey<>("flush_zones_endpoint", "ads.api", "https://ads.example/");
    public static final SettingKey<String> FLUSH_ZONES_BACKUP_ENDPOINT = new SettingKey<>("flush_zones_backup_endpoint", "ads.api.backup", "https://ads-backup.example/");
    public static final SettingKey<Integer> FLUSH_ZONES_TIMEOUT_MILLIS = new SettingKey<>("flush_zones_timeout_millis", 10000);
    public static final SettingKey<Integer> FLUSH_ZONES_RETRY_ATTEMPTS = new SettingKey<>("flush_zones_retry_attempts", 1);
    public static final SettingKey<Long> FLUSH_ZONES_RETRY_DELAY = new SettingKey<>("flush_zones_retry_delay", 1000L);
    public static final SettingKey<String> MEDIATE_ENDPOINT = new SettingKey<>("mediate_endpoint", "ads.api", "https://ads.example/");
    public static final SettingKey<String> MEDIATE_BACKUP_ENDPOINT = new SettingKey<>("mediate_backup_endpoint", "ads.api.backup", "https://ads-backup.example/");
    public static final SettingKey<Integer> MEDIATE_TIMEOUT_MILLIS = new SettingKey<>("mediate_timeout_millis", 10000);
    /** Adapter class names, comma separated, that must all be initialised before the SDK counts as initialised. */
    public static final SettingKey<String> INIT_REQUIRED_ADAPTER_CLASSES = new SettingKey<>("init_required_adapter_classes", "");
    /** JSON array of the adapter specs to initialise at start. */
    public static final SettingKey<String> AUTO_INIT_ADAPTERS = new SettingKey<>("auto_init_adapters", "[]");
    public static final SettingKey<Long> ANIMATION_DURATION_MS = new SettingKey<>("animation_duration_ms", 1000L);
    public static final SettingKey<Long> AD_HIDDEN_TIMEOUT_MS = new SettingKey<>("ad_hidden_timeout_ms", -1L);
    public static final SettingKey<Boolean> SCHEDULE_AD_HIDDEN_ON_AD_DISMISS = new SettingKey<>("schedule_ad_hidden_on_ad_dismiss", Boolean.FALSE);

    public final String name;
    private final String property;
    private final T defaultValue;

    public SettingKey(String name, T defaultValue) {
        this(name, null, defaultValue);
    }

    private SettingKey(String name, String property, T defaultValue) {
        this.name = name;
        this.property = property;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T defaultValue() {
        return property != null ? (T) System.getProperty(property, (String) defaultValue) : defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
