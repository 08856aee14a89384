/*
 * Process-wide in-memory cookie cache, created lazily with double-checked locking on a volatile
 * field. Cookies are grouped by the host of the URL they were saved from and keyed by name and
 * cookie domain. Expired cookies are dropped on both reads and writes.
 */
package com.evrario.havitms.base.cookie;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore {
	private static volatile MemoryCookieStore instance;

	private final ConcurrentHashMap<String, ConcurrentHashMap<String, Cookie>> cookiesByHost = new ConcurrentHashMap<>();

	public static MemoryCookieStore getInstance() {
		if(instance == null) {
			synchronized (MemoryCookieStore.class) {
				if(instance == null) {
					instance = new MemoryCookieStore();
				}
			}
		}
		return instance;
	}

	protected String cookieKey(Cookie cookie){
		return cookie.name()+"@"+cookie.domain();
	}

	public List<Cookie> getCookies(HttpUrl url) {
		List<Cookie> cookies = new ArrayList<>();
		// The lookup uses the request host, so a cookie saved from one host is never offered to a
		// different host, even if its domain would match.
		if(cookiesByHost.containsKey(url.host())) {
			ConcurrentHashMap<String, Cookie> cookiesForHost = cookiesByHost.get(url.host());
			for(Cookie cookie : cookiesForHost.values()) {
				if(cookie.expiresAt() < System.currentTimeMillis()) {
					// Removing with the value leaves alone any newer cookie stored under the same
					// key in the meantime, and removing while iterating a ConcurrentHashMap view
					// does not throw.
					cookiesForHost.remove(cookieKey(cookie), cookie);
				} else if(cookie.matches(url)) {
					cookies.add(cookie);
				}
			}
		}
		return cookies;
	}

	public void putCookie(HttpUrl url, Cookie cookie) {
		String key = cookieKey(cookie);
		// putIfAbsent keeps the existing host map when two threads add the first cookie for a host
		// at the same time.
		cookiesByHost.putIfAbsent(url.host(), new ConcurrentHashMap<String, Cookie>());
		ConcurrentHashMap<String, Cookie> cookiesForHost = cookiesByHost.get(url.host());
		if(cookie.expiresAt() < System.currentTimeMillis()) {
			cookiesForHost.remove(key);
		} else {
			cookiesForHost.put(key, cookie);
		}
	}
}
