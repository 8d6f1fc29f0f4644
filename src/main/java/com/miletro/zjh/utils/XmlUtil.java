/*
 * Moves shop goods and payment channel lists between server JSON, private XML files and
 * Goods/Payment beans. getGoodsBean and getPaymentBean build lists from a JSONArray. saveGoods and
 * savePayments write them as XML to internal storage, and readGoods and readPayments parse them
 * back. The readers fall back to a bundled asset of the same name when the internal file is
 * missing or empty. Writers and readers share tag names, so a change on one side must be mirrored
 * on the other. Exceptions are caught: builders and readers then return null, and writers only
 * print the stack trace.
 */
package com.miletro.zjh.utils;

import android.content.Context;
import android.util.Xml;

import com.miletro.zjh.bean.Goods;
import com.miletro.zjh.bean.Payment;
import com.tortator.GameApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtil {
    /**
     * Application context taken once when the class loads. All file and asset access goes through
     * it, so GameApp must exist before this class is first used.
     */
    private static Context ctx = GameApp.instance();

    public static List<Goods> getGoodsBean(JSONArray gList) {
	List<Goods> goodsList = new ArrayList<Goods>();
	try {
	    // Each element must be a JSON object, or getJSONObject throws JSONException and the whole
	    // result becomes null. Missing keys fall back to 0 or "" through opt*, so a partly filled
	    // object still yields a Goods.
	    for (int i = 0; i < gList.length(); i++) {
		JSONObject json = gList.getJSONObject(i);

		Goods bean = new Goods();

		bean.setItemid(json.optInt("itemid", 0));
		bean.setItemname(json.optString("itemname", ""));
		bean.setItemnum(json.optInt("itemnum", 0));
		bean.setGainitem(json.optInt("gainitem", 0));
		bean.setItemtype(json.optInt("itemtype", 0));
		bean.setCondit(json.optInt("condit", 0));
		bean.setShowtype(json.optInt("showtype", 0));
		bean.setCurrencytype(json.optInt("currencytype", 0));
		bean.setItemprice(json.optInt("itemprice", 0));
		bean.setEffectivetime(json.optInt("effectivetime", 0));
		bean.setIteminfo(json.optString("iteminfo", ""));
		bean.setItemdescribe(json.optString("itemdescribe", ""));

		goodsList.add(bean);
	    }
	} catch (JSONException e) {
	    goodsList = null;
	    e.printStackTrace();
	}
	return goodsList;
    }

    public static void saveGoods(List<Goods> goodslist, String fileName) {

	try {

	    // MODE_PRIVATE replaces any existing file of this name in internal storage, so each call
	    // writes the full list afresh. readGoods looks the file up by the same name.
	    FileOutputStream out = ctx.openFileOutput(fileName,
		    Context.MODE_PRIVATE);
	    // 生成序列化器 序列化器就是把xml对象 通过序列化 写出到外部
	    XmlSerializer serializer = Xml.newSerializer();
	    serializer.setOutput(out, "UTF-8");
	    serializer.startDocument("UTF-8", true);// standalone true独立的
	    serializer.startTag(null, "items");

	    // Output shape is items > item > one child per field. readGoods matches children by tag
	    // name, so their order is free, but each must sit inside an item element.
	    for (Goods goods : goodslist) {
		serializer.startTag(null, "item");// 第一个参数表示是命名空间 第二个参数是指节点名字

		serializer.startTag(null, "itemid");
		serializer.text(goods.getItemid() + "");
		serializer.endTag(null, "itemid");

		serializer.startTag(null, "itemname");
		serializer.text(goods.getItemname());
		serializer.endTag(null, "itemname");

		serializer.startTag(null, "itemnum");
		serializer.text(goods.getItemnum() + "");
		serializer.endTag(null, "itemnum");

		serializer.startTag(null, "gainitem");
		serializer.text(goods.getGainitem() + "");
		serializer.endTag(null, "gainitem");

		serializer.startTag(null, "itemtype");
		serializer.text(goods.getItemtype() + "");
		serializer.endTag(null, "itemtype");

		serializer.startTag(null, "condit");
		serializer.text(goods.getCondit() + "");
		serializer.endTag(null, "condit");

		serializer.startTag(null, "showtype");
		serializer.text(goods.getShowtype() + "");
		serializer.endTag(null, "showtype");

		serializer.startTag(null, "currencytype");
		serializer.text(goods.getCurrencytype() + "");
		serializer.endTag(null, "currencytype");

		serializer.startTag(null, "itemprice");
		serializer.text(goods.getItemprice() + "");
		serializer.endTag(null, "itemprice");

		serializer.startTag(null, "effectivetime");
		serializer.text(goods.getEffectivetime() + "");
		serializer.endTag(null, "effectivetime");

		serializer.startTag(null, "iteminfo");
		serializer.text(goods.getIteminfo());
		serializer.endTag(null, "iteminfo");

		serializer.startTag(null, "itemdescribe");
		serializer.text(goods.getItemdescribe());
		serializer.endTag(null, "itemdescribe");

		serializer.endTag(null, "item");
	    }
	    serializer.endTag(null, "items");
	    serializer.endDocument();
	    out.flush();
	    out.close();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public static List<Goods> readGoods(String fileName) {
	List<Goods> goodslist = null;
	Goods goods = null;
	try {

	    // getFileStreamPath only builds the File for the internal path and does not create it.
	    // exists() therefore tells whether a file of this name has been written there.
	    File file = ctx.getFileStreamPath(fileName);
	    InputStream is = null;

	    // 本地文件不存在或为空时读取assets里的默认商品
	    if (file.exists()) {
		is = ctx.openFileInput(fileName);
		// A result of 0 or less is treated as an empty file, and the bundled asset with the same
		// name is read instead.
		int lenght = is.available();
		if (lenght <= 0) {
		    System.out.println("读取xml(空)...");
		    is.close();
		    System.out.println("获取默认商品。。。");
		    is = ctx.getResources().getAssets().open(fileName);
		}
	    } else {
		System.out.println("获取默认商品。。。");
		is = ctx.getResources().getAssets().open(fileName);
	    }

	    // Pull解析器
	    XmlPullParser pullParser = Xml.newPullParser();
	    // 设置参数
	    pullParser.setInput(is, "UTF-8");
	    // 读取第一个xml的信息类型
	    int type = pullParser.getEventType();
	    // START_DOCUMENT creates the list, an item start tag creates a Goods, each field start tag
	    // fills it, and the item end tag adds it to the list. nextText leaves the parser on the
	    // field's end tag, so next() moves past it.
	    while (type != XmlPullParser.END_DOCUMENT) {
		switch (type) {
		case XmlPullParser.START_DOCUMENT:
		    goodslist = new ArrayList<Goods>();// 初始化list用来存储商品的集合
		    break;

		case XmlPullParser.START_TAG:
		    if ("item".equals(pullParser.getName())) {
			// A field tag seen before any item start tag finds goods null. That throws
			// NullPointerException, and the whole read returns null.
			goods = new Goods();
		    }
		    if ("itemid".equals(pullParser.getName())) {
			// Non-numeric text throws NumberFormatException, which also makes the method return
			// null.
			int itemid = Integer.valueOf(pullParser.nextText());
			goods.setItemid(itemid);
		    }
		    if ("itemname".equals(pullParser.getName())) {
			String itemname = pullParser.nextText();
			goods.setItemname(itemname);
		    }
		    if ("itemnum".equals(pullParser.getName())) {
			int itemnum = Integer.valueOf(pullParser.nextText());
			goods.setItemnum(itemnum);
		    }
		    if ("gainitem".equals(pullParser.getName())) {
			int gainitem = Integer.valueOf(pullParser.nextText());
			goods.setGainitem(gainitem);
		    }
		    if ("itemtype".equals(pullParser.getName())) {
			int itemtype = Integer.valueOf(pullParser.nextText());
			goods.setItemtype(itemtype);
		    }
		    if ("condit".equals(pullParser.getName())) {
			int condit = Integer.valueOf(pullParser.nextText());
			goods.setCondit(condit);
		    }
		    if ("showtype".equals(pullParser.getName())) {
			int showtype = Integer.valueOf(pullParser.nextText());
			goods.setShowtype(showtype);
		    }
		    if ("currencytype".equals(pullParser.getName())) {
			int currencytype = Integer.valueOf(pullParser.nextText());
			goods.setCurrencytype(currencytype);
		    }
		    if ("itemprice".equals(pullParser.getName())) {
			// Parsed with Double.valueOf, so a decimal price such as 12.5 is accepted here.
			double itemprice = Double.valueOf(pullParser.nextText());
			goods.setItemprice(itemprice);
		    }
		    if ("effectivetime".equals(pullParser.getName())) {
			int effectivetime = Integer
				.valueOf(pullParser.nextText());
			goods.setEffectivetime(effectivetime);
		    }
		    if ("iteminfo".equals(pullParser.getName())) {
			String iteminfo = pullParser.nextText();
			goods.setIteminfo(iteminfo);
		    }
		    if ("itemdescribe".equals(pullParser.getName())) {
			String itemdescribe = pullParser.nextText();
			goods.setItemdescribe(itemdescribe);
		    }
		    break;

		case XmlPullParser.END_TAG:
		    if ("item".equals(pullParser.getName())) {
			// Only items whose end tag is reached are added. Clearing the reference makes the next
			// item start from a new Goods.
			goodslist.add(goods);
			goods = null;
		    }
		    break;
		}
		// 继续往下走下一个xml信息的类型 就是循环type
		type = pullParser.next();
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	    // Any failure, including a missing asset when no internal file exists, yields null instead
	    // of a partial list.
	    goodslist = null;
	}

	return goodslist;
    }

    /**
     * Same pattern as getGoodsBean: keys payment and payment_rmd default to "" and 0, and a
     * non-object element makes the result null.
     */
    public static List<Payment> getPaymentBean(JSONArray gList) {
	List<Payment> paymentList = new ArrayList<Payment>();
	try {
	    for (int i = 0; i < gList.length(); i++) {
		JSONObject json = gList.getJSONObject(i);

		Payment bean = new Payment();

		bean.setPayment(json.optString("payment", ""));
		bean.setPayment_rmd(json.optInt("payment_rmd", 0));

		paymentList.add(bean);
	    }
	} catch (JSONException e) {
	    paymentList = null;
	    e.printStackTrace();
	}

	return paymentList;
    }

    /**
     * Writes payments > payment > name, recommend. The JSON keys payment and payment_rmd are
     * stored under the tags name and recommend, which readPayments expects.
     */
    public static void savePayments(List<Payment> paymentslist, String fileName) {

	try {

	    FileOutputStream out = ctx.openFileOutput(fileName,
		    Context.MODE_PRIVATE);
	    // 生成序列化器 序列化器就是把xml对象 通过序列化 写出到外部
	    XmlSerializer serializer = Xml.newSerializer();
	    serializer.setOutput(out, "UTF-8");
	    serializer.startDocument("UTF-8", true);// standalone true独立的
	    serializer.startTag(null, "payments");

	    for (Payment payment : paymentslist) {
		serializer.startTag(null, "payment");// 第一个参数表示是命名空间 第二个参数是指节点名字

		serializer.startTag(null, "name");
		serializer.text(payment.getPayment());
		serializer.endTag(null, "name");

		serializer.startTag(null, "recommend");
		serializer.text(payment.getPayment_rmd() + "");
		serializer.endTag(null, "recommend");

		serializer.endTag(null, "payment");
	    }
	    serializer.endTag(null, "payments");
	    serializer.endDocument();
	    out.flush();
	    out.close();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Same source choice as readGoods: internal file first, and the bundled asset when that file
     * is missing or reports no bytes.
     */
    public static List<Payment> readPayments(String fileName) {
	List<Payment> paymentslist = null;
	Payment payment = null;
	try {

	    File file = ctx.getFileStreamPath(fileName);
	    InputStream is = null;

	    // 本地文件不存在或为空时读取assets里的默认支付通道
	    if (file.exists()) {
		is = ctx.openFileInput(fileName);
		int lenght = is.available();
		if (lenght <= 0) {
		    System.out.println("读取xml(空)...");
		    is.close();
		    System.out.println("获取默认支付通道。。。");
		    is = ctx.getResources().getAssets().open(fileName);
		}
	    } else {
		System.out.println("获取默认支付通道。。。");
		is = ctx.getResources().getAssets().open(fileName);
	    }

	    // Pull解析器
	    XmlPullParser pullParser = Xml.newPullParser();
	    // 设置参数
	    pullParser.setInput(is, "UTF-8");
	    // 读取第一个xml的信息类型
	    int type = pullParser.getEventType();
	    // Same event loop as readGoods, keyed on payment, name and recommend. A name or recommend
	    // tag outside a payment element finds payment null, and the method returns null.
	    while (type != XmlPullParser.END_DOCUMENT) {
		switch (type) {
		case XmlPullParser.START_DOCUMENT:
		    paymentslist = new ArrayList<Payment>();// 初始化list用来存储支付通道的集合
		    break;

		case XmlPullParser.START_TAG:
		    if ("payment".equals(pullParser.getName())) {
			payment = new Payment();
		    }
		    if ("name".equals(pullParser.getName())) {
			String name = pullParser.nextText();
			payment.setPayment(name);
		    }
		    if ("recommend".equals(pullParser.getName())) {
			int recommend = Integer.valueOf(pullParser.nextText());
			payment.setPayment_rmd(recommend);
		    }
		    break;

		case XmlPullParser.END_TAG:
		    if ("payment".equals(pullParser.getName())) {
			paymentslist.add(payment);
			payment = null;
		    }
		    break;
		}
		// 继续往下走下一个xml信息的类型 就是循环type
		type = pullParser.next();
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	    // Returns null on any failure, so callers must check before iterating.
	    paymentslist = null;
	}

	return paymentslist;
    }

}
