/*
 * Holds the settings for a group of endpoints: the OkHttp client that sends their calls, a filter
 * that edits each request builder, a filter that rewrites params before they are encoded, and the
 * id rule. It is a plain mutable holder. Every field starts out null and can only change through
 * its setter, so code that reads a getter has to cope with a value that was never set.
 */
package thirdparty.http.lib.core.configuration;

import okhttp3.OkHttpClient;

import thirdparty.http.lib.core.IdProviderRule;
import thirdparty.http.lib.core.util.RequestBuilderFilter;
import thirdparty.http.lib.params.IParams;

/** Client, filters and id rule used by the endpoints these options are registered for. */
public class NetOptions {

    /** Prepares the params of every request before they are encoded. */
    public interface ParamFilter {
        IParams filter(IParams params);
    }

    private OkHttpClient okHttpClient;
    private RequestBuilderFilter requestBuilderFilter;
    private ParamFilter paramFilter;
    private IdProviderRule idProviderRule;

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public RequestBuilderFilter getRequestBuilderFilter() {
        return requestBuilderFilter;
    }

    public void setRequestBuilderFilter(RequestBuilderFilter requestBuilderFilter) {
        this.requestBuilderFilter = requestBuilderFilter;
    }

    public ParamFilter getParamFilter() {
        return paramFilter;
    }

    public void setParamFilter(ParamFilter paramFilter) {
        this.paramFilter = paramFilter;
    }

    public IdProviderRule getIdProviderRule() {
        return idProviderRule;
    }

    public void setIdProviderRule(IdProviderRule idProviderRule) {
        this.idProviderRule = idProviderRule;
    }
}
