/*
 * Gives each distinct URL-and-params pair a stable request ID. The pair is reduced to an MD5 sign.
 * The first time a sign is seen, a new ID is taken from RequestIdProvider and kept in idMap, so
 * later requests with the same sign get the same ID from this instance.
 */
package tellebex.common.api_client_lib.rule;

import java.util.HashMap;

import thirdparty.http.lib.core.IdProviderRule;
import thirdparty.http.lib.core.util.RequestIdProvider;
import thirdparty.http.lib.params.IParams;

import tellebex.common.api_client_lib.utils.MD5EncodeUtil;

/**
 * 请求ID生成规则实现
 */
public class SimpleIdProviderRule implements IdProviderRule {

  /**
   * Entries are only ever added, so the map grows by one with each new sign.
   */
  private final HashMap<String, Integer> idMap = new HashMap<>();

  @Override
  public int newId(String url, IParams params) {
    String sign = calculateIdSign(url, params);
    Integer id = idMap.get(sign);
    if (id == null) {
      idMap.put(sign, (id = RequestIdProvider.newId()));
    }
    return id;
  }

  public String calculateIdSign(String url, IParams params) {
    if (params == null) {
      return MD5EncodeUtil.getMD5Encode(url);
    }
    // Params are folded in through the text buildGetUrl makes, so two params objects that build
    // the same text share one sign and one ID.
    String content = url + params.buildGetUrl();
    return MD5EncodeUtil.getMD5Encode(content);
  }
}
