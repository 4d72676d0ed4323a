/*
 * Keeps HTTP cookies across app restarts by mirroring an in-memory java.net cookie store into a
 * private SharedPreferences file. The constructor rebuilds the memory store from that file, and
 * every later read is answered from memory. Each add or remove changes memory first and then
 * rewrites the whole file from memory through save. Each preference key is a URI string, and its
 * value is a set of lines, one per cookie.
 */
package apk.latinflirtchat.cecommon.thirdparty.cookiepersistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A CookieStore kept in SharedPreferences, so cookies survive a restart. Cookies live in an
 * in-memory store; each change writes every stored URI's cookies back, one tab-separated line per
 * cookie (name, value, domain, path, max-age, secure, version).
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";

    /**
     * A fresh CookieManager's default store does the in-memory work of matching cookies to URIs.
     */
    private final CookieStore memoryStore = new CookieManager().getCookieStore();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            // Preference entries that are not string sets are skipped.
            if (!(entry.getValue() instanceof Set)) continue;
            for (Object line : (Set<?>) entry.getValue()) {
                // The limit of -1 keeps trailing empty fields. For example, a cookie named a with
                // value b, no domain, no path, max-age -1, not secure and version 0 still splits
                // into seven fields, two of them empty.
                String[] f = ((String) line).split("\t", -1);
                // Lines with fewer than seven fields are dropped.
                if (f.length < 7) continue;
                HttpCookie cookie = new HttpCookie(f[0], f[1]);
                if (!f[2].isEmpty()) cookie.setDomain(f[2]);
                if (!f[3].isEmpty()) cookie.setPath(f[3]);
                // Long.parseLong and Integer.parseInt throw NumberFormatException on a malformed
                // field, and that exception ends the constructor.
                cookie.setMaxAge(Long.parseLong(f[4]));
                cookie.setSecure(Boolean.parseBoolean(f[5]));
                cookie.setVersion(Integer.parseInt(f[6]));
                // Cookies are added straight to memoryStore rather than through add, so loading
                // does not trigger a save for every cookie.
                memoryStore.add(URI.create(entry.getKey()), cookie);
            }
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        // Memory is updated before the file, so save writes the cookie that was just added.
        memoryStore.add(uri, cookie);
        save();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        // Served from memory. The preferences file is read only in the constructor.
        return memoryStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return memoryStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return memoryStore.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // Saves even when nothing was removed, and returns the memory store's answer.
        boolean removed = memoryStore.remove(uri, cookie);
        save();
        return removed;
    }

    @Override
    public boolean removeAll() {
        boolean removed = memoryStore.removeAll();
        save();
        return removed;
    }

    /**
     * synchronized so two saves cannot interleave their edits. The editor is cleared first, so
     * after apply the file holds exactly what memory holds, and cookies that were removed
     * disappear from it.
     */
    private synchronized void save() {
        SharedPreferences.Editor editor = cookiePrefs.edit().clear();
        for (URI uri : memoryStore.getURIs()) {
            Set<String> lines = new HashSet<>();
            for (HttpCookie c : memoryStore.get(uri)) {
                lines.add(c.getName() + "\t" + c.getValue() + "\t" + (c.getDomain() == null ? "" : c.getDomain())
                        + "\t" + (c.getPath() == null ? "" : c.getPath()) + "\t" + c.getMaxAge()
                        + "\t" + c.getSecure() + "\t" + c.getVersion());
            }
            // A null URI, and a URI with no cookies left, get no key in the file.
            if (uri != null && !lines.isEmpty()) editor.putStringSet(uri.toString(), lines);
        }
        // apply writes to disk asynchronously, so the caller does not wait for the file.
        editor.apply();
    }
}
