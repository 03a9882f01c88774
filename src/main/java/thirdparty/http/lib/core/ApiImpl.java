/*
 * Base class for endpoints: the request filter and parameter filter come from the NetOptions found
 * for the concrete class.
 */
package thirdparty.http.lib.core;

import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.core.configuration.NetOptions;
import thirdparty.http.lib.core.util.RequestBuilderFilter;
import thirdparty.http.lib.params.IParams;

/** Base of endpoint classes; filters default to the NetOptions registered for the class, the base URL to none (absolute path). */
public abstract class ApiImpl implements ApiInterface {

    @Override
    public String baseUrl() {
        return "";
    }

    @Override
    public RequestBuilderFilter requestBuilderFilter() {
        return options().getRequestBuilderFilter();
    }

    @Override
    public IParams encryptParams(IParams params) {
        return options().getParamFilter().filter(params);
    }

    private NetOptions options() {
        // getClass() is the concrete subclass, so options registered for it or for one of its
        // superclasses apply. The lookup runs on every call, so it picks up a rebuilt
        // configuration.
        return NetConfiguration.getInstance().getNetOptions(getClass());
    }
}
