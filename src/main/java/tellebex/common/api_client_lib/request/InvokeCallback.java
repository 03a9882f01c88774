/*
 * Binds an ApiExecute to one request's Params. setCacheType and setResponseApply configure the
 * call fluently and must come before execute. execute passes the params, cache type and response
 * to ApiExecute and returns its int result.
 */
package tellebex.common.api_client_lib.request;

import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.core.ApiExecute;
import thirdparty.http.lib.core.model.CacheType;

import tellebex.common.api_client_lib.data.Params;

public final class InvokeCallback<T> {

  private final ApiExecute apiExecute;
  private final Params params;
  private CacheType cacheType;
  private ResponseApply responseApply;

  public InvokeCallback(ApiExecute apiExecute, Params params) {
    this.apiExecute = apiExecute;
    this.params = params;
  }

  public int execute() {
    return execute(null);
  }

  public InvokeCallback<T> setResponseApply(ResponseApply responseApply) {
    this.responseApply = responseApply;
    return this;
  }

  public InvokeCallback<T> setCacheType(CacheType cacheType) {
    this.cacheType = cacheType;
    return this;
  }

  /**
   * Without a cache type, NO_CACHE is used. When a ResponseApply is set, its apply result replaces
   * response, and it is called even for the null that the no-argument execute passes.
   */
  public int execute(IResponse response) {
    return apiExecute.execute(
        params,
        cacheType == null ? CacheType.NO_CACHE : cacheType,
        responseApply != null ? responseApply.apply(response) : response
    );
  }
}
