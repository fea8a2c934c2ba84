/*
 * Resolves host names to IP addresses through an HTTP lookup service and keeps the answers in a
 * static map that is also stored as JSON in preferences. init loads the stored map and, only when
 * it is empty, fetches the given hosts on a background thread; getBestIp serves unexpired entries
 * and otherwise calls fetchFromServer on the caller's thread. fetchFromServer uses one FetchLock
 * per host so that concurrent callers for the same host wait for the request already under way
 * instead of sending another. Each write to ipCache is made while holding the map's own monitor.
 */
package com.baidu.homework.common.net.core;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.ThrowableUtils;
import com.dradenor.lib.LibPreference;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpDnsResolver {
	/**
	 * One lock per host name, created on first use and never removed; fetchFromServer uses its
	 * inFlight flag and monitor to coordinate lookups of the same host.
	 */
	private static final ArrayMap<String, FetchLock> lockMap = new ArrayMap<String, FetchLock>();
	/**
	 * Format for the lookup URL, filled in order with the joined host list, channel, version code,
	 * version name, app version and page name; while it is empty, init and getBestIp return at
	 * once.
	 */
	private static String urlFormat;
	private static ResolveListener listener;
	/**
	 * Host name to resolved entry, where expiresAt is an absolute wall-clock time in milliseconds;
	 * writers synchronize on the map itself.
	 */
	private static ArrayMap<String, HostEntry> ipCache = new ArrayMap<String, HostEntry>();

	public static ResolveListener getListener() {
		return listener;
	}

	public static ArrayMap<String, HostEntry> getIpCache() {
		return ipCache;
	}

	/**
	 * The stored cache is loaded before the emptiness check, so a prefetch happens only when
	 * nothing was stored. The response cache gets a 1 MiB limit, and a failure to install it is
	 * printed and ignored.
	 */
	public static void init(Context context, ResolveListener l, String... hosts) {
		if (TextUtils.isEmpty(urlFormat)) {
			return;
		}
		setListener(l);
		loadCache();
		if (ipCache.isEmpty()) {
			prefetch(hosts);
		}
		try {
			HttpResponseCache.install(new File(context.getCacheDir(), "HttpDnsCache"), 1024 * 1024);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With no hosts no thread is started.
	 */
	private static void prefetch(final String... hosts) {
		if (hosts.length > 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					fetchFromServer(hosts);
				}
			}).start();
		}
	}

	/**
	 * Returns the same FetchLock for a host on every call, creating it on the first; the
	 * check-and-insert also runs under lockMap's monitor.
	 */
	private static synchronized FetchLock getLock(String host) {
		FetchLock lock = null;
		if (lockMap.containsKey(host)) {
			lock = lockMap.get(host);
		} else {
			synchronized (lockMap) {
				if (!lockMap.containsKey(host)) {
					lock = new FetchLock();
					lockMap.put(host, lock);
				} else {
					lock = lockMap.get(host);
				}
			}
		}
		return lock;
	}

	public static void reportEvent(String ok, String fail, int dura) {
	}

	/**
	 * Returns null when either preference switches this off or the listener rejects the host. An
	 * unexpired entry is returned without network access. Otherwise the fetch runs on the calling
	 * thread, taking up to 5 s to connect plus 5 s to read. Afterwards whatever entry is cached is
	 * returned, even an expired one.
	 */
	public static String getBestIp(String host) {
		if (TextUtils.isEmpty(urlFormat)) {
			return null;
		}

		if (!PreferenceStore.getBoolean(LibPreference.HTTP_DNS)
				|| PreferenceStore.getBoolean(LibPreference.DISABLE_HTTP_DNS)) {
			return null;
		}

		if (listener != null && !listener.accept(host)) {
			return null;
		}

		HostEntry entry = getEntry(host);
		if (entry != null && entry.ips.length > 0 && entry.expiresAt > System.currentTimeMillis()) {
			return entry.bestIp;
		}

		// If another thread is already fetching this host, fetchFromServer waits for it and sends
		// no request of its own, so the re-read below sees that thread's result.
		String[] hosts = { host };
		fetchFromServer(hosts);
		entry = getEntry(host);
		if (entry != null && entry.ips.length > 0) {
			return entry.bestIp;
		}
		return null;
	}

	private static void setListener(ResolveListener listener) {
		HttpDnsResolver.listener = listener;
	}

	private static HostEntry getEntry(String host) {
		synchronized (ipCache) {
			return ipCache.get(host);
		}
	}

	static void fetchFromServer(String... hosts) {
		HttpURLConnection conn = null;
		InputStream is = null;
		StringBuilder sb;
		BufferedReader reader;
		String line;
		// 用来管理并发的host
		List<String> hostList = new LinkedList<String>();
		FetchLock lock;
		// A host already in flight makes this thread wait until that fetch ends and is then left
		// out of this request; the others are marked in flight and collected. Hosts are taken in
		// order, so a later host is examined only after the wait for an earlier one ends.
		for (String host : hosts) {
			lock = getLock(host);
			synchronized (lock) {
				if (lock.inFlight) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					hostList.add(host);
					lock.inFlight = true;
				}
			}
		}
		if (hostList.size() > 0) {
			// Hosts are joined with %3B, the URL-encoded semicolon, so hosts a and b become a%3Bb.
			String format = String.format(urlFormat, TextUtils.join("%3B", hostList), AppContext.getChannel(),
					AppContext.getVersionCode(), AppContext.getVersionName(), NetRequestHelper.appVersion,
					AppContext.getPageName());
			try {
				URL url = new URL(format);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.setUseCaches(true);
				conn.setRequestProperty("Accept-Encoding", "");// 绕过gzip
				conn.setRequestProperty("Connection", "close");// 绕过keep-alive
				TaskRunner.addCustomHeaders(conn);
				int http_status = conn.getResponseCode();
				if (http_status == 200) {
					is = conn.getInputStream();
					reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
					sb = new StringBuilder();
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					// 服务器返回
					// {"errNo":0,"data":{host:{"ttl":...,"ips":[...]}}}
					JSONObject ret;
					try {
						ret = new JSONObject(sb.toString());
						int errNo = ret.getInt("errNo");
						if (errNo == 0) {
							JSONObject data = ret.getJSONObject("data");
							JSONObject host;
							for (String key : hostList) {
								host = data.optJSONObject(key);
								if (host != null) {
									JSONArray ips = host.getJSONArray("ips");
									if (ips.length() > 0) {
										String[] iparr = new String[ips.length()];
										for (int i = 0; i < iparr.length; i++) {
											iparr[i] = ips.getString(i);
										}
										synchronized (ipCache) {
											// ttl arrives in seconds: a ttl of 300 received at
											// time T gives expiresAt T + 300000. A host missing
											// from data or with an empty ips array keeps whatever
											// entry it had.
											ipCache.put(key, new HostEntry(iparr, System.currentTimeMillis()
													+ host.getInt("ttl") * 1000));
										}
									}
								}
							}
							// The whole map is written out whenever errNo is 0, even if this
							// response added no entries.
							synchronized (ipCache) {
								saveCache();
							}
						}
					} catch (JSONException e) {
						StatManager.sendEventParams("HTTPDNS_FAIL", "where", "parse", "errstr",
								ThrowableUtils.unwrap(e).getMessage());
						e.printStackTrace();
					}
				} else {
					StatManager.sendEventParams("HTTPDNS_FAIL", "where", "net", "errstr",
							String.valueOf(conn.getResponseCode()));
				}
			} catch (IOException e) {
				StatManager.sendEventParams("HTTPDNS_FAIL", "where", "request", "errstr",
						ThrowableUtils.unwrap(e).getMessage());
				e.printStackTrace();
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (conn != null) {
					conn.disconnect();
				}
				// Runs on every exit path, including parse, status and I/O failures, so the hosts
				// this thread claimed are released and waiting threads wake; without it those
				// threads would wait on the lock with no timeout.
				for (String host : hostList) {
					lock = getLock(host);
					synchronized (lock) {
						lock.inFlight = false;
						lock.notifyAll();
					}
				}
			}
		}
	}

	/**
	 * Reads what saveCache wrote: the stored ttl field holds the absolute expiry time, not a
	 * duration, and bestIp is restored as stored. A parse error stops loading but keeps the
	 * entries already put.
	 */
	private static void loadCache() {
		String cache = PreferenceStore.getString(LibPreference.HTTP_DNS_CACHE);
		if (!TextUtils.isEmpty(cache)) {
			try {
				JSONObject jo = new JSONObject(cache);
				Iterator<String> keys = jo.keys();
				String key, ip;
				long expiresAt;
				JSONObject j;
				JSONArray arr;
				String[] ips;
				HostEntry host;
				while (keys.hasNext()) {
					key = keys.next();
					j = jo.getJSONObject(key);
					ip = j.getString("bestIp");
					expiresAt = j.getLong("ttl");
					arr = j.getJSONArray("ips");
					ips = new String[arr.length()];
					for (int i = 0; i < arr.length(); i++) {
						ips[i] = arr.getString(i);
					}
					host = new HostEntry(ips, expiresAt);
					host.bestIp = ip;
					synchronized (ipCache) {
						ipCache.put(key, host);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes each entry as host mapped to bestIp, ttl and ips, with ttl holding the absolute
	 * expiry; an empty map writes nothing and leaves any earlier stored value in place.
	 */
	private static void saveCache() {
		Set<Map.Entry<String, HostEntry>> entrySet = ipCache.entrySet();
		if (entrySet.size() > 0) {
			JSONObject jo = new JSONObject();
			try {
				String key;
				HostEntry value;
				JSONObject hj;
				JSONArray array;
				for (Map.Entry<String, HostEntry> entry : entrySet) {
					key = entry.getKey();
					value = entry.getValue();
					hj = new JSONObject();
					hj.put("bestIp", value.bestIp);
					hj.put("ttl", value.expiresAt);
					array = new JSONArray();
					for (String ip : value.ips) {
						array.put(ip);
					}
					hj.put("ips", array);
					jo.put(key, hj);
				}
				PreferenceStore.putString(LibPreference.HTTP_DNS_CACHE, jo.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
