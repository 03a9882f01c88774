/*
 * Process-wide network settings. Builder collects the logger, result builder, global intercept,
 * default options and per-class options, and build() publishes a new instance that the rest of the
 * library reads through getInstance. Per-class options are found by walking an endpoint's
 * superclass chain. Each instance also owns a file-backed response cache that keeps one file per
 * URL.
 */
package thirdparty.http.lib.core.configuration;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

import thirdparty.http.lib.cache.ResponseCache;
import thirdparty.http.lib.core.util.ILog;
import thirdparty.http.lib.data.Result;
import thirdparty.http.lib.data.ResultBuilder;

/** Process-wide network settings, made once by Builder.build(). */
public final class NetConfiguration {

    /** Sees every result first; returning true stops it from reaching the caller's callback. */
    public interface ResultIntercept {
        boolean intercept(Result result);
    }

    /**
     * volatile, so an instance that build publishes on one thread is fully seen by readers on
     * network and main threads; it is null until build first runs.
     */
    private static volatile NetConfiguration instance;

    private final ILog.Logger logger;
    private final ResultBuilder resultBuilder;
    private final ResultIntercept globalResultIntercept;
    private final NetOptions defaultOptions;
    private final Map<Class<?>, NetOptions> netOptionsMap;
    // java.io.tmpdir is the app's cache dir on Android, so cached bodies survive a restart.
    private final ResponseCache responseCache =
            new FileResponseCache(new File(System.getProperty("java.io.tmpdir"), "http_response_cache"));

    private NetConfiguration(Builder builder) {
        logger = builder.logger;
        resultBuilder = builder.resultBuilder;
        globalResultIntercept = builder.globalResultIntercept;
        defaultOptions = builder.defaultOptions;
        // Copied so that later setNetOptions calls on the builder do not change a configuration
        // that is already built.
        netOptionsMap = new HashMap<>(builder.netOptionsMap);
    }

    public static NetConfiguration getInstance() {
        return instance;
    }

    public ILog.Logger getLogger() {
        return logger;
    }

    public ResultBuilder getResultBuilder() {
        return resultBuilder;
    }

    public ResultIntercept getGlobalResultIntercept() {
        return globalResultIntercept;
    }

    public NetOptions getDefaultNetOptions() {
        return defaultOptions;
    }

    /** Options registered for the class or its nearest registered superclass, else the default ones. */
    public NetOptions getNetOptions(Class<?> apiClass) {
        // Walks superclasses only, not interfaces. Options registered for a base endpoint class
        // serve every subclass that has none of its own, and reaching past Object with no match
        // falls back to the defaults.
        for (Class<?> c = apiClass; c != null; c = c.getSuperclass()) {
            NetOptions options = netOptionsMap.get(c);
            if (options != null) {
                return options;
            }
        }
        return defaultOptions;
    }

    public ResponseCache getResponseCache() {
        return responseCache;
    }

    /**
     * Fields never set stay null and reach the configuration as null.
     */
    public static class Builder {
        private ILog.Logger logger;
        private ResultBuilder resultBuilder;
        private ResultIntercept globalResultIntercept;
        private NetOptions defaultOptions;
        private final Map<Class<?>, NetOptions> netOptionsMap = new HashMap<>();

        public Builder setLogger(ILog.Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setResultBuilder(ResultBuilder resultBuilder) {
            this.resultBuilder = resultBuilder;
            return this;
        }

        public Builder setGlobalResultIntercept(ResultIntercept globalResultIntercept) {
            this.globalResultIntercept = globalResultIntercept;
            return this;
        }

        public Builder setDefaultOptions(NetOptions defaultOptions) {
            this.defaultOptions = defaultOptions;
            return this;
        }

        public Builder setNetOptions(Class<?> apiClass, NetOptions netOptions) {
            // Registering the same class again replaces its earlier options.
            netOptionsMap.put(apiClass, netOptions);
            return this;
        }

        /** Makes the configuration the process-wide instance. */
        public NetConfiguration build() {
            // Each build replaces the previous instance, so later getInstance calls see only the
            // latest configuration and its own new cache object.
            instance = new NetConfiguration(this);
            return instance;
        }
    }

    /** One file per url (named by the url's MD5); a missing or unreadable file is a miss. */
    private static final class FileResponseCache implements ResponseCache {
        private final File dir;

        FileResponseCache(File dir) {
            this.dir = dir;
        }

        @Override
        public String get(String url) {
            File file = file(url);
            if (!file.exists()) {
                return null;
            }
            // A read error is treated as a miss, like a missing file.
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                return source.readUtf8();
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void put(String url, String data) {
            // The directory is created first because opening the sink fails without it; the write
            // replaces any earlier body stored for the URL.
            dir.mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(file(url)))) {
                sink.writeUtf8(data);
            } catch (IOException e) {
                // A failed write is logged and not rethrown, so the request that produced the body
                // still completes.
                ILog.log("response cache write failed: " + url + " " + e);
            }
        }

        private File file(String url) {
            // The hex MD5 gives any URL, even one with slashes or a query, a fixed-length file
            // name, and the same URL always maps to the same file.
            return new File(dir, ByteString.encodeUtf8(url).md5().hex());
        }
    }
}
