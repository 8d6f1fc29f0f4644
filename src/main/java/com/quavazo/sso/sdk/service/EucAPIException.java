/*
 * Checked exception that carries only a message; getSign declares it for signing failures.
 */
package com.quavazo.sso.sdk.service;

public class EucAPIException extends Exception {

	private static final long serialVersionUID = 6259993524705932437L;

	public EucAPIException(String msg)
    {
        super(msg);
    }
}
