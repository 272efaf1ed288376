/** Stand-in for xUtils 2's HttpRequest (com.lidroid.xutils.http.client): only the method enum. */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * Only GET and POST here. xUtils 2 also has PUT, DELETE, HEAD and others.
         */
        GET, POST
    }
}
