package com.quavazo.sso.sdk.para;

import com.quavazo.sso.sdk.service.EucAPIException;
import com.quavazo.sso.sdk.service.EucService;
import com.quavazo.sso.sdk.service.JBody;
import com.quavazo.sso.sdk.service.JHead;

/**
 * Contract for signing a request body with a key and for building a signed header from the body,
 * the service and request info of type T.
 */
public interface AuthParametric<T> {
	public JHead getVeriHeader(JBody jBody, EucService service, T rp);
	public String getSign(JBody jBody, String key) throws EucAPIException;
}
