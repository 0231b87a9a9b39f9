/*
 * Checked exception that keeps its message in its own final field, and getMessage returns that
 * field rather than Throwable's stored detail.
 */
package org.albetia.ampa.shared.exceptions;

import java.io.Serializable;

/**
 * Defineix l'excepció de servidor.
 */
public class ServerSideException extends Exception implements Serializable {

	private static final long serialVersionUID = 5207224812385750021L;

	private final String message;

    public ServerSideException(String message) {
        this.message = message;
    }

    /**
     * This override is what exposes the text, because neither constructor passes it to super, so
     * Throwable's own detail message stays null.
     */
    @Override
    public String getMessage() {
        return message;
    }

	public ServerSideException() {
		super();
		// Fallback text, so getMessage is never null after the no-argument constructor.
		this.message = "Server side Exception not reported";
	};

}
