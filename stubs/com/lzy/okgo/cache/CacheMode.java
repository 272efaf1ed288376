/** Stand-in for OkGo 3's cache mode (com.lzy.okgo.cache.CacheMode). The stand-in caches nothing. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * Only DEFAULT here. OkGo 3 also has NO_CACHE and other cache modes.
     */
    DEFAULT
}
