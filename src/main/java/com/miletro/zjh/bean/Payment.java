/*
 * Holds a payment string and an int named payment_rmd, each with a plain getter and setter.
 */
package com.miletro.zjh.bean;

public class Payment {
	String payment;
	int    payment_rmd;
	public String getPayment() {
		return payment;
	}
	public void setPayment(String payment) {
		this.payment = payment;
	}
	public int getPayment_rmd() {
		return payment_rmd;
	}
	public void setPayment_rmd(int payment_rmd) {
		this.payment_rmd = payment_rmd;
	}
	
}
