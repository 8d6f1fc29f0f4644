/*
 * Builds signed request headers: the body is MD5-signed with the service key, a timestamp flow
 * code is set, and non-null RequestInfo fields are copied onto the header.
 */
package com.quavazo.sso.sdk.para;

import com.quavazo.sso.sdk.service.EucAPIException;
import com.quavazo.sso.sdk.service.EucService;
import com.quavazo.sso.sdk.service.JBody;
import com.quavazo.sso.sdk.service.JHead;
import com.quavazo.sso.sdk.service.Md5SignUtil;
import com.quavazo.sso.sdk.service.RequestInfo;

import java.util.Map;

public class OAuthParametric implements AuthParametric<RequestInfo>{

	@Override
	public JHead getVeriHeader(JBody jBody, EucService service, RequestInfo rp) {
		JHead head = service.buildDefaultRequestHeader();
		try {
			String sign = this.getSign(jBody, service.getKey());
			head.setSign(sign);
			head.setFlowCode("" + System.currentTimeMillis());
			if(rp != null) {
				if(rp.getQn() != null){
					head.setQn(rp.getQn());
				}
				if(rp.getAppId() != null){
					head.setAppId(rp.getAppId());
				}
				if(rp.getAgent() != null){
					head.setAgent(rp.getAgent());
				}
				if(rp.getSource() != null){
					head.setSource(rp.getSource());
				}
			}
		} catch (EucAPIException e) {
		}
		return head;
	}
	@Override
	public String getSign(JBody jBody, String key) throws EucAPIException {
		// The body is passed as a raw Map, so a JBody that is not a Map throws ClassCastException.
		return Md5SignUtil.sign((Map) jBody, key);
	}
}
