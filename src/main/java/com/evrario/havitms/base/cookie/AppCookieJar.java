/*
 * OkHttp cookie jar that saves response cookies into a CookieStore. When loading cookies for a
 * request, it returns the stored cookies plus one cookie for each PassApi credential entry, set to
 * the request's host and the root path.
 */
package com.evrario.havitms.base.cookie;

import com.solrodor.libpasscore.PassApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class AppCookieJar implements CookieJar {

	private CookieStore store;

	public AppCookieJar() {
		store = new CookieStore();
	}

	/**
	 * Credential cookies are rebuilt on every request and never stored. They are appended to the
	 * list passed in, and that same list is returned.
	 */
	private List<Cookie> appendSessionCookies(HttpUrl url, List<Cookie> loadedCookies) {
		List<Cookie> sessionCookies = new ArrayList<>();
		for(Map.Entry<String, String> cookie : PassApi.getCredentials().entrySet()) {
			sessionCookies.add(new Cookie.Builder().domain(url.host()).path("/").name(cookie.getKey()).value(cookie.getValue()).build());
		}
		loadedCookies.addAll(sessionCookies);
		return loadedCookies;
	}

	@Override
	public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
		store.saveCookies(url, cookies);
	}

	@Override
	public List<Cookie> loadForRequest(HttpUrl url) {
		// The list is mutated afterwards; MemoryCookieStore.getCookies builds a new ArrayList on
		// each call, so the shared store is left unchanged.
		List cookies = this.store.loadCookies(url);
		return appendSessionCookies(url, cookies);
	}
}
