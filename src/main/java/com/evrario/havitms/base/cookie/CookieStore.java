/*
 * Rejects null arguments with IllegalArgumentException and forwards loads and saves to the
 * MemoryCookieStore singleton, so every CookieStore instance shares the same cookies.
 */
package com.evrario.havitms.base.cookie;

import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookieStore  {

	private MemoryCookieStore memoryStore;
	public CookieStore() {
		memoryStore = MemoryCookieStore.getInstance();
	}

	public List<Cookie> loadCookies(HttpUrl url) {
		if(url == null) {
			throw new IllegalArgumentException("Url is null when loading cookie");
		}else {
			return memoryStore.getCookies(url);
		}
	}

	/**
	 * Each cookie goes through putCookie on its own, so an already expired cookie in the list
	 * deletes the stored cookie with the same key.
	 */
	public void saveCookies(HttpUrl url, List<Cookie> cookies) {
		if(url == null || cookies == null) {
			throw new IllegalArgumentException("Url or Cookies is null when saving cookie");
		}else {
			Iterator iterator = cookies.iterator();
			while(iterator.hasNext()) {
				Cookie cookie = (Cookie)iterator.next();
				memoryStore.putCookie(url, cookie);
			}
		}
	}

}
