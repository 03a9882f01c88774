/*
 * with builds one ApiExecuteImpl for an ApiInterface class and is the only way to create a client,
 * since the constructor is private. Each newInvoke then pairs that shared executor with one
 * request's Params in a fresh InvokeCallback.
 */
package tellebex.common.api_client_lib.request;

import thirdparty.http.lib.core.ApiExecute;
import thirdparty.http.lib.core.ApiExecuteImpl;
import thirdparty.http.lib.core.ApiInterface;

import tellebex.common.api_client_lib.data.Params;

/**
 * API接口请求引擎实现
 */
public class InvokeClient {

  private final ApiExecute apiExecute;

  public static InvokeClient with(
      Class<? extends ApiInterface> apiClass
  ) {
    return new InvokeClient(new ApiExecuteImpl(apiClass));
  }

  private InvokeClient(ApiExecute apiExecute) {
    this.apiExecute = apiExecute;
  }

  public <T> InvokeCallback<T> newInvoke(Params param) {
    return new InvokeCallback<>(this.apiExecute, param);
  }
}
