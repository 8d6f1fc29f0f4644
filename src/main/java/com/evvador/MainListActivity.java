/*
 * Lists three test purchases and, on a tap, builds a signed order string and opens the pay center
 * in portrait for it. onCreate first loads the merchant id, app id and secret key from assets and
 * registers the two ids with SdkConfig. Only after that does it build the list. Each tap calls
 * getBodyContent, which signs the order fields with secretKey. The result reaches dealSdkPayResult
 * through a callback only for the first two rows, and it is shown as a toast.
 */
package com.evvador;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.apserver.fox.util.Lg;
import com.quavazo.androidsdk.StartESPayCenter;
import com.quavazo.androidsdk.util.SdkConfig;
import com.quavazo.sso.sdk.service.Md5SignUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MainListActivity extends Activity{
    private Context mContext;
    private Activity mActivity;
    //商家在运营平台申请的商家id
    private String merId;
    //商家在运营平台申请的应用id
    private String appId;
    //商家在运营平台申请的秘钥，非常重要请不要泄露
    private String secretKey;

    private ListView listView;

    final String[] name = {"购买商品(0.01，收银台)", "购买商品(0.01，无界面微信支付)", "购买商品(0.01，无界面网银支付)"};
    final String[] detail = {"调用支付模块，支付方式为微信以及网银", 
            "调用支付模块，支付方式为微信",
            "调用支付模块，支付方式为网银"};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// initConfig runs before init so SdkConfig has the merchant and app ids before any row can
    	// be tapped; setContentView must follow init because listView is only created there.
    	initConfig();
        init();
        setContentView(listView);
    }

    /**
     * Loads merId, appId and secretKey from the client.properties asset and passes the two ids to
     * SdkConfig.initAppInfo. If the asset can't be opened or read, the error is logged,
     * initAppInfo is skipped and all three fields stay null. The stream is closed in finally in
     * both cases.
     */
    private void initConfig() {
        InputStream is = null;
        try {
            is = getAssets().open("client.properties");
            Properties prop = new Properties();
            prop.load(is);
            merId = prop.getProperty("merId");
            appId = prop.getProperty("appId");
            secretKey = prop.getProperty("secertKey");
            SdkConfig.initAppInfo(merId, appId);
        } catch (IOException e) {
            Lg.e(e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Lg.e(e.toString());
                }
            }
        }
        
    }

    private void init() {
        mActivity = this;
        mContext = this;
        listView = new ListView(this);
        listView.setAdapter(new MAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Position picks the flow: 0 opens the pay center with no fixed channel, 1 passes
                // "weixin" and 2 passes "ebanks". Each tap builds a fresh body, so every tap gets
                // its own order id and signature.
                switch (position) {
                case 0:
                	bodyContent=getBodyContent();
                    StartESPayCenter.startPortraitActivity(mContext, bodyContent, new StartESPayCenter.PayCallBack() {
                        
                        @Override
                        public void payResult(int resultCode) {
                           dealSdkPayResult(resultCode);
                        }
                    });
                    break;
                    
                case 1:
                	bodyContent=getBodyContent();
                    StartESPayCenter.startPortraitActivity(mContext, bodyContent, "weixin", new StartESPayCenter.PayCallBack() {
                        
                        @Override
                        public void payResult(int resultCode) {
                            dealSdkPayResult(resultCode);
                        }
                    });
                    break;
                    
                case 2:
                	bodyContent=getBodyContent();
                    // No PayCallBack is passed here, so dealSdkPayResult is never reached from
                    // this row.
                    StartESPayCenter.startPortraitActivity(mContext, bodyContent, "ebanks");
                    break;
				default:
					break;
                }
            }
        });
    }

    private void dealSdkPayResult(int resultCode) {
        // Only code 0 counts as success; every other code, negative ones included, shows the
        // failure toast.
        if (0 == resultCode) {
            Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds the last body built; getBodyContent both writes and returns it, and the click handler
     * stores the returned value again.
     */
    private String bodyContent;
    /**
     * Fills the order fields into a map, signs the map with secretKey, then joins the fields into
     * a query-style string in a fixed order, with signValue between notifyUrl and payerId. Only
     * itemName and itemDesc are URL-encoded; the other values go in as they are, so the empty
     * extInfo ends the string with "&extInfo=".
     */
    private String getBodyContent(){
        // merOrderId comes from System.currentTimeMillis(), so two bodies built within the same
        // millisecond carry the same order id.
        Map<String, String> map = new HashMap<String, String>();
        //商家在运营平台申请的商家id
        map.put("merId", "YOUR_MER_ID");
        
        //商家在运营平台申请的应用id
        map.put("appId", "YOUR_APP_ID");
        
        //商家订单号，取当前毫秒时间
        map.put("merOrderId", System.currentTimeMillis()+"");
        
        //玩家标示
        map.put("payerId", "123456");
        
        //商品价格
        map.put("reqFee", "1");
        
        //商品名字
        map.put("itemName", "购买商品");
        
        //商品的信息，文字描述
        map.put("itemDesc", "商品详细信息");
        
        //接受支付结果通知的url
        map.put("notifyUrl", "http://payment-test.example/test/notify");
        
        //扩展信息
        map.put("extInfo", "");
        
        //获取签名值
        String signValue = Md5SignUtil.sign(map, secretKey);
        try {
            // The signature was computed from the raw map values, while this string carries the
            // URL-encoded item name and description.
            bodyContent = "appId="+map.get("appId") + "&merId="+map.get("merId")
                    +"&merOrderId="+map.get("merOrderId")
                    +"&itemName="+URLEncoder.encode(map.get("itemName"),"UTF-8")
                    +"&itemDesc="+URLEncoder.encode(map.get("itemDesc"),"UTF-8")
                    +"&reqFee=" + map.get("reqFee")
                    +"&notifyUrl="+ map.get("notifyUrl")
                    +"&signValue=" +signValue
                    +"&payerId=" +map.get("payerId")
                    +"&extInfo=" +map.get("extInfo");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected; if it ran,
            // bodyContent would keep its previous value, which is null on the first call.
            e.printStackTrace();
        }
        return bodyContent;
    }
    
    /**
     * Feeds the name and detail arrays to the list; the row count comes from name, so detail must
     * have at least as many entries.
     */
    private class MAdapter extends BaseAdapter {
    	private LayoutInflater inflate;
    	
		public MAdapter() {
			super();
			inflate = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return name.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Reuses recycled rows: a new row is inflated from the platform two-line layout and
			// its two TextViews are cached in a ViewHolder tag, so later calls skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflate.inflate(android.R.layout.simple_list_item_2, null);
				holder.tv1 = (TextView) convertView.findViewById(android.R.id.text1);
				holder.tv2  = (TextView) convertView.findViewById(android.R.id.text2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv1.setText(name[position]);
			holder.tv2.setText(detail[position]);
			return convertView;
		}
		
	}
    
    static class ViewHolder {
    	TextView tv1;
    	TextView tv2;
    }
}
