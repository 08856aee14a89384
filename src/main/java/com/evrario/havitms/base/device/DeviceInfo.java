/*
 * Collects app and device details once, in the constructor of a lazily created singleton that
 * keeps the application context: Wi-Fi MAC and IP, device identifiers, package name and version,
 * app label, and network type. Later getInstance calls return the first instance and ignore their
 * Context argument. Exceptions in the identifier, package and label lookups are swallowed, so the
 * affected fields keep their defaults. The public getters shown read Build or the package manager
 * directly rather than the loaded fields.
 */
package com.evrario.havitms.base.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceInfo {

	private static DeviceInfo instance;
	private Context context;

	private String appName;
	private String packageName;
	private int versionCode;
	private String versionName;

	private String macAddress;
	private String deviceId;
	private String imei;
	private String androidId;
	private int ipAddress;
	private int networkType = DeviceInfo.NETWORK_TYPE_NULL;

	public static final int NETWORK_TYPE_NULL = 0;
	public static final int NETWORK_TYPE_WIFI = 1;
	public static final int NETWORK_TYPE_OTHER = 2;

	private DeviceInfo(Context context) {
		// The instance is static and lives for the whole process, so it keeps the application
		// context rather than the caller's Context, such as an Activity.
		this.context = context.getApplicationContext();
		loadAll();
	}

	public static DeviceInfo getInstance(Context c) {

		if (instance == null) {
			instance = new DeviceInfo(c);
		}
		return instance;
	}

	/**
	 * loadWifiInfo must run before loadDeviceIds, because macAddress is the last fallback for
	 * deviceId.
	 */
	private void loadAll() {
		loadWifiInfo();
		loadDeviceIds();
		loadPackageInfo();
		loadAppLabel();
		loadNetworkType();
	}

	private void loadWifiInfo() {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			macAddress = wifiInfo.getMacAddress();
			// If wifiInfo is null, macAddress stays null and ipAddress stays 0.
			ipAddress = wifiInfo.getIpAddress();
		}
	}

	private void loadDeviceIds() {

		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			try {
				// getDeviceId can throw, for example a SecurityException when the phone-state
				// permission is missing; imei then stays null.
				imei = tm.getDeviceId();
			} catch (Exception e) {

			}
		}

		// deviceId has not been set before this point, so it takes the first non-empty value of
		// imei, androidId and macAddress. If all three are empty, it ends as whatever macAddress
		// holds, which may be null.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = imei;
		}

		if (TextUtils.isEmpty(deviceId)) {
			deviceId = androidId;
		}

		if (TextUtils.isEmpty(deviceId)) {
			deviceId = macAddress;
		}
	}

	private void loadPackageInfo() {
		PackageInfo packageInfo = null;
		final PackageManager packageManager = context.getPackageManager();
		try {
			// Flag 0 requests no optional package details. Any exception leaves packageName null,
			// versionCode 0 and versionName null.
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			if (packageInfo != null) {
				packageName = packageInfo.packageName;
				versionCode = packageInfo.versionCode;
				versionName = packageInfo.versionName;
			}
		} catch (Exception ignored) {
		}
	}

	private void loadAppLabel() {
		final PackageManager packageManager = context.getPackageManager();
		try {
			final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			// If the label is a CharSequence that is not a String, this cast throws and the catch
			// leaves appName null.
			appName = (String) packageManager.getApplicationLabel(applicationInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadNetworkType() {
		networkType = NETWORK_TYPE_NULL;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info != null) {
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				networkType = NETWORK_TYPE_WIFI;
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				networkType = NETWORK_TYPE_OTHER;
			}
		}
	}


	/**
	 * Returns the app's version
	 */
	public String getVersionName() {
		// Asks the package manager on every call instead of using the loaded versionName, and
		// returns "1.0.0" after any exception.
		try {
			PackageManager pm = context.getPackageManager();
			return pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		return "1.0.0";
	}

	/**
	 * Returns the os version
	 */
	public String getOsVersion() {
		// Example: SDK 29 with release "10" gives "29,10".
		return Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
	}

	/**
	 * Returns the current android device model e.g: MI-ONE
	 */
	public String getDeviceModel() {
		return Build.MODEL;
	}

}
