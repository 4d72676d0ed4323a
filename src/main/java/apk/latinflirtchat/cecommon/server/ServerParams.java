/*
 * Fluent builder for a server call: it holds a URL, a method defaulting to Get, an optional body
 * and an ordered list of name/value pairs, and each setter returns this so calls can chain.
 */
package apk.latinflirtchat.cecommon.server;

import apk.latinflirtchat.cecommon.data.IntCoded;

import java.util.LinkedList;
import java.util.List;

class ServerParams {
    public String url;
    public Method method = Method.Get;
    public String body;
    /**
     * A list rather than a map keeps insertion order and allows the same name several times.
     */
    public LinkedList<Param> params = new LinkedList();

    public enum Method {
        Get,
        Post
    }

    public static class Param {
        public String name;
        public String value;

        public Param(String paramName, String paramValue) {
            name = paramName;
            value = paramValue;
        }
    }

    public ServerParams setMethod(Method httpmMethod) {
        method = httpmMethod;
        return this;
    }

    public ServerParams setUrl(String serverUrl) {
        url = serverUrl;
        return this;
    }

    /**
     * Numbers are stored as decimal strings, so 42 becomes "42".
     */
    public ServerParams addParam(String name, int value) {
        params.add(new Param(name, Integer.toString(value)));
        return this;
    }

    public ServerParams addParam(String name, long value) {
        params.add(new Param(name, Long.toString(value)));
        return this;
    }

    /**
     * Sends the coded value from val(), using whichever overload matches its type.
     */
    public ServerParams addParam(String name, IntCoded value) {
        return addParam(name, value.val());
    }

    /**
     * The value is stored as given, including null.
     */
    public ServerParams addParam(String name, String value) {
        params.add(new Param(name, value));
        return this;
    }

    /**
     * Repeats the name once per element using toString: a name "ids" with [1, 2] adds ids=1 and
     * ids=2; a null element throws NullPointerException.
     */
    public ServerParams addParam(String name, List values) {
        for (Object value : values) {
            addParam(name, value.toString());
        }
        return this;
    }

    public ServerParams setBody(String value) {
        body = value;
        return this;
    }
}
