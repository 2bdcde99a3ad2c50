/*
 * Builds and sends a POST request that reports a list of zones to the flush-zones endpoint,
 * together with app, device, identifier and setting values. run first gathers app info and device
 * info into a flat string parameter map. It then adds the SDK key, identifiers and stored data as
 * the settings allow, and builds a JSON body holding a timestamp, trigger codes and the zone
 * array. The primary and backup endpoint settings both resolve to URLs with the same path. The
 * request is wrapped in an AdRequestTracker and handed to a FlushZonesRequestTask, which the task
 * manager executes with retry settings. The constructor only stores its inputs; all work happens
 * in run.
 */
package app.ads.tasks;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;

import app.ads.PrefKey;
import app.ads.SdkContext;
import app.ads.SettingKey;
import app.ads.info.ActivityInfo;
import app.ads.info.AdvertisingInfo;
import app.ads.info.AppInfo;
import app.ads.info.DeviceInfo;
import app.ads.model.ZoneTrigger;
import app.ads.network.AdRequestTracker;
import app.ads.network.RequestBuilder;
import app.ads.utils.Endpoints;
import app.ads.utils.Strings;
import app.support.SdkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlushZonesTask extends AdLogger
{
    /**
     * Why this flush fires; its code and reason always go into the body, and comparing it with
     * UNKNOWN_ZONE decides whether the format and previous trigger are sent too.
     */
    public final ZoneTrigger triggerZone;
    /**
     * Only read when triggerZone is not UNKNOWN_ZONE.
     */
    public final ZoneTrigger previousTriggerZone;
    /**
     * Sent as the "zones" array of the body.
     */
    public final JSONArray zoneList;
    /**
     * Only its label is used, and only when the trigger is known.
     */
    public final MaxAdFormat adFormat;

    public FlushZonesTask(ZoneTrigger triggerZone, ZoneTrigger previousTriggerZone, JSONArray zoneList, MaxAdFormat adFormat, SdkContext sdk) {
        super( "TaskFlushZones", sdk, false );
        this.triggerZone = triggerZone;
        this.previousTriggerZone = previousTriggerZone;
        this.zoneList = zoneList;
        this.adFormat = adFormat;
    }

    @Override
    public void run() {
        // App info
        AppInfo appInfo = sdk.dataCollector.appInfo;
        // App info is required, so run fails with a NullPointerException before any request is
        // built if the collector has not filled it in.
        if ( appInfo == null )
        {
            throw new NullPointerException();
        }
        // The capacity of 9 matches the nine app entries; the map grows as device, identifier and
        // setting entries are added later.
        HashMap<String, String> postBody = new HashMap<>( 9 );
        // appName goes in as it is, while the next string fields pass through emptyIfNull so a
        // missing value becomes "".
        postBody.put( "app_name", appInfo.appName);
        postBody.put( "app_version", Strings.emptyIfNull( appInfo.appVersion ) );
        postBody.put( "package_name", Strings.emptyIfNull( appInfo.packageName ) );
        postBody.put( "installer_name", Strings.emptyIfNull( appInfo.installerName ) );
        postBody.put( "tg", String.valueOf( appInfo.tg ) );
        postBody.put( "debug", String.valueOf( appInfo.debug ) );
        postBody.put( "test_ads", String.valueOf( appInfo.testAds ) );
        postBody.put( "ia", String.valueOf( appInfo.ia ) );
        postBody.put( "sdk_version", AppLovinSdk.VERSION );

        // Device info
        DeviceInfo deviceInfo = sdk.dataCollector.getDeviceInfo();
        // Device values are gathered in their own map and merged into postBody below; none of the
        // device keys repeats an app key, so the merge overwrites nothing.
        Map<String, String> deviceDictionary = new HashMap<>( 64 );
        deviceDictionary.put( "platform", Strings.emptyIfNull( deviceInfo.platform ) );
        deviceDictionary.put( "api_level", String.valueOf( deviceInfo.apiLevel ) );
        deviceDictionary.put( "model", Strings.emptyIfNull( deviceInfo.model ) );
        deviceDictionary.put( "locale", Strings.emptyIfNull( deviceInfo.locale.toString() ) );
        deviceDictionary.put( "brand", Strings.emptyIfNull( deviceInfo.brand ) );
        deviceDictionary.put( "brand_name", Strings.emptyIfNull( deviceInfo.brandName ) );
        deviceDictionary.put( "hardware", Strings.emptyIfNull( deviceInfo.hardware ) );
        deviceDictionary.put( "revision", Strings.emptyIfNull( deviceInfo.revision ) );
        deviceDictionary.put( "os", Strings.emptyIfNull( deviceInfo.os ) );
        deviceDictionary.put( "orientation_lock", deviceInfo.orientationLock );
        deviceDictionary.put( "country_code", Strings.emptyIfNull( deviceInfo.countryCode ) );
        deviceDictionary.put( "carrier", Strings.emptyIfNull( deviceInfo.carrier ) );
        deviceDictionary.put( "tz_offset", String.valueOf( deviceInfo.tzOffset ) );
        deviceDictionary.put( "aida", String.valueOf( deviceInfo.aida ) );
        deviceDictionary.put( "adr", String.valueOf( deviceInfo.adr ) );
        deviceDictionary.put( "volume", String.valueOf( deviceInfo.volume ) );
        deviceDictionary.put( "sb", String.valueOf( deviceInfo.sb ) );
        deviceDictionary.put( "sim", String.valueOf( deviceInfo.sim ) );
        deviceDictionary.put( "gy", String.valueOf( deviceInfo.gy ) );
        deviceDictionary.put( "is_tablet", String.valueOf( deviceInfo.isTablet ) );
        deviceDictionary.put( "tv", String.valueOf( deviceInfo.tv ) );
        deviceDictionary.put( "vs", String.valueOf( deviceInfo.vs ) );
        deviceDictionary.put( "lpm", String.valueOf( deviceInfo.lpm ) );
        deviceDictionary.put( "fs", String.valueOf( deviceInfo.fs ) );
        deviceDictionary.put( "tds", String.valueOf( deviceInfo.tds ) );
        deviceDictionary.put( "fm", String.valueOf( deviceInfo.memoryInfo.freeMemory ) );
        deviceDictionary.put( "tm", String.valueOf( deviceInfo.memoryInfo.totalMemory ) );
        deviceDictionary.put( "lmt", String.valueOf( deviceInfo.memoryInfo.lowMemoryThreshold ) );
        deviceDictionary.put( "lm", String.valueOf( deviceInfo.memoryInfo.lowMemory ) );
        deviceDictionary.put( "rat", String.valueOf( deviceInfo.rat ) );
        deviceDictionary.put( "adns", String.valueOf( deviceInfo.adns ) );
        deviceDictionary.put( "adnsd", String.valueOf( deviceInfo.adnsd ) );
        deviceDictionary.put( "xdpi", String.valueOf( deviceInfo.xdpi ) );
        deviceDictionary.put( "ydpi", String.valueOf( deviceInfo.ydpi ) );
        deviceDictionary.put( "screen_size_in", String.valueOf( deviceInfo.screenSizeInches ) );
        deviceDictionary.put( "af", String.valueOf( deviceInfo.af ) );
        deviceDictionary.put( "font", String.valueOf( deviceInfo.font ) );
        deviceDictionary.put( "bt_ms", String.valueOf( deviceInfo.btMs ) );
        deviceDictionary.put( "wvvc", String.valueOf( deviceInfo.wvvc ) );
        deviceDictionary.put( "mute_switch", String.valueOf( deviceInfo.muteSwitch ) );
        // The optional device keys are added only when a value exists: "so" and "kb" when valid,
        // "da" and "dm" when greater than zero, and "huc", "aru" and "dns" when non-null. A
        // missing value leaves the key out instead of sending an empty or zero entry.
        if ( Strings.isValid( deviceInfo.so ) )
        {
            deviceDictionary.put( "so", Strings.emptyIfNull( deviceInfo.so ) );
        }
        if ( deviceInfo.da > 0 )
        {
            deviceDictionary.put( "da", String.valueOf( deviceInfo.da ) );
        }
        if ( deviceInfo.dm > 0 )
        {
            deviceDictionary.put( "dm", String.valueOf( deviceInfo.dm ) );
        }
        // The user agent is converted to "" when null, and putIfValid then decides whether the
        // "ua" key is added.
        SdkUtils.putIfValid( "ua", Strings.emptyIfNull( deviceInfo.userAgent ), deviceDictionary );

        ActivityInfo activityInfo = deviceInfo.activityInfo;
        // Activity values are optional, and both keys are skipped together when there is no
        // activity info.
        if ( activityInfo != null )
        {
            deviceDictionary.put( "act", String.valueOf( activityInfo.act ) );
            deviceDictionary.put( "acm", String.valueOf( deviceInfo.activityInfo.acm ) );
        }
        if ( deviceInfo.huc != null )
        {
            deviceDictionary.put( "huc", deviceInfo.huc.toString() );
        }
        if ( deviceInfo.aru != null )
        {
            deviceDictionary.put( "aru", deviceInfo.aru.toString() );
        }
        if ( deviceInfo.dns != null )
        {
            deviceDictionary.put( "dns", deviceInfo.dns.toString() );
        }
        if ( Strings.isValid( deviceInfo.kb ) )
        {
            deviceDictionary.put( "kb", Strings.emptyIfNull( deviceInfo.kb ) );
        }
        // After this merge, postBody holds the app and device entries under a single set of keys.
        postBody.putAll( deviceDictionary );

        // SDK key
        if ( !sdk.getSetting( SettingKey.OMIT_SDK_KEY ).booleanValue() )
        {
            postBody.put( "sdk_key", sdk.sdkKey );
        }

        // IDs
        postBody.put( "api_did", sdk.getSetting( SettingKey.API_DID ) );

        // Ad Info
        try
        {
            // Advertising info is fetched inside try, so any failure is logged and the request is
            // still sent, just without "idfa" and "dnt". When the id is invalid, only "dnt" is
            // sent.
            AdvertisingInfo adInfo = sdk.dataCollector.getAdvertisingInfo();
            String deviceIdentifier = adInfo.advertisingId;
            if ( Strings.isValid( deviceIdentifier ) )
            {
                postBody.put( "idfa", deviceIdentifier );
            }
            postBody.put( "dnt", Boolean.toString( adInfo.doNotTrack ) );
        }
        catch ( Throwable th )
        {
            logger.error( tag, Boolean.TRUE, "Failed to populate advertising info", th );
        }

        // Compass
        if ( sdk.getSetting( SettingKey.SEND_CUID ).booleanValue() )
        {
            SdkUtils.putIfValid( "cuid", sdk.identifiers.cuid, postBody );
        }
        if ( sdk.getSetting( SettingKey.SEND_COMPASS_RANDOM_TOKEN ).booleanValue() )
        {
            postBody.put( "compass_random_token", sdk.identifiers.compassRandomToken );
        }
        if ( sdk.getSetting( SettingKey.SEND_APPLOVIN_RANDOM_TOKEN ).booleanValue() )
        {
            postBody.put( "applovin_random_token", sdk.identifiers.applovinRandomToken );
        }

        // These four keys are always present and are sent as "" when their setting is unset.
        postBody.put( "sc", Strings.emptyIfNull( sdk.getSetting( SettingKey.SC ) ) );
        postBody.put( "sc2", Strings.emptyIfNull( sdk.getSetting( SettingKey.SC2 ) ) );
        postBody.put( "sc3", Strings.emptyIfNull( sdk.getSetting( SettingKey.SC3 ) ) );
        postBody.put( "server_installed_at", Strings.emptyIfNull( sdk.getSetting( SettingKey.SERVER_INSTALLED_AT ) ) );

        // Persisted data
        SdkUtils.putIfValid( "persisted_data", Strings.emptyIfNull( sdk.getStoredSetting( PrefKey.PERSISTED_DATA ) ), postBody );

        // Request body
        JSONObject requestBody = new JSONObject();
        // The timestamp is in whole seconds, truncated; for example, 12,345 ms becomes 12.
        SdkUtils.putLong( requestBody, "ts_s", TimeUnit.MILLISECONDS.toSeconds( System.currentTimeMillis() ), sdk );
        // For an unknown trigger, the format and the previous trigger are left out of the body, so
        // adFormat and previousTriggerZone go unused in that case.
        if ( triggerZone != ZoneTrigger.UNKNOWN_ZONE )
        {
            SdkUtils.putString( requestBody, "format", adFormat.getLabel(), sdk );
            SdkUtils.putInt( requestBody, "previous_trigger_code", previousTriggerZone.code, sdk );
            SdkUtils.putString( requestBody, "previous_trigger_reason", previousTriggerZone.reason, sdk );
        }
        // The current trigger's code and reason are written for every trigger, including
        // UNKNOWN_ZONE.
        SdkUtils.putInt( requestBody, "trigger_code", triggerZone.code, sdk );
        SdkUtils.putString( requestBody, "trigger_reason", triggerZone.reason, sdk );
        SdkUtils.putJsonArray( requestBody, "zones", zoneList, sdk );

        // Endpoint
        String endpoint = sdk.getSetting( SettingKey.FLUSH_ZONES_ENDPOINT );
        String backupEndpoint = sdk.getSetting( SettingKey.FLUSH_ZONES_BACKUP_ENDPOINT );
        // Endpoints.build appends the same "1.0/flush_zones" path to both base endpoints, so the
        // primary and backup URLs differ only in their base.
        String endpointUrl = Endpoints.build( endpoint, "1.0/flush_zones", sdk );
        String backupEndpointUrl = Endpoints.build( backupEndpoint, "1.0/flush_zones", sdk );

        RequestBuilder<JSONObject> request = new RequestBuilder<>( sdk );
        request.endpoint = endpointUrl;
        request.backupEndpoint = backupEndpointUrl;
        request.parameters = postBody;
        request.body = requestBody;
        request.method = "POST";
        request.emptyResponse = new JSONObject();
        // The timeout comes from a setting, so it can change without code changes.
        request.timeoutMillis = sdk.getSetting( SettingKey.FLUSH_ZONES_TIMEOUT_MILLIS ).intValue();

        AdRequestTracker<JSONObject> extendedRequest = new AdRequestTracker<>( request );
        // The handler gets this task as a back-reference along with the tracked request. The retry
        // setting keys are assigned before execute, so they are in place when the handler runs.
        BaseAdRequestCallback<JSONObject, JSONObject> listener = new FlushZonesRequestTask( this, extendedRequest, sdk );
        listener.retryAttemptsSetting = SettingKey.FLUSH_ZONES_RETRY_ATTEMPTS;
        listener.retryDelaySetting = SettingKey.FLUSH_ZONES_RETRY_DELAY;
        // Execution is handed to the task manager, and run returns without waiting for the
        // response.
        sdk.taskManager.execute( listener );
    }
}
